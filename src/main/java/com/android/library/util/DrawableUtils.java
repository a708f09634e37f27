/*
 * Renders a drawable at a new size by drawing it into a fresh ARGB bitmap.
 */
package com.android.library.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    /**
     * Draws the drawable into a bitmap of the given size.
     */
    public static Drawable zoomDrawable(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // This changes the bounds of the drawable passed in, and its other users then see them.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDrawable(null, bitmap);
    }
}
