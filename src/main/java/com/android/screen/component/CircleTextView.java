/*
 * Draws a filled circle behind the text view's normal content and measures the view as a square so
 * the circle fits it. The circle color comes from the view's styled attribute, or white when that
 * attribute is absent. setBackgroundColor changes this circle color instead of the view
 * background.
 */
package com.android.screen.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelratix.job.R;

public class CircleTextView extends TextView {

    private Paint circlePaint = new Paint();

    private int circleColor = Color.WHITE;

    /**
     * Applied to the canvas in draw, so the circle and the text are both drawn with anti-aliasing
     * and bitmap filtering.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * This constructor reads no attributes, so the circle keeps the default white.
     */
    public CircleTextView(Context context) {
        super(context);
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView, 0, 0);
        // Index 0 is the first attribute in R.styleable.CircleTextView; white is used when it is
        // absent.
        circleColor = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The radius is half the larger side, which equals half the width because onMeasure makes
        // the view square. The circle is drawn before super.draw so the text appears on top of it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.max(getWidth(), getHeight()) / 2, circlePaint);
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides become the larger measured side; for example, 40x24 becomes 40x40.
        int max = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(max, max);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the circle paint is recolored; the view's real background is not touched.
        circlePaint.setColor(color);
    }

    public void setNotifiText(int txtNum){
        setText(""+txtNum);
    }
}
