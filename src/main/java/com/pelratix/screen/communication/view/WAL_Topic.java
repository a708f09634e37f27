/*
 * Builds a circle's topic list with pull-to-refresh and load-more. The circle title and groupId
 * come from AppCache before the views are built. Every request goes through ApiClient.getTopicList
 * with a query built by buildQuery. firstLoad decides whether that query carries paging fields:
 * the initial load, pull refresh and the resume after publishing all set it to true. Results reach
 * TopicListCallback or TopicRefreshCallback, which receive this screen.
 */
package com.pelratix.screen.communication.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.library.third.ShareManager;
import com.android.library.util.SharedPreferenceTool;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.AppCache;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.PullRefreshListener;
import com.android.screen.component.WListViewWithPull;
import com.android.screen.component.dialog.GuideDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.TopicBean;
import com.pelratix.job.api.ApiClient;
import com.pelratix.screen.communication.adapter.TopicAdapter;

import java.util.ArrayList;

public class WAL_Topic extends BaseActivity implements PullRefreshListener {

    /** 头部标题栏 */
    private CommonTitleBar titleBar;

    /** 话题列表适配器 */
    TopicAdapter topicAdapter;

    /** 暂无信息提示 */
    private TextView emptyText;

    /** 加载失败提示 */
    private TextView failedText;

    /** 话题列表 */
    WListViewWithPull listView = null;

    /** 全部话题Bean集合 */
    ArrayList<TopicBean> topics = new ArrayList<TopicBean>();

    /** 顶部提示语 */
    TextView toastText;

    /** 圈子id */
    String groupId = "";

    /** 等待Loading */
    LoadingDialog loadingDialog = null;

    /** 下拉刷新记录位置 */
    String downPos = "-1";

    /** 上拉刷新记录位置 */
    String upPos = "-1";

    /** 圈子名称 */
    private String title;

    /** 首次加载标志 */
    boolean firstLoad = true;

    /**
     * 构建查询字符串
     * 
     * @return 查询字符串
     */
    private String buildQuery(boolean isUp) {
        // Builds the query for getTopicList. On the first load it holds only groupId; after that
        // it adds a direction and position. With firstLoad false and isUp false it gives
        // "&groupId=7&dir=up&pos=-1" when groupId is 7 and upPos is still "-1". Every caller shown
        // passes false.
        StringBuffer query = new StringBuffer();
        query.append("&groupId=" + groupId);

        // When firstLoad is true, no direction or position is sent, so the request starts from the
        // beginning.
        if (!firstLoad) {
            if (isUp) {
                query.append("&dir=down");
                query.append("&pos=" + downPos);
            } else {
                query.append("&dir=up");
                query.append("&pos=" + upPos);
            }
        }

        return query.toString();
    }

    private void showState(boolean isSuccess, boolean isEmpty) {
        if (isSuccess) {
            failedText.setVisibility(View.GONE);
            if (isEmpty) {
                listView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure only the failure notice is shown, with its background set to the failed
            // image.
            failedText.setBackgroundResource(R.drawable.failed_to_load);// 加载失败背景
            failedText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar_topic);
        // title must already be read from AppCache, which onScreenCreate does before this call.
        titleBar.setBarTitle(title);// 设置标题
        titleBar.setCollectBtnBackground(R.drawable.circle_edit);// 发帖按钮
        titleBar.setCollectBtnText("发帖");
        titleBar.setCollectBtnVisiblity(true);
        titleBar.setBackVisable(true);

        listView = (WListViewWithPull) findViewById(R.id.listview_pull_topic);
        topicAdapter = new TopicAdapter(this);
        listView.setAdapter(topicAdapter);
        toastText = (TextView) findViewById(R.id.text_topic_list_toast);

        listView.setSelection(0);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        // 加载失败显示
        failedText = (TextView) findViewById(R.id.text_search_fail_load_data);
        // 无数据显示
        emptyText = (TextView) findViewById(R.id.text_search_no_infomation);

    }

    /**
     * 加载数据
     */
    final void loadTopics() {
        String query = buildQuery(false);
        listView.setStateDataIsLoading(true);
        // The callback gets this screen, so it can update topics, the positions, firstLoad and the
        // visible state.
        ApiClient.getInstance().getTopicList(query, new TopicListCallback(this));

    }

    /**
     * 点击事件处理
     */
    private void bindListeners() {
        titleBar.setCollectBtnClick(new TopicPublishClickListener(this)); // 发布
        listView.setOnItemClickListener(new TopicItemClickListener(this)); // 点击item
        failedText.setOnClickListener(new TopicReloadClickListener(this)); // 点击加载失败提示
        emptyText.setOnClickListener(new TopicEmptyClickListener(this)); // 点击无数据提示
    }

    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);

        // Read before initViews, which uses title for the bar and groupId for every query.
        title = AppCache.getInstance().getString("title");
        groupId = AppCache.getInstance().getString("groupId");
        initViews();
        // Starts with the failure notice shown and its background swapped to the loading image; it
        // serves as a loading placeholder until the first answer arrives.
        showState(false, false);
        failedText.setBackgroundResource(R.drawable.loading);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadTopics();
        bindListeners();

    }

    @Override
    protected void onScreenResume() {
        super.onScreenResume();
        // Reloads from the start only when the AppCache "publish" flag is set; this method does
        // not clear the flag.
        if (AppCache.getInstance().getBoolean("publish")) {
            firstLoad = true;
            loadTopics();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting firstLoad drops the paging fields from the query; results go to
        // TopicRefreshCallback rather than TopicListCallback.
        firstLoad = true;
        String query = buildQuery(false);
        listView.resetState();
        listView.setStateDataIsLoading(true);
        ApiClient.getInstance().getTopicList(query, new TopicRefreshCallback(this));
    }

    @Override
    public void onLoadMore() {
        // Uses whatever firstLoad and positions the earlier callbacks left in place.
        loadTopics();
    }

    protected void showFirstTimeTip() {
        boolean firstTime = SharedPreferenceTool.getBoolean(SharedPreferenceTool.IS_TOPIC_FIRST, true);
        if (firstTime) {
            GuideDialog dialog = new GuideDialog(this, 1);
            dialog.show();
            SharedPreferenceTool.setValue(SharedPreferenceTool.IS_TOPIC_FIRST, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareManager so share flows started from this screen receive their
        // results.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
