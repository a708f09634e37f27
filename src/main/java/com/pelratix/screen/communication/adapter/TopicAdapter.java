/*
 * Adapter for a circle's topics that holds the caller's list object and renders each TopicBean as
 * one multi-line TextView.
 */
package com.pelratix.screen.communication.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratix.job.bean.TopicBean;

/** A circle's topics: the author (匿名 for a secret one) and time, the text, the photo mark and the reply count. */
public class TopicAdapter extends BaseAdapter {
	private final Context context;
	private List<TopicBean> topics = new ArrayList<TopicBean>();

	public TopicAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<TopicBean> data) {
		topics = data;
		notifyDataSetChanged();
	}

	public int getCount() { return topics.size(); }

	public TopicBean getItem(int position) { return topics.get(position); }

	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		TopicBean t = topics.get(position);
		row.setPadding(24, 20, 24, 20);
		// The author and time are split by two spaces and followed by the content; the photo
		// marker line appears only when getImage is non-empty, so a row has three lines without an
		// image and four with one, the last always carrying the reply count.
		row.setText((t.isSecret() ? "\u533f\u540d" : t.getUserName()) + "  " + t.getTime() + "\n" + t.getContent()
				+ (t.getImage().length() > 0 ? "\n[\u56fe\u7247]" : "") + "\n\u56de\u590d " + t.getReplyCount());
		return row;
	}
}
