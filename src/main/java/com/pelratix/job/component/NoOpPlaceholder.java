/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.pelratix.job.component;

class NoOpPlaceholder {
}
