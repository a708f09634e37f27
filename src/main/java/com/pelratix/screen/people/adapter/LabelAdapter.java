/*
 * Adapter of homepage labels shown as "name count" text rows. setTags sets the list and the
 * expanded and animate flags together. getCount caps the rows at FOLDED unless expanded, and
 * getView fades in rows at or past FOLDED while animate is set.
 */
package com.pelratix.screen.people.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratix.job.bean.people.HomePageTagBean;

/** The labels of a homepage, each with its count: the first eight, or all once expanded (the new ones fading in). */
public class LabelAdapter extends BaseAdapter {
	private static final int FOLDED = 8;
	private final Context context;
	private List<HomePageTagBean> tags = new ArrayList<HomePageTagBean>();
	private boolean expanded, animate;

	public LabelAdapter(Context context) {
		this.context = context;
	}

	public void setTags(List<HomePageTagBean> tags, boolean expanded, boolean animate) {
		// A null list becomes an empty one; otherwise the caller's list itself is kept, not
		// copied.
		this.tags = tags == null ? new ArrayList<HomePageTagBean>() : tags;
		this.expanded = expanded;
		this.animate = animate;
		notifyDataSetChanged();
	}

	public int getCount() {
		// With 12 tags the count is 8 folded and 12 expanded; with 5 tags it is 5 either way.
		return expanded ? tags.size() : Math.min(FOLDED, tags.size());
	}

	public HomePageTagBean getItem(int position) {
		return tags.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		HomePageTagBean tag = tags.get(position);
		view.setText(tag.getName() + " " + tag.getNum());
		// Only rows at index 8 and beyond fade, so expanding with animate set fades in the added
		// rows while the first eight stay still.
		if (animate && position >= FOLDED) {
			AlphaAnimation fade = new AlphaAnimation(0f, 1f);
			fade.setDuration(300);
			view.startAnimation(fade);
		}
		return view;
	}
}
