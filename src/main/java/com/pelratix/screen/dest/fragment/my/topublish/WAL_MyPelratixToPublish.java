/*
 * Shows three tabs of entries still to publish in a swiping pager and routes each returned result
 * to one of them. initPager builds three TabPage-based pages, the second and third subclassing the
 * first, and the two listeners keep tab and page on the same index. On each refresh, refreshScreen
 * reads the pair "trigger_id" and "value" from AppCache. The search screens in this package write
 * this pair when a name is picked. refreshScreen hands the pair as an EventMessage to the tab the
 * trigger names.
 */
package com.pelratix.screen.dest.fragment.my.topublish;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.core.event.EventMessage;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.CommonTopTab3Bar;
import com.android.screen.component.ItemChangedListener;
import com.pelratix.job.R;
import com.pelratix.screen.dest.fragment.my.published.TabPage;
import com.pelratix.screen.dest.fragment.my.published.PublishedPagerAdapter;

import java.util.ArrayList;

/**
 * 我的待发管理
 */
public class WAL_MyPelratixToPublish extends BaseActivity {

    private CommonTitleBar titleBar;
    CommonTopTab3Bar tabBar;
    ViewPager pager;
    private ArrayList fragments;
    private FirstToPublishFragment firstFragment;
    private SecondToPublishFragment secondFragment;
    private ThirdToPublishFragment thirdFragment;

    @Override
    public void initScreen(Bundle savedInstanceState) {

        super.initScreen(savedInstanceState);
        setContentView(R.layout.wal_my_employee_to_publish);
        initHeader();
        initPager();
        initOptional();
    }

    private void initHeader() {

        titleBar = (CommonTitleBar) findViewById(R.id.wal_employee_topublish_bar);
        titleBar.setBarTitle("");
        tabBar = (CommonTopTab3Bar) findViewById(R.id.wal_employee_topublish_3_bar);
        tabBar.setTabTexts("", "", "");
        tabBar.setOnItemChangedListener(new TabItemChangedListener(this));
    }

    /**
     * The three page fields are kept because refreshScreen sends events to them directly, so
     * initPager must have run before any refresh. Pages are added in tab order 0, 1, 2.
     */
    private void initPager() {

        pager = (ViewPager) findViewById(R.id.employee_topublish_vPager);
        fragments = new ArrayList();
        firstFragment = new FirstToPublishFragment(this);
        secondFragment = new SecondToPublishFragment(this);
        thirdFragment = new ThirdToPublishFragment(this);
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        PublishedPagerAdapter adapter = new PublishedPagerAdapter(fragments);
        pager.setAdapter(adapter);
        // Index 0 is selected on both pager and tabs before the page listener is set, so the start
        // state is set directly.
        pager.setCurrentItem(0);
        tabBar.setSelectedState(0);
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void initOptional() {


    }

    @Override
    protected void refreshScreen() {

        super.refreshScreen();
        // A trigger of 0, which the search screens write on cancel, sends nothing. 5 goes to the
        // first tab, 6 to the second and 7 to the third; any other nonzero trigger builds an event
        // that no tab receives. Neither key is cleared here, so each refresh reads whatever pair
        // is cached at that time.
        int triggerId = AppCache.getInstance().getInt("trigger_id");
        String value = AppCache.getInstance().getString("value");
        if (triggerId != 0) {
            EventMessage event = new EventMessage();
            event.triggerId = triggerId;
            event.value = value;
            if (triggerId == 5) {
                firstFragment.handleEvent(event);
            }
            if (triggerId == 6) {
                secondFragment.handleEvent(event);
            }
            if (triggerId == 7) {
                thirdFragment.handleEvent(event);
            }
        }

    }

	/** The tabs of what is still to publish; an event with trigger 5, 6 or 7 hands its tab an entry. */
	class FirstToPublishFragment extends TabPage {
		FirstToPublishFragment(WAL_MyPelratixToPublish s) { super(s); }
	}

	class SecondToPublishFragment extends FirstToPublishFragment {
		SecondToPublishFragment(WAL_MyPelratixToPublish s) { super(s); }
	}

	class ThirdToPublishFragment extends FirstToPublishFragment {
		ThirdToPublishFragment(WAL_MyPelratixToPublish s) { super(s); }
	}

	/** Tab and page follow each other. */
	class TabItemChangedListener implements ItemChangedListener {
		TabItemChangedListener(WAL_MyPelratixToPublish s) {}

		public void onItemChanged(int index) { pager.setCurrentItem(index); }
	}

	class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		PageChangeListener(WAL_MyPelratixToPublish s) {}

		public void onPageSelected(int index) { tabBar.setSelectedState(index); }
	}
}
