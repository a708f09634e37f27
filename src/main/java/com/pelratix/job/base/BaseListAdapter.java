/*
 * Generic base adapter that keeps its rows in a list and reuses row views through the view tag.
 * getView builds a view and its tag only when the recycled view is missing or untagged. It then
 * passes the view, the item and the tag to the subclass's bindView. Each method that changes the
 * rows calls notifyDataSetChanged afterwards so the list redraws.
 */
package com.pelratix.job.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items;
	protected LayoutInflater inflater;
	public Context context;

	public BaseListAdapter(Context context) {
		this.items = new ArrayList<T>();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	protected abstract View createView(final int position, View convertView, ViewGroup parent);

	protected abstract void bindView(View view, T item, int position, Object viewTag);

	/**
	 * The returned object becomes the view's tag and comes back to bindView each time the view is
	 * reused. If it returns null, getView rebuilds the view on every call.
	 */
	protected abstract Object createViewTag(int position, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		// Null-safe because setItems may store a null list.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// An out-of-range position gives null rather than throwing, so bindView can receive a null
		// item.
		return position < getCount() && position >= 0 ? items.get(position) : null;
	}

	// item对应的ID默认为position
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object viewTag = null;

		if (convertView != null && convertView.getTag() != null) {
			viewTag = convertView.getTag();
		} else {
			convertView = createView(position, convertView, parent);
			viewTag = createViewTag(position, convertView, parent);
			convertView.setTag(viewTag);
		}

		bindView(convertView, getItem(position), position, viewTag);

		return convertView;
	}

	// 设置所有items
	public void setItems(List<T> items) {
		// Stores the caller's list itself rather than a copy, so addItems and removeItem change
		// that same list.
		this.items = items;
		this.notifyDataSetChanged();
	}

	public void addItems(List<T> items, boolean clearData) {
		if (clearData) {
			this.items.clear();
		}
		// When clearData is false the rows are appended, e.g. 20 existing rows plus a page of 20
		// gives 40.
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	public void setItem(int location, T item) {
		// Unlike removeItem there is no range check here, so the list itself decides what happens
		// for a bad location.
		this.items.set(location, item);
		this.notifyDataSetChanged();
	}

	public void removeItem(int location) {
		// An out-of-range location is ignored and no redraw is triggered.
		if ((location < getCount()) && (location >= 0)) {
			this.items.remove(location);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Unchecked cast: the caller's target type sets T, and a mismatch shows up as a
	 * ClassCastException where the result is assigned.
	 */
	protected <T extends View> T findView(final View view, int id) {
		return (T) view.findViewById(id);
	}

}
