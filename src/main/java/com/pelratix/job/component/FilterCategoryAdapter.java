/*
 * String list adapter that BaseListAdapter drives through three hooks. createView inflates the
 * row, createViewTag looks up its label once and keeps it in a holder, and bindView sets the row's
 * text through that holder.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;

/**
 * Category title list for the filter popup; each row shows one string.
 */
public class FilterCategoryAdapter extends BaseListAdapter<String> {

    public FilterCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Inflated with a null parent, so layout params on the row's root are not applied.
        return inflater.inflate(R.layout.item_filter_option, null);
    }

    @Override
    protected void bindView(View layoutView, String data, int position, Object viewTag) {
        // Expects the tag that createViewTag made; any other tag throws ClassCastException here.
        TextViewHolder holder = (TextViewHolder) viewTag;
        holder.label.setText(data);
    }

    @Override
    protected Object createViewTag(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder = new TextViewHolder();
        holder.label = (TextView) findView(convertView, R.id.filter_option_label);
        return holder;
    }

}
