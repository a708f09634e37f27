/*
 * Main tabbed screen. It fills a pager with four fragments, picks the starting bottom-bar tab from
 * a cached message type, listens for connectivity changes and starts MsgService with the current
 * user. Other screens hand work back to it through AppCache: they store a trigger id plus url and
 * options strings, then finish. handleResume reads those values and forwards an EventMessage or a
 * refresh call to the matching page inside a fragment. The fragments are created in initViews and
 * used in handleResume, so initViews must run before the first resume.
 */
package com.pelratix.screen.dest;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.core.event.EventMessage;
import com.android.core.util.LogUtil;
import com.android.core.util.UserSession;
import com.android.screen.AppViewManager;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.BottomBar;
import com.android.screen.component.WViewPager;
import com.pelratix.job.R;
import com.pelratix.job.service.MsgService;
import com.pelratix.screen.dest.fragment.FourthFragment;
import com.pelratix.screen.dest.fragment.FirstFragment;
import com.pelratix.screen.dest.fragment.SecondFragment;
import com.pelratix.screen.dest.fragment.ThirdFragment;
import com.pelratix.screen.dest.fragment.my.published.PublishedPagerAdapter;

import java.util.ArrayList;

@SuppressWarnings({ "unused", "unchecked" })
public class WAL_MainActivity extends BaseActivity
{
	public static boolean active=false;
	private SecondFragment secondFragment = null;
	private ThirdFragment thirdFragment = null;
	private FirstFragment firstFragment = null;
	private FourthFragment fourthFragment = null;
	private WViewPager viewPager;
	private ArrayList fragments;
	
	private BottomBar bottomBar = null;	
	private int msgType = 0;
	
	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	
	private void selectPage(int pageToShow) {
		viewPager.setCurrentItem(pageToShow);
	}

	private void initViews() {

		bottomBar = (BottomBar)findViewById(R.id.ll_bottom_bar);
		bottomBar.setOnItemChangedListener(new BottomBarListener(this));
		secondFragment = new SecondFragment(this);
		thirdFragment = new ThirdFragment(this);
		fourthFragment = new FourthFragment(this);
		firstFragment = new FirstFragment(this);

		// The list order sets each fragment's pager index: first at 0, second at 1, third at 2 and
		// fourth at 3.
		fragments = new ArrayList();
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		fragments.add(thirdFragment);
		fragments.add(fourthFragment);

		viewPager = (WViewPager) findViewById(R.id.wal_main_activity_detail);
		PublishedPagerAdapter adapter = new PublishedPagerAdapter(fragments);		
		viewPager.setAdapter(adapter);		
		
		// msg_type 0 selects bottom-bar item 1. Types 1 and 2 both select item 0 and then set the
		// first fragment's inner tab to 1 or 0. Any other value leaves both selections untouched.
		switch(msgType){
		case 0:
			bottomBar.setSelectedState(1);
		break;
		case 1:
			bottomBar.setSelectedState(0);
			firstFragment.tabSwitch.setSelectedState(1);
		break;
		case 2:
			bottomBar.setSelectedState(0);
			firstFragment.tabSwitch.setSelectedState(0);
		break;
		}
	}

	@Override
	public void handleCreate(Bundle savedInstanceState)
	{
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.activity_main);			
				
		// Read before initViews because the tab selection made there depends on it; a missing key
		// yields 0.
		msgType = AppCache.getInstance().getInt("msg_type", 0);
		
		// 初始化各个control
		initViews();
		IntentFilter filter = new IntentFilter();  
        // 此处设置接受广播的ACTION名（即通过onReceive第二个参数intent的getAction方法可以获得）  
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");  
        // Paired with unregisterReceiver in handleDestroy.
        registerReceiver(connectivityReceiver, filter);  
        
		{
			// The extra name "bundle" and the key "user_bean" match what MsgService.onStartCommand
			// reads. Starting the service again while it runs does not create a second worker.
			Intent intent = new Intent(WAL_MainActivity.this, MsgService.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("user_bean", UserSession.currentUser);		
			intent.putExtra("bundle", bundle);//将Bundle传递给intent
			startService(intent);		
		}		
		
		LogUtil.debug("Main状态","!!!!!!!!!!!!!!!!!!!onCreate@@@@@@@@@@@@@@@@@@@@@@");	
	}

