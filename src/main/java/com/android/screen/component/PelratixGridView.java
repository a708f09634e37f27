/*
 * A GridView that is measured with a very large AT_MOST height, so it reports the full height of
 * all its rows instead of a height limited by its parent.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PelratixGridView extends GridView{

	public PelratixGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PelratixGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PelratixGridView(Context context) {
		super(context);
	}
	@Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The size is shifted right by 2 because a measure spec keeps its mode in the top two bits,
      // so the size must fit in the remaining 30 bits.
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
              Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }
}
