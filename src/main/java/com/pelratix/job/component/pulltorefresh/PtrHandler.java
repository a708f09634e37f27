/*
 * Contract between PtrFrame and its owner: checkCanDoRefresh decides whether a pull may begin, and
 * onRefreshBegin is called once each time a refresh starts.
 */
package com.pelratix.job.component.pulltorefresh;

import android.view.View;

/**
 * Decides whether a pull may start and is told when a refresh begins.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrame frame, View content, View header);

    void onRefreshBegin(PtrFrame frame);
}
