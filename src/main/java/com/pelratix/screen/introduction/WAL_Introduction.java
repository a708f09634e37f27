/*
 * Shows a four-page swipeable introduction. initViews runs from onScreenCreate after the layout is
 * set, builds four full-screen ImageView pages for the ViewPager and collects four dot ImageViews
 * as indicators. Page changes go to an IntroductionPageChangeListener, and raw touches go through
 * a GestureDetector backed by an IntroductionGestureListener; both listeners are given this
 * activity. The fields viewPager, indicators and currentPage are package-private, so classes in
 * this package can reach them.
 */
package com.pelratix.screen.introduction;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;

import java.util.ArrayList;

/**
 * 功能：启动后初始化介绍视图
 * 功能：实现手指滑动，切换引导图
 */
public class WAL_Introduction extends BaseActivity {
	
	ViewPager viewPager;					//左右滑动的控件
	private ArrayList pageViews;					//页面视图
	ArrayList indicators;				//指示器
	
	private GestureDetector gestureDetector;	//手势监听
	
	/**
	 * Starts at 0, matching the page a ViewPager shows first and the only dot left enabled by
	 * initViews.
	 */
	int currentPage = 0;						//当前页码
	/**
	 * Built during field initialisation, before onScreenCreate, so it already exists when
	 * initViews wraps it in the GestureDetector.
	 */
	GestureDetector.OnGestureListener gestureListener = new IntroductionGestureListener(this);
	
	/**
	 *  初始化视图界面
	 */
	private void initViews(){
		gestureDetector = new GestureDetector(this, gestureListener);
		// Each findViewById here depends on onScreenCreate having called setContentView first,
		// because these views live in that layout.
		viewPager = (ViewPager) findViewById(R.id.introduction_vPager);			//右滑动，左滑动控件
		indicators = new ArrayList<ImageView>();								//指示器
		ImageView dot1 = (ImageView) findViewById(R.id.introduction_1);
		ImageView dot2 = (ImageView) findViewById(R.id.introduction_2);
		ImageView dot3 = (ImageView) findViewById(R.id.introduction_3);
		ImageView dot4 = (ImageView) findViewById(R.id.introduction_4);
		indicators.add(dot1);
		indicators.add(dot2);
		indicators.add(dot3);
		indicators.add(dot4);
		pageViews = new ArrayList();
		// Each page is an ImageView that fills the pager and shows its picture as a background;
		// pages and dots are added in the same order, so index i in pageViews and in indicators
		// line up.
		ImageView img1=new ImageView(this);    
		img1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		img1.setBackgroundResource(R.drawable.a);									//设置背景图
		ImageView img2= new ImageView(this);    
		img2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		img2.setBackgroundResource(R.drawable.b);
		ImageView img3= new ImageView(this);    
		img3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		img3.setBackgroundResource(R.drawable.c);
		ImageView img4= new ImageView(this);    
		img4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		img4.setBackgroundResource(R.drawable.d);
		pageViews.add(img1);
		pageViews.add(img2);
		pageViews.add(img3);
		pageViews.add(img4);
		viewPager.setAdapter(new IntroductionPagerAdapter(pageViews));						//设置适配器
		// After the listeners are set, every dot is disabled and then only the first is enabled,
		// matching currentPage 0.
		viewPager.setOnPageChangeListener(new IntroductionPageChangeListener(this));
		//初始化小点的状态
		for(int i = 0; i < indicators.size(); i ++){
			((ImageView) indicators.get(i)).setEnabled(false);
		}
		
		((ImageView) indicators.get(0)).setEnabled(true);
	}
	
	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);
		setContentView(R.layout.wal_induction);
		initViews();
	}
	
	@Override
	public boolean onScreenKeyDown(int keyCode, KeyEvent event) {
		return super.onScreenKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onScreenTouchEvent(MotionEvent event) {
		//触摸事件交给手势检测处理
		gestureDetector.onTouchEvent(event);
		// Every event goes to the detector, and true is returned whatever it recognised;
		// gestureDetector is assigned only in initViews, so this relies on onScreenCreate having
		// run.
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
	}
	
	@Override
	protected void onScreenPause() {
		super.onScreenPause();
	}
	
	@Override
	protected void onScreenDestroy() {
		super.onScreenDestroy();
	}
}
