/*
 * Base activity that pairs a screen with a presenter and supplies a default error toast and a
 * single loading dialog. OnCreate gets the presenter from the subclass before initView runs.
 * OnDestroy cancels requests tagged with the activity, then detaches and drops the presenter.
 * showLoading and hideLoading share the progressDialog field with ProgressCancelListener, which
 * clears it when the user cancels the dialog.
 */
package com.pelratix.job.base2;

import android.content.Context;
import android.os.Bundle;

import com.android.library.network.RequestManager;
import com.android.library.navigation.BaseActivity;
import com.pelratix.job.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;

/**
 * mvp activity
 *
 * @param <M> model
 * @param <V> view
 * @param <P> presenter
 */
public abstract class MvpActivity<M, V extends BaseView<M>, P extends BasePresenter<V>> extends BaseActivity implements BaseView<M> {
    public P myPresenter;
    LoadingDialog progressDialog;

    @Override
    protected void OnCreate(Bundle savedInstanceState) {
        super.OnCreate(savedInstanceState);
        // The presenter is obtained first so that initView can already use it.
        myPresenter = getPresenter();
        initView();
    }

    @Override
    protected void OnDestroy() {
        super.OnDestroy();
        RequestManager.getInstance().cancelAll((Object) this);
        if (myPresenter != null) {
            myPresenter.detachView();
            myPresenter = null;
        }
    }

    public abstract P getPresenter();

    public abstract void initView();

    @Override
    public void setDataInfo(M data, boolean useCache) {

    }


    @Override
    public void showError(int code, String msg) {
        ToastHelper.showShort(this, msg);
    }

    @Override
    public void hideLoading() {
        if (progressDialog !=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Nulling the field makes the next showLoading create a new dialog.
            progressDialog = null;
        }
    }

    @Override
    public void showLoading(boolean clickBack) {
        if (progressDialog == null) {
            progressDialog =new LoadingDialog(this);
        }
        progressDialog.show();
        // The listener is replaced on every call, so the latest clickBack value decides whether
        // cancelling navigates back.
        progressDialog.setOnCancelListener(new ProgressCancelListener(this,clickBack));
    }

    @Override
    public Context getContext() {
        return this;
    }

}
