/*
 * Declares an empty holder class that has no fields or methods.
 */
package com.pelratix.job.ui.my.adapter;

class EmptyHolder {
}
