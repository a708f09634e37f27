/*
 * Shows three fragment pages in a swipeable pager, with a row of three tab labels above and a line
 * indicator that slides under the selected one. The start tab comes from the AppCache key flag,
 * read in onCreateActivity before initViews runs. Tab clicks go through onClick, while page swipes
 * and title-bar item changes go to listener objects given this activity. selectTab keeps the pager
 * page, the tabs' selected state, the indicator position and currentIndex in step.
 */
package com.pelratix.screen.my.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.FragmentListPagerAdapter;
import com.android.screen.component.WViewPager;
import com.android.screen.util.ScreenUtils;
import com.pelratix.job.R;

import java.util.ArrayList;
import java.util.List;

public class WAL_ApplicantManage extends BaseActivity implements
        View.OnClickListener {

    private FragmentManager fragmentManager;
    private WViewPager viewPager;

    private int itemWidth;
    private AppliedPositionFragment receivedFragment;
    private CollectedPositionFragment publishedFragment;
    private ApplicantDownloadFragment downloadFragment;

    private ArrayList<Fragment> fragments;
    private TextView receivedTab;
    private TextView publishedTab;
    private TextView downloadTab;

    private ImageView indicator;

    int currentIndex = 0;

    private CommonTitleBar titleBar = null;

    private List<View> tabViews = new ArrayList<View>();

    private void initViews() {

        fragments = new ArrayList<Fragment>();
        receivedFragment = new AppliedPositionFragment();
        publishedFragment = new CollectedPositionFragment();
        downloadFragment = new ApplicantDownloadFragment();
        fragments.add(receivedFragment);
        fragments.add(publishedFragment);
        fragments.add(downloadFragment);

        viewPager = (WViewPager) findViewById(R.id.recruiter_manage_viewpager);
        // With three pages, a limit of 3 keeps every page alive whichever one is shown, so
        // switching never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(3);
        // The adapter uses fragmentManager, so onCreateActivity must set it before initViews runs.
        viewPager.setAdapter(new FragmentListPagerAdapter(fragmentManager, fragments));

        receivedTab = (TextView) findViewById(R.id.received_resume_title_bar);
        receivedTab.setText("\u7533\u8bf7\u7684\u804c\u4f4d");
        publishedTab = (TextView) findViewById(R.id.published_position_title_bar);
        publishedTab.setText("\u6536\u85cf\u7684\u804c\u4f4d");
        downloadTab = (TextView) findViewById(R.id.download_resume_title_bar);
        downloadTab.setText("\u59d4\u6258\u7684\u4f2f\u4e50");
        receivedTab.setOnClickListener(this);
        publishedTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        // The tags are the page indexes that onClick passes to selectTab; they must match the
        // order of fragments and tabViews.
        receivedTab.setTag(0);
        publishedTab.setTag(1);
        downloadTab.setTag(2);

        indicator = (ImageView) findViewById(R.id.line_second_title_bar);
        int screenWidth = ScreenUtils.getScreenWidth();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();

        // update itemWidth
        itemWidth = (int) (screenWidth / 3.0);
        lp.width = itemWidth;
        indicator.setLayoutParams(lp);

        tabViews.add(receivedTab);
        tabViews.add(publishedTab);
        tabViews.add(downloadTab);

        titleBar = (CommonTitleBar) findViewById(R.id.recruiter_manage_title_bar);
        titleBar.setBackVisable(true);
        titleBar.setBarTitle("\u6c42\u804c\u7ba1\u7406");
        // The flag index picks the opening page before the page-change listener below is set, so
        // this first selection does not reach it.
        selectTab(currentIndex);

        titleBar.setOnItemChangedListener(new ApplicantItemChangedListener(
                this));

        viewPager.setOnPageChangeListener(new ApplicantPageChangeListener(
                this));

    }

    void selectTab(int index) {
        // The null check lets this run before the pager exists; the tab state and currentIndex are
        // still updated.
        if ((viewPager) != null) {
            viewPager.setCurrentItem(index);
        }
        updateTabState(index);
        currentIndex = index;

    }

    void updateTabState(int index) {
        for (int t = 0; t < tabViews.size(); t++) {
            if (index == t) {
                tabViews.get(t).setSelected(true);
            } else {
                tabViews.get(t).setSelected(false);
            }
        }

        moveIndicator(index);

    }

    private void moveIndicator(int to) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        // The margin is the tab index times itemWidth: index 2 with itemWidth 360 places the
        // indicator at 720.
        lp.leftMargin = itemWidth * to;
        indicator.setLayoutParams(lp);

    }

    @Override
    protected void onCreateActivity(Bundle arg0) {
        super.onCreateActivity(arg0);

        setContentView(R.layout.wal_recruiter_manage);
        // Read without a default value; the result is used directly as the opening tab index.
        currentIndex = AppCache.getInstance().getInt("flag");
        fragmentManager = getSupportFragmentManager();

        initViews();
    }

    @Override
    public void onClick(View v) {
        // Tags hold Integer values set in initViews, so the cast and unboxing work only for the
        // three tab views.
        selectTab((Integer) v.getTag());
    }

}
