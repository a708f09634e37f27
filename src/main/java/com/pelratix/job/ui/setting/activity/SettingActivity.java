/*
 * Builds the settings screen. OnCreate inflates the layout, labels the rows, records in loginState
 * whether a session exists, and attaches one listener per row. Several of those listeners call
 * back into onItemClick, which opens the screen for the tapped row's id, while LogoutClickListener
 * reads loginState to choose between logout and login.
 */
package com.pelratix.job.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;
import com.android.library.navigation.BaseActivity;
import com.pelratix.job.component.CommonTitleBar;

public class SettingActivity extends BaseActivity {
	private CommonTitleBar titleBar;
	private View passwordItem;
	private View accountItem;
	private View privacyItem;
	private View thirdAccountItem;
	private View feedbackItem;
	private View praiseItem;
	private View aboutItem;
	private Button logButton;
	/**
	 * 0 when a session existed at creation and 1 otherwise; this class sets it only in OnCreate.
	 */
	int loginState;

    /**
     * 列表项点击
     */
    final void onItemClick(View view) {
        // Any id not listed here is ignored, so a listener that forwards to this method must be
        // attached to one of these rows.
        switch (view.getId()) {
            case R.id.item_modify_account:
                // The account and feedback rows open through MenuControl, while the other cases
                // use ForwardWinChange.
                MenuControl.getInstance()
                        .pushScreen(ModifyAccountActivity.class);
                break;
            case R.id.item_modify_password:
                ForwardWinChange(ModifyPwdActivity.class);
                break;
            case R.id.item_privacy_setting:
                ForwardWinChange(PrivacySettingActivity.class);
                break;
            case R.id.item_third_account:
                ForwardWinChange(ThirdManageActivity.class);
                break;
            case R.id.item_feedback:
                MenuControl.getInstance().pushScreen(OpinionFeedbackActivity.class);
                break;
        }
    }

    @Override
	protected void OnCreate(Bundle savedInstanceState) {
		super.OnCreate(savedInstanceState);
		// The layout must be set before the findView calls below.
		setContentView(R.layout.activity_setting);
		
		titleBar = (CommonTitleBar) findView(R.id.common_title_bar);
		titleBar.showBackButton();
		titleBar.setTitleBar("设置");

		accountItem = findView(R.id.item_modify_account);
		passwordItem = findView(R.id.item_modify_password);
		privacyItem = findView(R.id.item_privacy_setting);
		thirdAccountItem = findView(R.id.item_third_account);
		feedbackItem = findView(R.id.item_feedback);
		praiseItem = findView(R.id.item_praise);
		aboutItem = findView(R.id.item_about);
		// All rows share the mdSetItemTxt id, so each label is looked up inside its own row. The
		// account row's label is not set here.
		logButton = (Button) findView(R.id.btn_logout);
		
		((TextView) findView(passwordItem, R.id.mdSetItemTxt)).setText("修改密码");
		((TextView) findView(privacyItem, R.id.mdSetItemTxt)).setText("隐私设置");
		((TextView) findView(thirdAccountItem, R.id.mdSetItemTxt)).setText("第三方帐号管理");
		((TextView) findView(feedbackItem, R.id.mdSetItemTxt)).setText("意见反馈");
		((TextView) findView(praiseItem, R.id.mdSetItemTxt)).setText("打分鼓励");
		((TextView) findView(aboutItem, R.id.mdSetItemTxt)).setText("关于职友");

        // The button text and loginState are chosen together, so the label matches the action
        // LogoutClickListener will take.
        if (MyApplication.hasSession()) {
            //已登录
            logButton.setText("退出登录");
            loginState = 0;
        } else {
            logButton.setText("登  录");
            loginState = 1;
        }
		// Runs last, after every row field has been assigned.
		bindClickListeners();
	}

    /**
     * 绑定点击事件监听器
     */
    private void bindClickListeners() {
        accountItem.setOnClickListener(new SettingRowClickListener(this));
        passwordItem.setOnClickListener(new SettingButtonClickListener(this));
        praiseItem.setOnClickListener(new ScoreClickListener(this));
        logButton.setOnClickListener(new LogoutClickListener(this));
        feedbackItem.setOnClickListener(new FeedbackClickListener(this));
        aboutItem.setOnClickListener(new AboutClickListener(this));
        thirdAccountItem.setOnClickListener(new ThirdAccountClickListener(this));
        privacyItem.setOnClickListener(new PrivacyClickListener(this));
    }
}
