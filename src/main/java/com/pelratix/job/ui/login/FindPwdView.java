/*
 * Steps that FindPwdPresenter's loading callbacks call to move the recovery screen forward.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.base2.BaseView;

public interface FindPwdView extends BaseView {
    void startCountdown();

    void showSecondStep();

    void showCodeInput();
}
