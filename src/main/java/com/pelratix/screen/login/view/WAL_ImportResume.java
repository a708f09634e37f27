/*
 * Imports an existing resume from one of two outside job sites by sending the account, password
 * and, when shown, a captcha through AccountApi. sourceType picks the site name in both doImport
 * and fetchVerifyImage. doImport and fetchVerifyImage are package-visible, and the listener
 * objects are given this activity. loadVerifyImageFor lets package code reveal the captcha row,
 * after which the captcha becomes required and is included in the request.
 */
package com.pelratix.screen.login.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.core.util.ImageLoader;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.AppCache;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.net.api.AccountApi;

public class WAL_ImportResume extends BaseActivity {
    private CommonTitleBar titleBar;
    TextView source51Text;
    TextView sourceZhilianText;
    /**
     * Defaults to 0, which selects "51job"; any nonzero value selects "zhilian".
     */
    int sourceType;
    EditText accountInput;
    EditText passwordInput;
    private EditText verifyInput;
    private RelativeLayout verifyLayout;
    /**
     * 输入验证码的图片控件
     */
    private ImageView verifyImage;
    private Button confirmButton;
    /**
     * Loaded from AppCache under the key "flag" when the screen is created.
     */
    int flag;
    /**
     * 导入中的进度对话框
     */
    LoadingDialog loadingDialog;
    private ImageLoader verifyImageLoader = null;

    /**
     * Static bridge so helper classes in this package can call the private loadVerifyImage.
     */
    static void loadVerifyImageFor(WAL_ImportResume resume, String imageUrl) {
        resume.loadVerifyImage(imageUrl);
    }

    private void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar_import_resume);
        titleBar.setBarTitle("一键导入简历");
        titleBar.setBackVisable(true);

        source51Text = (TextView) findViewById(R.id.text_import_resume_source_51);
        sourceZhilianText = (TextView) findViewById(R.id.text_import_resume_source_zhi);
        accountInput = (EditText) findViewById(R.id.edit_import_resume_account);
        passwordInput = (EditText) findViewById(R.id.edit_import_resume_password);
        verifyInput = (EditText) findViewById(R.id.edit_import_resume_verify);
        verifyImage = (ImageView) findViewById(R.id.img_import_resume_verify);
        verifyLayout = (RelativeLayout) findViewById(R.id.lay_import_resume_verify);
        confirmButton = (Button) findViewById(R.id.btn_import_resume_confirm);
        
    }

    private void initListeners() {
        source51Text.setOnClickListener(new ImportSource51ClickListener(this));
        sourceZhilianText.setOnClickListener(new ImportSourceZhilianClickListener(this));
        accountInput.setOnEditorActionListener(new ImportAccountEditorActionListener(this));
        confirmButton.setOnClickListener(new ImportConfirmClickListener(this));
    }

    /**
     * 进行导入操作
     */
    final void doImport() {

        if (checkInput()) {
            String source;
            if (sourceType == 0) {
                source = "51job";
            } else {
                source = "zhilian";
            }
            String account = accountInput.getText().toString();
            String password = passwordInput.getText().toString();
            // The captcha is sent only while its row is visible; otherwise an empty string is
            // passed, even if text was typed into the captcha field.
            String verify = "";
            if (verifyLayout.getVisibility() == View.VISIBLE) {
                verify = verifyInput.getText().toString();
            }

            // loadingDialog is only created in onScreenCreate, so doImport must not run before
            // creation finishes.
            loadingDialog.show();
            AccountApi.getInstance().importResume(source, account, password, verify,
                    new ImportResumeCallback(this));
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a single toast. Account and
     * password are trimmed before the empty test, but the captcha is tested as typed, so a captcha
     * of only spaces passes. The captcha is required only while its row is visible.
     */
    private boolean checkInput() {
        boolean result = true;
        if (TextUtils.isEmpty(accountInput.getText().toString().trim())) {
            ToastHelper.show(this,"账号不能为空", 2000);
            result = false;
        } else if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            ToastHelper.show(this,"密码不能为空", 2000);
            result = false;
        } else if (verifyLayout.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(verifyInput.getText().toString())) {
            ToastHelper.show(this,"验证码不能为空", 2000);
            result = false;
        }

        return result;
    }

    /**
     * 获取验证码图片
     */
    final void fetchVerifyImage() {
        String source;
        if (sourceType == 0) {
            source = "51job";
        } else {
            source = "zhilian";
        }
        AccountApi.getInstance().getVerifyImage(source,
                new VerifyImageCallback(this));
    }

    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        setContentView(R.layout.activity_import_resume);
        flag=AppCache.getInstance().getInt("flag");
        initViews();
        initListeners();
        loadingDialog = new LoadingDialog(this);
        verifyImageLoader = new ImageLoader(this);
    }

    private void loadVerifyImage(String imageUrl) {

        verifyLayout.setVisibility(View.VISIBLE);
        verifyImage.setVisibility(View.VISIBLE);
        // The address is stored as the view's tag, and the same address is also given to
        // VerifyImageLoadCallback.
        verifyImage.setTag(imageUrl);
        // A non-null result is shown at once. A null result shows the icon_register placeholder,
        // and the image is left to VerifyImageLoadCallback.
        Drawable cacheImage = verifyImageLoader.loadDrawable(verifyImage, imageUrl,
                0, new VerifyImageLoadCallback(this, imageUrl));
        if (cacheImage == null) {
            verifyImage.setBackgroundResource(R.drawable.icon_register);
           
        } else {
            verifyImage.setBackgroundDrawable(cacheImage);
        }
    }

   
}
