/*
 * Runs the "my" tab, which holds two panels over a pull-to-refresh content view: a job-seeker
 * panel and a recruiter panel, each inflated from a stub only when first needed. On start it
 * pushes the login screen if there is no session. Otherwise it asks MyPresenter for profile info,
 * counts, position counts and resume counts, and the presenter answers through the MainView
 * callbacks. Switching panels inflates the target if needed, saves the choice in preferences and
 * plays a shrink/grow flip on the whole root view. The latest MyBean and NumBean are cached so a
 * panel inflated later is filled from them.
 */
package com.pelratix.job.ui.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.CommonUtil;
import com.android.library.util.PrefKey;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.StatusViewFragment;
import com.pelratix.job.base2.ViewSwitcher;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ActionSheetDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.component.pulltorefresh.PtrClassicFrameLayout;
import com.pelratix.job.model.bean.MyBean;
import com.pelratix.job.model.bean.NumBean;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.model.bean.ResumeBean;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.main.MainView;
import com.pelratix.job.ui.main.MyPresenter;
import com.pelratix.job.ui.my.activity.CollectPositionActivity;
import com.pelratix.job.ui.my.activity.DeliverProgressPositionActivity;
import com.pelratix.job.ui.my.activity.DownloadResumeActivity;
import com.pelratix.job.ui.my.activity.IntentActivity;
import com.pelratix.job.ui.my.activity.ManageResumeActivity;
import com.pelratix.job.ui.my.activity.NotPassedPositionActivity;
import com.pelratix.job.ui.my.activity.NotificationInterviewPositionActivity;
import com.pelratix.job.ui.my.activity.OfflinePositionActivity;
import com.pelratix.job.ui.my.activity.PublishPositionActivity;
import com.pelratix.job.ui.resume.activity.EditResumeActivity;
import com.pelratix.job.ui.setting.activity.SettingActivity;

import java.util.ArrayList;

public class MyFragment extends StatusViewFragment implements View.OnClickListener, MainView {
    private CommonTitleBar titleBar;
    /**
     * Package-private so ScrollTopAnimatorListener can scroll it to the top around the flip.
     */
    ScrollView scrollView;

    /**
     * Each stub is inflated at most once; myPanel and recruitPanel being null is the guard that it
     * has not happened yet.
     */
    private ViewStub topStub;
    private ViewStub recruitStub;
    /*****************顶层布局******************/
    private RelativeLayout myPanel;
    private TextView integrityText; // 资料完整度
    private TextView viewText; // 查看数
    private TextView applyText; // 已申请

    private TextView favoriteView; // 我的收藏
    private TextView progressView; // 投递进度
    private View settingView;     // 设置

    private TextView interviewView; // 面试通知
    private ImageView interviewNewView; // 新面试

    private View recruitButton; // 招聘

    /**
     * Root of my_screen, set in createContentView; every findView lookup uses it, and the flip
     * scales and fades it.
     */
    private View rootView;
    /**
     * Null until the first profile arrives or markComplete creates one; openResumeEdit treats null
     * as a failed load.
     */
    private MyBean myBean;
    /**
     * Latest counts; its new-interview value is carried across updateNumBean calls.
     */
    private NumBean numBean;

    /**
     * The guide needs four things at once: the content view on screen, the first-visit flag still
     * true (true when never set), and the personal panel inflated and shown. Dismissing it clears
     * the flag through GuideDismissListener.
     */
    final void showFirstRunGuide() {
        if (((PtrClassicFrameLayout) contentView).isShown() && PrefKey.getBoolean(PrefKey.IS_MY_FIRST, true)
                && myPanel != null && myPanel.isShown()) {
            ActionSheetDialog dialog = new ActionSheetDialog(getHostActivity());
            dialog.show();
            dialog.setOnDismissListener(new GuideDismissListener(this));
        }
    }

    /**
     * 编辑简历
     */
    private void openResumeEdit() {
        // No profile yet: rather than open the editor, show a message and start a refresh so the
        // data can load.
        if (myBean == null) {
            ToastHelper.showLong(getHostActivity(), "数据出问题了，下拉刷新后再试试");
            ((PtrClassicFrameLayout) contentView).autoRefresh(true);
        } else {
            MenuControl.getInstance().pushScreen(EditResumeActivity.class);
        }
    }

