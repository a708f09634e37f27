/*
 * Binds PositionBean items to item_position rows for BaseListAdapter. A row is inflated in
 * createView, and its five TextViews are looked up once in createViewTag. bindView then fills them
 * from the bean on each bind.
 */
package com.pelratix.job.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.model.bean.PositionBean;

/**
 * Rows of a position search or company list: title, salary, company, place and date.
 */
public class PositionAdapter extends BaseListAdapter<PositionBean> {

    public PositionAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        return inflater.inflate(R.layout.item_position, parent, false);
    }

    @Override
    protected Object createViewTag(int position, View view, ViewGroup parent) {
        // The array order is the contract with bindView: 0 position, 1 salary, 2 company, 3
        // location, 4 date.
        return new TextView[]{findView(view, R.id.position_text), findView(view, R.id.salary_text),
                findView(view, R.id.company_text), findView(view, R.id.location_text), findView(view, R.id.date_text)};
    }

    @Override
    protected void bindView(View view, PositionBean item, int position, Object viewTag) {
        // The tag is the array from createViewTag, so binding needs no view lookups.
        TextView[] texts = (TextView[]) viewTag;
        texts[0].setText(item.getPosition());
        texts[1].setText(item.getSalary());
        texts[2].setText(item.getCompany());
        texts[3].setText(item.getLocation());
        texts[4].setText(item.getDate());
    }
}
