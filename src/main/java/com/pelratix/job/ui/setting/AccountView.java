package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.BaseView;

public interface AccountView extends BaseView {
    /**
     * Called by AccountLogoutCallback after its loading is dismissed.
     */
    public void onAccountDone();
}
