/*
 * Lets a user set an email and password for the account. initView shows the saved username when it
 * is an email and wires both the button and the keyboard Go action to loadData. loadData runs
 * validateInputs, which stores the trimmed email and password in fields, and calls the presenter's
 * updateAccount only if they pass. The result comes back through setDataInfo, which shows a
 * success toast.
 */
package com.pelratix.job.ui.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.util.CommonUtil;
import com.android.library.util.PrefKey;
import com.android.library.util.ValidateUtil;
import com.pelratix.job.R;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpFragment;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.ui.setting.ChangeAccountPresenter;

/**
 * 修改帐号
 */
public class ModifyAccountFragment extends MvpFragment {

    private TextView userNameView;
    private EditText emailInput;
    private EditText passwordInput;
    private Button submitButton;
    private String email;
    private String password;

    /**
     * 验证用户名和密码
     */
    private boolean validateInputs() {
        // The email is checked first. The password is read only after the email passes, so a
        // failed email check leaves the password field holding its earlier value.
        this.email = this.emailInput.getText().toString().trim();
        Context context = getActivity();
        if (CommonUtil.isEmptyOrNull(this.email)) {
            ToastHelper.showShort(context, "邮箱不能为空");
            return false;
        } else if (!ValidateUtil.isEmail(this.email)) {
            ToastHelper.showShort(context, "邮箱格式不正确");
            return false;
        } else {
            this.password = passwordInput.getText().toString().trim();
            if (CommonUtil.isEmptyOrNull(this.password)) {
                ToastHelper.showShort(context, "密码不能为空");
                return false;
            } else if (this.password.length() < 6) {
                ToastHelper.showShort(context, "密码不能小于6位");
                return false;
            } else if (this.password.length() > 16) {
                ToastHelper.showShort(context, "密码不能大于16位");
                return false;
            } else if (this.password.indexOf(" ") >= 0) {
                ToastHelper.showShort(context, "密码不能包含空格");
                return false;
            }
        }
        return true;
    }

    public ChangeAccountPresenter createChangePresenter() {
        return new ChangeAccountPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return createChangePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout params declared on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.fragment_modify_account, null);
    }

    @Override
    public void initView(View view) {
        userNameView = (TextView) findView(view, R.id.tv_user_name);
        emailInput = (EditText) findView(view, R.id.et_email);
        passwordInput = (EditText) findView(view, R.id.et_password);
        submitButton = (Button) findView(view, R.id.btn_modify_account);

        // The label is shown only when the saved name is a non-empty valid email; otherwise it
        // keeps the visibility set in the layout.
        String email = PrefKey.getString(PrefKey.USER_NAME, "");
        if (!CommonUtil.isEmptyOrNull(email) && ValidateUtil.isEmail(email)) {
            userNameView.setText(email);
            userNameView.setVisibility(View.VISIBLE);
        }

        submitButton.setOnClickListener(new LoadDataClickListener(this));
        passwordInput.setOnEditorActionListener(new LoadDataEditorListener(this));
    }

    public void onAccountUpdated(String email, boolean isload) {
        ToastHelper.showShort(getActivity(), "修改成功");
    }

    @Override
    public void loadData(boolean isReflush) {
        // The cast relies on createPresenter returning a ChangeAccountPresenter.
        if (validateInputs()) {
            ((ChangeAccountPresenter) this.presenter).updateAccount(email, password);
        }
    }

    @Override
    public void setDataInfo(Object data, boolean isload) {
        // data is assumed to be a String; the toast shown ignores both it and isload.
        onAccountUpdated((String) data, isload);
    }
}
