/*
 * Logs an analytics event from the about page and runs the about screen's copyWeChatNumber. It
 * then shows a short toast telling the user to paste the account name into WeChat's add-friend
 * search.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.component.dialog.ToastHelper;

class FollowWeixinClickListener extends DebouncedClickListener {
    final AboutActivity activity;

    FollowWeixinClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        UmengAnalytics.onEvent(activity, "click_followWeixin", "about_page");
        activity.copyWeChatNumber();

        ToastHelper.showShort(activity, "职友网微信公众号『zhiyou_jobs』已复制，您可以在微信『添加朋友』中直接粘贴搜索");

    }
}
