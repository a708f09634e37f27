/*
 * Shows a paged list of topic links in a fragment. It gives the base list fragment a URL adapter
 * and a topic presenter, inflates its layout, sets the title and starts the first load. Each load
 * hands the base class's current page to the presenter. A tapped item opens a web view screen,
 * with that item's title and URL passed through the shared Navigator.
 */
package com.pelratix.job.ui.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BaseListFragment;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.model.bean.UrlBean;
import com.pelratix.job.ui.main.TopicPresenter;
import com.pelratix.job.ui.main.adapter.UrlListAdapter;

import com.android.library.navigation.MenuControl;

public class TopicFragment extends BaseListFragment {

    @Override
    protected BaseListAdapter createAdapter() {
        // Goes through createUrlAdapter so that a subclass overriding that method still gives
        // onItemClick the UrlListAdapter it casts to.
        return createUrlAdapter();
    }

    @Override
    public BasePresenter createPresenter() {
        return createTopicPresenter();
    }

    protected UrlListAdapter createUrlAdapter() {
        return new UrlListAdapter(getHostActivity());
    }

    public TopicPresenter createTopicPresenter() {
        return new TopicPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // 设置标题
        final CommonTitleBar titleBar = (CommonTitleBar) findView(view, R.id.fragment_topic_title_bar);
        titleBar.setTitleBar("专题");
        // Starts loading as soon as the views are set up, passing false as the isEnd flag that
        // loadData forwards to the presenter.
        loadData(false);
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        // 显示专题详细信息
        final UrlBean bean = ((UrlListAdapter) adapter).getItem(position);
        // The title, URL and flag are put into the Navigator before pushScreen, so they are
        // already in place when the web view screen is pushed.
        Navigator.getInstance().putString("title", bean.getTitle());
        Navigator.getInstance().putString("url", bean.getUrl());
        Navigator.getInstance().putBoolean("notReceivedTitle", true);
        MenuControl.getInstance().pushScreen(CommonWebViewActivity.class);
    }

    @Override
    public void loadData(boolean isEnd) {
        super.loadData(isEnd);
        // The cast expects the presenter to be the TopicPresenter built by createPresenter. If
        // that factory returns another type, this cast fails.
        final TopicPresenter topicPresenter = (TopicPresenter) presenter;
        topicPresenter.loadTopics(page, isEnd);
    }

}
