/*
 * Two-step password recovery screen. Step one reads a single input as a phone number or an email.
 * A phone number triggers an SMS code request whose callback turns the same input into a code
 * field. An email triggers a recovery request whose callback reveals a tip. Either callback clears
 * firstStep, so the next press of the next button runs step two. In the phone case, step two
 * stores the number and code in Navigator and opens SetPwdActivity.
 */
package com.pelratix.job.ui.login.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.android.library.util.CommonUtil;
import com.android.library.util.CountDownButtonHelper;
import com.android.library.util.DensityUtils;
import com.android.library.util.ValidateUtil;
import com.android.library.util.ViewWrapper;
import com.android.library.util.WLog;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.ui.login.FindPwdPresenter;
import com.pelratix.job.ui.login.FindPwdView;

/**
 * 找回密码
 */
public class FindPwdActivity extends MvpActivity implements View.OnClickListener,FindPwdView {

    private Button nextButton;
    private Button sendCodeButton;
    private TextView tipView;
    private EditText accountInput;
    private CommonTitleBar titleBar;

    /**
     * Set by validateAccount on every step-one attempt, including invalid ones. Step two and the
     * resend button reuse it, so the phone number handed to SetPwdActivity is the one entered at
     * step one.
     */
    private String account;
    private String identifyCode;
    /**
     * Holds typeNone, typePhone or typeEmail. It is chosen in step one and checked again in step
     * two to pick the branch.
     */
    private int accountType;
    private final int typeNone = 0;
    private final int typePhone = 1;
    private final int typeEmail = 2;
    /**
     * Cleared only by showSecondStep or showCodeInput, which the presenter's callbacks call from
     * dismissLoading.
     */
    private boolean firstStep = true;

    public FindPwdPresenter createPresenter() {
        return new FindPwdPresenter(this);
    }

    /**
     * Builds a new presenter on each call.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_find_pwd);

        titleBar = (CommonTitleBar) findView(R.id.self_title_bar);
        titleBar.showBackButton();
        titleBar.setTitleBar("密码找回");

        accountInput = (EditText) findView(R.id.find_pwd_content_account);
        tipView = (TextView) findView(R.id.find_pwd_txt_tip);
        nextButton = (Button) findView(R.id.find_pwd_btn_next);
        nextButton.setOnClickListener(this);
        sendCodeButton = (Button) findView(R.id.find_pwd_btn_seed_code);
        sendCodeButton.setOnClickListener(this);
        accountInput.setOnEditorActionListener(new FindPwdSubmitListener(this));
    }

    @Override
    public void loadData(boolean refresh) {
        // Ignores the press when CommonUtil.isRapidClick() returns true.
        if (CommonUtil.isRapidClick()) return;
        if (firstStep) {//第一阶段
            // An empty or malformed entry shows a toast and yields typeNone. That value matches
            // neither branch, so nothing is sent. Example: "abc" is neither a mobile number nor an
            // email, so 0 comes back and no request is made.
            accountType = validateAccount();
            if (accountType == typePhone) {
                WLog.info("phone");
                ((FindPwdPresenter) myPresenter).sendPhoneCode(account,true);
            } else if (accountType == typeEmail) {
                WLog.info("email");
                ((FindPwdPresenter) myPresenter).sendEmailCode(account);
            }
        } else {
            if (accountType == typePhone) {
                // In phone mode the input now holds the code, so validateCode reads it into
                // identifyCode. phoneNum and identifyCode are put into Navigator before
                // SetPwdActivity is pushed.
                if (validateCode()) {
                    Navigator.getInstance().putString("phoneNum", account);
                    Navigator.getInstance().putString("identifyCode", identifyCode);
                    MenuControl.getInstance().pushScreen(SetPwdActivity.class);
                }
            } else if (accountType == typeEmail) {
                BackWinChange();
            }
        }
    }

    /**
     * Classifies the trimmed input. The mobile check runs first, so it wins if an input would pass
     * both checks.
     */
    private int validateAccount() {
        int accountType = typeNone;
        account = accountInput.getText().toString().trim();
        if (CommonUtil.isEmptyOrNull(account))
            ToastHelper.showShort(this, "帐号不能为空");
        else if (ValidateUtil.isMobileNumber(account))
            accountType = typePhone;
        else if (ValidateUtil.isEmail(account))
            accountType = typeEmail;
        else
            ToastHelper.showShort(this, "帐号格式不正确");
        return accountType;
    }

    /**
     * Only rejects an empty code; length and digits are not checked here, though showCodeInput
     * sets the field to number input.
     */
    private boolean validateCode() {
        boolean flag = true;
        identifyCode = accountInput.getText().toString().trim();
        if (CommonUtil.isEmptyOrNull(identifyCode)) {
            ToastHelper.showShort(this, "验证码不能为空");
            flag = false;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A resend passes needStep false, so FindPwdPhoneCallback only restarts the countdown
            // and leaves any typed code in place.
            case R.id.find_pwd_btn_seed_code:
                ((FindPwdPresenter) myPresenter).sendPhoneCode(account,false);
                break;
            case R.id.find_pwd_btn_next:
                loadData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDataInfo(Object data, boolean refresh) {
        handleResult((String) data,refresh);
    }

    public void handleResult(String data, boolean refresh) {

    }

    /**
     * Runs after each phone code request, and each call starts a new CountDownButtonHelper on the
     * send button.
     */
    @Override
    public void startCountdown() {
        ToastHelper.showLong(this, getResources().getString(R.string.authentication_btn));
        CountDownButtonHelper helper = new CountDownButtonHelper(sendCodeButton, "重新获取", 60, 1);
        helper.start();
    }

    /**
     * Email path: hides the input, fades the tip in over 500 ms, and moves the next button down by
     * 20 dp with its text changed to a confirm label.
     */
    @Override
    public void showSecondStep() {
        accountInput.setVisibility(View.INVISIBLE);
        tipView.setVisibility(View.VISIBLE);
        nextButton.setText("确定");
        ViewPropertyAnimator.animate(nextButton).setDuration(500).translationY(DensityUtils.dp2px(this, 20)).start();
        ObjectAnimator.ofFloat(tipView, "alpha", 0, 1).setDuration(500).start();
        firstStep = false;
    }

    /**
     * Phone path: shows the send button, animates its width to 88 dp over 500 ms, and gives it a
     * 10 dp left margin while keeping its other margins.
     */
    @Override
    public void showCodeInput() {
        sendCodeButton.setVisibility(View.VISIBLE);
        ObjectAnimator.ofInt(new ViewWrapper(sendCodeButton), "width", DensityUtils.dp2px(this, 88)).setDuration(500).start();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sendCodeButton.getLayoutParams();
        lp.setMargins(DensityUtils.dp2px(FindPwdActivity.this, 10), lp.topMargin, lp.rightMargin, lp.bottomMargin);
        sendCodeButton.setLayoutParams(lp);
        // Clearing matters because validateCode reads this same field, so a leftover phone number
        // would otherwise pass as the code.
        accountInput.setText("");
        accountInput.setHint("请输入您收到的验证码");
        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        firstStep = false;
    }

}
