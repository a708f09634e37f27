/*
 * Shows and edits two privacy choices: who may see contact details and who may see the resume. The
 * values come from AppCache under "contact" and "resume", which the settings screen fills before
 * starting this screen. Tapping a row highlights it and opens a TogglePopup. Choosing an option
 * restores the row style and calls saveVisibility, which sends both settings in one request: the
 * chosen value plus the other row's current value. On success the callback writes the choice into
 * AppCache, and loadSettings re-reads both rows from it.
 */
package com.pelratix.screen.setting.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.OptionItem;
import com.android.screen.component.TogglePopup;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.job.net.api.SettingApi;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.network.request.ReturnApiResult;

public class WAL_Secret extends BaseActivity {
	private CommonTitleBar titleBar;

	RelativeLayout contactLayout;
	RelativeLayout resumeLayout;

	TextView contactValue;
	TextView resumeValue;

	/**
	 * These hold the cached codes as strings. saveVisibility sends the unchanged one, so
	 * loadSettings must run before any change is made.
	 */
	String contactSetting;
	String resumeSetting;

	/**
	 * These hold only the most recently opened popup for each row; each tap builds a new one.
	 */
	TogglePopup contactToggle = null;
	TogglePopup resumeToggle = null;

	TextView contactLabel = null;
	TextView resumeLabel = null;

	ImageView contactIcon = null;
	ImageView resumeIcon = null;

	/**
	 * Only label and textView are restyled; open picks the highlight colours.
	 */
	final void updateRowStyle(View view, TextView label, ImageView img,
			TextView textView, boolean open) {
		// Open rows use the same colour for label and value text. Closed rows use black labels and
		// a separate grey value colour.
		int activeLableColor = Color.parseColor("#1c9f6a");
		int lableColor = Color.BLACK;

		int activeTextColor = Color.parseColor("#1c9f6a");
		int textColor = Color.parseColor("#969696");
		if (open) {
			label.setTextColor(activeLableColor);
			textView.setTextColor(activeTextColor);
			textView.setHintTextColor(activeTextColor);
		} else {
			label.setTextColor(lableColor);
			textView.setTextColor(textColor);
			textView.setHintTextColor(textColor);
		}
	}

	private void saveVisibility(OptionItem toggleButton, final int index) {
		String params = "";
		// index 0 means the contact row changed; any other value means the resume row.
		if (index == 0) {
			// For example, choosing "2" for contact while resume holds "1" sends
			// "&contactVisit=2&jobStatusVisit=1".
			params = "&contactVisit=" + toggleButton.getValue() + "&jobStatusVisit="
					+ resumeSetting;
		} else {
			params = "&jobStatusVisit=" + toggleButton.getValue() + "&contactVisit="
					+ contactSetting;
		}

		// The dialog is handed to the callback, which dismisses it on both success and failure.
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();// 进度条 dialog显示
		SettingApi.getInstance()
				.updatePrivacy(params,new SaveVisibilityCallback(this,dialog,index,toggleButton));
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar_secret);
		titleBar.setBarTitle("隐私设置");
		titleBar.setBackVisable(true);
		contactLayout = (RelativeLayout) findViewById(R.id.lay_secret_contact);
		resumeLayout = (RelativeLayout) findViewById(R.id.lay_secret_resume);

		contactLabel = (TextView) findViewById(R.id.text_secret_contact_label);
		resumeLabel = (TextView) findViewById(R.id.text_secret_resume_label);
		contactIcon = (ImageView) findViewById(R.id.img_secret_contact);
		resumeIcon = (ImageView) findViewById(R.id.img_secret_resume);

