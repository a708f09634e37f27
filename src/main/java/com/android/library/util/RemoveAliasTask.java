package com.android.library.util;

import android.content.Context;

import com.umeng.message.PushAgent;

final class RemoveAliasTask implements Runnable {
    final Context context;
    // Read when the task is made: a logout clears USER_ID right after starting the thread.
    final String userId = PrefKey.getString(PrefKey.USER_ID);

    RemoveAliasTask(Context context){
        this.context = context;
    }

    @Override
    public void run() {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        try {
            WLog.debug("remove Alias");
            mPushAgent.removeAlias(userId, "pushalias.example");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
