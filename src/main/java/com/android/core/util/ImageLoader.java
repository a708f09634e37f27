package com.android.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

/**
 * Pictures of the older screens by url: one already fetched comes back at once, else it is fetched and handed to
 * the callback (with the view it is for) when it arrives; a failed fetch is not reported.
 */
public class ImageLoader {
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, ImageView view);
	}

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
	private static RequestQueue queue;
	private final Context context;

	public ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The picture as a drawable when already fetched (null otherwise, then the callback gets it). */
	public Drawable loadImage(final ImageView view, String url, int maxWidth, final ImageCallback callback) {
		Bitmap b = url == null ? null : cache.get(url);
		if (b != null) {
			return new BitmapDrawable(context.getResources(), b);
		}
		load(view, url, maxWidth, callback);
		return null;
	}

	public void load(final ImageView view, final String url, int maxWidth, final ImageCallback callback) {
		if (url == null || url.length() == 0) {
			return;
		}
		synchronized (ImageLoader.class) {
			if (queue == null) {
				queue = Volley.newRequestQueue(context);
			}
		}
		queue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
			public void onResponse(Bitmap bitmap) {
				cache.put(url, bitmap);
				callback.imageLoaded(bitmap, view);
			}
		}, maxWidth, maxWidth, Bitmap.Config.RGB_565, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
			}
		}));
	}
}
