/*
 * Decides whether this app is in the foreground. It scans ActivityManager's running processes for
 * one named after the package and checks that process's importance.
 */
package com.android.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class AppForegroundUtil {

    /**判断 app是否在前台运行
     */
    public static boolean isAppInForeground(Context context) {
        boolean isForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process whose name equals the package name matches, so the main process is
            // the one tested. The loop stops at the first match.
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(),"此appimportace ="+appProcess.importance+",context.getClass().getName()="+context.getClass().getName());
              // Any importance other than IMPORTANCE_FOREGROUND counts as background, including
              // visible or service states.
              if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                  isForeground = false;
                }
                else {
                  isForeground = true;
                  Log.i(context.getPackageName(), "处于前台"
                          + appProcess.processName);
              }
                break;
            }
        }
        // Stays false when no listed process carries the package name.
        return isForeground;
    }

}
