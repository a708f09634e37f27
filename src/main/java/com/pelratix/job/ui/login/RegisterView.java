/*
 * View for registration; RegisterCodeCallback calls startCountdown once the code request's loading
 * ends.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.base2.BaseView;
import com.pelratix.job.model.bean.UserBean;

public interface RegisterView extends BaseView {
    void startCountdown();
}
