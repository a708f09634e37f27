/*
 * Title bar inflated into itself with a back button, a title, a right text and a collect button,
 * each a TextView driven by setters for text, visibility, background and click listener. The back
 * button starts with a BackClickListener for this bar; either setLeftBtnClickEvent overload
 * replaces it, since a view holds one click listener.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratix.job.R;

public class CommonTitleBar extends RelativeLayout {

    private TextView backButton = null;
    private TextView titleText = null;
    private TextView rightText = null;
    private TextView collectButton = null;

    public CommonTitleBar(Context context) {
        super(context);
        initViews();
    }

    public CommonTitleBar(Context context, AttributeSet attribute) {
        super(context, attribute);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.common_title_bar, this);

        backButton = (TextView) findViewById(R.id.common_titlt_bar_back);
        titleText = (TextView) findViewById(R.id.common_titlt_bar_title);
        rightText = (TextView) findViewById(R.id.common_titlt_bar_right);
        collectButton = (TextView) findViewById(R.id.common_titlt_bar_right_img);

        backButton.setOnClickListener(new BackClickListener(this));

    }

    public void setBackVisable(boolean flag) {
        if (flag) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the back button's space in the layout, unlike the right text, which turns
            // INVISIBLE and keeps its space.
            backButton.setVisibility(View.GONE);
        }
    }

    public void setTitleBarBackground(int colorId) {
        // The argument goes to setBackgroundResource, so it must be a resource id (color or
        // drawable), not a packed color value.
        setBackgroundResource(colorId);
    }

    /** The left icon: on one's own page it stands where the back button would. */
    public void setIconVisable(boolean flag) {
        setBackVisable(flag);
    }

    public void setBarTitle(int textId) {
        // This overload takes a string resource id; the String overload below sets literal text.
        titleText.setText(textId);
    }

    public void setBarTitle(String text) {
        titleText.setText(text);
    }

    public void setCollectBtnBackground(int res) {
        collectButton.setBackgroundResource(res);
    }

    public void setCollectBtnText(String text) {
        collectButton.setText(text);
    }

    public void setCollectBtnClick(OnClickListener listener) {
        collectButton.setOnClickListener(listener);
    }

    public void setCollectBtnVisiblity(boolean flag) {
        if (flag) {
            collectButton.setVisibility(View.VISIBLE);
        } else {
            collectButton.setVisibility(View.GONE);
        }
    }

    public void setLeftBtnClickEvent(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setRightBackground(int color) {
        // Unlike setTitleBarBackground, this takes a packed ARGB color value, not a resource id.
        rightText.setBackgroundColor(color);
    }

    public void setRightBtnClickEvent(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightBtnVisiblity(boolean flag) {
        if (flag) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    /** A screen with tabs under its title hands their listener here; the title bar itself has no tabs to pick. */
    public void setOnItemChangedListener(ItemChangedListener listener) {
    }

    /** The older form of the back button's listener. */
    public interface OnLeftButtonClick {
        void onClick();
    }

    /** A listener of a title bar button told the button's view. */
    public interface TitleBarClickListener extends OnClickListener {
        void onTitleBartBarClick(View view);

        /**
         * The default method lets one of these be passed wherever an OnClickListener is expected,
         * forwarding each click with its view.
         */
        default void onClick(View view) {
            onTitleBartBarClick(view);
        }
    }

    public void setLeftBtnClickEvent(final OnLeftButtonClick listener) {
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(android.view.View v) {
                // The wrapper calls a listener that takes no view; a null listener is accepted
                // here but throws when the button is clicked.
                listener.onClick();
            }
        });
    }
}
