/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.android.library.third;

class Placeholder {
}
