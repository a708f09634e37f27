/*
 * Shows the applications received for the employer's positions on four swiping pages. Each page is
 * a ManageListPage that differs only by the key its subclass hands to the constructor. initHeader
 * wires the four-tab bar and initPager builds the pages; initHeader must come first, because
 * initPager selects tab 0 on tabBar. The tab listener moves the pager and the page listener marks
 * the tab, so both keep the same index.
 */
package com.pelratix.screen.dest.fragment.my.recruit.resume;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.CommonTopTab4Bar;
import com.android.screen.component.ItemChangedListener;
import com.pelratix.job.R;
import com.pelratix.screen.dest.fragment.my.recruit.ManageListPage;
import com.pelratix.screen.dest.fragment.my.published.PublishedPagerAdapter;

import java.util.ArrayList;

/**
 * 我收到的简历列表
 */
public class WAL_MyEmployerResumesManage extends BaseActivity {

    private CommonTitleBar titleBar;
    CommonTopTab4Bar tabBar;
    ViewPager pager;
    private ArrayList fragments;
    private PendingResumesFragment pendingFragment;
    private ViewedResumesFragment viewedFragment;
    private InterestedResumesFragment interestedFragment;
    private ArchivedResumesFragment archivedFragment;

    @Override
    public void initScreen(Bundle savedInstanceState) {

        super.initScreen(savedInstanceState);
        setContentView(R.layout.wal_my_employer_resume_manager);
        initHeader();
        initPager();
    }

    private void initHeader() {

        titleBar = (CommonTitleBar) findViewById(R.id.wal_employer_resumes_manage_bar);
        tabBar = (CommonTopTab4Bar) findViewById(R.id.wal_employer_resumes_manage_4_bar);
        titleBar.setBarTitle("");
        tabBar.setTabTexts("", "", "", "");
        tabBar.setOnItemChangedListener(new TabItemChangedListener(this));
    }

    /**
     * Pages are added in tab order: 0 pending, 1 viewed, 2 interested, 3 archived. A change to
     * this order must be matched on the tab bar, or a tab would open another page.
     */
    private void initPager() {

        pager = (ViewPager) findViewById(R.id.employer_resumes_vPager);
        fragments = new ArrayList();
        pendingFragment = new PendingResumesFragment(this);
        viewedFragment = new ViewedResumesFragment(this);
        interestedFragment = new InterestedResumesFragment(this);
        archivedFragment = new ArchivedResumesFragment(this);
        fragments.add(pendingFragment);
        fragments.add(viewedFragment);
        fragments.add(interestedFragment);
        fragments.add(archivedFragment);
        PublishedPagerAdapter adapter = new PublishedPagerAdapter(fragments);
        pager.setAdapter(adapter);
        // Both start on index 0 before the page listener is set, so the start state does not go
        // through the listener.
        pager.setCurrentItem(0);
        tabBar.setSelectedState(0);
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /** 待处理, 已查看, 感兴趣, 已归档: the applications to the own positions by how far they are dealt with. */
    class PendingResumesFragment extends ManageListPage {
        PendingResumesFragment(WAL_MyEmployerResumesManage s) { super(s, "pendingResumes"); }
    }

    class ViewedResumesFragment extends ManageListPage {
        ViewedResumesFragment(WAL_MyEmployerResumesManage s) { super(s, "viewedResumes"); }
    }

    class InterestedResumesFragment extends ManageListPage {
        InterestedResumesFragment(WAL_MyEmployerResumesManage s) { super(s, "interestedResumes"); }
    }

    class ArchivedResumesFragment extends ManageListPage {
        ArchivedResumesFragment(WAL_MyEmployerResumesManage s) { super(s, "archivedResumes"); }
    }

    /** Tab and page follow each other. */
    class TabItemChangedListener implements ItemChangedListener {
        TabItemChangedListener(WAL_MyEmployerResumesManage s) {}

        /**
         * The tab index runs from 0 to 3, matching the four pages.
         */
        public void onItemChanged(int index) { pager.setCurrentItem(index); }
    }

    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        PageChangeListener(WAL_MyEmployerResumesManage s) {}

        public void onPageSelected(int index) { tabBar.setSelectedState(index); }
    }
}
