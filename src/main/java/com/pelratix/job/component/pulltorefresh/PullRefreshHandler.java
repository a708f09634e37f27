/*
 * Adapter interface whose default methods forward PtrFrame's two calls to checkCanRefresh and
 * onRefresh, so an implementer writes only those two.
 */
package com.pelratix.job.component.pulltorefresh;

import android.view.View;

/**
 * PtrHandler under the list pages' names.
 */
public interface PullRefreshHandler extends PtrHandler {

    boolean checkCanRefresh(PtrFrame frame, View content, View header);

    void onRefresh(PtrFrame frame);

    @Override
    default boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
        return checkCanRefresh(frame, content, header);
    }

    @Override
    default void onRefreshBegin(PtrFrame frame) {
        onRefresh(frame);
    }
}