    /**
     * Hides the badge for null, empty or the exact string "0", and otherwise shows the text. For
     * example "3" shows 3, while "0" and "" hide the view.
     */
    private void setTextOrHide(String text, TextView textView) {
        if (text == null || CommonUtil.isEmptyOrNull(text) || text.equals("0")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the personal panel once and wires its clicks; later calls do nothing. It needs
     * initView to have set topStub and rootView first. Cached data is replayed so values that
     * arrived before inflation still appear.
     */
    public void initMyPanel() {
        if (myPanel == null) {
            topStub.inflate();
            myPanel = (RelativeLayout) findView(rootView, R.id.my);
            integrityText = (TextView) findView(rootView, R.id.my_integrity);
            viewText = (TextView) findView(rootView, R.id.my_view);
            applyText = (TextView) findView(rootView, R.id.my_apply);
            favoriteView = (TextView) findView(rootView, R.id.my_favorite);
            favoriteView.setOnClickListener(this);
            progressView = (TextView) findView(rootView, R.id.my_delivery_progress);
            progressView.setOnClickListener(this);
            interviewView = (TextView) findView(rootView, R.id.my_notification_interview);
            interviewView.setOnClickListener(this);
            settingView = findView(rootView, R.id.my_setting);
            settingView.setOnClickListener(this);
            ((TextView) findView(settingView, R.id.list_title_text)).setText("设置");
            recruitButton = findView(rootView, R.id.my_recruit);
            interviewNewView = (ImageView) findView(rootView, R.id.my_new_interview);
            // The recruit entry has its own listener instead of onClick because it also resets the
            // presenter before switching panels.
            recruitButton.setOnClickListener(new RecruitClickListener(this));
            ((RelativeLayout) findView(rootView, R.id.my_resume)).setOnClickListener(this);
            // Replayed with refresh false, so the pull-to-refresh view is not told to finish.
            if (myBean != null) {
                updateMyInfo(myBean, false);
            }
            if (numBean != null) {
                updateNewInterviewDot(numBean.getHasNewInterView());
            }
        }
    }

    /**************Recruit****************/
    private RelativeLayout recruitPanel;
    private TextView statusText; // 当前招聘状态
    private View recruitSettingView;

    private View employView;

    private TextView pendingText;
    private TextView waitingText;
    private TextView filterText;

    /**
     * The recruiter panel gets the same one-time inflation and replay as the personal panel. The
     * employ row switches back through EmployClickListener, and the position and candidate rows go
     * to onClick.
     */
    public void initRecruitPanel() {
        if (recruitPanel == null) {
            recruitStub.inflate();
            recruitPanel = (RelativeLayout) findView(rootView, R.id.my_recruit_panel);

            statusText = (TextView) findView(rootView, R.id.my_status);
            // 招聘者设置
            recruitSettingView = findView(rootView, R.id.my_recruit_setting);
            recruitSettingView.setOnClickListener(this);
            ((TextView) findView(recruitSettingView, R.id.list_title_text)).setText("设置");
            employView = findView(rootView, R.id.my_employ);
            ((TextView) findView(employView, R.id.list_title_text)).setText("我要求职");
            employView.setOnClickListener(new EmployClickListener(this));

            findView(rootView, R.id.my_download_resume).setOnClickListener(this);
            // 职位管理
            findView(rootView, R.id.btnPendingPosition).setOnClickListener(this);
            findView(rootView, R.id.btnOfflinePosition).setOnClickListener(this);
            findView(rootView, R.id.btnOnlinePosition).setOnClickListener(this);

            // 候选人管理
            findView(rootView, R.id.viewTreatResume).setOnClickListener(this);
            findView(rootView, R.id.viewCommunicationResume).setOnClickListener(this);
            findView(rootView, R.id.viewInterviewNomalResume).setOnClickListener(this);
            findView(rootView, R.id.viewNotMathResume).setOnClickListener(this);
            ((TextView) findView(rootView, R.id.my_talent_pool)).setOnClickListener(this);

            pendingText = (TextView) findView(rootView, R.id.my_pending);
            waitingText = (TextView) findView(rootView, R.id.my_waiting);
            filterText = (TextView) findView(rootView, R.id.my_filter);

            if (myBean != null) {
                updateMyInfo(myBean, false);
            }
            // Counts are replayed without a null check because updateNumBean ignores null itself.
            updateNumBean(numBean);
        }
    }

    /**
     * Sets the completion flag to 1. With no profile loaded it first creates an empty MyBean, so
     * openResumeEdit will then open the editor instead of refreshing.
     */
    public void markComplete() {
        if (myBean == null) {
            myBean = new MyBean();
        }
        myBean.setComplete(1);
    }

    /**
     * loadData, onClick and both click listeners cast presenter to MyPresenter, so
     * createMyPresenter overrides must return that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createMyPresenter();
    }

    public MyPresenter createMyPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the result is kept in rootView for lookups and the flip
        // animation.
        rootView = inflater.inflate(R.layout.my_screen, null);
        return rootView;
    }

    @Override
    public synchronized void updateNewInterviewDot(int interviewCount) {
        if (numBean == null) {
            numBean = new NumBean();
        }
        numBean.setHasNewInterView(interviewCount);
        if (myPanel != null) {
            // 显示新面试通知
            interviewNewView.setVisibility((interviewCount == 0) ? View.INVISIBLE : View.VISIBLE);
        }
    }


    @Override
    public void showResumeList(int status, int total, ArrayList<ResumeBean> list) {
        // Status, list and total are put into Navigator before the screen is pushed. Status 6
        // opens DownloadResumeActivity, 7 opens IntentActivity, and any other value opens
        // ManageResumeActivity.
        Navigator.getInstance().putInt("resumeManageType", status);
        Navigator.getInstance().putSerializable("resumeList", list);
        Navigator.getInstance().putInt("total", total);
        if (status == 6) {
            MenuControl.getInstance().pushScreen(DownloadResumeActivity.class);
        } else if (status == 7) {
            MenuControl.getInstance().pushScreen(IntentActivity.class);
        } else {
            MenuControl.getInstance().pushScreen(ManageResumeActivity.class);
        }
    }

    @Override
    public void showPublishPositions(int count, ArrayList<PositionBean> list) {
        // Passes the list and its count to PublishPositionActivity through Navigator under the
        // keys positionList and total.
        Navigator.getInstance().putSerializable("positionList", list);
        Navigator.getInstance().putInt("total", count);
        MenuControl.getInstance().pushScreen(PublishPositionActivity.class);
    }

    @Override
    public void initView(View view) {
        // Only the title bar, scroll view and the two stubs are looked up here; neither panel is
        // inflated.
        super.initView(view);

        titleBar = (CommonTitleBar) findView(view, R.id.title_bar);
        titleBar.setTitleBar("我的");
        scrollView = (ScrollView) findView(view, R.id.scroll_view);
        topStub = (ViewStub) findView(view, R.id.view_my);
        recruitStub = (ViewStub) findView(view, R.id.view_recruit);

        // With no session it only pushes the login screen: there is no load and no refresh
        // handler, so pulling does not reload. Otherwise the first load runs with refresh false
        // and RefreshHandler makes each pull call loadData(true).
        if (!MyApplication.hasSession()) {
            MenuControl.getInstance().pushScreen(LoginActivity.class);
        } else {
            loadData(false);
            ((PtrClassicFrameLayout) contentView).setPtrHandler(new RefreshHandler(this));
        }
    }

    /**
     * Flips from panel1 to panel2 in two 150 ms halves, about 300 ms in all. panel2 is made
     * visible first. The root then shrinks and fades to 0.2, FlipAnimatorListener hides panel1 and
     * starts the grow-back from 0.2 to 1.0, and ScrollTopAnimatorListener scrolls to the top and
     * checks the guide.
     */
    public void playFlipAnimation(final View panel1, final View panel2) {
        panel2.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(
                ObjectAnimator.ofFloat(rootView, "scaleX", 0.2f, 1.0f),
                ObjectAnimator.ofFloat(rootView, "scaleY", 0.2f, 1.0f),
                ObjectAnimator.ofFloat(rootView, "alpha", 0.2f, 1.0f)
        );
        animatorSet2.setDuration(150);
        animatorSet2.addListener(new ScrollTopAnimatorListener(this));
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(
                ObjectAnimator.ofFloat(rootView, "scaleX", 1.0f, 0.2f),
                ObjectAnimator.ofFloat(rootView, "scaleY", 1.0f, 0.2f),
                ObjectAnimator.ofFloat(rootView, "alpha", 1.0f, 0.2f)
        );
        animatorSet1.setDuration(150);
        animatorSet1.addListener(new FlipAnimatorListener(this, panel1, animatorSet2));
        animatorSet1.start();
    }

    /**
     * Caches the profile, hands it to the base class, and finishes the pull-to-refresh only when
     * refresh is true. It then fills whichever panels exist; a panel inflated later fills itself
     * from the cache. The bean's getters are called without a null check whenever a panel exists.
     */
    public synchronized void updateMyInfo(MyBean myBean, boolean refresh) {
        this.myBean = myBean;

        super.setDataInfo(myBean, refresh);
        if (refresh) {
            ((PtrClassicFrameLayout) contentView).refreshComplete();
        }

        // The scroll view is shown on every profile update.
        scrollView.setVisibility(View.VISIBLE);
        // 我要找工作
        if (myPanel != null) {
            // Numbers are set as text, so an integrity of 80 shows "80%".
            integrityText.setText(myBean.getIntegrity() + "%");
            viewText.setText(myBean.getView() + "");
            applyText.setText(myBean.getApply() + "");
        }
        // 我要招兵买马
        if (recruitPanel != null) {
            String statusString = null;
            // Picks the status label from the auth code. Codes 2 and 3 each have their own label,
            // 4 and 5 share one, and 1 and any code not listed fall to the default label.
            switch (myBean.getAuth()) {
                case 2:
                    statusString = "认证审核中";
                    break;
                case 3:
                    statusString = "认证未通过";
                    break;
                case 4:
                case 5:
                    statusString = "已认证";
                    break;
                case 1:
                default:
                    statusString = "未认证";
                    break;
            }
            statusText.setText("当前招聘状态：" + statusString);
        }
    }

    @Override
    public synchronized void updateNumBean(NumBean numBean) {
        if (numBean != null) {
            if (this.numBean == null) {
                this.numBean = numBean;
            } else {
                // 保存面试
                int i = this.numBean.getHasNewInterView(); // 先保存新面试
                this.numBean = numBean;
                this.numBean.setHasNewInterView(i); // 赋值回去
            }

            // 招聘面板
            if (recruitPanel != null) {
                // Badges are filled from the incoming bean; pending and filter hide when their
                // text is empty or "0".
                setTextOrHide(numBean.getPending().getNum(), pendingText);
                // When the waiting count string equals its max string, the badge shows a
                // background image with empty text instead of a number.
                if (numBean.getWaiting().getNum().equals(numBean.getWaiting().getMax())) {
                    waitingText.setBackgroundResource(R.drawable.none_white_bg_waiting);
                    waitingText.setText("");
                    waitingText.setVisibility(View.VISIBLE);
                } else {
                    setTextOrHide(numBean.getWaiting().getNum(), waitingText);
                }
                setTextOrHide(numBean.getFilter().getNum(), filterText);
            }
        }
    }

    @Override
    public void showMyPanel() {
        initMyPanel();
        PrefKey.putString(PrefKey.MY_STATUS, "1");

        if (recruitPanel == null) {
            showFirstRunGuide();
        } else if (recruitPanel.getVisibility() == View.VISIBLE) {
            playFlipAnimation(recruitPanel, myPanel);
        }
    }

    @Override
    public void showNotPassedPositions(int count, ArrayList<PositionBean> list) {
        Navigator.getInstance().putSerializable("positionList", list);
        Navigator.getInstance().putInt("total", count);
        MenuControl.getInstance().pushScreen(NotPassedPositionActivity.class);
    }

    @Override
    public void showRecruitPanel() {
        initRecruitPanel();
        if (myPanel != null && myPanel.getVisibility() == View.VISIBLE) {
            playFlipAnimation(myPanel, recruitPanel);
        }
        PrefKey.putString(PrefKey.MY_STATUS, "2");

        if (myBean != null) {
            switch (myBean.getAuth()) {
                case 2:
                    ToastHelper.showLong(getHostActivity(), getHostResources().getString(R.string.toast_recruit_authing));
                    break;
                case 3:
                    ToastHelper.showLong(getHostActivity(), getHostResources().getString(R.string.toast_recruit_authfail));
                    break;
                case 1:
                    ToastHelper.showLong(getHostActivity(), getHostResources().getString(R.string.toast_recruit_unauthed));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showOfflinePositions(int count, ArrayList<PositionBean> list) {
        Navigator.getInstance().putSerializable("positionList", list);
        Navigator.getInstance().putInt("total", count);
        MenuControl.getInstance().pushScreen(OfflinePositionActivity.class);
    }

    @Override
    public void loadData(boolean refresh) {
        ((MyPresenter) presenter).loadMyInfo(refresh);
        ((MyPresenter) presenter).loadNumBean();
        ((MyPresenter) presenter).loadPositionCount();
        ((MyPresenter) presenter).loadResumeCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_resume:
                UmengAnalytics.onEvent(getHostActivity(), "click_myResumeSuccess", "myjob_index");
                openResumeEdit();
                break;
            case R.id.my_delivery_progress:
                UmengAnalytics.onEvent(getHostActivity(), "click_progressSuccess", "myjob_index");
                MenuControl.getInstance().pushScreen(DeliverProgressPositionActivity.class);
                break;
            case R.id.my_favorite:
                UmengAnalytics.onEvent(getHostActivity(), "click_myFavouriteSuccess", "myjob_index");
                MenuControl.getInstance().pushScreen(CollectPositionActivity.class);
                break;
            case R.id.my_notification_interview:
                UmengAnalytics.onEvent(getHostActivity(), "click_myInterviewSuccess", "myjob_index");
                // Hides the new-interview dot when the list opens; the count cached in numBean is
                // not changed.
                interviewNewView.setVisibility(View.GONE);
                MenuControl.getInstance().pushScreen(NotificationInterviewPositionActivity.class);
                break;
            case R.id.my_setting:
                UmengAnalytics.onEvent(getHostActivity(), "click_set", "myjob_index");
                MenuControl.getInstance().pushScreen(SettingActivity.class);
                break;

            /****************招聘******************/
            case R.id.my_recruit_setting:
                UmengAnalytics.onEvent(getHostActivity(), "click_set", "myrecruit_index");
                MenuControl.getInstance().pushScreen(SettingActivity.class);
                break;
            case R.id.btnOnlinePosition:
                UmengAnalytics.onEvent(getHostActivity(), "click_jobOnline", "myrecruit_index");
                ((MyPresenter) presenter).loadOnlinePositions();
                break;
            case R.id.btnPendingPosition:
                UmengAnalytics.onEvent(getHostActivity(), "click_jobNotPast", "myrecruit_index");
                ((MyPresenter) presenter).loadNotPassedPositions();
                break;
            case R.id.btnOfflinePosition:
                UmengAnalytics.onEvent(getHostActivity(), "click_jobOffline", "myrecruit_index");
                ((MyPresenter) presenter).loadOfflinePositions();
                break;
            case R.id.my_download_resume:
                UmengAnalytics.onEvent(getHostActivity(), "click_downloadPool", "myrecruit_index");
                ((MyPresenter) presenter).loadPositionList(6);
                break;
            case R.id.viewTreatResume:
                UmengAnalytics.onEvent(getHostActivity(), "click_treatPool", "myrecruit_index");
                ((MyPresenter) presenter).loadPositionList(1);
                break;
            case R.id.viewCommunicationResume:
                UmengAnalytics.onEvent(getHostActivity(), "click_communicationPool", "myrecruit_index");
                ((MyPresenter) presenter).loadPositionList(2);
                break;
            case R.id.viewInterviewNomalResume:
                UmengAnalytics.onEvent(getHostActivity(), "click_interviewPool", "myrecruit_index");
                ((MyPresenter) presenter).loadPositionList(3);
                break;
            case R.id.viewNotMathResume:
                UmengAnalytics.onEvent(getHostActivity(), "click_improperPool", "myrecruit_index");
                ((MyPresenter) presenter).loadPositionList(4);
                break;
            case R.id.my_talent_pool:
                UmengAnalytics.onEvent(getHostActivity(), "click_talentPool", "myrecruit_index");
                ((MyPresenter) presenter).loadPositionList(7);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDataInfo(Object dataInfo, boolean refresh) {
        updateMyInfo((MyBean) dataInfo, refresh);
    }

    @Override
    public void showError(int errorCode, String info, boolean isRefresh) {
        // Error 201 finishes the refresh and pushes the login screen without passing the message
        // to the base showError.
        if (errorCode == 201) {
            ((PtrClassicFrameLayout) contentView).refreshComplete();
            MenuControl.getInstance().pushScreen(LoginActivity.class);
        } else {
            // Any other error finishes the refresh on a pull, or shows the null view on a first
            // load, and then goes to the base showError with its code and message.
            if (isRefresh) {
                ((PtrClassicFrameLayout) contentView).refreshComplete();
            } else {
                ViewSwitcher.switchToNullView(contentView, errorView, nullLayout);
            }
            if (-1 == errorCode && !isRefresh) {
                ViewSwitcher.switchToNullView(contentView, errorView, nullLayout);
            }
            showError(errorCode, info);
        }
    }
}
