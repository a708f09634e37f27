/*
 * Draws a five-axis radar chart. onSizeChanged places the center and the axis tips on a circle of
 * the given radius, and it fills a square hit region for each half-ring step along every axis.
 * onDraw then draws six pentagon rings and the spokes, a translucent filled polygon for values,
 * and an outlined polygon for compareValues when that array is non-null. setValues must supply
 * exactly sideCount numbers before the first draw, because onDraw reads values without a null
 * check.
 */
package com.android.screen.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.library.util.WLog;
import com.pelratix.job.R;

import junit.framework.Assert;

/**
 * @Description 雷达中普通图形
 */
public class PelratixRadarGraph extends View {
	private int centerX;
	private int centerY;
	private int radius;

	private int sideCount = 5;
	/**
	 * This is integer division stored as a float: 360 / 5 = 72 degrees between axes.
	 */
	private float angleStep = 360 / sideCount;

	private Point[] axisPoints;
	private Paint gridPaint;
	private Paint valuePaint;
	private Paint comparePaint;

	private int pointRadius = 0;

	private Path valuePath;
	private Path comparePath;

	/**
	 * There is one entry per axis per half-ring step, so 5 * 6 * 2 = 60 entries. regionLevels
	 * holds the step number, from 1 to 12, at the same index.
	 */
	private Region[] hitRegions;
	private float[] regionLevels;
	/**
	 * This is the side length in pixels of each square hit region.
	 */
	private int regionSize = 40;
	private int ringCount = 6;

	private String[] labels = new String[] { "人脉", "活跃度", "工作经历", "教育经历",
			"影响力" };

	private float[] values;
	private float[] compareValues;

	private Point[] valuePoints;
	private Point[] comparePoints;
	// 最大值
	private int maxValue = 120;

