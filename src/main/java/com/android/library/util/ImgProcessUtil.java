/*
 * Shows a two-item dialog that starts either the camera with an output file or the album picker.
 * onActivityResult then stores the picture's location and source in AppCache and pushes the crop
 * screen through MenuControl. The camera path lives in the single instance between the two calls.
 */
package com.android.library.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.android.library.navigation.MenuControl;
import com.android.screen.base.AppCache;
import com.pelratix.job.ui.photo.activity.PicZoomActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Picks a photo from the album or the camera and hands it to the crop screen (PicZoomActivity)
 * through AppCache "uri" and "from" ("album" or "camera"); turns a bitmap into Base64 JPEG text.
 */
public class ImgProcessUtil {
	public static final int REQUEST_ALBUM = 0x501;
	public static final int REQUEST_CAMERA = 0x502;
	private static final ImgProcessUtil INSTANCE = new ImgProcessUtil();
	/**
	 * Set only when the camera is chosen; a camera result with no path set is ignored.
	 */
	private String cameraPath;

	public static ImgProcessUtil Instance() {
		return INSTANCE;
	}

	/** Offers "拍照" and "从相册选择"; the picture comes back through onActivityResult. */
	public void selectOrTakePhoto(final Activity activity) {
		new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					// The external cache is used when present, else the app cache; every capture
					// writes the same photo.jpg, replacing the last one.
					File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
					cameraPath = new File(dir, "photo.jpg").getAbsolutePath();
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
					activity.startActivityForResult(intent, REQUEST_CAMERA);
				} else {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					activity.startActivityForResult(intent, REQUEST_ALBUM);
				}
			}
		}).show();
	}

	/** A picture taken or picked opens the crop screen; anything else is ignored. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results do nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// For the album, "uri" is the picked content uri as text; for the camera it is a plain
		// file path, so "from" tells the two forms apart.
		if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
			AppCache.getInstance().putString("uri", data.getData().toString());
			AppCache.getInstance().putString("from", "album");
		} else if (requestCode == REQUEST_CAMERA && cameraPath != null) {
			AppCache.getInstance().putString("uri", cameraPath);
			AppCache.getInstance().putString("from", "camera");
		} else {
			return;
		}
		MenuControl.getInstance().pushScreen(PicZoomActivity.class);
	}

	public String bitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 90, then Base64 with NO_WRAP, so the text has no line breaks.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
