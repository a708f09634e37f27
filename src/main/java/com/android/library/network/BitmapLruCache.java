/*
 * Adapts an LruCache into Volley's image cache, keyed by request string and weighing each Bitmap
 * by its byte count, so the size passed to the constructor is a byte budget.
 */
package com.android.library.network;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class BitmapLruCache extends android.support.v4.util.LruCache implements ImageCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    // size of a cached bitmap in bytes
    protected int bitmapSize(String key, Bitmap bitmap) {
        // Row bytes times height, e.g. a 100x100 ARGB_8888 bitmap costs 400 * 100 = 40000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public Bitmap getBitmap(String key) {
        return (Bitmap) get((Object) key);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return bitmapSize((String) key, (Bitmap) value);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put((Object) key, (Object) bitmap);
    }
}
