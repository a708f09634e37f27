package com.android.library.util;

import android.content.Context;

import com.umeng.message.PushAgent;

final class RemoveAliasTask implements Runnable {
    final Context context;

    RemoveAliasTask(Context context){
        this.context = context;
    }

    @Override
    public void run() {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        try {
            WLog.debug("remove Alias");
            // USER_ID is read when the thread runs, not when it is started, and is not checked for
            // empty.
            mPushAgent.removeAlias(PrefKey.getString(PrefKey.USER_ID), "pushalias.example");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
