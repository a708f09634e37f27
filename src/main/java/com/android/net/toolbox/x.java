package com.android.net.toolbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.a.u;

import java.io.File;

public class x {

    public static u newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

    public static u newRequestQueue(Context context, k stack) {
        return newRequestQueue(context, stack, -1);
    }

    /**
     *
     * @param context 上下文环境
     * @param stack HTTP堆栈。如果为空则根据系统版本选择。
     * @param maxDiskCacheBytes 磁盘缓存的最大大小，小于等于 -1 时不指定
     * @return 已启动的请求队列
     */
    public static u newRequestQueue(Context context, k stack, int maxDiskCacheBytes) {
        File cacheDir = new File(context.getCacheDir(), "volley");

        // This fallback agent is used if the package lookup fails. Otherwise the agent is the
        // package name plus the version code.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
            // The stack is picked by API level only when the caller passes none.
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new l();
            } else {
                // 旧版本系统使用 AndroidHttpClient。
                stack = new h(AndroidHttpClient.newInstance(userAgent));
            }
        }

        a_2 network = new a_2(stack);

        u queue;
        // A value of -1 or less means no size limit is passed to d.
        if (maxDiskCacheBytes <= -1)

        {
            // 未指定最大磁盘空间使用大小
            queue = new u(new d(cacheDir), network);
        } else

        {
            // 指定的最大磁盘空间使用大小
            queue = new u(new d(cacheDir, maxDiskCacheBytes), network);
        }

        queue.a();

        return queue;
    }

}
