/*
 * Handles a cancelled dialog: it dismisses the dialog, drops the view's progressDialog reference
 * and cancels the requests registered under the view's context. When built with clearSession true,
 * it also steps back through MenuControl, so the same listener class serves both plain and leaving
 * cancels.
 */
package com.pelratix.job.component;

import android.content.DialogInterface;

import com.android.library.navigation.MenuControl;
import com.android.library.network.RequestManager;

/**
 * Cancels the pending requests when the dialog is cancelled, and optionally goes back.
 */
class LoginCancelListener implements DialogInterface.OnCancelListener {
    final ThirdLoginView view;
    final boolean              clearSession;

    LoginCancelListener(final ThirdLoginView view, boolean clearSession) {
        this.view = view;
        this.clearSession = clearSession;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 关闭对话框
        dialog.dismiss();
        view.progressDialog = null;
        // 取消所有请求
        RequestManager.getInstance().cancelAll((Object) view.getContext());
        if (clearSession) {
            MenuControl.getInstance().back();
        }
    }
}
