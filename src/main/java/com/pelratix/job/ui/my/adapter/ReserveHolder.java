/*
 * Defines a package-private holder type that has no members.
 */
package com.pelratix.job.ui.my.adapter;

class ReserveHolder {
}
