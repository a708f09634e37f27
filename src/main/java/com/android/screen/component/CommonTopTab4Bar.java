/*
 * Four-tab header: the tab texts take FontManager's typeface, taps report their index to the
 * ItemChangedListener, and setSelectedState marks the chosen text and slides a quarter-width
 * indicator under it. Widths come from the AppViewManager instance's display at construction, and
 * currentIndex holds the indicator's tab, which sets the start of each slide. Tab texts can be set
 * from strings or from resource ids.
 */
package com.android.screen.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.AppViewManager;
import com.android.screen.font.FontManager;
import com.pelratix.job.R;

import java.util.ArrayList;
import java.util.List;

public class CommonTopTab4Bar extends LinearLayout implements View.OnClickListener {

    private Context context = null;

    private TextView firstTab = null;
    private TextView secondTab = null;
    private TextView thirdTab = null;
    private TextView fourthTab = null;
    private List tabTexts = null;

    View indicator = null;
    private View firstLine = null;
    private View secondLine = null;
    private View thirdLine = null;
    private View fourthLine = null;
    List tabLines = null;

    private ItemChangedListener changeListener = null;

    private int clickedIndex = 0;
    private int currentIndex = 0;
    private int tabWidth;
    private int doubleTabWidth;
    private int tripleTabWidth;

    public CommonTopTab4Bar(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public CommonTopTab4Bar(Context context, AttributeSet attribute) {
        super(context, attribute);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.common_top_tab4_bar, this, true);

        firstTab = (TextView) view.findViewById(R.id.common_top_tab4_bar_one);
        secondTab = (TextView) view.findViewById(R.id.common_top_tab4_bar_two);
        thirdTab = (TextView) view
                .findViewById(R.id.common_top_tab4_bar_three);
        fourthTab = (TextView) view
                .findViewById(R.id.common_top_tab4_bar_four);

        firstLine = view.findViewById(R.id.common_top_tab4_bottom_one);
        secondLine = view.findViewById(R.id.common_top_tab4_bottom_two);
        thirdLine = view.findViewById(R.id.common_top_tab4_bottom_three);
        fourthLine = view.findViewById(R.id.common_top_tab4_bottom_four);

        // 更改按钮的字体
        FontManager mgr = FontManager.getInstance();
        // The one Typeface from FontManager is applied to every tab.
        Typeface typeFace = mgr.getTypeface();
        firstTab.setTypeface(typeFace);
        secondTab.setTypeface(typeFace);
        thirdTab.setTypeface(typeFace);
        fourthTab.setTypeface(typeFace);

        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        fourthTab.setOnClickListener(this);

        firstTab.setTag(Integer.valueOf(0));
        secondTab.setTag(Integer.valueOf(1));
        thirdTab.setTag(Integer.valueOf(2));
        fourthTab.setTag(Integer.valueOf(3));

        tabTexts = new ArrayList();
        tabLines = new ArrayList();

        tabTexts.add(firstTab);
        tabTexts.add(secondTab);
        tabTexts.add(thirdTab);
        tabTexts.add(fourthTab);

        tabLines.add(firstLine);
        tabLines.add(secondLine);
        tabLines.add(thirdLine);
        tabLines.add(fourthLine);

        // findViewById on this works because the layout was inflated with this as root and
        // attached.
        indicator = findViewById(R.id.iv_bottom_line1);

        DisplayMetrics dMetrics = new DisplayMetrics();
        AppViewManager.getInstance().getWindowManager().getDefaultDisplay()
                .getMetrics(dMetrics);
        int width = dMetrics.widthPixels;

        // The cast requires the indicator's parent in the layout to be a RelativeLayout; otherwise
        // construction throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator
                .getLayoutParams();
        // A quarter of the screen width, truncated: 1081 px gives 270 for the indicator.
        layoutParams.width = (int) (width / 4.0);

        indicator.setLayoutParams(layoutParams);

        tabWidth = (int) (width / 4.0);
        // Offsets are multiples of the truncated tabWidth: on 1081 px they are 270, 540 and 810,
        // so the last position falls 0.75 px short of an exact three quarters.
        doubleTabWidth = tabWidth * 2;
        tripleTabWidth = tabWidth * 3;

    }

