/*
 * ImageView that clips its drawing to a centred circle on every onDraw and then strokes an
 * optional ring. The ring's width and colour are read once from attributes in the constructor.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelratix.job.R;

/**
 * An avatar: the picture clipped to the largest centred circle, with an optional ring
 * (attributes border_width and border_color).
 */
public class CircleImageView extends ImageView {
	private final Path clip = new Path();
	private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CENTER_CROP fills the whole view, so the circle has no empty edges.
		setScaleType(ScaleType.CENTER_CROP);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		ring.setStyle(Paint.Style.STROKE);
		ring.setStrokeWidth(a.getDimension(R.styleable.CircleImageView_border_width, 0));
		// The width defaults to 0, which turns the ring off. The colour defaults to opaque white.
		ring.setColor(a.getColor(R.styleable.CircleImageView_border_color, 0xFFFFFFFF));
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// On a 200x120 view, r is 60, centred at (100, 60).
		float r = Math.min(getWidth(), getHeight()) / 2f;
		clip.reset();
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
		// save and restore limit the clip to the image, so drawing after restore is not clipped.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (ring.getStrokeWidth() > 0) {
			// Inset by half the stroke so the ring stays inside the circle: a 4px ring with r 60
			// is stroked at radius 58 and covers 56 to 60.
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - ring.getStrokeWidth() / 2, ring);
		}
	}
}
