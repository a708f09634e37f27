/*
 * Drives Weibo login and sharing. login reuses a saved valid token or starts SSO authorization,
 * whose WeiboLoginCallback reports the user through the LoginCallback. shareInfo sends text
 * through the installed Weibo app or, without it, opens SinaPublishActivity, which calls
 * loginAndShare to post via the web API, authorizing first if needed. Callbacks write the
 * package-visible accessToken, the SSO handler is static and shared by every instance, and the
 * hosting activity must forward onActivityResult.
 */
package com.android.library.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.ShareInfoBean;
import com.pelratix.job.model.bean.UserBean;
import com.android.library.navigation.MenuControl;
import com.android.library.util.PrefKey;
import com.android.library.util.WLog;

public class WeiboShareHelper {
    // 新浪微博开放平台分配给应用的 App Key
    private final static String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * Static, so results forwarded by any instance reach the most recent handler; initSsoAuth
     * fills it only when null, while authorizeWeb always replaces it.
     */
    private static SsoHandler ssoHandler;

    private static AuthInfo ssoAuthInfo;

    /**
     * Must be set through setShareCallback before any login can succeed, because handleLoginToken
     * reports the user through it.
     */
    private LoginCallback shareCallback;

    /**
     * Set by login, loginAndShare and both auth callbacks; read by saveToken and updateStatus.
     */
    Oauth2AccessToken accessToken;

    private StatusUpdateApi statusApi;

    private IWeiboShareAPI shareApi;

    private Context context;

    private AuthInfo webAuthInfo;

    private RequestListener requestListener = new WeiboShareListener(this);

    public WeiboShareHelper(Context context) {
        // The share API is bound to the current foreground activity; the context passed in is used
        // only for SSO setup.
        this.context = context;
        // 创建weiboApi实例
        shareApi = WeiboShareSDK.createWeiboAPI(AppViewManager.getCurrentActivity(), APP_KEY);

        // 将应用注册到微博客户端
        shareApi.registerApp();
    }

    void handleLoginToken(Oauth2AccessToken token) {
        // A null or invalid token does nothing; a valid one becomes a UserBean with token and uid,
        // passed to onLogin with 2 as the second argument.
        if (token != null && token.isSessionValid()) {
            String accessToken = token.getToken();
            String openId = token.getUid();
            UserBean userBean = new UserBean();
            userBean.setSinaToken(accessToken);
            userBean.setOpen_id(openId);
            WLog.info("sina login success");
            shareCallback.onLogin(userBean, 2);

        }
    }