    private void animateIndicator(int selectedIndex) {
        TranslateAnimation translateAnimation = null;
        // Every branch slides from currentIndex × tabWidth to selectedIndex × tabWidth; from tab 3
        // to tab 1 on a 1080 px screen that is 810 to 270. Twelve pairs are covered; an equal or
        // out-of-range index builds nothing.
        switch (currentIndex) {
        case 0:
            if (selectedIndex == 1) {
                translateAnimation = new TranslateAnimation(0, tabWidth, 0, 0);
            } else if (selectedIndex == 2) {
                translateAnimation = new TranslateAnimation(0, doubleTabWidth,
                        0, 0);
            } else if (selectedIndex == 3) {
                translateAnimation = new TranslateAnimation(0, tripleTabWidth,
                        0, 0);
            }
            break;
        case 1:

            if (selectedIndex == 0) {
                translateAnimation = new TranslateAnimation(tabWidth, 0, 0, 0);
            } else if (selectedIndex == 2) {
                translateAnimation = new TranslateAnimation(tabWidth,
                        doubleTabWidth, 0, 0);
            } else if (selectedIndex == 3) {
                translateAnimation = new TranslateAnimation(tabWidth,
                        tripleTabWidth, 0, 0);
            }
            break;

        case 2:
            if (selectedIndex == 0) {
                translateAnimation = new TranslateAnimation(doubleTabWidth, 0,
                        0, 0);
            } else if (selectedIndex == 1) {
                translateAnimation = new TranslateAnimation(doubleTabWidth,
                        tabWidth, 0, 0);
            } else if (selectedIndex == 3) {
                translateAnimation = new TranslateAnimation(doubleTabWidth,
                        tripleTabWidth, 0, 0);
            }
            break;
        case 3:
            if (selectedIndex == 0) {
                translateAnimation = new TranslateAnimation(tripleTabWidth, 0,
                        0, 0);
            } else if (selectedIndex == 1) {
                translateAnimation = new TranslateAnimation(tripleTabWidth,
                        tabWidth, 0, 0);
            } else if (selectedIndex == 2) {
                translateAnimation = new TranslateAnimation(tripleTabWidth,
                        doubleTabWidth, 0, 0);
            }
            break;
        }

        if (translateAnimation != null) {
            // fillAfter keeps the indicator at the end offset after the 300 ms slide; its layout
            // position stays at tab 0, which is why each from-value is measured from there.
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(300);
            // TabAnimationListener receives all four tab lines and the target index.
            translateAnimation
                    .setAnimationListener(new TabAnimationListener(tabLines,
                            selectedIndex));
            indicator.startAnimation(translateAnimation);

            // Updated at start, so a call during a slide begins from the target, not the
            // indicator's on-screen spot.
            currentIndex = selectedIndex;
        }

    }

    /**
     * Takes four string resource ids in tab order 0 to 3.
     */
    public void setTabTextIds(int op_one, int op_two, int op_three, int op_four) {
        firstTab.setText(op_one);
        secondTab.setText(op_two);
        thirdTab.setText(op_three);
        fourthTab.setText(op_four);
    }

    /**
     * Sets literal text on tabs 0 to 3 in argument order.
     */
    public void setTabTexts(String overviewText, String recentText,
            String favoritesText, String resumeText) {
        firstTab.setText(overviewText);
        secondTab.setText(recentText);
        thirdTab.setText(favoritesText);
        fourthTab.setText(resumeText);
    }

    public void onClick(View v) {
        // Reads the Integer tag from initViews and only reports it; the indicator and selection
        // stay until setSelectedState is called.
        clickedIndex = ((Integer) v.getTag()).intValue();

        if (changeListener != null) {
            changeListener.onItemChanged(clickedIndex);
        }

    }

    public void setOnItemChangedListener(ItemChangedListener listener) {
        changeListener = listener;
    }

    public void setSelectedState(int index) {

        // An index outside 0–3 deselects every tab and then moves nothing.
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
