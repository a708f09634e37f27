/*
 * Links a third-party login (thirdType 1 = QQ, 2 = Weibo, 3 = WeChat) to a new phone account by
 * reusing RegisterActivity's inputs, buttons and presenter with its own layout. initView reads
 * thirdType and isNotPWD from Navigator, finds every view, then binds listeners. sendCode checks
 * the phone number and asks RegisterPresenter for a code. loadData validates the form and submits
 * mobile, password, open id, login type and code. The presenter's result arrives in setDataInfo,
 * which stores the session and returns to the login screen.
 */
package com.pelratix.job.ui.login.activity;

import android.view.View;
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
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.UserBean;
import com.pelratix.job.ui.login.RegisterPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录关联账号，没有账号
 */
public class RelateAccountActivity extends RegisterActivity {
    /**
     * Read from Navigator's "isNotPWD" flag; it hides the existing-account link and sets the
     * second argument of submitWithParams.
     */
    private boolean isNotPwd;
    private TextView thirdTypeLabel;
    private TextView existAccountLink;
    /**
     * Package-private so RelateExistClickListener can pass it on to the existing-account screen.
     */
    int thirdType;

    @Override
    public void initView() {
        setContentView(R.layout.activity_relate);
        // Both values are popped here, before any view is used, so later steps in initView and
        // loadData see them.
        thirdType = Navigator.getInstance().popInt("thirdType");
        isNotPwd = Navigator.getInstance().popBoolean("isNotPWD");

        titleBar = (CommonTitleBar) findView(R.id.com_title_bar);
        titleBar.setTitleBar("请关联您的帐号");
        titleBar.showBackButton();

        phoneInput = (EditText) findView(R.id.phone_input);
        codeInput = (EditText) findView(R.id.code_input);
        sendCodeButton = (Button) findView(R.id.send_btn);
        passwordInput = (EditText) findView(R.id.password_input);

        thirdTypeLabel = (TextView) findView(R.id.relate_label);
        registerButton = (Button) findView(R.id.register_btn);
        String type = "";
        // A thirdType outside 1 to 3 leaves type empty, so the label keeps only its layout text.
        if (thirdType == 1) {
            type = "QQ";
        } else if (thirdType == 2) {
            type = "微博";
        } else if (thirdType == 3) {
            type = "微信";
        }
        // Appends the platform name to the label's layout text rather than replacing it.
        thirdTypeLabel.setText(thirdTypeLabel.getText() + type);

        existAccountLink = (TextView) findView(R.id.exist_test);
        // Accounts created without a password cannot link to an existing account
        if (isNotPwd) {
            existAccountLink.setVisibility(View.GONE);
        }

        // Must come after every findView above, because the overriding bindListeners dereferences
        // existAccountLink and would throw if it were still null.
        bindListeners();
    }

    @Override
    protected void bindListeners() {
        // Keeps the parent's listener wiring on the inherited inputs and buttons before adding the
        // existing-account link.
        super.bindListeners();
        existAccountLink.setOnClickListener(new RelateExistClickListener(this));
    }

    @Override
    public void onRegisterSuccess(UserBean data, boolean fromCache) {
        // Stores the user id and session id from the server response as the logged-in session.
        PrefKey.putString(PrefKey.USER_ID, data.getUid());
        PrefKey.putString(PrefKey.SESSION_ID, data.getSessionId());
        // The saved user name is the phone number typed on this screen, not a value from the
        // response.
        PrefKey.putString(PrefKey.USER_NAME, phone);
        ToastHelper.showShort(this, "绑定成功");
        Navigator.getInstance().putBoolean("isLogin", true);
        PushNotificationHelper.addPushAlias(this);
        // Navigates back to the LoginActivity level once binding succeeds.
        MenuControl.getInstance().popToDepth(LoginActivity.class);
    }

    @Override
    public void sendCode() {
        // The number is trimmed, so a value of spaces only is treated as empty and gets the
        // empty-number message.
        String p = phoneInput.getText().toString().trim();
        if (CommonUtil.isEmptyOrNull(p)) {
            ToastHelper.showShort(this, "手机号不能为空");
        } else if (!ValidateUtil.isMobileNumber(p)) {
            ToastHelper.showShort(this, "手机号格式不对");
        } else {
            // The analytics event is logged only after the number passes both the empty and the
            // format checks.
            UmengAnalytics.onEvent(this, "click_getCode", "banding_page");
            ((RegisterPresenter) myPresenter).requestCode(p);
        }
    }

    @Override
    public void loadData(boolean fromCache) {
        // Uses the phone, password and code fields inherited from RegisterActivity; nothing is
        // submitted if validateInputs returns false.
        if (validateInputs()) {
            UmengAnalytics.onEvent(this, "click_new", "banding_page");
            // The request body combines the form values with the stored OPEN_ID; the call below
            // also passes 1 when isNotPwd is set and 0 otherwise.
            Map<String, String> items = new HashMap<>();
            items.put("mobile", phone);
            items.put("password", password);
            items.put("open_id", PrefKey.getString(PrefKey.OPEN_ID));
            // The numeric type is sent as text, for example thirdType 3 becomes "3".
            items.put("login_type", thirdType + "");
            items.put("code", code);
            ((RegisterPresenter) myPresenter).submitWithParams(items, isNotPwd ? 1 : 0);
        }
    }

    @Override
    public void setDataInfo(Object data, boolean fromCache) {
        // Casts the presenter result to UserBean, so this screen expects only user data back from
        // RegisterPresenter.
        onRegisterSuccess((UserBean) data, fromCache);
    }
}
