/*
 * Two-tab header whose clicks only report the tapped index to the ItemChangedListener; the owner
 * then calls setSelectedState, which marks the tab text selected and slides a half-screen-wide
 * indicator under it. The indicator width comes from the window of the AppViewManager instance, so
 * one must exist when this bar is built. currentIndex records where the indicator sits and sets
 * the start of the next slide.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.AppViewManager;
import com.pelratix.job.R;

import java.util.ArrayList;
import java.util.List;

public class CommonTopTab2Bar extends LinearLayout implements View.OnClickListener {

    private Context context = null;

    private TextView firstTab = null;
    private TextView secondTab = null;
    private List tabTexts = null;

    View indicator = null;
    private View firstLine = null;
    private View secondLine = null;
    List tabLines = null;

    private ItemChangedListener changeListener = null;

    private int clickedIndex = 0;
    /**
     * Changes only when an animation starts, so a no-op selection leaves it as is.
     */
    private int currentIndex = 0;
    /**
     * Half the screen width, truncated: 1080 px gives 540, and 1081 px gives 540 too.
     */
    private int lineWidth;

    public CommonTopTab2Bar(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public CommonTopTab2Bar(Context context, AttributeSet attribute) {
        super(context, attribute);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attached to this, so the findViewById call for the indicator below searches the inflated
        // tree.
        View view = inflater.inflate(R.layout.common_top_tab2_bar, this, true);

        firstTab = (TextView) view.findViewById(R.id.common_top_tab2_bar_one);
        secondTab = (TextView) view.findViewById(R.id.common_top_tab2_bar_two);

        firstLine = view.findViewById(R.id.common_top_tab2_bottom_one);
        secondLine = view.findViewById(R.id.common_top_tab2_bottom_two);

        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);

        firstTab.setTag(Integer.valueOf(0));
        secondTab.setTag(Integer.valueOf(1));

        tabTexts = new ArrayList();
        tabLines = new ArrayList();

        tabTexts.add(firstTab);
        tabTexts.add(secondTab);

        tabLines.add(firstLine);
        tabLines.add(secondLine);

        indicator = findViewById(R.id.iv_bottom_line1);

        DisplayMetrics dMetrics = new DisplayMetrics();
        AppViewManager.getInstance().getWindowManager().getDefaultDisplay()
                .getMetrics(dMetrics);
        int width = dMetrics.widthPixels;

        // Throws ClassCastException unless the indicator's layout parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator
                .getLayoutParams();
        layoutParams.width = (int) (width / 2.0);

        indicator.setLayoutParams(layoutParams);

        lineWidth = (int) (width / 2.0);

    }

    private void animateIndicator(int selectedIndex) {
        TranslateAnimation translateAnimation = null;
        // Only 0→1 and 1→0 build an animation; an equal or out-of-range index leaves it null, so
        // nothing moves.
        switch (currentIndex) {
        case 0:
            if (selectedIndex == 1) {
                translateAnimation = new TranslateAnimation(0, lineWidth, 0, 0);
            }
            break;
        case 1:

            if (selectedIndex == 0) {
                translateAnimation = new TranslateAnimation(lineWidth, 0, 0, 0);
            }
            break;

        }

        if (translateAnimation != null) {
            // fillAfter holds the indicator at its end offset while its layout position stays put,
            // so each later slide starts from that offset: 0 to 540 on a 1080 px screen, then 540
            // back to 0.
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(300);
            // tabLines and the target index go to TabAnimationListener for the animation's
            // callbacks.
            translateAnimation
                    .setAnimationListener(new TabAnimationListener(tabLines,
                            selectedIndex));
            indicator.startAnimation(translateAnimation);

            currentIndex = selectedIndex;
        }

    }

    public void setTabTexts(String textOne, String textTwo) {
        firstTab.setText(textOne);
        secondTab.setText(textTwo);
    }

    public void onClick(View v) {
        clickedIndex = ((Integer) v.getTag()).intValue();

        // Selection is not changed here; without a listener that calls setSelectedState, a tap
        // changes nothing on screen.
        if (changeListener != null) {
            changeListener.onItemChanged(clickedIndex);
        }

    }

    public void setOnItemChangedListener(ItemChangedListener listener) {
        changeListener = listener;
    }

    public void setSelectedState(int index) {

        // An out-of-range index deselects every tab and then leaves the indicator where it was.
        for (int i = 0; i < tabTexts.size(); i++) {
            if (index == i) {
                ((View) tabTexts.get(i)).setSelected(true);
            } else {
                ((View) tabTexts.get(i)).setSelected(false);
            }
        }
        animateIndicator(index);
    }

}
