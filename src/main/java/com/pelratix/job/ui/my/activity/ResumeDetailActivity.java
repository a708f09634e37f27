/*
 * Shows one applicant's resume in a WebView and lets the user act on it with two buttons and a
 * bottom menu. manageType and downloadType hold the resume's state, and each presenter success
 * callback updates them and calls updateButtons to relabel the buttons. Some callbacks also reload
 * the preview, whose request carries manageType. The state flows back to the previous list through
 * Navigator: onAction stores the row index and a backType, while delete and remove store backType
 * 8 and close. OnResume picks up success flags left by screens opened from here.
 */
package com.pelratix.job.ui.my.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.ViewWrapper;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.ActionCallback;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.BottomMenuDialog;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.ResumeBean;
import com.pelratix.job.model.bean.UrlBean;
import com.pelratix.job.ui.my.MyPresenter;
import com.pelratix.job.ui.my.ResumeDetailView;

import java.util.ArrayList;

public class ResumeDetailActivity extends MvpActivity implements ActionCallback, ResumeDetailView {

    private CommonTitleBar titleBar;
    private WebView webView;
    private Button firstButton;
    private Button secondButton;
    /**
     * Replaced by the url of each loaded UrlBean in loadPreviewUrl.
     */
    private String previewUrl = "http://m.jobsite.example/apply/resume-preview?hr_uid=0&sign=SIGN_PLACEHOLDER&listType=2&id=0";

    /**
     * Row index in the calling list, or -1 when none was handed over; it is sent back under
     * "position".
     */
    private int positionIndex;
    String applyId;
    /**
     * Read from "resumeManageType" on entry and passed to loadPositionPage. onDownloadSuccess sets
     * it to 6, and in that state both the button labels and the backType follow downloadType
     * instead.
     */
    int manageType;
    int downloadType;
    BottomMenuDialog actionDialog;

    private final int OP_DELETE = 1;
    private final int OP_INTERVIEW = 3;
    private final int OP_NOT_FIT = 4;
    private final int OP_DOWNLOAD_CONTACT = 5;
    private final int OP_REMOVE = 6;

    /**
     * Starts from the buttons' current labels but from the default icons. A case that changes only
     * text therefore also resets the icons, and an unlisted state keeps the labels but resets both
     * icons. Example: after onNotFitDownloadSuccess, manageType 6 with downloadType 10 hits the
     * OP_REMOVE case, which shrinks the first button and sets the second label to "不合适".
     */
    private void updateButtons(int from) {
        String secondText = secondButton.getText().toString();
        String firstText = firstButton.getText().toString();
        int secondIcon = R.drawable.resume_un_fit;
        int firstIcon = R.drawable.resume_remove;

        // States 3 and 4, and state 6 with downloadType 9 or 10, collapse the first button through
        // animateButtonHide.
        switch (from) {
        case 7:
            firstText = "下载联系方式";
            firstIcon = R.drawable.resume_download;
            secondText = "移除";
            secondIcon = R.drawable.resume_delete;
            break;
        case OP_INTERVIEW:
            animateButtonHide();
            secondText = "查看面试信息";
            secondIcon = R.drawable.resume_interview_info;
            break;
        case OP_NOT_FIT:
            animateButtonHide();
            secondText = "删  除";
            secondIcon = R.drawable.resume_delete;
            break;
        case 2:
            firstText = "面试";
            firstIcon = R.drawable.resume_interview;
            break;
        case OP_REMOVE:
            if (downloadType == 10) {
                animateButtonHide();
                secondText = "不合适";
            } else if (downloadType == 9) {
                animateButtonHide();
                secondText = "已安排面试";
                secondIcon = R.drawable.resume_interview_info;
            } else {
                firstText = "面试";
                firstIcon = R.drawable.resume_interview;
            }
            break;
        }

        firstButton.setText(firstText);
        secondButton.setText(secondText);
        firstButton.setCompoundDrawablesWithIntrinsicBounds(0, firstIcon, 0, 0);
        secondButton.setCompoundDrawablesWithIntrinsicBounds(0, secondIcon, 0, 0);
    }

    private void bindClickListeners() {
        firstButton.setOnClickListener(new ResumeDetailTreatListener(this));
        secondButton.setOnClickListener(new ResumeDetailWrongManListener(this));
    }

    /**
     * onAction runs first, so position and backType are in Navigator before the base class handles
     * the key.
     */
    @Override
    public boolean OnKeyDown(int keyCode, KeyEvent event) {
        onAction();
        return super.OnKeyDown(keyCode, event);
    }

    @Override
    protected void OnResume() {
        super.OnResume();
        //从面试、不合适页面返回时更新按钮状态
        if (Navigator.getInstance().popBoolean("interviewSuccess")) {
            if (manageType == 6) {
                downloadType = 9;
            } else {
                manageType = 3;
            }
            updateButtons(manageType);
        }
        // SetNotFitActivity stores this flag before going back, so returning from it applies the
        // not-fit state here.
        if (Navigator.getInstance().popBoolean("setNotFitSuccess")) {
            onNotFitSuccess();
        }
    }

    @Override
    public void onAction() {
        Navigator.getInstance().putSerializable("position", positionIndex);
        if (manageType != 6) {
            Navigator.getInstance().putInt("backType", manageType);
        } else {
            Navigator.getInstance().putInt("backType", downloadType);
        }
    }

