/*
 * Title bar view that inflates its own layout and exposes setters that reveal and fill optional
 * parts: the back button, the title, a right icon or text, and a two-tab switcher. Each tab stores
 * its index as a tag. A click reads that index back, and setSelectedState marks the matching tab
 * selected, clears the other tab, and reports the index to the optional IndexCallback. The back
 * button is wired to BackClickListener, which reads backListener from this view.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratix.job.R;

import java.util.ArrayList;
import java.util.List;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    private IndexCallback itemChangedListener;
    private TextView titleView;
    private ImageView rightIcon;
    private TextView rightTextView;
    private TextView backButton;
    private TextView leftTab;
    private TextView rightTab;
    private List<View> tabViews;
    private LinearLayout tabContainer;
    /**
     * This holds the index of the last clicked tab. It starts at 0, but no tab is marked selected
     * until setSelectedState runs.
     */
    private int selectedIndex = 0;
    ActionCallback backListener;

    public CommonTitleBar(Context context) {
        super(context);
        initView();
    }

    public CommonTitleBar(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_title_bar, this);
        setBackgroundColor(getResources().getColor(R.color.title_bg));
        backButton = (TextView) findViewById(R.id.back_img);
        titleView = (TextView) findViewById(R.id.title_text);
        tabContainer = (LinearLayout) findViewById(R.id.title_tab_container);
        rightTextView = (TextView) findViewById(R.id.title_right_text);
        rightIcon = (ImageView) findViewById(R.id.title_right_icon);
        leftTab = (TextView) findViewById(R.id.title_left_tab);
        rightTab = (TextView) findViewById(R.id.title_right_tab);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        // The Integer tags must match the tabs' positions in tabViews, because onClick passes the
        // tag straight to setSelectedState as a list index.
        leftTab.setTag(0);
        rightTab.setTag(1);
        tabViews = new ArrayList<>();
        tabViews.add(leftTab);
        tabViews.add(rightTab);

        backButton.setOnClickListener(new BackClickListener(this));
    }


    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    public void setTabTexts(String leftTxt, String rightTxt) {
        tabContainer.setVisibility(View.VISIBLE);
        leftTab.setText(leftTxt);
        rightTab.setText(rightTxt);
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed from Integer, so only views whose tag is an Integer may use this
        // listener.
        selectedIndex = (int) v.getTag();
        // Both cases do the same thing. Any other tag value is stored in selectedIndex but changes
        // no tab.
        switch (selectedIndex) {
            case 0:
                setSelectedState(selectedIndex);
                break;
            case 1:
                setSelectedState(selectedIndex);
                break;
        }
    }

    /**
     * 点击返回按钮处理
     */
    public void setOnBackListener(ActionCallback listener) {
        backListener = listener;
    }

    public void setOnItemChangedListener(IndexCallback listener) {
        itemChangedListener = listener;
    }

    public void setRightClickListener(OnClickListener listener) {
        // Which view receives the listener depends on visibility at call time. Call
        // setRightResource before this when using the icon; otherwise the text view gets the
        // listener.
        if (rightIcon.getVisibility() != View.VISIBLE) {
            rightTextView.setOnClickListener(listener);
        } else {
            rightIcon.setOnClickListener(listener);
        }
    }

    public void setRightResource(int resid) {
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(resid);
    }

    public void setRightText(String text) {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(text);
    }

    public void setSelectedState(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            // The callback fires once per call, only for the matching index. For example, index 1
            // selects the right tab, clears the left, and reports 1. An index outside 0 to 1
            // clears both tabs and fires nothing.
            if (index == i) {
                tabViews.get(i).setSelected(true);
                if (itemChangedListener != null) {
                    itemChangedListener.onIndex(index);
                }
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    public void setTitleBar(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }
}