	public PelratixRadarGraph(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.PelratixRadarGraph, defStyle, 0);
		// The radius is read in pixels from the first styleable attribute, and it is 0 when that
		// attribute is absent.
		radius = typedArray.getDimensionPixelSize(0, 0);
		Log.i("radius1 = ", radius + "");
		typedArray.recycle();
		init();
	}

	public PelratixRadarGraph(Context context, int radius) {
		super(context);
		this.radius = radius;
		init();
	}
	
	public PelratixRadarGraph(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init();
	}

	/**
	 * This must run before onSizeChanged, which writes into axisPoints, hitRegions and
	 * regionLevels without allocating them.
	 */
	private void init() {
		gridPaint = new Paint();
		valuePaint = new Paint();
		comparePaint = new Paint();

		axisPoints = new Point[sideCount];
		valuePoints = new Point[sideCount];
		comparePoints = new Point[sideCount];
		valuePath = new Path();
		comparePath = new Path();
		for (int i = 0; i < sideCount; i++) {
			axisPoints[i] = new Point();
			valuePoints[i] = new Point();
			comparePoints[i] = new Point();
		}
		regionLevels = new float[sideCount * ringCount * 2];
		hitRegions = new Region[sideCount * ringCount * 2];
		for (int i = 0; i < hitRegions.length; i++) {
			hitRegions[i] = new Region();
		}
	}

	public float[] getValues() {
		return values;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(1.5f);
		gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		for (int i = 0; i < sideCount; i++) {
			// The color is reset for every axis because the outer ring of the previous axis
			// switched it to the darker color.
			gridPaint.setColor(Color.parseColor("#dae1e5"));
			// next wraps to 0, so the last edge joins the final axis to the first and closes each
			// pentagon.
			int next = 0;
			if (i + 1 == sideCount) {
				next = 0;
			} else {
				next = i + 1;
			}
			for (int ring = 1; ring <= ringCount; ring++) {
				if (ring == ringCount) {
					gridPaint.setColor(Color.parseColor("#688398"));
				}

				// The offset is divided by ringCount before it is multiplied, so it truncates. For
				// example, an offset of 100 gives 16 per ring, which puts the outer ring at 96
				// instead of 100.
				canvas.drawLine(centerX + (axisPoints[i].x - centerX) / ringCount * ring,
						centerY + (axisPoints[i].y - centerY) / ringCount * ring,
						centerX + (axisPoints[next].x - centerX) / ringCount * ring,
						centerY + (axisPoints[next].y - centerY) / ringCount * ring, gridPaint);
			}
			gridPaint.setColor(Color.parseColor("#e7e9eb"));
			canvas.drawLine(centerX, centerY, axisPoints[i].x, axisPoints[i].y,
					gridPaint);
		}
		for (int i = 0; i < sideCount; i++) {
			WLog.debug("values[1]" + values[1]);
			// 20 is added before scaling by maxValue, so 0 lands at 20/120 of the radius and 100
			// reaches the tip. For example, a value of 40 gives 60/120, which is half the radius.
			valuePoints[i].x = (int) (centerX + ((axisPoints[i].x - centerX) * (values[i] + 20) / maxValue));
			valuePoints[i].y = (int) (centerY + ((axisPoints[i].y - centerY) * (values[i] + 20) / maxValue));
		}
		if (compareValues != null) {
			for (int i = 0; i < sideCount; i++) {
				// Compare values are scaled without the +20 offset.
				comparePoints[i].x = (int) (centerX + ((axisPoints[i].x - centerX) * (compareValues[i]) / maxValue));
				comparePoints[i].y = (int) (centerY + ((axisPoints[i].y - centerY) * compareValues[i] / maxValue));
			}
		}
		valuePath.reset();
		valuePaint.setAntiAlias(true);
		valuePaint.setColor(Color.parseColor("#ffc259"));
		valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		valuePaint.setStrokeWidth(0);
		for (int i = 0; i < axisPoints.length; i++) {
			if (i == 0) {
				valuePath.moveTo(valuePoints[i].x, valuePoints[i].y);
			} else {
				valuePath.lineTo(valuePoints[i].x, valuePoints[i].y);
			}
			// These dots use gridPaint, which at this point still has the spoke color.
			canvas.drawCircle(valuePoints[i].x, valuePoints[i].y, pointRadius,
					gridPaint);
		}
		// setAlpha comes after setColor because setColor also sets the alpha; 153/255 gives 60%
		// opacity.
		valuePaint.setAlpha(153);
		canvas.drawPath(valuePath, valuePaint);

		if (compareValues != null) {
			comparePath.reset();
			comparePaint.setAntiAlias(true);
			comparePaint.setColor(Color.BLUE);
			comparePaint.setStyle(Paint.Style.STROKE);
			comparePaint.setStrokeWidth(1);
			for (int i = 0; i < axisPoints.length; i++) {
				if (i == 0) {
					comparePath.moveTo(comparePoints[i].x, comparePoints[i].y);
				} else if (i == axisPoints.length - 1) {
					comparePath.lineTo(comparePoints[i].x, comparePoints[i].y);
					comparePath.lineTo(comparePoints[0].x, comparePoints[0].y);
				} else {
					comparePath.lineTo(comparePoints[i].x, comparePoints[i].y);
				}
				canvas.drawCircle(comparePoints[i].x, comparePoints[i].y,
						pointRadius, gridPaint);
			}
			comparePaint.setAlpha(150);
			canvas.drawPath(comparePath, comparePaint);
		}
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return super.onKeyLongPress(keyCode, event);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		centerX = w / 2;
		centerY = h / 2;
		for (int i = 0; i < sideCount; i++) {
			// The angles are 18, 90, 162, 234 and 306 degrees, so the second axis points straight
			// up. The sine is subtracted because screen y grows downward.
			axisPoints[i].x = centerX + (int) (radius * Math.cos(Math.toRadians(angleStep * i + 18)));
			axisPoints[i].y = centerY - (int) (radius * Math.sin(Math.toRadians(angleStep * i + 18)));
			for (int step = 1; step <= ringCount * 2; step++) {
				int x = centerX + (axisPoints[i].x - centerX) / (ringCount * 2) * step;
				int y = centerY + (axisPoints[i].y - centerY) / (ringCount * 2) * step;
				// Each square is centered on the step point, so with regionSize 40 it spans ±20
				// pixels. The index is i * 12 + step - 1; for example, axis 2 at step 1 gives
				// index 24.
				hitRegions[i * ringCount * 2 + step - 1].set(x - regionSize / 2, y
						- regionSize / 2, x + regionSize / 2, y + regionSize
						/ 2);
				regionLevels[i * ringCount * 2 + step - 1] = step;
			}
		}
		// This redraws with the new geometry, since onDraw reads axisPoints.
		postInvalidate();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setValues(float[] values) {
		// junit's Assert throws when the length differs, and a null array fails on values.length.
		// The array is kept by reference and no redraw is requested here.
		Assert.assertTrue("传递的values数组大小不是" + sideCount,
				values.length == sideCount);
		this.values = values;
	}
}