    /**
     * Maps an action code to a dialog title and button label, and codes 3 and 4 share one not-fit
     * confirmation. An unlisted code leaves both strings empty but still shows the dialog.
     * ResumeDetailDialogListener gets the code along with the dialog.
     */
    public void showConfirmDialog(int actionType) {
        InputDialog dialog = new InputDialog(this);
        String title = "";
        String buttonText = "";
        switch (actionType) {
        case 11002:
            title = "您剩余的简历下载数不足，请联系销售顾问（400-000-0000）购买更多下载数";
            buttonText = "立即联系";
            UmengAnalytics.onEvent(this, "show_noDownload", "resume_detail");
            break;
        case 1:
            title = "确认删除";
            buttonText = "删除";
            break;
        case 3:
        case 4:
            title = "确认这份简历不合适吗？";
            buttonText = "确认不合适";
            break;
        case 5:
            title = "下载联系方式将扣除一个简历下载数，确认查看？";
            buttonText = "立即查看";
            break;
        case 6:
            title = "确认要移除";
            buttonText = "立即联系";
            break;
        case 7000:
            title = "您需要先处理释放待沟通简历中的名额才可以继续查看。";
            buttonText = "现在处理";
            UmengAnalytics.onEvent(this, "show_release", "resume_detail");
            break;
        }
        dialog.setTitle(title);
        dialog.setCancelText(buttonText);
        dialog.setCancelListener(new ResumeDetailDialogListener(this, actionType, dialog));
        dialog.show();
    }

    @Override
    public void onResumeListResult(int manageType, int listSize, ArrayList<ResumeBean> resumes) {
        Navigator.getInstance().putInt("resumeManageType", manageType);
        Navigator.getInstance().putSerializable("resumeList", resumes);
        Navigator.getInstance().putInt("total", listSize);

        if (manageType == 6) {
            MenuControl.getInstance().pushScreen(DownloadResumeActivity.class);
        } else if (manageType == 7) {
            MenuControl.getInstance().pushScreen(IntentActivity.class);
        } else {
            MenuControl.getInstance().pushScreen(ManageResumeActivity.class);
        }
    }

    public void loadPreviewUrl(UrlBean urlBean, boolean isLoadingMore) {
        // isLoadingMore is not used; each result replaces the page.
        previewUrl = urlBean.getUrl();
        webView.loadUrl(previewUrl);
    }

    @Override
    public void onViewSuccess() {
        // The preview is reloaded because its request carries manageType, which has just changed
        // to 2.
        manageType = 2;
        updateButtons(manageType);
        loadData(false);
        ToastHelper.showShort(this, "查看成功");
    }

    @Override
    public void onDeleteSuccess() {
        ToastHelper.showShort(this, "删除成功");
        // Delete and remove both send backType 8 with the row index, then close this screen.
        Navigator.getInstance().putSerializable("position", positionIndex);
        Navigator.getInstance().putInt("backType", 8);
        BackWinChange();
    }

    @Override
    public void onNotFitSuccess() {
        ToastHelper.showShort(this, "设置成功");
        manageType = 4;
        updateButtons(manageType);
    }

    @Override
    public void onNotFitDownloadSuccess() {
        ToastHelper.showShort(this, "设置成功");
        // updateButtons still receives manageType, and only when that is 6 does the new
        // downloadType 10 affect the labels.
        downloadType = 10;
        updateButtons(manageType);
    }

    @Override
    public void onDownloadSuccess() {
        ToastHelper.showShort(this, "下载成功");
        // Switches to the downloaded state and reloads the preview for manageType 6.
        manageType = 6;
        updateButtons(manageType);
        loadData(false);
    }

    @Override
    public void onRemoveSuccess() {
        ToastHelper.showShort(this, "移除成功");
        Navigator.getInstance().putSerializable("position", positionIndex);
        Navigator.getInstance().putInt("backType", 8);
        BackWinChange();
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * 显示底部操作菜单，首次调用时创建
     */
    public void showActionDialog() {
        if (actionDialog != null) {
            actionDialog.show();
        } else {
            actionDialog = new BottomMenuDialog(this);
            actionDialog.setTopClickListener(new ResumeDetailInformListener(this));
            actionDialog.setBottomClickListener(new ResumeDetailMarkListener(this));
            actionDialog.show();
        }
    }

    public void animateButtonHide() {
        // Animates the first button's width to 0 over 150 ms through a ViewWrapper, so the button
        // shrinks rather than being removed from the layout.
        ObjectAnimator.ofInt(new ViewWrapper(firstButton), "width", 0).setDuration(150).start();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_resume_detail);

        String resumeName = Navigator.getInstance().popString("title");
        // Entry state comes from Navigator; position and downloadType fall back to -1 when absent.
        manageType = Navigator.getInstance().popInt("resumeManageType");
        applyId = Navigator.getInstance().popString("applyId");
        positionIndex = Navigator.getInstance().popIntOrDefault("position", -1);
        downloadType = Navigator.getInstance().popIntOrDefault("downloadType", -1);

        titleBar = (CommonTitleBar) findView(R.id.common_title);
        titleBar.setTitleBar(resumeName + "的简历");
        titleBar.showBackButton();
        webView = (WebView) findView(R.id.resume_web);

        firstButton = (Button) findView(R.id.first);
        secondButton = (Button) findView(R.id.second);
        // The buttons must be found before updateButtons, which reads their current text.
        updateButtons(manageType);
        bindClickListeners();

        // JavaScript is enabled for the preview page. loadData then requests its url using the
        // applyId and manageType read above.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ResumeDetailWebViewClient(this));
        loadData(false);
        titleBar.setOnBackListener(this);
    }

    public MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public void loadData(boolean isLoadingMore) {
        ((MyPresenter) myPresenter).loadPositionPage(applyId, manageType);
    }

    @Override
    public void setDataInfo(Object dataObject, boolean isLoadingMore) {
        loadPreviewUrl((UrlBean) dataObject, isLoadingMore);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        switch (errorCode) {
        case 11002:
        case 7000:
            showConfirmDialog(errorCode);
            break;
        default:
            super.showError(errorCode, errorMsg);
        }
    }
}
