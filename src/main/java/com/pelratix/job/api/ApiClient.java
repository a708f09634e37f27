package com.pelratix.job.api;

/**
 * The second set of the app's server calls (positions, account settings, privacy), built the same
 * way as PelratixApi's.
 */
public class ApiClient extends PelratixApi {
}
