/*
 * Splash screen that decides where the app goes at launch. onScreenCreate sets the opening
 * background, attaches the opening view to AppViewManager and records the start time, and
 * onScreenDestroy detaches it. On the first resume only, it opens the introduction if the
 * first-start preference is set. If the user has never logged in, it opens the login screen once
 * the splash has been visible for at least 1500 ms. Otherwise it rebuilds the stored credentials
 * for the last login type and logs in through AutoLoginCallback.
 */
package com.pelratix.screen.login.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.core.app.ScreenContext;
import com.android.core.app.ScreenNavigator;
import com.android.core.app.ScreenStack;
import com.android.core.util.LogUtil;
import com.android.core.util.SharedPrefs;
import com.android.core.util.UserSession;
import com.android.screen.AppViewManager;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.bean.UserBean;
import com.pelratix.job.net.api.AccountApi;
import com.pelratix.screen.introduction.WAL_Introduction;

/**
 * 应用 开场动画界面
 *
 */

public class WAL_Openning extends BaseActivity {

    /**
     * Guards onScreenResume so the routing runs once per instance, not every time the screen
     * resumes.
     */
    private boolean isFirstLaunch = true;
    long startTime = 0;

    private void setOpeningBackground(Configuration config) {
        View openingImage = ((AppViewManager)ScreenStack.getTopScreen()).findViewById(R.id.openingimage);
        if (openingImage != null) {
            openingImage.setBackgroundResource(R.drawable.start_page);
        }
    }

    private void autoLogin(UserBean loginBean) {
        AccountApi.getInstance().login(loginBean,
                new AutoLoginCallback(this));
    }

    /**
     * Type 0 reads the stored email and password, 1 a Sina Weibo token, and 2 a QQ token and open
     * id; any other type returns an empty bean.
     */
    private UserBean buildLoginBean(int loginType) {
        UserBean loginBean = new UserBean();
        switch (loginType) {
            case 0:
                String email = SharedPrefs.getString(SharedPrefs.USER_EMAIL);
                String password = SharedPrefs.getString(SharedPrefs.USER_PASSWORD);
                loginBean.setEmail(email);
                loginBean.setPassword(password);
                break;
            case 1:
                String sinaToken = SharedPrefs.getString(SharedPrefs.SINA_WEIBO_TOKEN);
                loginBean.setSinaToken(sinaToken);
                break;
            case 2:
                String token = SharedPrefs.getString(SharedPrefs.QQ_TOKEN);
                String openID = SharedPrefs.getString(SharedPrefs.QQ_OPEN_ID);
                loginBean.setOpen_id(openID);
                loginBean.setToken_qq(token);
                break;
            default:
                break;
        }
        return loginBean;
    }
    private void gotoIntroduction() {
        ScreenNavigator.getInstance().setFlags(-1);
        ScreenNavigator.getInstance().startScreen(WAL_Introduction.class);
    }
    
    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        setOpeningBackground(this.getResources().getConfiguration());
        AppViewManager.getInstance().attachOpening();
        startTime = System.currentTimeMillis();
    }
    
    @Override
    public boolean isSwipeBackEnabled(ScreenContext context) {
        return true;
    }
    @Override
    protected void onScreenResume() {
        super.onScreenResume();
        if (isFirstLaunch) {
            // 首次启动应用时进入介绍界面
            if (SharedPrefs.getBoolean(SharedPrefs.APP_FIRST_START)) {
                gotoIntroduction();
            } else {
                // Defaults to true when the key is absent, so a missing preference leads to the
                // login screen rather than an automatic login.
                boolean isFirstLogin = SharedPrefs.getBoolean(SharedPrefs.IS_USER_FIRST_LOGIN, true);
                LogUtil.d("xxx", "isFirstLogin = " + isFirstLogin);
                if (isFirstLogin) {
                    //开场画面至少显示1500ms
                    if (System.currentTimeMillis() - startTime < 1500) {
                         // Waits only for the remaining time: if 400 ms have passed since
                         // creation, the runnable is posted 1100 ms later, making 1500 ms in
                         // total.
                         new Handler().postDelayed(new OpeningDelayRunnable(this), 1500 - (System.currentTimeMillis() - startTime));
                    } else {
                        ScreenNavigator.getInstance()
                                .startScreen(WAL_Login.class);
                    }
                } else {
                     int lastLoginType = SharedPrefs.getInt(SharedPrefs.LAST_LOGIN_TYPE);
                     // The bean is stored in UserSession.currentUser before any request, so the
                     // session holds it even for an unknown type, where no login is sent.
                     UserSession.currentUser = buildLoginBean(lastLoginType);
                     switch (lastLoginType) {
                         case 0:
                         case 1:
                         case 2:
                             autoLogin(UserSession.currentUser);
                             break;

                         default:
                             break;
                     }
                }
            }
            isFirstLaunch = false;
        }
    }
    @Override
    protected void onScreenDestroy() {
        AppViewManager.getInstance().detachOpening();
        super.onScreenDestroy();
    }
   
}
