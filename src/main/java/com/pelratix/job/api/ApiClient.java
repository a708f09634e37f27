package com.pelratix.job.api;

import com.android.library.network.JsonResponseListener;

/**
 * The second set of the app's server calls (positions, account settings, privacy), built the same
 * way as PelratixApi's.
 */
public class ApiClient extends PelratixApi {

    // ---- account settings, privacy, third-party bindings, feedback, version ----

    public void sendModifyPhoneCode(String mobile, JsonResponseListener listener, Object tag) {
        send(POST, "sendModifyPhoneCode", params("mobile", mobile), listener, tag);
    }

    public void resetPhoneByPassword(String mobile, String password, String code, JsonResponseListener listener, Object tag) {
        send(POST, "resetPhoneByPassword", params("mobile", mobile, "password", password, "code", code), listener, tag);
    }

    public void resetEmailByPassword(String email, String password, JsonResponseListener listener, Object tag) {
        send(POST, "resetEmailByPassword", params("email", email, "password", password), listener, tag);
    }

    /** -> PrivacyBean {is_anonymous} */
    public void getAnonymousStatus(JsonResponseListener listener, Object tag) {
        send(GET, "getAnonymousStatus", params(), listener, tag);
    }

    public void setAnonymous(String isAnonymous, JsonResponseListener listener, Object tag) {
        send(POST, "setAnonymous", params("is_anonymous", isAnonymous), listener, tag);
    }

    /** -> PrivacyBean {is_close} */
    public void getResumeClose(JsonResponseListener listener, Object tag) {
        send(GET, "getResumeClose", params(), listener, tag);
    }

    public void setResumeClose(String isClose, JsonResponseListener listener, Object tag) {
        send(POST, "setResumeClose", params("is_close", isClose), listener, tag);
    }

    /** -> PrivacyBean {block_domain "a,b,"} */
    public void getBlockDomain(JsonResponseListener listener, Object tag) {
        send(GET, "getBlockDomain", params(), listener, tag);
    }

    public void setBlockDomain(String blockDomain, JsonResponseListener listener, Object tag) {
        send(POST, "setBlockDomain", params("block_domain", blockDomain), listener, tag);
    }

    /** -> ThirdBean {qq, weibo, wechat}: 1 bound */
    public void getThirdBindList(JsonResponseListener listener, Object tag) {
        send(GET, "getThirdBindList", params(), listener, tag);
    }

    public void bindOpenId(String openId, int type, JsonResponseListener listener, Object tag) {
        send(POST, "bindOpenId", params("open_id", openId, "type", type), listener, tag);
    }

    public void unbindThirdParty(int type, JsonResponseListener listener, Object tag) {
        send(POST, "unbindThirdParty", params("type", type), listener, tag);
    }

    public void sendFeedback(String content, String contact, JsonResponseListener listener, Object tag) {
        send(POST, "sendFeedback", params("content", content, "contact", contact), listener, tag);
    }

    /** -> VersionBean {has_new, description, download_url} */
    public void checkVersion(int versionCode, JsonResponseListener listener, Object tag) {
        send(GET, "checkVersion", params("versionCode", versionCode), listener, tag);
    }
}
