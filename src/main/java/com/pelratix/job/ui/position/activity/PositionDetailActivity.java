/*
 * Shows one position in two tabs inside a ViewPager: a PositionDetailFragment and a
 * CompanyInfoFragment. setup pops the position id from Navigator, builds the tabs and asks
 * PositionDetailPresenter for the detail; setDataInfo passes the result to both fragments and
 * brings the pager back into view. On a key interception, onAction writes apply, collect and list
 * position state into Navigator. When the screen resumes after a pick in the company's list,
 * onScreenResume switches tabs and reloads if a different position was chosen.
 */
package com.pelratix.job.ui.position.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.library.navigation.BaseActivity;
import com.android.library.third.ShareManager;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.CommonUtil;
import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.ViewSwitcher;
import com.pelratix.job.component.ActionCallback;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.ContentPagerAdapter;
import com.pelratix.job.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ShareDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.PositionDetailBean;
import com.pelratix.job.model.bean.ShareInfoBean;
import com.pelratix.job.ui.position.PositionDetailLoadView;
import com.pelratix.job.ui.position.PositionDetailPresenter;

import java.util.ArrayList;

public class PositionDetailActivity extends BaseActivity implements ActionCallback, PositionDetailLoadView {
	/**
	 * 标题栏
	 */
	CommonTitleBar titleBar;

	/**
	 * 当前选项卡
	 */
	int selectedTab = 0;

	/**
	 * 滑动页面
	 */
	private ViewPager pager;

	/**
	 * 错误提示文字
	 */
	private TextView applyButton;

	/**
	 * 错误提示图片
	 */
	private ImageView actionIcon;

	private ArrayList<Fragment> fragments;
	private FragmentManager pagerAdapter;

	LoadingDialog loadingDialog;

	private PositionDetailPresenter detailPresenter;

	/**
	 * 职位详情
	 */
	private PositionDetailFragment jobFragment;
	/**
	 * 公司信息
	 */
	private CompanyInfoFragment companyFragment;

	/**
	 * 职位在列表中的位置
	 */
	private int position;

	/**
	 * Stores the tab and moves the pager to it; pager stays null until setup assigns it.
	 */
	final void selectTab(int index) {
		selectedTab = index;
		if (null != pager) {
			pager.setCurrentItem(selectedTab);
		}
	}

	/**
	 * 分享对话框
	 */
	private ShareDialog shareHelper;

	/**
	 * 职位详情，分享时用到
	 */
	private PositionDetailBean detail;

	/**
	 * 职位ID
	 */
	private String positionId = "";

	/**
	 * 执行分享操作
	 */
	final void share() {
		UmengAnalytics.onEvent(this, "click_share", "job_detail");
		// Sharing does nothing until a detail has loaded. The dialog is built once and reused,
		// and its share info is set on every share.
		if (null != detail) {
			if (null == shareHelper) {
				shareHelper = new ShareDialog(this);
			}
			ShareInfoBean tmp = new ShareInfoBean();
            // A salary that already contains "元" is shown as it is; otherwise the "薪资：" label is
            // put in front.
            if(detail.getSalary().contains("元")){
                tmp.setTitle("【" + detail.getPosition() + "，" + detail.getSalary() + "】");
            }else{
			    tmp.setTitle("【" + detail.getPosition() + "，薪资：" + detail.getSalary() + "】");
            }
			tmp.setMessage(detail.getCompany() + "正在招贤，地点【" + detail.getAddress() + "】");
            tmp.setUrl(String.format("http://m.jobsite.example/zhiwei/view/%s/", positionId));
			tmp.setIcon("http://static.jobsite.example/mobile/images/basic/app_icon.png");
			shareHelper.setShareInfo(tmp);
			shareHelper.show2();
		}
	}

	@Override
	public void onAction() {
		// position is -1 when none was passed in through Navigator, and then nothing is written.
		if (position != -1) {
			Navigator.getInstance().putString("backPositionId", positionId);
			Navigator.getInstance().putBoolean("isApply", jobFragment.canApply());
			Navigator.getInstance().putBoolean("isCollect", jobFragment.isCollected());
			Navigator.getInstance().putBoolean("collectSuccess", jobFragment.isCollectChanged());
			Navigator.getInstance().putInt("position", position);
		}
	}

