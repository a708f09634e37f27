/*
 * Paged screens call onPageShow and onPageHide as a page gains or loses view.
 */
package com.android.core.page;

/** A page of a tabbed or paged screen, told when it comes into view and when it leaves. */
public interface PageLifecycle {
	void onPageShow();

	void onPageHide();
}