		contactValue = (TextView) findViewById(R.id.text_secret_contact);
		resumeValue = (TextView) findViewById(R.id.text_secret_resume);
	}

	/**
	 * 载入信息
	 */
	private void loadSettings() {
		// String.valueOf turns a missing cache entry into the text "null". That matches no case
		// below, so the row shows blank.
		contactSetting = (String.valueOf(AppCache.getInstance().get("contact")));
		resumeSetting = (String.valueOf(AppCache.getInstance().get("resume")));
		// 联系方式可见范围
		if (contactSetting.equals("1")) {
			// Contact has no code 0 here; only 1 and 2 are labelled.
			contactValue.setText("对我所关注的人公开");
		} else if (contactSetting.equals("2")) {
			contactValue.setText("完全保密");
		} else {
			// Any unknown code, including "null", clears the row text.
			contactValue.setText("");
		}

		// 简历可见范围
		if (resumeSetting.equals("0")) {
			// Resume accepts code 0 as well as 1 and 2.
			resumeValue.setText("对所有伯乐公开");
		} else if (resumeSetting.equals("1")) {
			resumeValue.setText("对关注的伯乐公开");
		} else if (resumeSetting.equals("2")) {
			resumeValue.setText("完全保密");
		} else {
			resumeValue.setText("");
		}
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		/**
		 * 联系方式可见范围
		 */
		contactLayout.setOnClickListener(new ContactVisibilityClickListener(this));

		/**
		 * 简历可见范围
		 */
		resumeLayout.setOnClickListener(new ResumeVisibilityClickListener(this));

	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_secret);
		initViews();
		// loadSettings runs after initViews, because it writes into the text views that initViews
		// finds.
		loadSettings();
		bindListeners();

	}

	/** Who sees my contact details: those I follow (1), or nobody (2). */
	class ContactVisibilityClickListener implements android.view.View.OnClickListener, TogglePopup.OnSelect {
		ContactVisibilityClickListener(WAL_Secret s) {}

		public void onClick(android.view.View v) {
			// The row is highlighted while its popup is open.
			updateRowStyle(contactLayout, contactLabel, contactIcon, contactValue, true);
			// The options carry codes 1 and 2, the same codes loadSettings turns back into labels.
			contactToggle = new TogglePopup(WAL_Secret.this, this, new OptionItem("\u5bf9\u6211\u6240\u5173\u6ce8\u7684\u4eba\u516c\u5f00", "1"),
					new OptionItem("\u5b8c\u5168\u4fdd\u5bc6", "2"));
			contactToggle.show();
		}

		public void onSelect(OptionItem item) {
			// The highlight is removed before the request starts, whatever the outcome.
			updateRowStyle(contactLayout, contactLabel, contactIcon, contactValue, false);
			// Index 0 tells saveVisibility and the callback that this is the contact setting.
			saveVisibility(item, 0);
		}
	}

	/** Who sees my resume: all boles (0), the boles I follow (1), or nobody (2). */
	class ResumeVisibilityClickListener implements android.view.View.OnClickListener, TogglePopup.OnSelect {
		ResumeVisibilityClickListener(WAL_Secret s) {}

		public void onClick(android.view.View v) {
			updateRowStyle(resumeLayout, resumeLabel, resumeIcon, resumeValue, true);
			// Three options carrying codes 0, 1 and 2, matching the resume cases in loadSettings.
			resumeToggle = new TogglePopup(WAL_Secret.this, this, new OptionItem("\u5bf9\u6240\u6709\u4f2f\u4e50\u516c\u5f00", "0"),
					new OptionItem("\u5bf9\u5173\u6ce8\u7684\u4f2f\u4e50\u516c\u5f00", "1"), new OptionItem("\u5b8c\u5168\u4fdd\u5bc6", "2"));
			resumeToggle.show();
		}

		public void onSelect(OptionItem item) {
			updateRowStyle(resumeLayout, resumeLabel, resumeIcon, resumeValue, false);
			saveVisibility(item, 1);
		}
	}

	/** The server kept the choice: it shows, and is the value the next change sends with the other one. */
	class SaveVisibilityCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;
		final int index;
		final OptionItem item;

		SaveVisibilityCallback(WAL_Secret s, LoadingDialog dialog, int index, OptionItem item) {
			this.dialog = dialog;
			this.index = index;
			this.item = item;
		}

		protected void onSucceed(Void v) {
			dialog.dismiss();
			// The key follows the same index rule as saveVisibility: 0 writes "contact", and any
			// other value writes "resume".
			AppCache.getInstance().put(index == 0 ? "contact" : "resume", item.getValue());
			// Both text rows and both setting fields are rebuilt from the cache.
			loadSettings();
		}

		protected void onFailed(String code, String message) {
			// On failure the cache is untouched, so the rows keep showing the previous choice.
			dialog.dismiss();
			ToastHelper.show(WAL_Secret.this, message, 2000);
		}
	}
}
