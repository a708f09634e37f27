/*
 * Compose screen for posting text plus a link to Weibo through the web API, opened by
 * WeiboShareHelper.shareInfo when the Weibo app is missing. OnCreate pops the text and link that
 * shareInfo put into Navigator, then fills the editor and wires the buttons. The link is appended
 * on publish and counts against the 140-character limit. Cancel, back and publish all close the
 * screen.
 */
package com.android.library.third;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.pelratix.job.R;
import com.android.library.navigation.BaseActivity;
import com.pelratix.job.base.Navigator;

public class SinaPublishActivity extends BaseActivity {

    private TextView cancelButton;
    private TextView publishButton;

    private EditText contentEdit;

    private TextView countView;

    private String content = "";

    private String webpage = "";

    private WeiboShareHelper shareHelper;

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.weibo_publish_cancel);
        publishButton = (TextView) findViewById(R.id.weibo_publish_btn);
        contentEdit = (EditText) findViewById(R.id.weibo_text);
        countView = (TextView) findViewById(R.id.weibo_word_count);

        contentEdit.setText(content);
        updateCount();
        // Caps the editor so text plus link stays within 140, e.g. a 20-character link leaves 120
        // for the text.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140 - webpage.length())});
    }

    private void bindListeners() {
        // The watcher is added after setText, so the initial text does not fire it; initViews
        // calls updateCount directly instead.
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));

        publishButton.setOnClickListener(new PublishClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    final void updateCount() {
        int count = contentEdit.getText().toString().length() + webpage.length();
        int total = 140;
        // Below 140 the whole count is grey; at or above it, e.g. 120 + 20 = 140, the number turns
        // red while "/140" stays grey.
        if (count < total) {
            countView.setText(count + "/140");
            countView.setTextColor(Color.parseColor("#787878"));
        } else {
            String text = String.format("%s<font color=#787878>%s</font>", count, "/140");
            countView.setText(Html.fromHtml(text));
            countView.setTextColor(Color.parseColor("#e85145"));
        }
    }

    final void publish() {
        if (shareHelper == null) {
            shareHelper = new WeiboShareHelper(this);
        }
        shareHelper.loginAndShare(contentEdit.getText().toString() + webpage);
        // The screen closes without waiting for authorization or the post result.
        BackWinChange();
    }

    @Override
    protected void OnCreate(Bundle savedInstanceState) {
        super.OnCreate(savedInstanceState);
        setContentView(R.layout.sina_publish_activity);
        // Both values must be popped before initViews, which reads them for the text, the filter
        // and the count.
        content = Navigator.getInstance().popString("content");
        webpage = Navigator.getInstance().popString("webpage");
        initViews();
        bindListeners();
    }

    @Override
    public boolean OnKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MenuControl.getInstance().setAnimationId(4);
            BackWinChange();
            return true;
        }
        return super.OnKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SSO handler is static in WeiboShareHelper, so a freshly made helper still forwards
        // the result to the handler that authorizeWeb set up.
        if (shareHelper == null) {
            shareHelper = new WeiboShareHelper(this);
        }
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }
}
