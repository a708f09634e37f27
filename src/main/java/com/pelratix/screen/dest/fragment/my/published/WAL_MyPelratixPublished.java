/*
 * Shows four pages in a ViewPager under a four-tab bar and keeps the selected tab and page in
 * step. handleCreate sets the layout, titles the bar and wires the tab listener, then builds the
 * pages and adapter. Unlike the position screen, no tab label resources are set here and the
 * pager's offscreen limit is left unchanged.
 */
package com.pelratix.screen.dest.fragment.my.published;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.CommonTopTab4Bar;
import com.android.screen.component.ItemChangedListener;
import com.pelratix.job.R;

import java.util.ArrayList;

/**
 * 我发布的首页
 * 
 * 
 */
public class WAL_MyPelratixPublished extends BaseActivity {

	private CommonTitleBar titleBar;
	CommonTopTab4Bar tabBar;

	ViewPager viewPager;

	// 各个页面存放的集合
	private ArrayList pages;
	// 第一个页面
	private PublishedFirstPage firstPage;
	// 第二个页面
	private PublishedSecondPage secondPage;
	// 第三个页面
	private PublishedThirdPage thirdPage;
	// 第四个页面
	private PublishedFourthPage fourthPage;

	private void initTitleAndTab() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_employee_published_bar);

		tabBar = (CommonTopTab4Bar) findViewById(R.id.wal_employee_published_4_tab);


		titleBar.setBarTitle("我的发布");

		tabBar.setOnItemChangedListener(new PublishedTabChangedListener(this));

	}

	private void initViewPager() {

		viewPager = (ViewPager) findViewById(R.id.employee_published_vPager);

		pages = new ArrayList();

		firstPage = new PublishedFirstPage(WAL_MyPelratixPublished.this);
		secondPage = new PublishedSecondPage(WAL_MyPelratixPublished.this);
		thirdPage = new PublishedThirdPage(WAL_MyPelratixPublished.this);
		fourthPage = new PublishedFourthPage(WAL_MyPelratixPublished.this);

		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);
		pages.add(fourthPage);

		viewPager.setAdapter(new PublishedPagerAdapter(pages));
		viewPager.setCurrentItem(0);
		// The page listener is registered only after this, so the first tab is highlighted by
		// hand.
		tabBar.setSelectedState(0);
		viewPager.setOnPageChangeListener(new PublishedPageChangeListener(this));

	}

	@Override
	public void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.wal_my_employee_published);
		// This order is required: initViewPager uses tabBar, which initTitleAndTab assigns.
		initTitleAndTab();
		initViewPager();
	}

	/**
	 * Each page type only passes the activity to TabPage, and the other three extend this one, so
	 * all four behave as TabPage does.
	 */
	class PublishedFirstPage extends TabPage {
		PublishedFirstPage(WAL_MyPelratixPublished s) { super(s); }
	}

	class PublishedSecondPage extends PublishedFirstPage {
		PublishedSecondPage(WAL_MyPelratixPublished s) { super(s); }
	}

	class PublishedThirdPage extends PublishedFirstPage {
		PublishedThirdPage(WAL_MyPelratixPublished s) { super(s); }
	}

	class PublishedFourthPage extends PublishedFirstPage {
		PublishedFourthPage(WAL_MyPelratixPublished s) { super(s); }
	}

	/** Tab and page follow each other. */
	class PublishedTabChangedListener implements ItemChangedListener {
		/**
		 * Reads viewPager through the enclosing instance when a tab changes, so it works although
		 * it is created before the field is assigned.
		 */
		PublishedTabChangedListener(WAL_MyPelratixPublished s) {}

		public void onItemChanged(int index) { viewPager.setCurrentItem(index); }
	}

	class PublishedPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		PublishedPageChangeListener(WAL_MyPelratixPublished s) {}

		public void onPageSelected(int index) { tabBar.setSelectedState(index); }
	}
}
