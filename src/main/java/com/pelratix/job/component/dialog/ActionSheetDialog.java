/*
 * Shows a full-screen, undimmed dialog built from the dialog_at_bottom layout. Its camera, gallery
 * and cancel views are all wired to this dialog's own onClick, which does nothing but dismiss it.
 */
package com.pelratix.job.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelratix.job.R;

public class ActionSheetDialog extends Dialog implements View.OnClickListener {

    public ActionSheetDialog(final Context context) {
        super(context, R.style.transparent_dialog);
        // The content is sized to the default display's full width and height, so the layout
        // params below cover the whole screen.
        int mScreenWidth = this.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth();
        int mScreenHeight = this.getWindow().getWindowManager()
                .getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mScreenWidth,
                mScreenHeight);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_at_bottom, null);
        this.setContentView(layout, lp);
        WindowManager.LayoutParams wlp = this.getWindow()
                .getAttributes();
        // A dim amount of zero leaves whatever is behind the dialog undarkened, and it takes
        // effect only once it is written back with setAttributes.
        wlp.dimAmount = 0.0f;
        this.getWindow().setAttributes(wlp);

        this.findViewById(R.id.capture_from_camera).setOnClickListener(this);
        this.findViewById(R.id.capture_from_gallery).setOnClickListener(this);
        this.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

}
