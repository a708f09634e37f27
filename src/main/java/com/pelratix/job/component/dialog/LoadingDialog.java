/*
 * Dialog whose content is built in code: a row holding a spinning ProgressBar and a loading text,
 * centred vertically with padding.
 */
package com.pelratix.job.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The waiting dialog shown while a request runs; Back cancels it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 30, 40, 30);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(getContext());
        text.setText("加载中...");
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // Touches outside do not dismiss it. Back still cancels, because cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
    }
}
