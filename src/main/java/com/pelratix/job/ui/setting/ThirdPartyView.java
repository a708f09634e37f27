package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.MvpStatusView;
import com.pelratix.job.model.bean.ThirdBean;

/**
 * Each method receives the type passed to the matching presenter call.
 */
public interface ThirdPartyView extends MvpStatusView {
    public void showUnbindResult(int type);

    public void showBindResult(int type);
}
