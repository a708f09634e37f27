/*
 * Feeds an ExpandableListView with ConfigBean groups and their child lists, and tracks chosen
 * beans in selectedChildren. getGroupView and getChildView build or reuse rows and highlight them
 * by looking ids up in selectedChildren. Child rows also get a tap handler that edits that list,
 * keeping the first child exclusive with its siblings and capping the selection at three. The mode
 * set by the caller decides whether group rows are highlighted. setSelectedChildren does not
 * refresh the view, so callers follow it with setGroups or another notifying call.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.ConfigBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfigExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater     inflater;
    private List<ConfigBean> groups = new ArrayList<ConfigBean>();
    /**
     * Holds whatever list the caller passes in; FilterPopupWindow stores the same object in its
     * selections map, so edits here show there too.
     */
    List<ConfigBean> selectedChildren = new ArrayList<ConfigBean>();
    private int mode;
    Context context;

    public ConfigExpandableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reinstalled on every bind, since a reused row view may now show a different child and group.
     */
    private void bindCheckClick(final ExpandableViewHolder holder, final ConfigBean child, final int groupPosition,
                                final int childPosition) {

        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (holder.checkBox.isChecked()) {
                    // 当前处于选中状态，取消选择
                    selectedChildren.remove(child);
                    holder.checkBox.toggle();
                    holder.label.setSelected(false);
                } else {
                    // Tapping the group's first child drops every selected bean whose parentId
                    // equals that child's id. Tapping any other child drops the first child
                    // itself, so the two never stay selected together within a group.
                    if (childPosition == 0) {
                        // 选择了第一项
                        removeChildrenOf(((ConfigBean) getChild(groupPosition, 0)).getId());
                        // Example: with three beans already selected, none of them this group's
                        // first child, a tap on a later child shows the limit toast and changes
                        // nothing.
                        if (selectedChildren.size() >= 3) {
                            ToastHelper.showShort(context, "最多可选择3项");
                            // 超出限制，不再添加
                        } else {
                            // 将当前项添加到集合
                            selectedChildren.add(child);
                            notifyDataSetChanged();
                        }
                    } else {
                            // 选择其它项,移除已选的第一项
                            removeSelectedById(((ConfigBean) getChild(groupPosition, 0)).getId());
                            if (selectedChildren.size() >= 3) {
                                ToastHelper.showShort(context, "最多可选择3项");
                                // 超出限制，不再添加
                            } else {
                                // 将当前项添加到集合
                                selectedChildren.add(child);
                                notifyDataSetChanged();
                            }
                    }
                }
            }
        });
    }

    private void removeChildrenOf(String parentId) {
        Iterator<ConfigBean> iter = selectedChildren.iterator();
        while (iter.hasNext()) {
            if (parentId.equals(iter.next().getParentId())) {
                iter.remove();
            }
        }
    }

    private void removeSelectedById(String id) {
        for (int i = 0; i < selectedChildren.size(); i += 1) {
            ConfigBean child = selectedChildren.get(i);
            if (id.equals(child.getId())) {
                selectedChildren.remove(i);
                return;
            }
        }
    }

    /**
     * True when a selected bean carries the group's own id; single-select categories put the group
     * bean itself into the selection, and that is what lights its label.
     */
    private boolean isGroupSelected(int groupPosition) {
        boolean result = false;
        if (selectedChildren == null || selectedChildren.size() == 0) {
            return false;
        }
        String id = ((ConfigBean) getGroup(groupPosition)).getId();
        Iterator<ConfigBean> iter = selectedChildren.iterator();
        while(iter.hasNext()){
            ConfigBean child = iter.next();
            if (child.getId().equals(id)) {
                result =true;
                break;
            }
        }
        return result;
    }
    
    public List<ConfigBean> getSelectedChildren() {
        return selectedChildren;
    }

    /**
     * 模式用于区分各个模块
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces the groups and refreshes, which also redraws rows against the current
     * selectedChildren.
     */
    public void setGroups(List<ConfigBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedChildren.clear();
        notifyDataSetChanged();
    }

    public void setSelectedChildren(List<ConfigBean> selectedChildren) {
        this.selectedChildren = selectedChildren;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions index straight into the group's child list, so they must stay within
        // getChildrenCount.
        return groups.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they change whenever the group or child lists change.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ExpandableViewHolder holder = null;
        // A view that already carries a holder tag is reused; otherwise the child layout is
        // inflated and its holder cached on the view.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ExpandableViewHolder) convertView.getTag();
        } else {
            holder = new ExpandableViewHolder();
            convertView = inflater.inflate(R.layout.item_filter_expandable_child_checkable, null);
            holder.label = (TextView) convertView.findViewById(R.id.filter_child_label);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.filter_child_checkbox);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.filter_child_container);
            convertView.setTag(holder);
        }
        final ConfigBean child = (ConfigBean) getChild(groupPosition, childPosition);

        holder.label.setText(child.getName());
        // isChildSelectable serves here as the selected test, returning true only for ids present
        // in selectedChildren.
        if (isChildSelectable(groupPosition, childPosition)) {
            holder.checkBox.setChecked(true);
            holder.label.setSelected(true);
        } else {
            holder.checkBox.setChecked(false);
            holder.label.setSelected(false);
        }
        bindCheckClick(holder, child, groupPosition, childPosition);
        
        return convertView;
    }

    /**
     * 判断当前项是否应该处于选中状态
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A null or empty selection means nothing is checked; otherwise the first id match ends
        // the scan.
        if (selectedChildren == null || selectedChildren.size() == 0) {
            return false;
        }
        String id = ((ConfigBean) getChild(groupPosition, childPosition)).getId();
        Iterator<ConfigBean> iter = selectedChildren.iterator();
        while(iter.hasNext()){
            ConfigBean child = iter.next();
            if (child.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list reports zero children.
        return groups.get(groupPosition).getChild() == null ? 0 : groups.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableViewHolder holder = null;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ExpandableViewHolder) convertView.getTag();
        } else {
            holder = new ExpandableViewHolder();
            convertView = inflater.inflate(R.layout.item_filter_expandable_group, null);
            holder.label = (TextView) convertView.findViewById(R.id.filter_group_label);
            convertView.setTag(holder);
        }
        ConfigBean group = (ConfigBean) getGroup(groupPosition);
        holder.label.setText(group.getName());
        // In modes 4 and 5 the label's selected state is left as it was, whether the view is
        // freshly inflated or reused.
        if (mode != 4 && mode != 5) {
            holder.label.setSelected(isGroupSelected(groupPosition));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
