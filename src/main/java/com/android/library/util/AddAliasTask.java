/*
 * Runs on a background thread and registers the stored USER_ID as a push alias with the Umeng
 * PushAgent. It clears the IS_FIRST_ADD_ALIAS flag only when the agent reports success.
 */
package com.android.library.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.PushAgent;

final class AddAliasTask implements Runnable {
    final Context context;

    AddAliasTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        try {
            String str = PrefKey.getString(PrefKey.USER_ID);
            // With no user ID stored, nothing is registered. Any exception is printed and
            // swallowed, so the thread just ends.
            if (!TextUtils.isEmpty(str)) {
                WLog.debug("add Alias");
                boolean isSuccess = mPushAgent.addAlias(str, "pushalias.example");
                if (isSuccess) {
                    PrefKey.putBoolean(PrefKey.IS_FIRST_ADD_ALIAS, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
