/*
 * List adapter for search suggestion strings, built on BaseListAdapter's create, tag and bind
 * hooks.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;

public class StringListAdapter extends BaseListAdapter<String> {
  final SearchDialog dialog;

  public StringListAdapter(SearchDialog dialog, Context context) {
    super(context);
    this.dialog = dialog;
  }

  @Override
  protected View createView(int position, View convertView, ViewGroup parent) {
    // The row is inflated with a null parent, so the root view's layout params from the row layout
    // are not applied.
    View view = inflater.inflate(R.layout.view_list_item, null);
    return view;
  }

  @Override
  protected void bindView(View view, String item, int position, Object holder) {
    ((ItemViewHolder) holder).textView.setText(item);
  }

  @Override
  protected Object createViewTag(int position, View view, ViewGroup parent) {
    // The TextView is looked up once per new row view and kept in the holder, so binding only
    // needs to set the text.
    ItemViewHolder holder = new ItemViewHolder(this);
    holder.textView = findView(view, R.id.text);
    return holder;
  }
}
