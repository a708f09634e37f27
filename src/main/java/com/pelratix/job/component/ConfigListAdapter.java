/*
 * Shows ConfigBean options as plain text rows with no selection state. BaseListAdapter calls
 * createView for the row layout and createViewTag to cache its label in a SimpleTextViewHolder,
 * then bindView writes each bean's name into that label.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.model.bean.ConfigBean;

public class ConfigListAdapter extends BaseListAdapter<ConfigBean> {

    public ConfigListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        return inflater.inflate(R.layout.item_filter_option, null);
    }

    @Override
    protected void bindView(View layoutView, ConfigBean data, int position, Object viewTag) {
        SimpleTextViewHolder holder = (SimpleTextViewHolder) viewTag;
        // Only the name is shown; ids and child lists are not used here.
        holder.label.setText(data.getName());
    }

    @Override
    protected Object createViewTag(int position, View convertView, ViewGroup parent) {
        SimpleTextViewHolder holder = new SimpleTextViewHolder();
        holder.label = (TextView) findView(convertView, R.id.filter_option_label);
        return holder;
    }

}
