package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.MvpStatusView;
import com.pelratix.job.model.bean.PrivacyBean;

public interface PrivacyView extends MvpStatusView {
    /**
     * Receives the result of loadPrivacyAgreement through PrivacyCallback.
     */
    public void showPrivacy(PrivacyBean bean);

    public void onCheckResult(String itemId);

    public void onUpdateResult(String key, String newValue);

    public void onRemoveResult(String itemId);
}
