/*
 * Shows the picture at a url in an ImageView by handing both to the shared network ImageLoader,
 * which fetches and caches it.
 */
package com.pelratix.screen.photo.view;

import android.content.Context;
import android.widget.ImageView;

import com.android.library.network.ImageLoader;

/** A user's picture by url into its view. */
public class PhotoLoader {
	public static void displayImage(ImageView view, String url, Context context) {
		ImageLoader.getInstance().display(url, view);
	}
}
