package com.pelratix.job.ui.setting;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;

public class AccountPresenter extends BasePresenter<AccountView> {
    public AccountPresenter(AccountView view) {
        super(view);
    }

    /**
     * The captcha goes to sendModifyPhoneCode. Completion reaches the view through
     * AccountLogoutCallback, which calls onAccountDone.
     */
    public void logoutAccount(String captcha) {
        if (isViewAttached()) {
            getView().showLoading(false);
            new ApiClient().sendModifyPhoneCode(captcha, new AccountLogoutCallback(this), getView());
        }
    }

    /**
     * The password, captcha and phone are passed through unchecked.
     */
    public void changePassword(String password, String captcha, String phone) {
        if (isViewAttached()) {
            getView().showLoading(false);
            new ApiClient().resetPhoneByPassword(password, captcha, phone, new AccountModeCallback(this), getView());
        }
    }
}
