/*
 * A full-screen dialog with a position counter above an image; index is the only state, moved
 * forward by taps on the root layout and read by showImage.
 */
package com.android.screen.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.core.util.ImageLoader;

/** Shows company photos full size, one at a time from the one tapped; a tap moves to the next, after the last it closes. */
public class ImagePreviewDialog extends Dialog {
	private final String[] urls;
	private final ImageView image;
	private final TextView count;
	private final ImageLoader loader;
	private int index;

	public ImagePreviewDialog(Context context, String[] urls, int index) {
		super(context);
		this.urls = urls == null ? new String[0] : urls;
		// Clamps the start into range: with 3 urls an index of 7 becomes 2 and -1 becomes 0; with
		// no urls, max(0, min(i, -1)) gives 0.
		this.index = Math.max(0, Math.min(index, this.urls.length - 1));
		this.loader = new ImageLoader(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(count = new TextView(getContext()));
		root.addView(image = new ImageView(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ImagePreviewDialog.this.index + 1 < ImagePreviewDialog.this.urls.length) {
					ImagePreviewDialog.this.index++;
					showImage();
				} else {
					dismiss();
				}
			}
		});
		showImage();
	}

	private void showImage() {
		if (urls.length == 0) {
			return;
		}
		// At index 0 of 4 urls the counter reads 1/4.
		count.setText((index + 1) + "/" + urls.length);
		final String url = urls[index];
		// The tag records which url the view should show now; a load that finishes after a later
		// tap fails the equals check below and is dropped, so an old image never replaces the
		// current one.
		image.setTag(url);
		image.setImageDrawable(loader.loadDrawable(image, url, 0, new ImageLoader.ImageCallback() {
			public void loadImage(Bitmap bitmap, ImageView view, String imageUrl) {
				if (bitmap != null && url.equals(view.getTag())) {
					view.setImageBitmap(bitmap);
				}
			}
		}));
	}
}
