/*
 * Full-screen popup for picking search filters across seven categories, with category titles in a
 * left list and the chosen category's options in a right expandable list. All seven option trees
 * are loaded up front. Picks are kept per category in selections, keyed by category index, and the
 * last tapped group position per category is kept in lastPositions. Switching categories saves the
 * outgoing multi-select picks, restores the incoming ones into ConfigExpandableAdapter and swaps
 * its groups. Confirm hands the selections map to the result listener and closes; reset empties
 * all of it.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.R;
import com.pelratix.job.model.ConfigRepository;
import com.pelratix.job.model.bean.ConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterPopupWindow extends PopupWindow {
    private ListView                                      leftList;
    ExpandableListView                                    rightList;
    private LinearLayout                                  buttonBar;
    private Button                                        confirmButton;
    private Button                                        resetButton;
    private FilterCategoryAdapter                         adapter;
    ConfigExpandableAdapter                               expandAdapter;
    private Context                                       context;
    /**
     * Current category index, matching left-list positions and allOptions keys 0 to 6.
     */
    int                                              type;
    private ConfigRepository                              configSource;
    ConfigListView                                        resultListener;
    SparseArray<List<ConfigBean>>                         allOptions;
    private String                                        initialValue = "";
    private List<String>                                  titles       = new ArrayList<String>(7);
    /**
     * For single-select categories the stored list is the adapter's own list; for categories 4 and
     * 5 it is the adapter's list captured on a switch or on confirm.
     */
    SparseArray<List<ConfigBean>>                         selections   = new SparseArray<List<ConfigBean>>();
    /**
     * Last group position tapped per category; used to re-check or collapse rows when the category
     * changes and on reset.
     */
    SparseArray<Integer>                                  lastPositions= new SparseArray<Integer>();

    public FilterPopupWindow(Context context, int type) {
        this(context, type, "");
    }

    private void restoreSelection(int lastModel) {
        // Example: returning to category 0 after its group 2 was tapped earlier re-checks row 2; a
        // category with no entry clears all checks instead.
        int newPos = lastPositions.get(type, -1);
        if (newPos != -1) {
            // 选中所选属性
            rightList.setItemChecked(newPos, true);
        } else {
            int lastPos = lastPositions.get(lastModel, -1);
            rightList.clearChoices();
            if (lastPos != -1) {
                // Collapses the old category's group only when the new category is 4 or 5.
                if (type == 4 || type == 5) {
                    rightList.collapseGroup(lastPos);
                }
            }
        }
    }

    public FilterPopupWindow(Context context, int type, String initialValue) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_popupwindow, null);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.type = type;
        this.initialValue = initialValue;
        this.context = context;
        initViews();
    }

    private void initViews() {
        leftList = (ListView) getContentView().findViewById(R.id.left_list);
        rightList = (ExpandableListView) getContentView().findViewById(R.id.right_list);
        buttonBar = (LinearLayout) getContentView().findViewById(R.id.button_container);
        confirmButton = (Button) getContentView().findViewById(R.id.confirm_button);
        resetButton = (Button) getContentView().findViewById(R.id.reset_button);
        adapter = new FilterCategoryAdapter(context);
        leftList.setAdapter(adapter);
        titles = Arrays.asList(context.getResources().getStringArray(R.array.filter_config_titles));
        adapter.setItems(titles);
        expandAdapter = new ConfigExpandableAdapter(context);
        rightList.setAdapter(expandAdapter);
        rightList.setGroupIndicator(null);
        configSource = new ConfigRepository();
        allOptions = new SparseArray<List<ConfigBean>>(7);
        // Loads all seven option trees once, so category switches need no further repository
        // calls.
        for (int i = 0; i < 7; i += 1) {
            allOptions.put(i, configSource.loadOptions(context, i));
        }
        expandAdapter.setMode(type);
        // 左边列表选中当前类型
        leftList.setItemChecked(type, true);
        // 接下来要显示的条件组恢复之前的选中项
        expandAdapter.setSelectedChildren(selections.get(type, new ArrayList<ConfigBean>()));
        // setGroups comes after setSelectedChildren because only setGroups refreshes the rows.
        expandAdapter.setGroups(allOptions.get(type));
        bindListeners();
    }

    /**
     * 统计条件类型的点击事件
     */
    final void trackClick(int position) {
        String event = "";
        switch (position) {
            case 0:
                event = "click_salarySelect";
                break;
            case 1:
                event = "click_experienceSelect";
                break;
            case 2:
                event = "click_educationSelect";
                break;
            case 3:
                event = "click_natureSelect";
                break;
            case 4:
                event = "click_industrySelect";
                break;
            case 5:
                event = "click_functionSelect";
                break;
            case 6:
                event = "click_timeSelect";
                break;
            default:
                break;
        }
        // Positions outside 0 to 6 still send an event, with an empty name.
        UmengAnalytics.onEvent(context, event, "search_result");
    }

    private void bindListeners() {
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                trackClick(position);
                type = position;
                int lastModel = expandAdapter.getMode();
                // Tapping the category already shown does nothing beyond the analytics event.
                if(lastModel != type){
                    // Categories 4 and 5 edit the adapter's list without writing to selections, so
                    // their picks are saved here before the switch; other categories were already
                    // stored on group tap.
                    if (lastModel == 4 || lastModel == 5) {
                        selections.put(expandAdapter.getMode(), expandAdapter.getSelectedChildren());
                    }
                    restoreSelection(lastModel);
                    expandAdapter.setMode(type);
                    expandAdapter.setSelectedChildren(selections.get(type, new ArrayList<ConfigBean>()));
                    expandAdapter.setGroups(allOptions.get(position));
                }
            }

        });
        rightList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int position, long arg3) {
                // In categories 4 and 5 a group tap records only its position; picks come from
                // child rows.
                if (type == 4 || type == 5) {
                    // 行业跟职能是多选，统一操作
                } else {
                    ConfigBean group = (ConfigBean) expandAdapter.getGroup(position);
                    List<ConfigBean> parent = new ArrayList<ConfigBean>();
                    parent.add(group);
                    // A single-element list replaces any earlier pick, making these categories
                    // single-choice, and the same list goes to both the map and the adapter.
                    selections.put(type, parent);
                    expandAdapter.setSelectedChildren(parent);
                }
                lastPositions.put(type, position);
                if(!rightList.isItemChecked(position))
                    rightList.setItemChecked(position, true);
                // Returning false lets ExpandableListView still expand or collapse the group.
                return false;
            }
        });
        rightList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int position) {
                // Collapsing every other group keeps at most one group open.
                int count = expandAdapter.getGroupCount();
                for (int i = 0; i < count; i += 1) {
                    if (i != position) {
                        rightList.collapseGroup(i);
                    }
                }
            }

        });
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (resultListener != null) {
                    int mode = expandAdapter.getMode();
                    // The shown multi-select category may have unsaved picks, so they are written
                    // to selections before reporting.
                    if (mode == 4 || mode == 5) {
                        selections.put(mode, expandAdapter.getSelectedChildren());
                    }
                    resultListener.onConfigLoaded(selections);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reset();
            }
        });
    }

    private void collapseCurrent() {
        // 折叠当前行
        int selectedPos = lastPositions.get(type, -1);
        // -1 means no group of the current category has been tapped since the last reset.
        if (selectedPos != -1) {
            rightList.collapseGroup(selectedPos);
        }
    }

    public void reset() {
        selections.clear();
        rightList.setSelected(false);
        rightList.clearChoices();
        // Runs before lastPositions is cleared because it looks up the group to collapse in that
        // map.
        collapseCurrent();
        lastPositions.clear();
        // Empties the adapter's list and redraws the rows unchecked.
        expandAdapter.clearSelection();
    }
    
    public void setResultListener(ConfigListView validator) {
        this.resultListener = validator;
    }

}
