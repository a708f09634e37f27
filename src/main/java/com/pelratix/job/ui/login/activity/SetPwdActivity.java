/*
 * Sets a new password for a phone number after code verification. initView pops the phone number
 * and verification code from Navigator and wires the submit button and the confirm field's Go
 * action to loadData. loadData sends phone, code and the checked new password to
 * SetPasswordPresenter only when validateInput passes. The string result arrives in setDataInfo,
 * and handleResult shows success, passes the phone number on and goes back to the login screen.
 */
package com.pelratix.job.ui.login.activity;

import android.widget.Button;
import android.widget.EditText;

import com.android.library.navigation.MenuControl;
import com.android.library.util.CommonUtil;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.ui.login.SetPasswordPresenter;

/**
 * 设置密码
 */
public class SetPwdActivity extends MvpActivity implements BaseView {
    protected CommonTitleBar titleBar;
    private EditText passwordInput;
    private EditText confirmInput;
    private Button submitButton;

    /**
     * Both start empty and are overwritten in initView by the values popped from Navigator.
     */
    private String phoneNum = "";
    private String identifyCode = "";
    /**
     * Set by validateInput and read by loadData, so validateInput must run first.
     */
    protected String newPassword;

    public void handleResult(String data, boolean fromCache) {
        // The base setDataInfo runs before the success toast and navigation.
        super.setDataInfo(data, fromCache);
        ToastHelper.showShort(this, "修改成功");
        // Puts the phone number under "phoneNum" before going back, so the login screen can read
        // it from Navigator.
        Navigator.getInstance().putString("phoneNum", phoneNum);
        MenuControl.getInstance().backTo(LoginActivity.class);
    }

    /**
     * Checks the new password before the confirmation and stops at the first failing rule, showing
     * its toast.
     */
    protected boolean validateInput() {
        // Both inputs are trimmed, so leading and trailing spaces are dropped before any check.
        newPassword = passwordInput.getText().toString().trim();
        String confirm = confirmInput.getText().toString().trim();
        if (CommonUtil.isEmptyOrNull(newPassword)) {
            ToastHelper.showShort(this, "新密码不能为空");
            return false;
        } else if (newPassword.length() < 6) {
            ToastHelper.showShort(this, "密码不能小于6位");
            return false;
        } else if (newPassword.length() > 16) {
            ToastHelper.showShort(this, "密码不能大于16位");
            return false;
        } else if (newPassword.indexOf(" ") >= 0) {
            ToastHelper.showShort(this, "密码不能包含空格");
            return false;
        } else if (CommonUtil.isEmptyOrNull(confirm)) {
            ToastHelper.showShort(this, "确认密码不能为空");
            return false;
        } else if (!newPassword.equals(confirm)) {
            ToastHelper.showShort(this, "两次密码不一致");
            return false;
        }
        return true;
    }

    public SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_pwd);
        // Both values are popped here, so they come from the screen that pushed this one.
        phoneNum = Navigator.getInstance().popString("phoneNum");
        identifyCode = Navigator.getInstance().popString("identifyCode");
        titleBar = (CommonTitleBar) findView(R.id.com_title_bar);
        titleBar.setTitleBar("设置密码");
        titleBar.showBackButton();
        passwordInput = (EditText) findView(R.id.set_new_input);
        confirmInput = (EditText) findView(R.id.set_confirm_input);
        submitButton = (Button) findView(R.id.set_btn);
        submitButton.setOnClickListener(new SetPwdClickListener(this));
        confirmInput.setOnEditorActionListener(new SetPwdEditorListener(this));
    }

    @Override
    public void loadData(boolean fromCache) {
        // Nothing is sent to the presenter while any validation rule fails.
        if (validateInput()) {
            ((SetPasswordPresenter) myPresenter).setPassword(phoneNum, identifyCode, newPassword);
        }
    }

    @Override
    public void setDataInfo(Object data, boolean fromCache) {
        handleResult((String) data, fromCache);
    }
}
