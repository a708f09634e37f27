/*
 * Receives the user from a third-party login; QqShareManager always passes type 1.
 */
package com.android.library.third;

import com.pelratix.job.model.bean.UserBean;

public interface LoginCallback {

	public void onLogin(UserBean bean, int type);
}
