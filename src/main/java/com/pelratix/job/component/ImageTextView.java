/*
 * Draws a TextView's compound drawables at one pixel size read from layout attributes. Only the
 * two-argument constructor reads that size; it then re-applies the current drawables through the
 * overridden setter, which passes each non-null one to DrawableUtils.zoomDrawable.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.library.util.DrawableUtils;
import com.android.library.util.WLog;
import com.pelratix.job.R;

public class ImageTextView extends TextView {
    private int drawableWidth;
    private int drawableHeight;

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ImageTextView, 0, 0);
        if(typedArray != null){
            // Index 0 is read as width and index 1 as height, so these follow the attribute order
            // of the ImageTextView styleable; a missing attribute yields 0.
            drawableHeight = typedArray.getDimensionPixelSize(1,0);
            drawableWidth = typedArray.getDimensionPixelSize(0,0);
            typedArray.recycle();
        }
        WLog.info(ImageTextView.class.getSimpleName(),"drawableWidth = %d drawableHeight = %d ",drawableWidth,drawableHeight);
        // While super() ran, both size fields were still 0, so any drawables present then went in
        // unscaled; passing them through the override again scales them.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public ImageTextView(Context context) {
        super(context);
    }

    private Drawable scaleDrawable( Drawable drw ){
        return DrawableUtils.zoomDrawable(drw, drawableWidth, drawableHeight);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom ) {
        // Both sizes must be nonzero: width 48 with height 0 leaves every drawable unscaled.
        if(drawableWidth != 0 && drawableHeight != 0){
            if( left != null ){
                left = scaleDrawable( left );
            }
            if( top != null ){
                top = scaleDrawable( top );
            }
            if(right != null){
                right = scaleDrawable( right );
            }
            if(bottom != null){
                bottom = scaleDrawable( bottom );
            }
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
