/*
 * Collects a reason for marking an application as not fit and sends it with the applyId handed
 * over through Navigator. loadData does the sending: it validates the reason and calls
 * ModifyPresenter.modifyField. The result comes back through setDataInfo to onSubmitSuccess, which
 * stores "setNotFitSuccess" in Navigator and goes back. ResumeDetailActivity.OnResume reads that
 * flag.
 */
package com.pelratix.job.ui.my.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.android.library.util.CommonUtil;
import com.android.library.util.InputLimitHelper;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.ui.my.ModifyPresenter;

public class SetNotFitActivity extends MvpActivity {

    private CommonTitleBar titleBar;

    private EditText reasonEdit;
    private TextView counterView;

    private String reason;
    private String applyId;

    /**
     * Stores the text in reason for modifyField. An empty or null value shows a toast and blocks
     * sending.
     */
    private boolean validateReason() {
        reason = reasonEdit.getText().toString();
        if (CommonUtil.isEmptyOrNull(reason)) {
            ToastHelper.showShort(this, "请填写不合适原因");
            return false;
        } else {
            return true;
        }
    }

    public ModifyPresenter createPresenter() {
        return new ModifyPresenter(this);
    }

    public void onSubmitSuccess(String notFit, boolean isLoadingMore) {
        // The flag must be stored before BackWinChange, so the previous screen finds it when it
        // resumes.
        super.setDataInfo(notFit, isLoadingMore);
        Navigator.getInstance().putBoolean("setNotFitSuccess", true);
        BackWinChange();
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_not_fit);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.theme_blue));

        applyId = Navigator.getInstance().popString("applyId");
        titleBar = (CommonTitleBar) findView(R.id.common_title);
        titleBar.showBackButton();
        titleBar.setTitleBar("确认不合适");
        titleBar.setRightText("发送");
        titleBar.setRightClickListener(new SetNotFitRetryListener(this));

        reasonEdit = (EditText) findView(R.id.not_fit_reason);
        counterView = (TextView) findView(R.id.edit_text_counter);
        // Ties the reason field to the counter view with a limit value of 200.
        InputLimitHelper.bind(reasonEdit, counterView, 200);
    }

    @Override
    public void loadData(boolean isLoadingMore) {
        // initView never calls loadData, so nothing is sent until it is triggered, and nothing is
        // sent while the reason is empty.
        if (validateReason()) {
            ((ModifyPresenter) myPresenter).modifyField(applyId, reason);
        }
    }

    @Override
    public void setDataInfo(Object dataObject, boolean isLoadingMore) {
        onSubmitSuccess((String) dataObject, isLoadingMore);
    }
}
