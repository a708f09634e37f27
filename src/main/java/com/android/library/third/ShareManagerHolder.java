/*
 * Holds the single ShareManager, created when this class is first loaded.
 */
package com.android.library.third;

class ShareManagerHolder {

	static ShareManager instance = new ShareManager();
}
