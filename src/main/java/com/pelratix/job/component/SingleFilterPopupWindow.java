/*
 * Full-screen popup for the filter category stored under key 7, with top-level options in a left
 * list and the tapped option's children in a right checkable list. Options load once in the
 * constructor. The right adapter's selection carries across left taps, so picks under several
 * parents combine, up to that adapter's three-item cap. Confirm puts the selection into selections
 * under 7 and passes the map to the listener; reset only clears the right list's selection.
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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelratix.job.R;
import com.pelratix.job.model.ConfigRepository;
import com.pelratix.job.model.bean.ConfigBean;

import java.util.ArrayList;
import java.util.List;

public class SingleFilterPopupWindow extends PopupWindow {
    private ListView                leftList;
    private ListView                rightList;
    private Button                  confirmButton;
    private Button                  resetButton;
    private Context                 context;
    private ConfigListAdapter       leftAdapter;
    CheckableConfigAdapter          rightAdapter;
    ConfigListView                  resultListener;
    ArrayList<ConfigBean> options = new ArrayList<ConfigBean>();
    SparseArray<List<ConfigBean>>                         selections   = new SparseArray<List<ConfigBean>>();

    public SingleFilterPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_single_filter_popupwindow, null);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.context = context;
        // Loaded before initViews, which hands this list to the left adapter.
        options = new ConfigRepository().loadOptions(context, 7);
        initViews();
    }

    private void initViews() {
        leftList = (ListView) getContentView().findViewById(R.id.left_list);
        rightList = (ListView) getContentView().findViewById(R.id.child_option_list);
        confirmButton = (Button) getContentView().findViewById(R.id.confirm_button);
        resetButton = (Button) getContentView().findViewById(R.id.reset_button);
        leftAdapter = new ConfigListAdapter(context);
        leftList.setAdapter(leftAdapter);
        leftAdapter.setItems(options);
        rightAdapter = new CheckableConfigAdapter(context);
        rightList.setAdapter(rightAdapter);
        bindListeners();
    }

    private void bindListeners() {
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The right list has no items until a left row is tapped; this swaps the items but
                // keeps the selection.
                rightAdapter.setItems(options.get(position).getChild());
            }

        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (resultListener != null) {
                    selections.put(7, rightAdapter.getSelected());
                    resultListener.onConfigLoaded(selections);
                }
                // Closes whether or not a listener is set.
                dismiss();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the adapter's current list in place; after setChildOptions that is the
                // caller's list, which selections also holds.
                rightAdapter.clearSelection();
            }
        });
    }

    public void setResultListener(ConfigListView validator) {
        this.resultListener = validator;
    }

    /**
     * rightAdapter is built in the constructor, so this can be called any time after it. The
     * caller's list is kept as is by both the map and the adapter, so later taps edit it directly.
     */
    public void setChildOptions(List<ConfigBean> children) {
        selections.put(7, children);
        rightAdapter.setSelected(children);
    }
}