	@Override
	protected void setup(Bundle savedState) {
		super.setup(savedState);
		setContentView(R.layout.profesion_detail);

		// Popped, so the id is consumed here; onScreenResume may later replace it.
		positionId = Navigator.getInstance().popString("positionId");

		detailPresenter = createDetailPresenter();
		titleBar = (CommonTitleBar) findView(R.id.title_bar);
		titleBar.showBackButton();
		titleBar.setTabTexts("职位详情", "公司详情");
		titleBar.setRightResource(R.drawable.nav_share_icon_normal);

		pager = (ViewPager) findView(R.id.profession_detail_vp_container);
		applyButton = (TextView) findView(R.id.profession_detail_apply_button);
		actionIcon = (ImageView) findView(R.id.image_show);

		applyButton.setOnClickListener(new RetryClickListener(this));

		fragments = new ArrayList<Fragment>();
		jobFragment = new PositionDetailFragment();
		companyFragment = new CompanyInfoFragment();
		fragments.add(jobFragment);
		fragments.add(companyFragment);
		pagerAdapter = getSupportFragmentManager();
		// The title bar, pager and tab change listeners are tied together so that a tap on a tab
		// and a swipe both keep selectedTab in step.
		titleBar.setSelectedState(selectedTab);
		titleBar.setOnItemChangedListener(new DetailTabSelectListener(this));
		titleBar.setRightClickListener(new DetailClickListener(this));
		pager.setAdapter(new ContentPagerAdapter(pagerAdapter, fragments));
		pager.setOnPageChangeListener(new DetailPageChangeListener(this));

		// 加载数据
		loadData(false);

		titleBar.setOnBackListener(this);

		// 取出 位置
		position = Navigator.getInstance().popIntOrDefault("position", -1);
	}

	public void showDetail(PositionDetailBean bean, boolean update) {
		// Kept for share, which does nothing until this is set; both fragments get the same bean.
		detail = bean;
		// 设置职位详情系列
		jobFragment.bindData(bean, false);

		// 显示公司详情
		companyFragment.bindDetail(bean);

		// 显示内容视图
		hideSoftKeyboard();
	}

	@Override
	public boolean onKeyIntercept(int keyCode, KeyEvent event) {
		onAction();
		return super.onKeyIntercept(keyCode, event);
	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		// Each flag popped here is consumed, so it acts only once for each time it is written.
		if (Navigator.getInstance().popBoolean("isLogin")) {
			jobFragment.setCollectPending();
		}
		// "company" is written by CompanyPositionActivity when a row is tapped; the tab switch is
		// posted to a Handler so it runs after this resume finishes.
		if (Navigator.getInstance().popBoolean("company")) {
			new Handler().post(new SelectDetailTabRunnable(this));
			String newId = Navigator.getInstance().popString("positionId");
			// An empty or unchanged id keeps the current detail without a reload.
			if (CommonUtil.isEmptyOrNull(newId) || newId.equals(positionId)) {
				WLog.info("newId is empty or newId.equals(positionId)");
			} else {
				positionId = newId;
				loadData(false);
			}
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void hideLoading() {
		// The dialog is dropped after dismissal, so the next showLoading builds a new one.
		if (null != loadingDialog) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void hideSoftKeyboard() {
		ViewSwitcher.switchToContent(pager, applyButton, actionIcon);
	}

	public PositionDetailPresenter createDetailPresenter() {
		return new PositionDetailPresenter(this);
	}

	@Override
	public void loadData(boolean showLoading) {
		// showLoading is not passed on; the presenter receives only positionId.
		detailPresenter.loadPositionDetail(positionId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		ShareManager.getInstance().reset();
		super.onDestroy();
	}

	@Override
	public void setDataInfo(Object object, boolean showError) {
		showDetail((PositionDetailBean) object, showError);
	}

	@Override
	public void showError(int errorCode, String msg) {
		ToastHelper.showShort(this, msg);
	}

	@Override
	public void showError(int errorCode, String msg, boolean isUpgrade) {
		// Only error code -1 without the upgrade flag replaces the pager with the message view;
		// every error still shows msg as a toast.
		if (-1 == errorCode && !isUpgrade) {
			ViewSwitcher.switchToMessage(pager, applyButton, actionIcon);
		}
		showError(errorCode, msg);
	}

	@Override
	public void showLoading(boolean canCancel) {
		// The dialog is built once and reused, but its cancel listener is replaced on every call
		// so that it carries the current canCancel.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
		loadingDialog.setOnCancelListener(new CancelListener(this, canCancel));
	}
}
