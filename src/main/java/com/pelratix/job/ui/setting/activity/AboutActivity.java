package com.pelratix.job.ui.setting.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.android.library.util.VersionUtil;
import com.pelratix.job.R;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.VersionBean;
import com.pelratix.job.ui.setting.VersionPresenter;

public class AboutActivity extends MvpActivity {
    private CommonTitleBar titleBar;
    private TextView versionText, wechatText, emailText;
    private View checkUpdateItem, termsItem, packageItem;
    private final int modeNone = 0, modeNew = 1;

    @Override
    public void loadData(boolean isLogin) {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting_about);
        titleBar = (CommonTitleBar) findView(R.id.titlebar);
        titleBar.showBackButton();
        titleBar.setTitleBar("关于示例");

        versionText = (TextView) findView(R.id.version_text);
        checkUpdateItem = findView(R.id.check_update_item);
        packageItem = findView(R.id.package_item);
        termsItem = findView(R.id.terms_item);

        // Each item layout reuses the id title_text, so every lookup is scoped to its own item
        // view.
        TextView checkUpdateText = (TextView) findView(checkUpdateItem, R.id.title_text);
        checkUpdateText.setText("检查更新");
        TextView packageText = (TextView) findView(packageItem, R.id.title_text);
        packageText.setText("套餐咨询");
        TextView termsText = (TextView) findView(termsItem, R.id.title_text);
        termsText.setText("服务条款");

        wechatText = (TextView) findView(R.id.wechat_text);
        emailText = (TextView) findView(R.id.email_text);


        String version = VersionUtil.getVersionName(this);
        versionText.setText("版本：V" + version);
        // Read once in initView and kept in a field, so it is set before any click listener can
        // run.
        versionCode = VersionUtil.getVersionCode(this);
        bindClickListeners();
    }

    int versionCode;

    private void showUpdateDialog(int mode, String title) {
        final InputDialog dialog = new InputDialog(this);
        dialog.setTitle(title);
        dialog.setCancelText("以后再说");
        dialog.setConfirmText("立即更新");
        dialog.setConfirmListener(new DownloadClickListener(this, dialog));
        dialog.show();
    }

    private void bindClickListeners() {
        checkUpdateItem.setOnClickListener(new AboutUpdateClickListener(this));
        termsItem.setOnClickListener(new ServiceTermsClickListener(this));
        wechatText.setOnClickListener(new FollowWeixinClickListener(this));
        emailText.setOnClickListener(new FollowWeiboClickListener(this));
        packageItem.setOnClickListener(new CallPhoneClickListener(this));
    }

    VersionBean versionInfo;

    final void copyWeChatNumber() {
        // ClipData is only available from API 11; older devices use the text clipboard
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager clip = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Both clipboard branches copy the same fixed text.
            ClipData clipData = ClipData.newPlainText("label", "sample_account");
            clip.setPrimaryClip(clipData);
        } else {
            android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText("sample_account");
        }
    }

    public VersionPresenter createPresenter() {
        return new VersionPresenter(this);
    }

    /**
     * versionInfo is stored before the check. A bean without a new version only shows a toast.
     */
    public void showVersionInfo(VersionBean versionBean, boolean isLogin) {
        versionInfo = versionBean;
        if (!versionBean.isHas_new()) {
            ToastHelper.showShort(this, "您已经是最新版本！");
        } else {
            // The description goes on a second title line. For example, "Bug fixes" gives
            // "发现新版本\nBug fixes".
            showUpdateDialog(modeNone, "发现新版本\n" + versionBean.getDescription());
        }
    }

    /**
     * Returns a new presenter on every call, never a cached one.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * The cast is unchecked, so the presenter's data must be a VersionBean.
     */
    @Override
    public void setDataInfo(Object dataInfo, boolean isLogin) {
        showVersionInfo((VersionBean) dataInfo, isLogin);
    }
}
