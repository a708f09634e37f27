/*
 * Login screen. It validates the account and password locally, then asks LoginPresenter to log in.
 * The callback returns a UserBean through setDataInfo, which stores the session and goes back one
 * screen. The screen also links to password recovery and registration, and forwards activity
 * results to ShareManager. On resume, it fills the account field with a phone number left in
 * Navigator.
 */
package com.pelratix.job.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.ShareManager;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.CommonUtil;
import com.android.library.util.PrefKey;
import com.android.library.util.PushNotificationHelper;
import com.android.library.util.ValidateUtil;
import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.UserBean;
import com.pelratix.job.ui.login.LoginPresenter;
import com.pelratix.job.ui.login.LoginView;

/**
 * 登录界面
 */
public class LoginActivity extends MvpActivity implements View.OnClickListener,LoginView  {

    EditText accountInput, passwordInput;
    private Button loginButton, registerButton;
    private ImageView forgotPwdView;
    private CommonTitleBar titleBar;

    /**
     * Filled by validateInputs. onLoginSuccess reuses account as the stored user name when the
     * server sends none.
     */
    private String account, password;

    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);

        titleBar = (CommonTitleBar) findView(R.id.self_title_bar);
        titleBar.showBackButton();

        accountInput = (EditText) findView(R.id.login_edit_account);
        passwordInput = (EditText) findView(R.id.login_edit_pwd);
        loginButton = (Button) findView(R.id.login_btn_login);
        loginButton.setOnClickListener(this);
        registerButton = (Button) findView(R.id.login_btn_register);
        registerButton.setOnClickListener(this);
        forgotPwdView = (ImageView) findView(R.id.login_btn_forgot_pwd);
        forgotPwdView.setOnClickListener(this);
        accountInput.setOnEditorActionListener(new LoginFocusListener(this));
        passwordInput.setOnEditorActionListener(new LoginSubmitListener(this));
        accountInput.addTextChangedListener(new LoginAccountWatcher(this));
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    @Override
    public void loadData(boolean refresh) {
        if (validateInputs()) {
            UmengAnalytics.onEvent(this, "click_landingBtn", "landing_page");
            ((LoginPresenter) myPresenter).login(account,password);
        }
    }

    @Override
    public void setDataInfo(Object data, boolean refresh) {
        // The cast is unchecked, so the login callback must deliver a UserBean.
        onLoginSuccess((UserBean) data,refresh);
    }

    public void onLoginSuccess(UserBean data, boolean refresh) {
        ToastHelper.showShort(this, "登录成功");

        // The old session is cleared before the new user id and session id are written.
        MyApplication.clearSession();

        PrefKey.putString(PrefKey.USER_ID, data.getUid());
        PrefKey.putString(PrefKey.SESSION_ID, data.getSessionId());
        // Falls back to the account as typed when the returned user name is empty or null.
        PrefKey.putString(PrefKey.USER_NAME, CommonUtil.isEmptyOrNull(data.getUser()) ? account : data.getUser());

        Navigator.getInstance().putBoolean("isLogin", true);

        PushNotificationHelper.addPushAlias(LoginActivity.this);

        // Leaves this screen only after the ids, the isLogin flag and the push alias are set.
        MenuControl.getInstance().back();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_forgot_pwd:
                MenuControl.getInstance().pushScreen(FindPwdActivity.class);
                break;
            case R.id.login_btn_login:
                loadData(false);break;
            case R.id.login_btn_register:
                UmengAnalytics.onEvent(this, "click_register", "landing_page");
                MenuControl.getInstance().pushScreen(RegisterActivity.class);
                break;
            default:break;
        }
    }

    /**
     * Checks run in order and stop at the first problem. The account must be present and be a
     * mobile number or an email. The trimmed password must then be 6 to 16 characters inclusive.
     * Example: "12345" gets the too-short toast, a 16-character password passes, and 17 characters
     * fail.
     */
    private boolean validateInputs() {
        boolean flag = true;
        account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showShort(this, "帐号不能为空");
            flag = false;
        } else if (!ValidateUtil.isMobileNumber(account) && !ValidateUtil.isEmail(account)) {
            ToastHelper.showShort(this, "帐号格式不对");
            flag = false;
        } else {
            // The password is read only after the account passes. On an account error it keeps its
            // old value, but loadData then skips login because flag is false.
            password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastHelper.showShort(this, "密码不能为空");
                flag = false;
            } else if (password.length() < 6) {
                ToastHelper.showShort(this, "密码不能小于6位");
                flag = false;
            } else if (password.length() > 16) {
                ToastHelper.showShort(this, "密码不能大于16位");
                flag = false;
            }
        }
        return flag;
    }

    @Override
    protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
        super.OnActivityResult(requestCode, resultCode, data);
        WLog.info("login OnActivityResult");
        // Forwards every activity result to ShareManager after the base handling.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void OnDestroy() {
        // ShareManager is reset before the base teardown runs.
        ShareManager.getInstance().reset();
        super.OnDestroy();
    }

    @Override
    protected void OnResume() {
        super.OnResume();
        // Reads the phoneNum key that FindPwdActivity writes before opening SetPwdActivity. An
        // empty or null value leaves the account field unchanged.
        String phoneNum = Navigator.getInstance().popString("phoneNum");
        if (!CommonUtil.isEmptyOrNull(phoneNum)) accountInput.setText(phoneNum);
    }
}
