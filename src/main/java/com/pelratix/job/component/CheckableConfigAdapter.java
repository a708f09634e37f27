/*
 * Binds ConfigBean options as checkable rows and keeps a selection list that outlives the
 * displayed items, so picks made under one item set stay when setItems swaps in another.
 * BaseListAdapter creates each row through createView and createViewTag, then bindView paints the
 * check state from the selection and installs the tap handler that edits it. A tap on the first
 * row and a tap on any other row exclude each other, and the total selection is capped at three
 * entries.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.ConfigBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckableConfigAdapter extends BaseListAdapter<ConfigBean> {
    /**
     * Exposed through getSelected and setSelected, and setSelected keeps the caller's list object
     * itself, so changes made outside show up on the next bind.
     */
    List<ConfigBean> selected = new ArrayList<ConfigBean>();

    public CheckableConfigAdapter(Context context) {
        super(context);
    }

    /**
     * Compares ids, so any bean with the same id counts as selected, whatever object it is.
     */
    private boolean isIdSelected(String id) {
        boolean result = false;
        for (ConfigBean bean : selected) {
            if (bean.getId().equals(id)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Drops every selected bean whose parentId equals the given id; removing through the iterator
     * keeps the loop valid while deleting.
     */
    private void removeChildrenOf(String parentId) {
        Iterator<ConfigBean> iter = selected.iterator();
        while (iter.hasNext()) {
            if (parentId.equals(iter.next().getParentId())) {
                iter.remove();
            }
        }
    }

    /**
     * Removes only the first entry with this id, then stops.
     */
    final void removeSelectedById(String id) {
        for (int i = 0; i < selected.size(); i += 1) {
            ConfigBean child = selected.get(i);
            if (id.equals(child.getId())) {
                selected.remove(i);
                return;
            }
        }
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        return inflater.inflate(R.layout.item_filter_expandable_child_checkable, null);
    }

    public List<ConfigBean> getSelected() {
        return selected;
    }

    @Override
    protected void bindView(View layoutView, final ConfigBean data, final int position, Object viewTag) {
        final CheckableViewHolder holder = (CheckableViewHolder) viewTag;
        holder.label.setText(data.getName());
        if (isIdSelected(data.getId())) {
            holder.checkBox.setChecked(true);
            holder.label.setSelected(true);
        } else {
            holder.checkBox.setChecked(false);
            holder.label.setSelected(false);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Unchecking flips the box and label in place instead of rebinding the whole list.
                if (holder.checkBox.isChecked()) {
                    // 当前处于选中状态，取消选择
                    selected.remove(data);
                    holder.checkBox.toggle();
                    holder.label.setSelected(false);
                } else {
                    // Example: items [F, X, Y], selected [X, Y], both with parentId equal to F's
                    // id; tapping F removes X and Y, size 0 is under 3, so selected becomes [F].
                    // Tapping X afterwards removes F by id and gives [X].
                    if (position == 0) {
                        // 选择了第一项
                        removeChildrenOf(getItem(0).getId());
                        // The cap counts the whole selection, including picks made under earlier
                        // item sets.
                        if (selected.size() >= 3) {
                            ToastHelper.showShort(context, "最多可选择3项");
                            // 超出限制，不再添加
                        } else {
                            // 将当前项添加到集合
                            selected.add(data);
                            notifyDataSetChanged();
                        }
                    } else {
                        // 选择其它项,移除已选的第一项
                        removeSelectedById(getItem(0).getId());
                        if (selected.size() >= 3) {
                            ToastHelper.showShort(context, "最多可选择3项");
                            // 超出限制，不再添加
                        } else {
                            // 将当前项添加到集合
                            selected.add(data);
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected Object createViewTag(int position, View convertView, ViewGroup parent) {
        CheckableViewHolder holder = new CheckableViewHolder();
        holder.checkBox = (CheckBox) findView(convertView, R.id.filter_child_checkbox);
        holder.label = (TextView) findView(convertView, R.id.filter_child_label);
        holder.container = (RelativeLayout) findView(convertView, R.id.filter_child_container);
        return holder;
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    public void setSelected(List<ConfigBean> selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
