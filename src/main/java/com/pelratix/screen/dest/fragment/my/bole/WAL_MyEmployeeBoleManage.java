/*
 * Builds a three-tab screen: a title bar, a three-item top tab bar and a ViewPager whose pages are
 * TabPage views, not fragments, handed to PublishedPagerAdapter. Two listeners keep tab and pager
 * in step: tab taps move the pager, and page swipes mark the tab. initTitleAndTabs must run before
 * initPages, because initPages calls tabBar.setSelectedState.
 */
package com.pelratix.screen.dest.fragment.my.bole;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.CommonTopTab3Bar;
import com.android.screen.component.ItemChangedListener;
import com.pelratix.job.R;
import com.pelratix.screen.dest.fragment.my.published.TabPage;
import com.pelratix.screen.dest.fragment.my.published.PublishedPagerAdapter;

import java.util.ArrayList;

public class WAL_MyEmployeeBoleManage extends BaseActivity {
	
	private CommonTitleBar titleBar;
	CommonTopTab3Bar tabBar;
	ViewPager viewPager;
	/**
	 * The order of the adds gives indexes 0, 1 and 2, which match the tab positions.
	 */
	private ArrayList pages;
	
	private BoleTabOneView firstPage;
	private BoleTabTwoView secondPage;
	private BoleTabThreeView thirdPage;
	
	private void initTitleAndTabs() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_employee_bole_manage_bar);
		tabBar = (CommonTopTab3Bar) findViewById(R.id.wal_employee_bole_manage_3_bar);
		titleBar.setBarTitle(R.string.wal_my_employee_06);
		tabBar.setOnItemChangedListener(new BoleTabChangeListener(this));
	}
	
	private void initPages(){
		viewPager = (ViewPager) findViewById(R.id.employee_bole_vPager);
		pages  = new ArrayList();
		// Each page is built with this activity passed to TabPage as its context.
		firstPage = new BoleTabOneView(this);
		secondPage = new BoleTabTwoView(this);
		thirdPage = new BoleTabThreeView(this);
		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);

		PublishedPagerAdapter mPagerAdapter = new PublishedPagerAdapter(pages);
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(0);
		tabBar.setSelectedState(0);
		// Attached after the initial setCurrentItem(0), so that call does not reach this listener.
		viewPager.setOnPageChangeListener(new BolePageChangeListener(this));
	}
	
	@Override
	public void onCreateScreen(Bundle savedInstanceState) {
		super.onCreateScreen(savedInstanceState);
		setContentView(R.layout.wal_my_employee_bole_manager);
		initTitleAndTabs();
		initPages();
	}
	

	class BoleTabOneView extends TabPage {
		BoleTabOneView(WAL_MyEmployeeBoleManage s) { super(s); }
	}

	/**
	 * Extends the first page class, so all three pages share TabPage behaviour unchanged.
	 */
	class BoleTabTwoView extends BoleTabOneView {
		BoleTabTwoView(WAL_MyEmployeeBoleManage s) { super(s); }
	}

	class BoleTabThreeView extends BoleTabOneView {
		BoleTabThreeView(WAL_MyEmployeeBoleManage s) { super(s); }
	}

	/** Tab and page follow each other. */
	class BoleTabChangeListener implements ItemChangedListener {
		BoleTabChangeListener(WAL_MyEmployeeBoleManage s) {}

		public void onItemChanged(int index) { viewPager.setCurrentItem(index); }
	}

	class BolePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		BolePageChangeListener(WAL_MyEmployeeBoleManage s) {}

		public void onPageSelected(int index) { tabBar.setSelectedState(index); }
	}
}
