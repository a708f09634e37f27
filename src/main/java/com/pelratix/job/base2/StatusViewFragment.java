/*
 * Fragment base that toggles between a content view, an empty-state layout and an error view,
 * found by fixed ids in the inflated view. Content data switches to content, and showNull switches
 * to the empty layout. The three-argument showError switches to the error view only for code -1
 * when lastPage is false. Tapping the error view calls loadData(false) through
 * FragmentRetryListener.
 */
package com.pelratix.job.base2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.R;

public abstract class StatusViewFragment<CV extends View,T ,V extends MvpStatusView<T>, M extends BasePresenter<V>> extends MvpFragment<T,V,M> implements MvpStatusView<T> {
    protected CV contentView;
    protected LinearLayout nullLayout;
    protected TextView errorView;

    /**
     * 显示主内容
     */
    public void showContent() {
        ViewSwitcher.switchToContent(contentView, errorView, nullLayout);
    }

    /**
     * 没有记录的时候显示
     */
    public void showNull() {
        ViewSwitcher.switchToNullView(contentView, errorView, nullLayout);
    }

    @Override
    public void initView(View view) {
        // This implements MvpFragment's initView hook, so a subclass that overrides initView must
        // call super to get these views bound and checked.
        contentView = findView(view, R.id.contentView);
        errorView = findView(view, R.id.errorView);
        nullLayout = findView(view, R.id.nullView);
        if (nullLayout == null) {
            throw new NullPointerException("nullView view is null! " + "Have you specified a loading view in your layout xml file?" + " You have to give your nullView View the id R.id.nullView");
        }
        if (contentView == null) {
            throw new NullPointerException("Content view is null! " + "Have you specified a content view in your layout xml file?" + " You have to give your content View the id R.id.contentView");
        }
        if (errorView == null) {
            throw new NullPointerException("Error view is null! " + "Have you specified a content view in your layout xml file?" + " You have to give your error View the id R.id.errorView");
        }
        // The retry passes false to loadData, whereas the activity version passes true.
        errorView.setOnClickListener(new FragmentRetryListener(this));
    }

    @Override
    public void setDataInfo(T data, boolean useCache) {
        super.setDataInfo(data, useCache);
        showContent();
    }


    @Override
    public void showError(int errorCode, String errorMsg, boolean lastPage) {
        // For example, code -1 with lastPage false shows the error view. Code -1 with lastPage
        // true, or any other code, keeps the current view and only shows the toast.
        if (!lastPage && errorCode == -1) {
            ViewSwitcher.switchToMessage(contentView, errorView, nullLayout);
        }
        showError(errorCode,errorMsg);
    }

}
