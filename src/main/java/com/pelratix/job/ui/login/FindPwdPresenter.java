/*
 * Presenter for password recovery. Each method first checks that a view is attached, then shows
 * loading and fires one PelratixApi request. The callback for that request drives the view's next
 * step.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;

public class FindPwdPresenter extends BasePresenter<FindPwdView> {

    public FindPwdPresenter(FindPwdView view) {
        super(view);
    }

    /**
     * needStep becomes the callback's phoneMode: true makes the view switch to code entry, while
     * false only restarts the countdown.
     */
    public void sendPhoneCode(String phone, boolean needStep) {
        if (isViewAttached()) {
            getView().showLoading(false);

            new PelratixApi().sendPasswordPhoneCode(phone, new FindPwdPhoneCallback(this, needStep), getView());
        }
    }

    public void sendEmailCode(String email) {
        if (isViewAttached()) {
            getView().showLoading(false);

            new PelratixApi().findPassword(email, new FindPwdEmailCallback(this), getView());
        }
    }

}
