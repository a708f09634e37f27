/*
 * Links a third-party login to an account the user already has, signing in with a phone number or
 * email plus a password. initView pops thirdType from Navigator, shows the platform name and wires
 * the submit button and the password field's Go action to loadData. loadData runs validateInput,
 * which also fills the account and password fields, then sends them with the stored OPEN_ID to
 * QuickLoginPresenter. The result returns in setDataInfo, and handleBindResult saves the session
 * and goes back to the login screen.
 */
package com.pelratix.job.ui.login.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.CommonUtil;
import com.android.library.util.ValidateUtil;
import com.android.library.util.PrefKey;
import com.android.library.util.PushNotificationHelper;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.UserBean;
import com.pelratix.job.ui.login.QuickLoginPresenter;
import com.pelratix.job.ui.login.QuickLoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录关联账号，已有账号
 */
public class RelateHadAccountActivity extends MvpActivity implements QuickLoginView {
    private CommonTitleBar titleBar;
    private TextView thirdTypeLabel;
    private EditText accountInput;
    private EditText passwordInput;
    private Button submitButton;
    private String account;
    private String password;
    /**
     * 1, 2 and 3 select the QQ, Weibo and WeChat labels; the value is also sent as login_type.
     */
    private int thirdType;

    public QuickLoginPresenter createPresenter() {
        return new QuickLoginPresenter(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Builds a fresh QuickLoginPresenter on every call.
        return createPresenter();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_relate_had);
        // Expects RelateExistClickListener to have put this key just before the screen was pushed.
        thirdType = Navigator.getInstance().popInt("thirdType");
        titleBar = (CommonTitleBar) findView(R.id.com_title_bar);
        titleBar.setTitleBar("请关联您的帐号");
        titleBar.showBackButton();
        thirdTypeLabel = (TextView) findView(R.id.relate_label);
        String type = "";
        // An unknown thirdType leaves type empty, so the label shows only its layout text.
        if (thirdType == 1) {
            type = "QQ";
        } else if (thirdType == 2) {
            type = "微博";
        } else if (thirdType == 3) {
            type = "微信";
        }
        thirdTypeLabel.setText(thirdTypeLabel.getText() + type);
        accountInput = (EditText) findView(R.id.relate_account);
        passwordInput = (EditText) findView(R.id.relate_password);
        submitButton = (Button) findView(R.id.relate_btn);

        // The button and the keyboard's Go action on the password field both end in
        // loadData(false).
        submitButton.setOnClickListener(new RelateHadSubmitClickListener(this));
        passwordInput.setOnEditorActionListener(new RelateHadSubmitEditorListener(this));
    }

    /**
     * Fills account and password as a side effect and shows a toast for the first failing rule;
     * the password is read only after the account passes.
     */
    private boolean validateInput() {
        account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showShort(this, "帐号不能为空");
            return false;
        } else if (!ValidateUtil.isMobileNumber(account) && !ValidateUtil.isEmail(account)) {
            ToastHelper.showShort(this, "帐号格式不对");
            return false;
        }
        password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showShort(this, "密码不能为空");
            return false;
        } else if (password.length() < 6) {
            ToastHelper.showShort(this, "密码不能小于6位");
            return false;
        } else if (password.length() > 16) {
            ToastHelper.showShort(this, "密码不能大于16位");
            return false;
        }
        return true;
    }

    public void handleBindResult(UserBean data, boolean fromCache) {
        // The base setDataInfo runs first, then the session data from the response is saved.
        super.setDataInfo(data, fromCache);
        PrefKey.putString(PrefKey.USER_ID, data.getUid());
        PrefKey.putString(PrefKey.SESSION_ID, data.getSessionId());
        // Falls back to the typed account when the response carries no user name.
        PrefKey.putString(PrefKey.USER_NAME, CommonUtil.isEmptyOrNull(data.getUser()) ? account : data.getUser());
        ToastHelper.showShort(this, "绑定成功");
        Navigator.getInstance().putBoolean("isLogin", true);
        PushNotificationHelper.addPushAlias(this);
        // Navigates back to the LoginActivity level after a successful bind.
        MenuControl.getInstance().popToDepth(LoginActivity.class);
    }

    @Override
    public void loadData(boolean fromCache) {
        // Runs only after validateInput has set account and password, which the request map reads.
        if (validateInput()) {
            UmengAnalytics.onEvent(this, "click_banding", "banding_exist");
            Map<String, String> items = new HashMap<>();
            items.put("username", account);
            items.put("password", password);
            // The third-party open id saved in preferences identifies the login being linked.
            items.put("open_id", PrefKey.getString(PrefKey.OPEN_ID));
            items.put("login_type", thirdType + "");
            ((QuickLoginPresenter) myPresenter).quickLogin(items);
        }
    }

    @Override
    public void setDataInfo(Object data, boolean fromCache) {
        // The presenter result is cast to UserBean and handled by handleBindResult.
        handleBindResult((UserBean) data, fromCache);
    }
}
