/*
 * View for the login screen; it adds nothing to BaseView, and QuickLoginView extends it.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.base2.BaseView;
import com.pelratix.job.model.bean.UserBean;

public interface LoginView extends BaseView {
}
