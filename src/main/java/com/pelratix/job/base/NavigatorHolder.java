/*
 * Holds the single Navigator instance, created when this class is first loaded.
 */
package com.pelratix.job.base;

class NavigatorHolder {
	static Navigator navigator = new Navigator();
}
