/*
 * Reads this app's version name and code from PackageManager, falling back to "" and 0 when the
 * lookup fails. It also tests the running SDK level.
 */
package com.android.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtil {
    /**
     * get appVersion from AndroidManifest.xml file
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = info.versionName;
            // Null and empty names both become "", so callers never get null.
            if (versionName == null || versionName.length() <= 0) {
                versionName = "";
            }
        } catch (Exception e) {
            WLog.info2("VersionInfo", "Exception:" + e);
        }
        return versionName;
    }

    /**
     * get appVersionCode from AndroidManifest.xml file
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the lookup throws; the exception is only logged.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            WLog.info2("VersionInfo", "Exception:" + e);
        }
        return versionCode;
    }

    /**
     * Compares Build.VERSION.SDK_INT with API levels 8 and 9.
     */
    public static boolean hasFroyo() {
        return android.os.Build.VERSION.SDK_INT >= 8;
    }

    public static boolean hasGingerbread() {
        return android.os.Build.VERSION.SDK_INT >= 9;
    }
}
