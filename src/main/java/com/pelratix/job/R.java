package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R {
}
