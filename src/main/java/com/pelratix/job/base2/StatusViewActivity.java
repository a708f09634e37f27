/*
 * Activity base that toggles between a content view, an empty-state layout and an error view, all
 * found by fixed ids during initView. setDataInfo always switches to content, and showNull
 * switches to the empty layout. The three-argument showError switches to the error view only in
 * one case, then always shows the toast. Tapping the error view reloads data through
 * ActivityRetryListener.
 */
package com.pelratix.job.base2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.R;

public abstract class StatusViewActivity<CV extends View, T,V extends MvpStatusView<T>,M extends BasePresenter<V>> extends MvpActivity<T,V,M> implements MvpStatusView<T> {
    protected CV contentView;
    protected LinearLayout nullLay;
    protected TextView errorView;

    @Override
    public void initView() {
        initNrcView();
    }

    public void initNrcView() {
        // If the layout lacks any of the three ids, startup fails here with an exception naming
        // the missing id, rather than later inside ViewSwitcher.
        contentView = findView(R.id.contentView);
        errorView = findView(R.id.errorView);
        nullLay = findView(R.id.nullView);
        if (nullLay == null) {
            throw new NullPointerException("nullView view is null! Have you specified a loading view in your layout xml file?" + " You have to give your nullView View the id R.id.nullView");
        }
        if (contentView == null) {
            throw new NullPointerException("Content view is null! Have you specified a content view in your layout xml file?" + " You have to give your content View the id R.id.contentView");
        }
        if (errorView == null) {
            throw new NullPointerException("Error view is null! Have you specified a content view in your layout xml file?" + " You have to give your error View the id R.id.errorView");
        }
        errorView.setOnClickListener(new ActivityRetryListener(this));
    }

    @Override
    public void setDataInfo(T data, boolean useCache) {
        super.setDataInfo(data, useCache);
        showContent();
    }

    public void showNull() {
        ViewSwitcher.switchToNullView(contentView, errorView, nullLay);
    }

    public void showContent() {
        ViewSwitcher.switchToContent(contentView, errorView, nullLay);
    }



    @Override
    public void showError(int errorCode, String errorMsg, boolean lastPage) {
        if (!lastPage && errorCode == -1) {
            ViewSwitcher.switchToMessage(contentView, errorView, nullLay);
        }
        // The toast is shown for every error, including errors that leave the current view in
        // place.
        showError(errorCode,errorMsg);
    }
}
