/*
 * Loads remote images into ImageViews through one Volley image loader backed by a memory cache.
 * The first getInstance call initializes the holder, whose constructor puts the queue and loader
 * in static fields. display tags each view with its URL so the listener can drop responses meant
 * for an earlier URL.
 */
package com.android.library.network;

import android.widget.ImageView;

import com.android.net.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.library.util.CommonUtil;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;

public class ImageLoader {

    private static RequestQueue requestQueue;

    private static com.android.volley.toolbox.ImageLoader imageLoader;

    ImageLoader() {
        requestQueue = Volley.newRequestQueue(MyApplication.getInstance());
        ImageCache imageCache = new BitmapLruCache(getCacheSize());
        imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, imageCache);
    }

    public static synchronized ImageLoader getInstance() {
        return ImageLoaderHolder.instance;
    }

    public void display(String imageUrl, ImageView imageView) {
        display(imageUrl, imageView, 0, 0);
    }

    public void display(String imageUrl, ImageView imageView, int width, int height) {
        if (CommonUtil.isEmptyOrNull(imageUrl) || imageView == null) {
            return;
        }
        imageView.setTag(R.id.image_tag, imageUrl);
        imageLoader.get(imageUrl, new ImageViewListener(this, imageView), width, height);
    }

    public int getCacheSize() {
        // An eighth of the heap limit in bytes, e.g. 64 MB max memory gives an 8 MB cache.
        return (int) (Runtime.getRuntime().maxMemory() / 8);
    }
}
