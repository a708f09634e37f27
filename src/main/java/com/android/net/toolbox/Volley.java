/*
 * Builds and starts a request queue: the disk cache lives in a "volley" folder under the app's
 * cache directory, the HTTP stack is the caller's or one picked by API level, and a BasicNetwork
 * wraps that stack. The two shorter overloads pass a null stack and a cache size of -1, so every
 * call ends in the three-argument method. The queue is started before it is returned, so callers
 * may add requests at once.
 */
package com.android.net.toolbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        return newRequestQueue(context, stack, -1);
    }

    /**
     *
     * @param context 上下文环境
     * @param stack HTTP堆栈。如果为空则根据系统版本选择。
     * @param maxDiskCacheBytes 磁盘缓存的最大大小，小于等于 -1 时不指定
     * @return 已启动的请求队列
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack, int maxDiskCacheBytes) {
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
                stack = new HurlStack();
            } else {
                // 旧版本系统使用 Apache HttpClient。
                stack = new HttpClientStack(new org.apache.http.impl.client.DefaultHttpClient());
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue;
        // A value of -1 or less means no size limit is passed to d.
        if (maxDiskCacheBytes <= -1)

        {
            // 未指定最大磁盘空间使用大小
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        } else

        {
            // 指定的最大磁盘空间使用大小
            queue = new RequestQueue(new DiskBasedCache(cacheDir, maxDiskCacheBytes), network);
        }

        // start() launches the queue's dispatcher threads; without it, added requests would wait
        // and never be sent.
        queue.start();

        return queue;
    }

}
