/*
 * Shows four pages in a ViewPager under a titled four-tab bar and keeps the selected tab and page
 * in step. handleCreate sets the layout, then initTitleAndTab labels the title and tabs, then
 * initViewPager builds the pages and adapter. Two inner listeners link the parts: choosing a tab
 * moves the pager, and swiping the pager highlights the tab.
 */
package com.pelratix.screen.dest.fragment.my.position;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.CommonTopTab4Bar;
import com.android.screen.component.ItemChangedListener;
import com.pelratix.job.R;
import com.pelratix.screen.dest.fragment.my.published.TabPage;
import com.pelratix.screen.dest.fragment.my.published.PublishedPagerAdapter;

import java.util.ArrayList;

/**
 * 我发布的职位
 * 
 * 
 */
public class WAL_MyEmployeePositionManage extends BaseActivity {

	private CommonTitleBar titleBar;
	CommonTopTab4Bar tabBar;

	ViewPager viewPager;

	// 各个页面存放的集合
	private ArrayList pages;
	// 第一个页面
	private PositionFirstPage firstPage;
	// 第二个页面
	private PositionSecondPage secondPage;
	// 第三个页面
	private PositionThirdPage thirdPage;
	// 第四个页面
	private PositionFourthPage fourthPage;

	private void initTitleAndTab() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_employee_position_manage_bar);

		tabBar = (CommonTopTab4Bar) findViewById(R.id.wal_employee_position_manager_4_bar);
		tabBar.setTabTextIds(R.string.wal_my_employee_01,
				R.string.wal_my_employee_02, R.string.wal_my_employee_03,
				R.string.wal_my_employee_04);

		titleBar.setBarTitle(R.string.wal_my_employee_05);

		tabBar.setOnItemChangedListener(new PositionTabChangedListener(this));

	}

	private void initViewPager() {

		viewPager = (ViewPager) findViewById(R.id.employee_position_vPager);

		pages = new ArrayList();

		firstPage = new PositionFirstPage(WAL_MyEmployeePositionManage.this);
		secondPage = new PositionSecondPage(WAL_MyEmployeePositionManage.this);
		thirdPage = new PositionThirdPage(WAL_MyEmployeePositionManage.this);
		fourthPage = new PositionFourthPage(WAL_MyEmployeePositionManage.this);

		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);
		pages.add(fourthPage);

		viewPager.setAdapter(new PublishedPagerAdapter(pages));
		// Keeps one page on each side of the current page alive while swiping.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setCurrentItem(0);
		// The page listener is registered only after this, so the first tab is highlighted by
		// hand.
		tabBar.setSelectedState(0);
		viewPager.setOnPageChangeListener(new PositionPageChangeListener(this));

	}

	@Override
	public void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.wal_my_employee_position_manager);
		// initTitleAndTab must run first, because initViewPager calls tabBar.setSelectedState and
		// needs tabBar assigned.
		initTitleAndTab();
		initViewPager();
	}

	/**
	 * Each page type only passes the activity to TabPage, and the second to fourth extend this
	 * one, so all four behave as TabPage does.
	 */
	class PositionFirstPage extends TabPage {
		PositionFirstPage(WAL_MyEmployeePositionManage s) { super(s); }
	}

	class PositionSecondPage extends PositionFirstPage {
		PositionSecondPage(WAL_MyEmployeePositionManage s) { super(s); }
	}

	class PositionThirdPage extends PositionFirstPage {
		PositionThirdPage(WAL_MyEmployeePositionManage s) { super(s); }
	}

	class PositionFourthPage extends PositionFirstPage {
		PositionFourthPage(WAL_MyEmployeePositionManage s) { super(s); }
	}

	/** Tab and page follow each other. */
	class PositionTabChangedListener implements ItemChangedListener {
		/**
		 * Reaches viewPager through the enclosing instance at each tab change, so it works
		 * although it is created before initViewPager assigns the field.
		 */
		PositionTabChangedListener(WAL_MyEmployeePositionManage s) {}

		public void onItemChanged(int index) { viewPager.setCurrentItem(index); }
	}

	class PositionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		PositionPageChangeListener(WAL_MyEmployeePositionManage s) {}

		public void onPageSelected(int index) { tabBar.setSelectedState(index); }
	}
}