    private void initSsoAuth() {
        ssoAuthInfo = new AuthInfo(context, APP_KEY, "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // The context is cast to Activity, so login needs a helper built with an Activity when no
        // handler exists yet.
        ssoHandler = new SsoHandler((Activity) context, ssoAuthInfo);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void shareTextViaMultiMessage(String text) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        textObject.text = text;
        weiboMessage.textObject = textObject;
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        shareApi.sendRequest(AppViewManager.getCurrentActivity(), request);
    }

    /**
     * 判断当前微博客户端是否已安装
     */
    private boolean isWeiboAppInstalled() {
        return shareApi.isWeiboAppInstalled();
    }

    /**
     * 读取已保存的 Token、Uid 和过期时间等信息
     *
     * @return 该Token信息封装到Oauth2AccessToken对象中返回给调用者
     */
    private Oauth2AccessToken loadSavedToken() {
        // Never returns null; a missing expiry is read as "0" and parsed to 0.
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.setUid(PrefKey.getString(PrefKey.KEY_UID));
        accessToken.setToken(PrefKey.getString(PrefKey.KEY_ACCESS_TOKEN));
        accessToken.setExpiresTime(Long.parseLong(PrefKey.getString(PrefKey.KEY_EXPIRES_IN, "0")));
        return accessToken;
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面（用于较旧的客户端版本）。
     */
    private void shareTextViaMessage(String text) {
        WeiboMessage weiboMessage = new WeiboMessage();

        TextObject textObject = new TextObject();
        textObject.text = text;
        weiboMessage.mediaObject = textObject;

        /**
         * 2. 初始化从第三方到微博的消息请求
         */
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        /**
         * 3. 发送请求消息到微博，唤起微博分享界面
         */
        shareApi.sendRequest(AppViewManager.getCurrentActivity(), request);
    }

    final void saveToken() {
        // Persists only a valid token, under the same three keys loadSavedToken reads back.
        if (accessToken != null && accessToken.isSessionValid()) {
            long expiresTime = accessToken.getExpiresTime();
            String token = accessToken.getToken();
            String openId = accessToken.getUid();
            PrefKey.putString(PrefKey.KEY_UID, openId);
            PrefKey.putString(PrefKey.KEY_ACCESS_TOKEN, token);
            PrefKey.putString(PrefKey.KEY_EXPIRES_IN, String.valueOf(expiresTime));
        }
    }


    final void updateStatus(String text) {
        // Builds a new API object on each call, with no location; requestListener shows the
        // outcome as a toast.
        statusApi = new StatusUpdateApi(AppViewManager.getCurrentActivity(), "YOUR_WEIBO_APP_KEY", accessToken);
        statusApi.updateStatus(text, null, null, requestListener);
    }

    private void authorizeWeb(final String statusText) {
        webAuthInfo = new AuthInfo(AppViewManager.getCurrentActivity(), "YOUR_WEIBO_APP_KEY","https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Web authorization replaces the static handler with one bound to the current activity;
        // the callback carries the text to post once a token arrives.
        ssoHandler = new SsoHandler(AppViewManager.getCurrentActivity(), webAuthInfo);
        ssoHandler.authorizeWeb(new WeiboAuthCallback(this, statusText));

    }

    public void login() {
        accessToken = loadSavedToken();
        // A valid saved token skips authorization. Otherwise SSO authorize runs, building the
        // handler only if none exists, so one left by authorizeWeb is reused.
        if (accessToken != null && accessToken.isSessionValid()) {
            handleLoginToken(accessToken);
        } else {
            if (null == ssoHandler) {
                initSsoAuth();
            }
            ssoHandler.authorize(new WeiboLoginCallback(this));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the hosting activity's onActivityResult for authorization to
        // complete; with no handler created yet it does nothing.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void setShareCallback(LoginCallback callback) {
        this.shareCallback = callback;
    }

    public void shareInfo(ShareInfoBean bean) {
        if (isWeiboAppInstalled()) {
            // Message and URL are joined with no separator; without the app, both go separately to
            // the compose screen through Navigator.
            shareText(bean.getMessage() + bean.getUrl());
        } else {
            Navigator.getInstance().putString("content", bean.getMessage());
            Navigator.getInstance().putString("webpage", bean.getUrl());
            MenuControl.getInstance().setAnimationId(3);
            MenuControl.getInstance().showOrPush(SinaPublishActivity.class);
        }
    }

    /**
     * 根据当前用户客户端的版本来发送不同的消息
     */
    public void shareText(String text) {

        if (shareApi.isWeiboAppSupportAPI()) {
            int supportApi = shareApi.getWeiboAppSupportAPI();
            // Clients reporting level 10351 or higher get the multi-message request and lower ones
            // the single-message form; clients without SDK support only get a toast.
            if (supportApi >= 10351) {
                shareTextViaMultiMessage(text);
            } else {
                shareTextViaMessage(text);
            }
        } else {
            ToastHelper.showShort(MyApplication.getInstance(), "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。");
        }

    }

    public void loginAndShare(String statusText) {
        accessToken = loadSavedToken();
        // With a valid saved token the text is posted at once; otherwise web authorization runs
        // first and WeiboAuthCallback posts it afterwards.
        if (accessToken != null && accessToken.isSessionValid()) {
            updateStatus(statusText);
        } else {
            authorizeWeb(statusText);
        }
    }

}
