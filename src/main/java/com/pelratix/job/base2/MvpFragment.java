/*
 * Base fragment that pairs a view with a presenter. onCreateView delegates to createContentView,
 * which returns null unless a subclass overrides it. The presenter is created in onViewCreated,
 * and initView then receives the inflated view. onDestroyView cancels requests tagged with the
 * fragment and detaches and drops the presenter, so the presenter lives only as long as the view.
 * The loading dialog field is shared with FragmentCancelListener, which nulls it when the user
 * cancels.
 */
package com.pelratix.job.base2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.library.network.RequestManager;
import com.pelratix.job.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;

public abstract class MvpFragment<T, V extends BaseView<T>, M extends BasePresenter<V>> extends Fragment implements BaseView<T> {
    public M presenter;

    LoadingDialog progressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter exists only after the view is created, so it is null before this point and
        // after onDestroyView.
        presenter = createPresenter();
        initView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    /**
     * The fragment's view; subclasses inflate their layout here.
     */
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Resources getHostResources() {
        return getResources();
    }

    public abstract M createPresenter();

    public abstract void initView(View view);

    /**
     * The cast is unchecked, so the caller's expected type decides T. A mismatched view type fails
     * with ClassCastException where the result is assigned.
     */
    protected <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestManager.getInstance().cancelAll(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void setDataInfo(T data, boolean flag) {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastHelper.showShort(getActivity(), errorMsg);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showLoading(boolean clickBack) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        // An already showing dialog is not shown again, but the cancel listener below is still
        // refreshed with the new clickBack value.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        progressDialog.setOnCancelListener(new FragmentCancelListener(this, clickBack));
    }

    @Override
    public Context getContext() {
        // getActivity returns null while the fragment is not attached, so callers can get null
        // here.
        return getActivity();
    }
}
