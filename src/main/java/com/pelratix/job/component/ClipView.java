/*
 * Overlay view that paints four translucent black bands around a central square and then outlines
 * the square in white.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Crop frame drawn over the photo being cropped. The square that PicZoomActivity keeps (side half the
 * view's height, centred across, its top a quarter down) stays clear; the rest is dimmed.
 */
public class ClipView extends View {
	private final Paint paint = new Paint();

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// On a 1080x1920 view, side is 960, x is 60 and y is 480, so the clear square spans 60 to
		// 1020 across and 480 to 1440 down.
		int w = getWidth(), h = getHeight(), side = h / 2, x = (w - side) / 2, y = h / 4;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x99000000);
		// The top, bottom, left and right bands tile the rest of the view without overlapping.
		canvas.drawRect(0, 0, w, y, paint);
		canvas.drawRect(0, y + side, w, h, paint);
		canvas.drawRect(0, y, x, y + side, paint);
		canvas.drawRect(x + side, y, w, y + side, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		canvas.drawRect(x, y, x + side, y + side, paint);
	}
}
