/*
 * Shows the employer's own positions on three swiping pages. Each page is a ManageListPage that
 * differs only by the key its subclass hands to the constructor. initHeader wires the three-tab
 * bar and initPager builds the pages; initHeader has to run first, because initPager selects tab 0
 * on tabBar. The tab listener moves the pager and the page listener marks the matching tab, so
 * both stay on the same index.
 */
package com.pelratix.screen.dest.fragment.my.recruit.position;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.CommonTopTab3Bar;
import com.android.screen.component.ItemChangedListener;
import com.pelratix.job.R;
import com.pelratix.screen.dest.fragment.my.recruit.ManageListPage;
import com.pelratix.screen.dest.fragment.my.published.PublishedPagerAdapter;

import java.util.ArrayList;

/**
 * 我发布的职位列表
 */
public class WAL_MyEmployerPositionManage extends BaseActivity {

    private CommonTitleBar titleBar;
    CommonTopTab3Bar tabBar;
    ViewPager pager;
    private ArrayList fragments;
    private OpenPositionFragment openFragment;
    private ClosedPositionFragment closedFragment;
    private DraftPositionFragment draftFragment;

    @Override
    public void initScreen(Bundle savedInstanceState) {

        super.initScreen(savedInstanceState);
        setContentView(R.layout.wal_my_employer_position_manage);
        initHeader();
        initPager();
    }

    private void initHeader() {

        titleBar = (CommonTitleBar) findViewById(R.id.wal_employer_position_manage_bar);
        titleBar.setBarTitle("");
        tabBar = (CommonTopTab3Bar) findViewById(R.id.wal_employer_position_manage_3_bar);
        tabBar.setTabTexts("", "", "");
        tabBar.setOnItemChangedListener(new TabItemChangedListener(this));
    }

    /**
     * The order in which pages are added is the index order of both pager and tabs: 0 open, 1
     * closed, 2 draft. Adding or moving a page means keeping the tabs in the same order.
     */
    private void initPager() {

        pager = (ViewPager) findViewById(R.id.employer_position_vPager);
        fragments = new ArrayList();
        openFragment = new OpenPositionFragment(this);
        closedFragment = new ClosedPositionFragment(this);
        draftFragment = new DraftPositionFragment(this);
        fragments.add(openFragment);
        fragments.add(closedFragment);
        fragments.add(draftFragment);
        PublishedPagerAdapter adapter = new PublishedPagerAdapter(fragments);
        pager.setAdapter(adapter);
        // Page 0 and tab 0 are selected before the page listener is set, so the start state is set
        // on both directly rather than through the listener.
        pager.setCurrentItem(0);
        tabBar.setSelectedState(0);
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /** 在招, 已关闭, 草稿: the own positions online, offline and not yet published. */
    class OpenPositionFragment extends ManageListPage {
        OpenPositionFragment(WAL_MyEmployerPositionManage s) { super(s, "openPositions"); }
    }

    class ClosedPositionFragment extends ManageListPage {
        ClosedPositionFragment(WAL_MyEmployerPositionManage s) { super(s, "closedPositions"); }
    }

    class DraftPositionFragment extends ManageListPage {
        DraftPositionFragment(WAL_MyEmployerPositionManage s) { super(s, "draftPositions"); }
    }

    /** Tab and page follow each other. */
    class TabItemChangedListener implements ItemChangedListener {
        TabItemChangedListener(WAL_MyEmployerPositionManage s) {}

        /**
         * The tab index runs from 0 to 2, matching the page list.
         */
        public void onItemChanged(int index) { pager.setCurrentItem(index); }
    }

    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        PageChangeListener(WAL_MyEmployerPositionManage s) {}

        public void onPageSelected(int index) { tabBar.setSelectedState(index); }
    }
}
