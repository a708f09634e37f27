/*
 * Account registration screen. onScreenCreate sets the layout, then initViews binds the controls,
 * loads mailbox names and sets the agreement link text, then initListeners attaches helper
 * listener objects that receive this activity. onRegistClick validates the form into the email and
 * password fields; on success doRegist sends them with identity "0" through AccountApi and passes
 * a loading dialog to RegistCallback. Package code can mark the chosen identity option through
 * setIdentityStateFor.
 */
package com.pelratix.screen.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.bean.UserBean;
import com.pelratix.job.net.api.AccountApi;

public class WAL_Regist extends BaseActivity {
    private RelativeLayout layoutChoose = null;
    private LinearLayout layoutGuan = null;
    private LinearLayout layoutLie = null;
    private LinearLayout layoutHr = null;

    ImageView ivGuan = null;
    ImageView ivLie = null;
    ImageView ivHr = null;

    private TextView protocolText = null;

    private ImageView backImage = null;
    TextView emailHintText = null;
    TextView passwordHintText = null;
    private CheckBox agreeCheckBox = null;

    String identityCode = "";
    String[] mailNames = null;
    String[] mailDomains = null;
    ListView mailList = null;
    LinearLayout mailListLayout = null;

    ArrayAdapter<String> mailAdapter = null;
    int selectedMailIndex = 0;
    int mailDomainIndex = 0;
    private RelativeLayout registLayout = null;

    EditText emailInput = null;
    EditText passwordInput = null;
    private ImageView iconImage = null;


    private int identityType = -1;
    private Button registButton = null;
    /**
     * Filled by validateInput from the trimmed fields and read by doRegist, so doRegist must only
     * run after validateInput succeeds.
     */
    private String email = "";
    private String password = "";

    /**
     * doRegist always resets this to "0" before building the request, so any earlier value is not
     * sent.
     */
    String userIdentity = "0";

    /**
     * Marks one view with the on icon and the other two with the off icon; the caller chooses
     * which is selected, for example ivLie first with ivGuan and ivHr as the others.
     */
    private void setIdentityState(View selectedView, View otherView1, View otherView2) {
        selectedView.setBackgroundResource(R.drawable.icon_identity_on);
        otherView1.setBackgroundResource(R.drawable.icon_identity_off);
        otherView2.setBackgroundResource(R.drawable.icon_identity_off);
    }

    /**
     * Static bridge so helper classes in this package can reach the private setIdentityState.
     */
    static void setIdentityStateFor(WAL_Regist regist, View selectedView, View otherView1, View otherView2) {
        regist.setIdentityState(selectedView, otherView1, otherView2);
    }

    private void initViews() {
        //获取界面控件
        // 注册按钮
        registButton = (Button) findViewById(R.id.regist_bt_regist);
        iconImage = (ImageView) findViewById(R.id.iv_regist_icon);
        // 选择身份部分的整个布局
        layoutChoose = (RelativeLayout) findViewById(R.id.regist_layout_choose);
        layoutGuan = (LinearLayout) findViewById(R.id.regist_layout_guan);
        layoutLie = (LinearLayout) findViewById(R.id.regist_layout_lie);
        layoutHr = (LinearLayout) findViewById(R.id.regist_layout_hr);

        ivGuan = (ImageView) findViewById(R.id.regist_iv_guan);
        ivLie = (ImageView) findViewById(R.id.regist_iv_lie);
        ivHr = (ImageView) findViewById(R.id.regist_iv_hr);

        protocolText = (TextView) findViewById(R.id.regist_tv_protocol);

        backImage = (ImageView) findViewById(R.id.iv_regise_back);

        emailInput = (EditText) findViewById(R.id.regist_et_mail);
        passwordInput = (EditText) findViewById(R.id.regist_et_password);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_regist_read);
        emailHintText = (TextView) findViewById(R.id.regist_tv_email_hint);
        passwordHintText = (TextView) findViewById(R.id.regist_tv_password_hint);
        mailList=(ListView)findViewById(R.id.regist_lv_mail);
        registLayout = (RelativeLayout) findViewById(R.id.layout_regist);
        mailListLayout = (LinearLayout) findViewById(R.id.regist_layout_mail_list);

        mailNames = this.getResources().getStringArray(R.array.mail_name);
        mailList.setDividerHeight(0);
        mailList.setAdapter(mailAdapter);

        protocolText.setText("<用户协议>");
    }
    private void initListeners() {
        registButton.setOnClickListener(new RegistButtonClickListener(this));
        backImage.setOnClickListener(new RegistBackClickListener(this));
        iconImage.setOnClickListener(new RegistIconClickListener(this));


        layoutGuan.setOnClickListener(new IdentityGuanClickListener(this));
        layoutLie.setOnClickListener(new IdentityLieClickListener(this));
        layoutHr.setOnClickListener(new IdentityHrClickListener(this));

        protocolText.setOnClickListener(new ProtocolClickListener(this));

        //邮箱输入框变化监听
        emailInput.addTextChangedListener(new RegistEmailWatcher(this));
        
        passwordInput.addTextChangedListener(new RegistPasswordWatcher(this));

        //邮箱列表点击事件
        mailList.setOnItemClickListener(new RegistMailItemClickListener(this));

        registLayout.setOnClickListener(new RegistLayoutClickListener(this));
    }
    private void doRegist(){
        // A new dialog is made for each attempt and passed to RegistCallback together with the
        // activity.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        UserBean bean = new UserBean();
        bean.setEmail(email);
        bean.setPassword(password);
        userIdentity = "0";
        bean.setUserIdentity(userIdentity);
            AccountApi.getInstance().regist(bean, new RegistCallback(this, dialog));
    }

    /**
     * Starts from false and returns true only when every check passes, showing one toast at the
     * first failure. The checks are, in order: empty email, empty password, trimmed password under
     * 6 or over 16 characters, a space inside the password, then the agreement box unchecked. For
     * example, "abc 123" has 7 characters and passes the length checks but fails the space check.
     */
    private boolean validateInput(){

        boolean result = false;
        // The trimmed values are stored in the fields even when validation fails, so they always
        // hold the last attempt.
        email = emailInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(email))
        {
            ToastHelper.show(this, "请输入您的常用邮箱",2000);
        }
        else if (TextUtils.isEmpty(password))
        {
            ToastHelper.show(this,"密码不能为空", 2000);
        }
        else if (password.length() < 6)
        {
            ToastHelper.show(this,"密码不能小于6位",2000);
        }
        else if (password.length() > 16)
        {
            ToastHelper.show(this,"密码不能大于16位", 2000);
        }
        else if (password.indexOf(" ") >= 0)
        {
            ToastHelper.show(this,"密码不能包含空格", 2000);
        }
        else if (!agreeCheckBox.isChecked())
        {
            ToastHelper.show(this,"请勾选《用户协议》", 2000);
        }
        else
            result = true;
        return result;
    }


    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        setContentView(R.layout.wal_regist);
        initViews();
        initListeners();
    }

    @Override
    protected void onScreenResume() {
        super.onScreenResume();
    }

    /**
     * 注册点击事件的监听
     */
    protected void onRegistClick() {
        if (validateInput()) {
            // 执行注册操作
            doRegist();
        }
    }
}
