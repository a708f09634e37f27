/*
 * Binds UrlBean items to item_subject rows, setting the title text and handing the image address
 * to the shared ImageLoader.
 */
package com.pelratix.job.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.library.network.ImageLoader;
import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.model.bean.UrlBean;

/**
 * Rows of the topic list: the topic's picture and title.
 */
public class UrlListAdapter extends BaseListAdapter<UrlBean> {

    public UrlListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        return inflater.inflate(R.layout.item_subject, parent, false);
    }

    @Override
    protected Object createViewTag(int position, View view, ViewGroup parent) {
        // The row view itself is the tag, so bindView finds both child views again on every bind.
        return view;
    }

    @Override
    protected void bindView(View view, UrlBean item, int position, Object viewTag) {
        ((TextView) findView(view, R.id.subject_title)).setText(item.getTitle());
        // The picture is displayed by ImageLoader from the bean's image address, not set directly
        // here.
        ImageLoader.getInstance().display(item.getImage(), (ImageView) findView(view, R.id.subject_image));
    }
}
