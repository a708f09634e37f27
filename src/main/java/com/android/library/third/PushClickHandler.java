/*
 * Handles taps on push notifications. After the default launch, it copies the message's extra map
 * into a Bundle and passes it to PushNotificationHelper, but only when the app is in the
 * foreground.
 */
package com.android.library.third;

import android.content.Context;
import android.os.Bundle;

import com.android.library.util.AppForegroundUtil;
import com.android.library.util.PushNotificationHelper;
import com.android.library.util.WLog;
import com.umeng.message.UmengNotificationClickHandler;

import java.util.Map;

public class PushClickHandler extends UmengNotificationClickHandler {

    /**
     * A null message or null extras give an empty Bundle; entries with null keys are skipped, null
     * values kept.
     */
    private Bundle extractExtras(com.umeng.message.entity.UMessage message) {
        Bundle mPushData = new Bundle();
        if ((message != null) && (message.extra != null)) {
            for (Map.Entry<String, String> entry : message.extra.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                if (key != null) {
                    mPushData.putString(key, val);
                }
            }
        }
        return mPushData;
    }

    @Override
    public void launchApp(Context context, com.umeng.message.entity.UMessage msg) {
        super.launchApp(context, msg);
        WLog.debug("UmengNotificationClickHandler launchApp");
        // When the app is not in the foreground, nothing beyond the default launch happens.
        if (!AppForegroundUtil.isAppInForeground(context)) {
            return;
        }
        Bundle bundle = extractExtras(msg);
        PushNotificationHelper.handleNotification(bundle);
    }
}
