/*
 * Answers from a memory cache of bitmaps keyed by url, or fetches over HTTP on a new thread,
 * caches a success and posts the result to the callback through a main-looper Handler.
 */
package com.android.core.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Loads the pictures of the older screens (photos, logos, captchas) from their urls. A picture fetched before is
 * answered at once from memory; otherwise it is fetched on a thread of its own and handed to the callback on the
 * main thread (a null bitmap when it could not be had).
 */
public class ImageLoader {
	/** Told the picture of a url, with the view it was asked for (under either name the screens use). */
	public interface ImageCallback {
		default void loadImage(Bitmap bitmap, ImageView view, String url) { imageLoaded(bitmap, view); }

		default void imageLoaded(Bitmap bitmap, ImageView view) {}
	}

	/**
	 * sizeOf is not overridden, so the cache counts entries: up to 64 bitmaps stay, shared by
	 * every loader instance.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(64);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/** The cached picture, or null while it is fetched for the callback. */
	public Drawable loadDrawable(final ImageView view, final String url, int flag, final ImageCallback callback) {
		Bitmap cached = CACHE.get(url);
		// A hit returns at once, and the callback is not called for it.
		if (cached != null) {
			return new BitmapDrawable(context.getResources(), cached);
		}
		// Each miss starts its own thread, so two requests for one url made before the first
		// finishes both fetch it.
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(url);
				// A failed fetch is not cached, so the next request for that url tries again.
				if (bitmap != null) {
					CACHE.put(url, bitmap);
				}
				MAIN.post(new Runnable() {
					public void run() {
						callback.loadImage(bitmap, view, url);
					}
				});
			}
		}).start();
		return null;
	}

	public Drawable loadImage(ImageView view, String url, int flag, ImageCallback callback) {
		return loadDrawable(view, url, flag, callback);
	}

	/** As loadDrawable, the picture to the callback only; no url, no picture. */
	public void load(ImageView view, String url, int flag, ImageCallback callback) {
		// A null or empty url starts nothing and never calls the callback.
		if (url != null && url.length() > 0) {
			Drawable cached = loadDrawable(view, url, flag, callback);
			if (cached != null) {
				// On a hit the callback runs at once on the caller's thread.
				callback.loadImage(((BitmapDrawable) cached).getBitmap(), view, url);
			}
		}
	}

	private static Bitmap fetch(String url) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each wait up to 10 seconds; any exception, a timeout
			// included, gives null, as does a stream that is not a picture.
			c.setConnectTimeout(10000);
			c.setReadTimeout(10000);
			InputStream in = c.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				c.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
