/*
 * Screen for editing a share message before publishing it. The text starts from the AppCache
 * "content" value, and the "webpage" value is appended on publish. Input is capped so the text
 * plus the link fits 140 characters. A counter shows their combined length. Back sends code 4 to
 * ShareCallbackManager and closes the screen.
 */
package com.pelratix.screen.share.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.share.platform.weibo.WeiboShareManager;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;

public class WAL_WeiboPublish extends com.android.screen.base.BaseActivity {
	private TextView cancelButton;
	private TextView publishButton;
	private EditText contentEditText;
	private TextView wordCountView;
	private String contentText = "";
	private String webpageUrl = "";

	private void initViews() {
		cancelButton = (TextView) findViewById(R.id.bt_weibo_publish_cancel);
		publishButton = (TextView) findViewById(R.id.bt_weibo_publish_action);
		contentEditText = (EditText) findViewById(R.id.et_weibo_publish_content);
		wordCountView = (TextView) findViewById(R.id.tv_weibo_publish_words_num);

		contentEditText.setText(contentText);
		updateWordCount();

		// 设置字数限制
		contentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				140 - webpageUrl.length()) });
	}

	private void initListeners() {
		contentEditText.addTextChangedListener(new WeiboContentWatcher(this));

		publishButton.setOnClickListener(new PublishClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	final void updateWordCount() {
		// The link counts too. Example: 100 typed plus a 20-character link gives "120/140" in
		// grey.
		int length = (contentEditText.getText().toString() + webpageUrl).length();
		if (length < 140) {
			wordCountView.setText(length + "/140");
			wordCountView.setTextColor(Color.parseColor("#787878"));
		} else {
			String seg = String.format("%s<font color=#787878>%s</font>", length, "/140");
			wordCountView.setText(Html.fromHtml(seg));
			wordCountView.setTextColor(Color.parseColor("#e85145"));
		}
	}

	final void publishWeibo() {
		// The publish call comes before the screen finishes.
		WeiboShareManager.getInstance().publish(contentEditText.getText().toString() + webpageUrl);
		finishScreen();
	}

	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);

		this.setContentView(R.layout.wal_weibo_publish);
		// 取值
		contentText = AppCache.getInstance().getString("content");
		webpageUrl = AppCache.getInstance().getString("webpage");

		// Listeners go on only after initViews has set the view fields they use.
		initViews();
		initListeners();
	}

	@Override
	public boolean onScreenKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			com.android.share.callback.ShareCallbackManager.getInstance().notifyResult(4);
			finishScreen();
			return true;
		} else {
			return super.onScreenKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the share manager after the base class has handled it.
		WeiboShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
