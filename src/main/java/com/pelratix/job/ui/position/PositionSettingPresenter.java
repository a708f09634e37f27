/*
 * Two phone steps for an attached AccountView. updateSetting sends a register phone code to a
 * mobile number, and saveSetting binds a mobile using the old code, the new number and the new
 * code. Each method shows loading first and reports through its own callback.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.ui.setting.AccountView;

public class PositionSettingPresenter extends BasePresenter<AccountView> {
    public PositionSettingPresenter(AccountView view) {
        super(view);
    }

    public void updateSetting(String mobile) {
        if (isViewAttached()) {
            getView().showLoading(false);
            ApiClient apiClient = new ApiClient();
            apiClient.sendRegisterPhoneCode(mobile, new PositionSettingSuccessCallback(this), getView());
        }
    }

    public void saveSetting(String oldCode, String mobile, String code) {
        if (isViewAttached()) {
            getView().showLoading(false);
            ApiClient apiClient = new ApiClient();
            apiClient.bindMobile(oldCode, mobile, code, new PositionSettingDataCallback(this), getView());
        }
    }
}
