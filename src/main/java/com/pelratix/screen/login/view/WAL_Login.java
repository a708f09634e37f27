/*
 * Email and password sign-in screen. onScreenCreate sets the layout, then initViews binds the
 * controls and prefills the email saved in shared preferences, then initListeners attaches helper
 * listener objects that receive this activity. A login validates the fields, builds a UserBean
 * with QQ and Sina binding turned off, shows a loading dialog and passes it to LoginCallback. Back
 * sends the whole task to the background, and each resume records an analytics event.
 */
package com.pelratix.screen.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.android.library.util.SharedPreferenceTool;
import com.android.core.util.UserSession;
import com.android.screen.AppViewManager;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.bean.UserBean;
import com.pelratix.job.net.api.AccountApi;

/**
 * 登录界面
 *
 */
public class WAL_Login extends BaseActivity {

    EditText mailInput = null;
    EditText passwordInput = null;
    private Button loginButton = null;
    private Button registButton = null;
    private View forgetPasswordView = null;
    private View thirdPartyView = null;
    private View qqLoginView = null;
    TextView mailHintText = null;
    TextView passwordHintText = null;
    String mailText = "";
    /**
     * 所有邮箱名称
     */
    String[] mailNames = null;
    /**
     * 所有邮箱后缀
     */
    String[] mailDomains = null;
    /**
     * 所有邮箱列表
     */
    ListView mailList = null;
    LinearLayout mailListLayout = null;

    ArrayAdapter<String> mailAdapter = null;
    int selectedMailIndex = 0;
    int mailDomainIndex = 0;
    private RelativeLayout loginLayout = null;
    /**
     * When true, initViews fills both fields from UserSession.currentUser before the saved email
     * is applied, so a non-empty saved email still wins for the email field.
     */
    private boolean rememberUser = false;
    /**
     * 上次打开应用时保存的邮箱
     */
    private String savedEmail = "";

    /**
     * A new dialog is made for each attempt and handed to LoginCallback together with the
     * activity.
     */
    private void login(UserBean loginBean) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        AccountApi.getInstance().login(loginBean,
                new LoginCallback(this, dialog));
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // 初始化控件
        loginButton = (Button)findViewById(R.id.bt_login);
        mailInput = (EditText)findViewById(R.id.et_mail);
        passwordInput = (EditText)findViewById(R.id.et_password);
        if (rememberUser) {
            mailInput.setText(UserSession.currentUser.getEmail());
            passwordInput.setText(UserSession.currentUser.getPassword());
        }
        registButton = (Button)findViewById(R.id.bt_regiest);
        forgetPasswordView = findViewById(R.id.bt_forget_password);
        mailHintText = (TextView)findViewById(R.id.login_tv_email_hint);
        passwordHintText = (TextView)findViewById(R.id.login_tv_password_hint);
        mailList=(ListView)findViewById(R.id.lv_mail);
        loginLayout = (RelativeLayout)findViewById(R.id.layout_login);
        mailListLayout = (LinearLayout)findViewById(R.id.layout_mail_list);

        mailNames = this.getResources().getStringArray(R.array.mail_name);
        mailList.setDividerHeight(0);
        mailList.setAdapter(mailAdapter);
        //把上次保存的邮箱显示在输入框中
        savedEmail = SharedPreferenceTool.getString(SharedPreferenceTool.USER_EMAIL);
        // A non-empty saved email replaces the field text and hides the email hint; an empty
        // string leaves the field unchanged.
        if (!savedEmail.equals("")) {
            mailInput.setText(savedEmail);
            mailHintText.setVisibility(View.GONE);
        }

    }
    private void initListeners() {
        //登录按钮点击事件监听
        loginButton.setOnClickListener(new LoginClickListener(this));

        //忘记密码按钮点击事件监听
        forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(this));

        //注册按钮点击事件监听
        registButton.setOnClickListener(new RegistClickListener(this));

        //邮箱输入框变化监听
        mailInput.addTextChangedListener(new LoginEmailWatcher(this));

        //密码输入框变化监听
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));

        //邮箱列表点击事件
        mailList.setOnItemClickListener(new LoginMailItemClickListener(this));
        passwordInput.setOnFocusChangeListener(new LoginPasswordFocusListener(this));

        //点击屏幕监听
        loginLayout.setOnClickListener(new LoginLayoutClickListener(this));

        // Both inputs handle the keyboard action key through their own listeners.
        mailInput.setOnEditorActionListener(new LoginEmailEditorActionListener(this));
        passwordInput.setOnEditorActionListener(new LoginPasswordEditorActionListener(this));

    }

    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        setContentView(R.layout.wal_login);
        initViews();
        initListeners();

    }

    /**
     * 按返回键时将应用退出
     */
    @Override
    public boolean onScreenKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and moves the task to the background through AppViewManager rather than
        // finishing this screen. Every other key is passed on to the base class.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppViewManager.getInstance().moveTaskToBack(true);
            result = true;
        } else {
            result = super.onScreenKeyDown(keyCode, event);
        }
        return result;
    }
    @Override
    protected void onScreenResume() {
        super.onScreenResume();
        MobclickAgent.onEvent(this, "click_loginpage", "loginpage");
    }

    /**
     * 登录
     */
    protected void doLogin() {
        // The click event is recorded before validation, so failed attempts are counted as well.
        MobclickAgent.onEvent(this, "click_login", "loginpage");
        if (validateInput()) {

            UserBean bean = new UserBean();
            // The raw field text is sent and only validation trims it. For example, "  abc123  "
            // passes the length check as 6 characters but is sent with its spaces.
            bean.setEmail(mailInput.getText().toString());
            bean.setPassword(passwordInput.getText().toString());
            bean.setBindQQ(false);
            bean.setBindSina(false);
            login(bean);
        }
    }

    /**
     * 验证登录信息
     */
    protected boolean validateInput() {
        // Stops at the first failure: empty email, empty password, then a trimmed password length
        // outside 6 to 16. For example, 5 characters shows the under-6 toast and 17 shows the
        // over-16 toast; the email format is not checked.
        boolean result = true;

        if (TextUtils.isEmpty(mailInput.getText().toString().trim())) {
            ToastHelper.show(this,"邮箱地址不能为空", 2000);
            result = false;
        } else {
            String password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastHelper.show(this,"密码不能为空", 2000);
                result = false;
            }  else if (password.length() < 6) {
                ToastHelper.show(this,"密码不能小于6位", 2000);
                result = false;
            } else if (password.length() > 16) {
                ToastHelper.show(this,"密码不能大于16位", 2000);
                result = false;
            }
        }
        return result;
    }
}
