/*
 * On a debounced back tap, cancels the RequestManager requests held under the activity as tag,
 * then calls the activity's BackWinChange.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.network.RequestManager;
import com.android.library.util.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
    final PositionActivity activity;

    BackClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        RequestManager.getInstance().cancelAll((Object) activity);
        activity.BackWinChange();
    }
}
