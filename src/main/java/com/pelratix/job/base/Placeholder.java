/*
 * Empty package-private class with no fields or methods.
 */
package com.pelratix.job.base;

class Placeholder {
}
