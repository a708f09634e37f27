/*
 * Static helpers that switch a status page between its content view, empty view and message or
 * error view by setting their visibility.
 */
package com.pelratix.job.base2;

import android.view.View;
import android.widget.TextView;

public class ViewSwitcher {

    public static void switchToContent(View contentView,View errorView,View nullView){
        // If the content is already visible, only the other two views are hidden.
        if (contentView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
            nullView.setVisibility(View.GONE);
        } else {
            nullView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The content becomes INVISIBLE rather than GONE, so it keeps its space in the layout; any
     * error view is left unchanged.
     */
    public static void switchToMessageHidden(View contentView, TextView lodingMsgView,View nullView) {
        contentView.setVisibility(View.INVISIBLE);
        nullView.setVisibility(View.GONE);
        lodingMsgView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the empty view stays visible.
     */
    public static void switchToNullView(View contentView,View errorView,View nullView){
        nullView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

    }

    /**
     * Same as switchToMessageHidden except that the content becomes GONE and gives up its space.
     */
    public static void switchToMessage(View contentView,TextView loadingMsgView,View nullView){
        contentView.setVisibility(View.GONE);
        nullView.setVisibility(View.GONE);
        loadingMsgView.setVisibility(View.VISIBLE);
    }

}
