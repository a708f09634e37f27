/*
 * Closes the publish screen on cancel taps, ignoring rapid repeats, after selecting the same
 * transition id the activity's back-key handling uses.
 */
package com.android.library.third;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.util.CommonUtil;

class CancelClickListener implements View.OnClickListener {

    final SinaPublishActivity activity;

    CancelClickListener(SinaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!CommonUtil.isRapidClick()) {
            MenuControl.getInstance().setAnimationId(4);
            activity.BackWinChange();
        }
    }
}
