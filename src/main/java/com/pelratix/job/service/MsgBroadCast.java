/*
 * Shows a status-bar notification when a broadcast arrives. onReceive pulls a Bundle from the
 * intent and passes its "content" string to showNotification. showNotification builds the
 * notification against the activity held by AppViewManager and posts it through
 * NotificationManager. The system service and the PendingIntent both come from that AppViewManager
 * instance, so it must hold a live activity whenever a broadcast is delivered.
 */
package com.pelratix.job.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.screen.AppViewManager;
import com.pelratix.job.R;

public class MsgBroadCast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent must carry a Bundle extra under the key "Bundle"; if that extra is absent,
		// the getString call throws a NullPointerException.
		Bundle bundle = intent.getBundleExtra("Bundle");	
		showNotification(bundle.getString("content"));
	}
	
	public void showNotification(String content){   
		Log.i("xxx", "shownotification");
        //创建一个NotificationManager的引用    
        NotificationManager notificationManager = (NotificationManager)AppViewManager.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        //定义Notification的各种属性    
        Notification notification = new Notification(
        		android.R.drawable.stat_notify_chat,   
                "服务器发来信息了", 
                System.currentTimeMillis());   
        //FLAG_AUTO_CANCEL   该通知能被状态栏的清除按钮给清除掉    
        //FLAG_NO_CLEAR      该通知不能被状态栏的清除按钮给清除掉    
        //FLAG_ONGOING_EVENT 通知放置在正在运行    
        //FLAG_INSISTENT     是否一直进行，比如音乐一直播放，知道用户响应    
        notification.flags = Notification.FLAG_AUTO_CANCEL; //点击后自动清除该通知    
        notification.icon=R.drawable.app_icon; //在状态栏显示的通知图标
        notification.tickerText = "消息"; //在状态栏的通知提示信息

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(AppViewManager.getInstance().getPackageName(), AppViewManager.getInstance().getPackageName() + "." + AppViewManager.getInstance().getLocalClassName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // 点击通知时使用当前界面的Intent
        PendingIntent pi = PendingIntent.getActivity(AppViewManager.getInstance(), 0, AppViewManager.getInstance().getIntent(), 0);   
        // The PendingIntent wraps the current activity's own intent, so tapping the notification
        // reopens that screen.
        notification.setLatestEventInfo(AppViewManager.getInstance(), "云聘", "您有一条新消息", pi); 
        // Posting with id 0 replaces any notification this app already posted with id 0, so only
        // the newest message stays in the status bar.
        notificationManager.notify(0, notification);   
	}	
	
}
