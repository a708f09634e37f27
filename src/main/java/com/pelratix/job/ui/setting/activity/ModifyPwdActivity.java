package com.pelratix.job.ui.setting.activity;

import android.view.View;
import android.widget.EditText;

import com.android.library.util.CommonUtil;
import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.ui.login.SetPasswordPresenter;
import com.pelratix.job.ui.login.activity.SetPwdActivity;

public class ModifyPwdActivity extends SetPwdActivity {
    private EditText pwdInput;
    private String pwdText;

    /**
     * Checks the current password: not empty, 6 to 16 characters, no space. Only then does the
     * parent's check run, and its result is returned.
     */
    @Override
    protected boolean validateInput() {
        boolean valid = false;
        pwdText = pwdInput.getText().toString();
        if (CommonUtil.isEmptyOrNull(pwdText)) {
            ToastHelper.showShort(this, "当前密码不能为空");
        } else if (pwdText.length() < 6) {
            ToastHelper.showShort(this, "当前密码不能小于6位");
        } else if (pwdText.length() > 16) {
            ToastHelper.showShort(this, "当前密码不能大于16位");
        } else if (pwdText.indexOf(" ") >= 0) {
            ToastHelper.showShort(this, "当前密码不能包含空格");
        } else {
            valid = super.validateInput();
        }
        return valid;
    }

    @Override
    public void initView() {
        super.initView();
        pwdInput = (EditText) findView(R.id.pwd_current_input);
        pwdInput.setVisibility(View.VISIBLE);
        titleBar.setTitleBar("修改密码");
    }

    /**
     * validateInput refreshes pwdText, so it must run before verifyIdentity reads that field.
     */
    @Override
    public void loadData(boolean isLogin) {
        if (validateInput()) {
            ((SetPasswordPresenter) myPresenter).verifyIdentity(pwdText, newPassword);
        }
    }

    @Override
    public void handleResult(String dataInfo, boolean isLogin) {
        WLog.info("修改密码成功 data = ", dataInfo);
        ToastHelper.showShort(this, "修改密码成功");
    }

    @Override
    public void setDataInfo(Object dataInfo, boolean isLogin) {
        handleResult((String) dataInfo, isLogin);
    }
}
