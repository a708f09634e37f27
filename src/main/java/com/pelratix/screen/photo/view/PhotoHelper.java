/*
 * Hands a picked or taken photo to the crop screen through AppCache, and writes cropped bitmaps to
 * JPEG files. One shared instance is reached through getInstance.
 */
package com.pelratix.screen.photo.view;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.pelratix.screen.dest.fragment.my.photo.WAL_PicZoom;

/** A picked or taken photo goes to the crop screen; a cropped one is written to a file to upload. */
public class PhotoHelper {
	private static final PhotoHelper instance = new PhotoHelper();

	public static PhotoHelper getInstance() {
		return instance;
	}

	/** The crop screen reads the uri and its source (album or camera) from AppCache. */
	public void handlePickedImage(Uri uri, String from) {
		// The uri is stored as a string, so a null uri arrives as "null". Both values must be in
		// AppCache before WAL_PicZoom starts.
		AppCache.getInstance().putString("uri", String.valueOf(uri));
		AppCache.getInstance().putString("from", from);
		ActivityNavigator.getInstance().start(WAL_PicZoom.class);
	}

	/** The bitmap as a JPEG file in the temporary folder; its path, or null when it cannot be written. */
	public String saveBitmap(Bitmap bitmap) {
		try {
			// createTempFile picks a new unique name in the JVM's temporary folder on every call,
			// so earlier files are not overwritten.
			File f = File.createTempFile("avatar", ".jpg");
			FileOutputStream out = new FileOutputStream(f);
			// 90 is the quality on the 0 to 100 scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return f.getPath();
		} catch (IOException e) {
			return null;
		}
	}
}
