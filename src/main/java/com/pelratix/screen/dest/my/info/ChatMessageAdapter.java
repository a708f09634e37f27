/*
 * Shows a conversation as one TextView per message, with the sender name and time on the first
 * line and the content below. A row is aligned right when the signed-in user's id equals the
 * sender's id, and left otherwise. The list passed to the constructor is kept and read on every
 * call.
 */
package com.pelratix.screen.dest.my.info;

import java.util.List;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.core.util.UserSession;
import com.pelratix.job.bean.MyLettersBean;

/** The messages of a conversation, oldest first: sender and time over the text, mine on the right. */
public class ChatMessageAdapter extends BaseAdapter {
	private final Context context;
	private final List<?> messages;

	public ChatMessageAdapter(Context context, List<?> messages) {
		this.context = context;
		this.messages = messages;
	}

	public int getCount() { return messages.size(); }

	public Object getItem(int position) { return messages.get(position); }

	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		MyLettersBean m = (MyLettersBean) messages.get(position);
		row.setText(m.getFromUsername() + "  " + m.getCreateTime() + "\n" + m.getContent());
		// UserSession.current must hold a signed-in user while rows are drawn, because its id is
		// read here. Gravity is set again on every call, so a recycled row never keeps the wrong
		// side.
		row.setGravity(UserSession.current.getUserId().equals(m.getFromUid()) ? Gravity.RIGHT : Gravity.LEFT);
		return row;
	}
}