	@Override
	public boolean handleKeyDown(final int keyCode, final KeyEvent event)
	{		
		// Back sends the whole task to the background instead of finishing this activity, so the
		// tabs and their state stay as they are. All other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppViewManager.getInstance().moveTaskToBack(true);
		} else
			return super.handleKeyDown(keyCode, event);
		return true;
	}
	
	//重写此方法，处理EventMessage请求，在此可以进行UI交互操作
	@Override
	public boolean handleEvent(EventMessage message)
	{
		boolean result = super.handleEvent(message);
		return result;
	}

	@Override
	protected void handleResume()
	{
		super.handleResume();
		LogUtil.debug("Main状态","!!!!!!!!!!!!!!!!!!!onResume@@@@@@@@@@@@@@@@@@@@@@");
		
		int triggerID;
		// url and options are read even when no trigger is pending; only ids 50, 52 and 60 to 63
		// pass them on.
		String url = AppCache.getInstance().getString("url");
		String options = AppCache.getInstance().getString("options");
		triggerID = AppCache.getInstance().getInt("trigger_id", 0);

		// trigger_id is cleared once read, so its action runs on this resume only.
		if (triggerID != 0)
		{
			AppCache.getInstance().put("trigger_id", 0);
			// Each branch tests a distinct id, so at most one runs. For example, a
			// WAL_CommentFilter search with filter type 2 stores 62, which reaches the third
			// fragment's salary page with the stored url and options.
			if (triggerID == 50) // 查看所有评论
			{
				EventMessage msg = new EventMessage();
				msg.setTriggerId(50);
				msg.setUrl(url);
				msg.setOptions(options);

				if (secondFragment != null)
					secondFragment.commentPage.handleEvent(msg);
			}
			if (triggerID == 52) // 查看所有薪资
			{
				EventMessage msg = new EventMessage();
				msg.setTriggerId(52);
				msg.setUrl(url);
				msg.setOptions(options);

				if (secondFragment != null)
					secondFragment.salaryPage.handleEvent(msg);
			}
			// Ids 54, 55 and 80 only ask a page to reload and send no event.
			if (triggerID  ==  54){   //刷新未读数，已读数量的时候
				if(firstFragment != null){
					firstFragment.unreadPage.refresh();
				}
			}			
			if (triggerID  ==  55 || triggerID == 80){   //刷新最新最热的时候
				if(firstFragment != null){
					firstFragment.latestPage.refresh();
				}
			}
			if (triggerID == 60) // 搜索企业点评
			{
				EventMessage msg = new EventMessage();
				msg.setTriggerId(60);
				msg.setUrl(url);
				msg.setOptions(options);
				
				if (thirdFragment != null)
					thirdFragment.companyReviewPage.handleEvent(msg);
			}
			if (triggerID == 63) // 搜索我的点评
			{
				EventMessage msg = new EventMessage();
				msg.setTriggerId(63);
				msg.setUrl(url);
				msg.setOptions(options);
				if (thirdFragment != null)
					thirdFragment.myReviewPage.handleEvent(msg);
			}
			if (triggerID == 61) // 搜索求职经验
			{
				EventMessage msg = new EventMessage();
				msg.setTriggerId(61);
				msg.setUrl(url);
				msg.setOptions(options);
				if (thirdFragment != null)
					thirdFragment.experiencePage.handleEvent(msg);
			}
			if (triggerID == 62) // 搜索薪资福利
			{
				EventMessage msg = new EventMessage();
				msg.setTriggerId(62);
				msg.setUrl(url);
				msg.setOptions(options);
				if (thirdFragment != null)
					thirdFragment.salaryPage.handleEvent(msg);
			}			
			// Id 9 sends an event that carries no url or options.
			if (triggerID == 9) //聊天回退刷新重复消息
			{
				EventMessage msg = new EventMessage();
				msg.setTriggerId(9);
				
				if (firstFragment != null)
					firstFragment.latestPage.handleEvent(msg);
			}							
		}		
	}

	@Override
	protected void handlePause()
	{
		super.handlePause();
		LogUtil.debug("Main状态","!!!!!!!!!!!!!!!!!!!onPause@@@@@@@@@@@@@@@@@@@@@@");
	}

	@Override
	protected void handleStop()
	{
		super.handleStop();
		LogUtil.debug("Main状态","!!!!!!!!!!!!!!!!!!!onStop@@@@@@@@@@@@@@@@@@@@@@");
	}

	@Override
	protected void handleDestroy()
	{
		super.handleDestroy();
		if (connectivityReceiver  != null) {
			unregisterReceiver(connectivityReceiver);
		}
		
		LogUtil.debug("Main状态","!!!!!!!!!!!!!!!!!!!onDestroy@@@@@@@@@@@@@@@@@@@@@@");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.debug("Main状态","!!!!!!!!!!!!!!!!!!!onStart@@@@@@@@@@@@@@@@@@@@@@");
	}
}
