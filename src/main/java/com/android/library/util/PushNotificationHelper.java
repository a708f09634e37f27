/*
 * Starts push-alias registration and removal on new threads and routes an incoming push payload to
 * a screen. handleNotification reads the "pageType" extra. For "applyProgress" it stages a title,
 * the "pageUrl" extra and a flag on Navigator, then opens or replaces
 * DeliverProgressDetailActivity through MenuControl.
 */
package com.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.library.navigation.MenuControl;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.ui.my.activity.DeliverProgressDetailActivity;

/**
 * 推送消息帮助类，包括添加和删除别名，以及处理当收到推送消息的响应
 */
public class PushNotificationHelper {

    /**在后台线程中为当前用户添加推送别名
     */
    public static void addPushAlias(Context context) {
        new Thread(new AddAliasTask(context)).start();

    }

    /**当有推送消息的时候，对该推送消息进行处理
     */
    public static void handleNotification(Bundle bundle) {
        if (bundle == null) {
            WLog.debug("notify data bundle == null");
            return;
        }

        // A non-String value throws ClassCastException. Null, empty and "null" are ignored.
        String pageType = (String) bundle.get("pageType");
        if (CommonUtil.isEmptyOrNull(pageType)) {
            return;
        }
        // Every other page type falls through with no action.
        switch (pageType) {
            case "applyProgress"://投递进度
                openDeliverProgress(bundle);
                break;
        }

    }

    /**在后台线程中删除当前用户的推送别名
     */
    public static void removePushAlias(Context context) {
        new Thread(new RemoveAliasTask(context)).start();

    }

    /**打开推送消息对应的投递进度页面
     * @param bundle  其中包含了打开页面所必须的相关数据
     */
    private static void openDeliverProgress(Bundle bundle) {
        Activity top = MenuControl.getInstance().getCurrentActivity();
        Navigator.getInstance().putString("title", "投递进度");
        // Values go to Navigator before the screen change. A missing pageUrl stores null.
        Navigator.getInstance().putString("url", bundle.getString("pageUrl"));
        Navigator.getInstance().putBoolean("notReceivedTitle", true);
        // If the page is already on top, it is swapped in place with animation id -1 instead of
        // stacking a second copy.
        if (top instanceof DeliverProgressDetailActivity) {//取消动画
            MenuControl.getInstance().setAnimationId(-1);
            MenuControl.getInstance().replaceTop(DeliverProgressDetailActivity.class);
        } else {
            MenuControl.getInstance().pushScreen(DeliverProgressDetailActivity.class);
        }
    }

}
