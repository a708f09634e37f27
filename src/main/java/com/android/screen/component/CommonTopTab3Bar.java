/*
 * Three-tab header: taps report their index to the ItemChangedListener, and setSelectedState marks
 * the tab text and slides a third-width indicator. Tab and indicator widths come from the
 * AppViewManager instance's display, which must exist at construction, and currentIndex records
 * the indicator's current tab.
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

public class CommonTopTab3Bar extends LinearLayout implements View.OnClickListener {

    private Context context = null;

    private TextView firstTab = null;
    private TextView secondTab = null;
    private TextView thirdTab = null;

    private List tabTexts = null;

    View indicator = null;
    private View firstLine = null;
    private View secondLine = null;
    private View thirdLine = null;

    List tabLines = null;

    private ItemChangedListener changeListener = null;

    private int clickedIndex = 0;
    private int currentIndex = 0;
    /**
     * Offset of the third tab; it is tabWidth doubled, not two-thirds of the width truncated once.
     */
    private int doubleTabWidth;
    /**
     * A third of the screen width, truncated: 1080 px gives 360, so the offsets are 0, 360 and
     * 720.
     */
    private int tabWidth;

    public CommonTopTab3Bar(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public CommonTopTab3Bar(Context context, AttributeSet attribute) {
        super(context, attribute);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attached to this, so findViewById on this finds the indicator in the inflated tree.
        View view = inflater.inflate(R.layout.common_top_tab3_bar, this, true);

        firstTab = (TextView) view.findViewById(R.id.common_top_tab3_bar_one);
        secondTab = (TextView) view.findViewById(R.id.common_top_tab3_bar_two);
        thirdTab = (TextView) view.findViewById(R.id.common_top_tab3_bar_three);

        firstLine = view.findViewById(R.id.common_top_tab3_bottom_one);
        secondLine = view.findViewById(R.id.common_top_tab3_bottom_two);
        thirdLine = view.findViewById(R.id.common_top_tab3_bottom_three);

        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);

        firstTab.setTag(Integer.valueOf(0));
        secondTab.setTag(Integer.valueOf(1));
        thirdTab.setTag(Integer.valueOf(2));

        tabTexts = new ArrayList();
        tabLines = new ArrayList();

        tabTexts.add(firstTab);
        tabTexts.add(secondTab);
        tabTexts.add(thirdTab);

        tabLines.add(firstLine);
        tabLines.add(secondLine);
        tabLines.add(thirdLine);

        indicator = findViewById(R.id.iv_bottom_line1);

        DisplayMetrics dMetrics = new DisplayMetrics();
        AppViewManager.getInstance().getWindowManager().getDefaultDisplay()
                .getMetrics(dMetrics);
        int width = dMetrics.widthPixels;

        // The cast needs the indicator to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator
                .getLayoutParams();
        layoutParams.width = (int) (width / 3.0);

        indicator.setLayoutParams(layoutParams);
        tabWidth = (int) (width / 3.0);
        doubleTabWidth = tabWidth * 2;

    }

    private void animateIndicator(int selectedIndex) {
        TranslateAnimation translateAnimation = null;
        // Each branch maps the indicator from currentIndex × tabWidth to selectedIndex × tabWidth;
        // for 2→1 on a 1080 px screen that is 720 to 360. An equal or out-of-range index leaves no
        // animation.
        switch (currentIndex) {
        case 0:
            if (selectedIndex == 1) {
                translateAnimation = new TranslateAnimation(0, tabWidth, 0, 0);
            } else if (selectedIndex == 2) {
                translateAnimation = new TranslateAnimation(0, doubleTabWidth,
                        0, 0);
            }
            break;
        case 1:

            if (selectedIndex == 0) {
                translateAnimation = new TranslateAnimation(tabWidth, 0, 0, 0);
            } else if (selectedIndex == 2) {
                translateAnimation = new TranslateAnimation(tabWidth,
                        doubleTabWidth, 0, 0);
            }
            break;

        case 2:
            if (selectedIndex == 0) {
                translateAnimation = new TranslateAnimation(doubleTabWidth, 0,
                        0, 0);
            } else if (selectedIndex == 1) {
                translateAnimation = new TranslateAnimation(doubleTabWidth,
                        tabWidth, 0, 0);
            }
            break;
        }

        if (translateAnimation != null) {
            // fillAfter keeps the indicator at its end offset, and since its layout position never
            // moves, the from-values above are offsets from tab 0.
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(300);
            translateAnimation
                    .setAnimationListener(new TabAnimationListener(tabLines,
                            selectedIndex));
            indicator.startAnimation(translateAnimation);

            // Set when the 300 ms slide starts, not when it ends, so a second call during it
            // starts from the new tab.
            currentIndex = selectedIndex;
        }

    }

    public void setTabTexts(String textOne, String textTwo, String textThree) {
        firstTab.setText(textOne);
        secondTab.setText(textTwo);
        thirdTab.setText(textThree);
    }

    public void onClick(View v) {
        // The tag is the Integer set in initViews; tapping alone does not change the selection or
        // move the indicator.
        clickedIndex = ((Integer) v.getTag()).intValue();

        if (changeListener != null) {
            changeListener.onItemChanged(clickedIndex);
        }

    }

    public void setOnItemChangedListener(ItemChangedListener listener) {
        changeListener = listener;
    }

    public void setSelectedState(int index) {

        // Out-of-range indexes clear every tab and leave the indicator still.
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
