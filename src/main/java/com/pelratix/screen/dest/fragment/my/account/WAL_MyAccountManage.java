/*
 * Builds a screen with a title bar, a two-item top tab bar and a ViewPager that holds two
 * fragments, each showing a TabPage. Two listeners keep the tab bar and the pager in step: picking
 * a tab moves the pager, and swiping the pager marks the matching tab. initViews must run after
 * setContentView in onCreateScreen, because every view it looks up comes from that layout.
 */
package com.pelratix.screen.dest.fragment.my.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.CommonTopTab2Bar;
import com.android.screen.component.ItemChangedListener;
import com.pelratix.job.R;
import com.pelratix.screen.dest.fragment.my.published.TabPage;

import java.util.ArrayList;

public class WAL_MyAccountManage extends BaseActivity{
	private CommonTitleBar titleBar;
	CommonTopTab2Bar tabBar;
	ViewPager viewPager;
	/**
	 * A raw list that is handed by reference to the adapter. Its order (first page, then second)
	 * gives page indexes 0 and 1, which the tab bar uses as well.
	 */
	private ArrayList pages = new ArrayList();
	/**
	 * Both fragments are created once per activity instance, as field initializers, before
	 * onCreateScreen runs.
	 */
	private AccountTabOneFragment firstPage = new AccountTabOneFragment();
	private AccountTabTwoFragment secondPage = new AccountTabTwoFragment();
	
	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.account_vPager);
		titleBar = (CommonTitleBar)findViewById(R.id.wal_my_account_title_bar);
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("\u8d26\u53f7\u7ba1\u7406");
		tabBar = (CommonTopTab2Bar)findViewById(R.id.wal_my_account_title_2_bar);
		
		// The constructor argument is not kept. The listener reaches viewPager through its
		// enclosing activity.
		tabBar.setOnItemChangedListener(new AccountTabChangeListener(this));
		
		//将列表添加到viewpager中
		pages.add(firstPage);
		pages.add(secondPage);
		AccountPagerAdapter vpAdapter = new AccountPagerAdapter(getSupportFragmentManager(), pages);
		viewPager.setAdapter(vpAdapter);
		// Pager and tab both start at index 0, so they agree before any listener is set. The page
		// listener is attached last, so this setCurrentItem call does not reach it.
		viewPager.setCurrentItem(0);
		tabBar.setSelectedState(0);
		//监听viewpager
		viewPager.setOnPageChangeListener(new AccountPageChangeListener(this));
		
	}
	
	@Override
	protected void onCreateScreen(Bundle savedInstanceState) {
		super.onCreateScreen(savedInstanceState);
		setContentView(R.layout.wal_my_account_manager);
		initViews();
	}
	

	/** The two tabs of account management, each a list page. */
	static class AccountTabOneFragment extends android.support.v4.app.Fragment {
		public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
			// Builds a new TabPage from the inflater's context each time the fragment's view is
			// created. The container is not used.
			return new TabPage(inflater.getContext());
		}
	}

	/**
	 * Inherits onCreateView unchanged, so the second tab shows the same kind of page as the first.
	 */
	static class AccountTabTwoFragment extends AccountTabOneFragment {
	}

	static class AccountPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		private final ArrayList pages;

		AccountPagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList pages) {
			super(fm);
			this.pages = pages;
		}

		/**
		 * The cast is needed because the list is raw. A position outside 0..size-1 makes ArrayList
		 * throw IndexOutOfBoundsException.
		 */
		public android.support.v4.app.Fragment getItem(int position) { return (android.support.v4.app.Fragment) pages.get(position); }

		public int getCount() { return pages.size(); }
	}

	/** Tab and page follow each other. */
	class AccountTabChangeListener implements ItemChangedListener {
		AccountTabChangeListener(WAL_MyAccountManage s) {}

		public void onItemChanged(int index) { viewPager.setCurrentItem(index); }
	}

	class AccountPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		AccountPageChangeListener(WAL_MyAccountManage s) {}

		public void onPageSelected(int index) { tabBar.setSelectedState(index); }
	}
}
