/*
 * Row view that inflates a layout with a name label and an action button. It exposes setters for
 * the label text and the button's click listener.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratix.job.R;

public class NameActionView extends RelativeLayout {

    private TextView title;
    private Button button;

    /**
     * There is no (Context, AttributeSet) constructor, so layout inflation cannot create this
     * view; it must be built in code.
     */
    public NameActionView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_name_and_action, this);
        title = (TextView) findViewById(R.id.titleName);
        button = (Button) findViewById(R.id.actionButton);
    }

    public void setClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setNameText(String name) {
        title.setText(name);
    }
}
