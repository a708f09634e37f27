/*
 * Shows each letter as one row through TextRowAdapter.
 */
package com.pelratix.screen.main.adapter;

import android.content.Context;

import com.pelratix.job.bean.MyLettersBean;

/** Letters as "contact (unread): last text". */
public class LettersListAdapter extends TextRowAdapter<MyLettersBean> {
	public LettersListAdapter(Context context) {
		super(context);
	}

	CharSequence text(MyLettersBean l) {
		// The count appears only when it is neither "0" nor empty. For example, "3" gives "x (3):
		// hi", and "0" gives "x: hi".
		String unread = "0".equals(l.getNewMessageCount()) || l.getNewMessageCount().isEmpty() ? "" : " (" + l.getNewMessageCount() + ")";
		return l.getContactUsername() + unread + ": " + l.getContent();
	}
}
