/*
 * Starts the gallery or the camera for a result from the given activity. That activity's
 * onActivityResult must tell the two apart by the request codes 1 and 2.
 */
package com.android.screen.component.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Where a new avatar comes from: the album (result code 1, the picture's uri in the answer) or the camera (result
 * code 2, the photo written to DCIM/Temp.jpg).
 */
public class AvatarPicker {
	private final Activity activity;

	public AvatarPicker(Activity activity) { this.activity = activity; }

	public void album() {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
	}

	public void camera() {
		// Always the same file in the public DCIM folder, so each photo replaces the one before
		// it.
		File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Temp.jpg");
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)), 2);
	}
}
