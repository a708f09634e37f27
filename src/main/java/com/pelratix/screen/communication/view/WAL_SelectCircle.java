/*
 * Builds a circle picker: a list with a search header, filled from AccountManager.loadGroupList.
 * onScreenCreate builds the views and adapter first, then loads, because loadCircles reads the
 * search box and its callback writes to the adapter. Each answer clears the shared circles list,
 * refills it from a JSON array and hands it to the adapter. The search button and pull refresh
 * both load again with the current keyword.
 */
package com.pelratix.screen.communication.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.RefreshListener;
import com.android.screen.component.WListView;
import com.pelratix.job.R;
import com.pelratix.job.api.HttpFutureCallBack;
import com.pelratix.job.api.account.AccountManager;
import com.pelratix.job.model.GroupBean;
import com.pelratix.screen.communication.adapter.CircleAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Circle picker with a search header; the list holds the server's circles, those whose name holds the keyword when one
 * is given.
 */
public class WAL_SelectCircle extends BaseActivity implements RefreshListener {

    /** title 设置 */
    private CommonTitleBar titleBar;

    /** 搜索提示语 */
    TextView hintText;

    /** 搜索内容 */
    private EditText searchEdit;

    /** 列表父控件 */
    private WListView listView;

    /** 头部布局View */
    View headerView;

    /** 搜索按钮 */
    private Button searchButton;

    /** listview顶部距离屏幕的距离 */
    private int listTop;

    /** 数据适配器 */
    private CircleAdapter adapter;

    /** The circles of the last answer: each load replaces them. */
    private ArrayList<GroupBean> circles = new ArrayList<GroupBean>();

    /**
     * 加载数据
     */
    private void loadCircles() {
        // The keyword is trimmed, so a search of only spaces is sent as an empty string; the fixed
        // values 20 and 1 go with it on every call.
        String keyword = searchEdit.getText().toString().trim();
        AccountManager.getInstance().loadGroupList(keyword, 20, 1, new HttpFutureCallBack(null, (String message) -> {
            // A null answer leaves the list as it was.
            if (message == null) {
                return;
            }
            // Cleared before parsing, so text that is not a JSON array leaves an empty list; if
            // parsing stops partway, the circles read so far are shown.
            circles.clear();
            try {
                JSONArray arrays = new JSONArray(message);
                for (int index = 0; index < arrays.length(); index++) {
                    JSONObject jsonObject = arrays.optJSONObject(index);
                    GroupBean group = new GroupBean();
                    // optString returns an empty string for missing keys, so absent fields give
                    // empty values rather than an error.
                    group.setId(jsonObject.optString("id"));
                    group.setName(jsonObject.optString("name"));
                    group.setType(jsonObject.optString("type"));
                    circles.add(group);
                }
            } catch (JSONException e) {
                // no circles this time
            }
            adapter.setData(circles);
        }));
    }

    private void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar_select_circle);
        titleBar.setBarTitle("选择圈子");// 设置标题
        titleBar.setBackVisable(true);
        listView = (WListView) findViewById(R.id.list_select_circle);

        headerView = LayoutInflater.from(WAL_SelectCircle.this).inflate(R.layout.view_select_circle_header, null);

        searchButton = (Button) headerView.findViewById(R.id.btn_select_circle_search);

        searchEdit = (EditText) headerView.findViewById(R.id.edit_search_keyword);

        hintText = (TextView) headerView.findViewById(R.id.text_select_circle_hint);

        // The header is added before the adapter is set, so it sits above the circle rows and
        // scrolls with them.
        listView.addHeaderView(headerView);

        adapter = new CircleAdapter(this);
        listView.setAdapter(adapter);

        listTop = listView.getTop();// listview距离屏幕顶部的距离
    }

    private void bindListeners() {
        searchButton.setOnClickListener(new CircleSearchClickListener(this));
    }

    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        setContentView(R.layout.activity_select_circle);
        initViews();
        // Views and adapter must exist before this call, since it reads searchEdit and its
        // callback calls adapter.setData.
        loadCircles();
        bindListeners();
    }

    @Override
    public void onRefresh() {
        // Reloads using the text currently in the search box.
        loadCircles();
    }

}
