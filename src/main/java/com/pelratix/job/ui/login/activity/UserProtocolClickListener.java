/*
 * Opens the bundled user-agreement page in CommonWebViewActivity. The title and the asset file URL
 * are put into Navigator under "title" and "url" before pushScreen, so the web screen can read
 * them. The click arrives through onDebouncedClick from DebouncedClickListener.
 */
package com.pelratix.job.ui.login.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.ui.main.activity.CommonWebViewActivity;

/**
 * 用户协议点击事件
 */
class UserProtocolClickListener extends DebouncedClickListener {
    final RegisterActivity activity;

    UserProtocolClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Navigator.getInstance().putString("title", "用户协议与隐私条款");
        Navigator.getInstance().putString("url", "file:///android_asset/html/userProtocol.html");
        MenuControl.getInstance().pushScreen(CommonWebViewActivity.class);
    }
}
