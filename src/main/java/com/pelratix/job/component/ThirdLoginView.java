/*
 * Image button for one third-party login type, which is read from a styled attribute and stored
 * both in thirdType and as the view's tag. A click starts login through ShareManager. ShareManager
 * reports back through onLogin, which saves the open id and asks UserBindPresenter to bind it. The
 * presenter answers through the UserBindView methods. Success saves session values to preferences,
 * marks the navigator as logged in and pops navigation to the login screen; errors 2024 and 2025
 * open the account relation screen instead.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.LoginCallback;
import com.android.library.third.ShareManager;
import com.android.library.third.UmengAnalytics;
import com.android.library.third.UserBindPresenter;
import com.android.library.third.UserBindView;
import com.android.library.util.CommonUtil;
import com.android.library.util.PrefKey;
import com.android.library.util.PushNotificationHelper;
import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.UserBean;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.login.activity.RelateAccountActivity;

public class ThirdLoginView extends ImageView implements LoginCallback, UserBindView {

    /**
     * This value is mirrored in the view's tag, and the click listener copies the tag back before
     * logging in.
     */
    int thirdType;//第三方类型，1 QQ ,2 Weibo ,3 weixin

    private UserBindPresenter<UserBindView> thirdLoginHelper;


    public ThirdLoginView(Context context) {
        this(context, null);
    }

    public ThirdLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.ThirdLoginView, 0, 0);
        if (ta != null) {
            // Index 0 reads the first attribute of the ThirdLoginView styleable. A missing
            // attribute gives 0, which matches no event name in trackClick.
            thirdType = ta.getInt(0, 0);
            ta.recycle();
        }
        // Each instance passes itself to the ShareManager singleton so that login results come
        // back to onLogin.
        ShareManager.getInstance().setLoginCallback(this);
        thirdLoginHelper = new UserBindPresenter<UserBindView>(this);
        setOnClickListener(new ThirdLoginClickListener(this, context));
        setTag(thirdType);
    }

    final void trackClick(int sourceType) {

        // Source type 0 means the login screen and any other value the register screen, matching
        // the two values ThirdLoginClickListener passes.
        String source = (sourceType == 0) ? "landing_page" : "register_page";
        String umengTag = "";
        // A type outside 1 to 3 leaves the event name empty, and the event is still sent with that
        // empty name.
        switch (thirdType) {
            case 1:
                umengTag = "click_QQ";
                break;
            case 2:
                umengTag = "click_weibo";
                break;
            case 3:
                umengTag = "click_weixin";
                break;
        }
        UmengAnalytics.onEvent(getContext(), umengTag, source);
    }


    @Override
    public void onLogin(UserBean user, int type) {
        // The reported type replaces thirdType, so later error handling stores the type that
        // actually logged in.
        thirdType = type;
        login(user.getOpen_id(), type);
        PrefKey.putString(PrefKey.OPEN_ID, user.getOpen_id());
    }

    public void onLoginSuccess(UserBean user, boolean isLogin) {
        ToastHelper.showShort(getContext(), "登录成功");
        PrefKey.putString(PrefKey.USER_ID, user.getUid());
        PrefKey.putString(PrefKey.SESSION_ID, user.getSessionId());
        // The stored user name is the mobile number, or the email when the mobile is null or
        // empty.
        PrefKey.putString(PrefKey.USER_NAME, CommonUtil.isEmptyOrNull(user.getMobile()) ? user.getEmail() : user.getMobile());
        Navigator.getInstance().putBoolean("isLogin", true);
        PushNotificationHelper.addPushAlias(getContext());
        MenuControl.getInstance().popToDepth(LoginActivity.class);
    }

    public void login(String openId, int thirdType) {
        thirdLoginHelper.request(openId, thirdType, false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void setDataInfo(Object data, boolean useCache) {
        // The presenter reports success here, so data must be a UserBean; useCache is forwarded as
        // isLogin.
        onLoginSuccess((UserBean) data, useCache);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        WLog.info("code =%d ,msg = %s", errorCode, errorMsg);
        ToastHelper.showShort(getContext(), errorMsg);
        // Both codes store thirdType for the next screen and open RelateAccountActivity, and 2025
        // also sets the isNotPWD flag. Any other code only shows the toast.
        if (errorCode == 2024) {
            Navigator.getInstance().putInt("thirdType", thirdType);
            MenuControl.getInstance().pushScreen(RelateAccountActivity.class);
        } else if (errorCode == 2025) {
            Navigator.getInstance().putInt("thirdType", thirdType);
            Navigator.getInstance().putBoolean("isNotPWD", true);
            MenuControl.getInstance().pushScreen(RelateAccountActivity.class);
        }
    }

    /**
     * The dialog is created lazily in showLoading and dropped in hideLoading once dismissed.
     */
    LoadingDialog progressDialog;

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showLoading(boolean clickBack) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        progressDialog.show();
        // The cancel listener is replaced on each call, so the latest clickBack value applies.
        progressDialog.setOnCancelListener(new LoginCancelListener(this, clickBack));
    }
}
