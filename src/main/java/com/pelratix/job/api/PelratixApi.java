/*
 * Builds and queues every server call of the app through one helper. Each public method packs its
 * arguments into string pairs with params, then send adds the session id when there is one, builds
 * the address from the base and the method name, and hands a JacksonRequest to the shared
 * RequestManager under the caller's tag. Reads copy every field into the query string, while
 * changes leave the address bare and carry the fields only in the request's parameter map. The
 * class holds no fields; the only shared state it reads is the session kept by MyApplication, so
 * the methods may be called in any order.
 */
package com.pelratix.job.api;

import android.net.Uri;

import com.android.library.network.JacksonRequest;
import com.android.library.network.JsonResponseListener;
import com.android.library.network.RequestManager;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's server calls: each method asks <base>/api/<method name> (reads with GET, changes with
 * POST form fields), sends the session as sessid and tags the request for cancelAll.
 */
public class PelratixApi {

    /**
     * Passed unchanged as the method argument of JacksonRequest; send also tests for GET to decide
     * whether the fields go into the query.
     */
    static final int GET = 0;
    static final int POST = 1;

    /**
     * The server address: the system property pelratix.api.base, else the string api_base_url.
     */
    public static String getBaseUrl() {
        // The fallback string resource is read on every call, even when the property is set, so
        // MyApplication must already exist.
        return System.getProperty("pelratix.api.base", MyApplication.getInstance().getString(R.string.api_base_url));
    }

    /**
     * Turns alternating keys and values into a fresh map with both sides made strings: params("p",
     * 2, "status", null) gives {p="2", status=""}. A key with no value after it is dropped, and a
     * repeated key keeps its last value.
     */
    protected static Map<String, String> params(Object... keysAndValues) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1] == null ? "" : String.valueOf(keysAndValues[i + 1]));
        }
        return params;
    }

    /**
     * The map must be mutable because sessid is put into it; every caller here passes a map made
     * by params or a fresh copy, so no caller's own map is changed.
     */
    protected static void send(int method, String name, Map<String, String> params, JsonResponseListener listener, Object tag) {
        if (MyApplication.hasSession()) {
            // Without a session no sessid field is added at all, rather than an empty one.
            params.put("sessid", MyApplication.getSessionId());
        }
        // For example, getTopics(2) with a session gives <base>/api/getTopics?p=2&sessid=<id>; the
        // order of the query fields follows HashMap iteration.
        Uri.Builder url = Uri.parse(getBaseUrl() + "/api/" + name).buildUpon();
        // For POST the address stays without a query, and the fields go only in the map handed to
        // JacksonRequest.
        if (method == GET) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        // The same map is also handed over for GET, after its fields have been copied into the
        // query.
        RequestManager.getInstance().addRequest(new JacksonRequest(method, url.build().toString(), params, listener), tag);
    }

    /** keyword -> ResultBean<String> of suggestions */
    public void searchPositions(String keyword, JsonResponseListener listener, Object tag) {
        // A null keyword goes out as an empty value, because params turns null into "".
        send(GET, "searchPositions", params("keyword", keyword), listener, tag);
    }

    /** p -> ResultBean<PositionBean> of the home list */
    public void getPositionList(int page, JsonResponseListener listener, Object tag) {
        // The page goes out as the field p, as in every paged read of this class.
        send(GET, "getPositionList", params("p", page), listener, tag);
    }

    /** p -> ResultBean<UrlBean> of featured topics */
    public void getTopics(int page, JsonResponseListener listener, Object tag) {
        send(GET, "getTopics", params("p", page), listener, tag);
    }

    /** every dictionary row {type, id, name, parentId} */
    public void getConfig(JsonResponseListener listener, Object tag) {
        // Sends no fields apart from sessid, and that only when logged in.
        send(GET, "getConfig", params(), listener, tag);
    }

    /** -> SwitchBean {hunter, resume} */
    public void getSwitch(JsonResponseListener listener, Object tag) {
        send(GET, "getSwitch", params(), listener, tag);
    }

    /** -> MyBean of the session's user */
    public void getMyInfo(JsonResponseListener listener, Object tag) {
        send(GET, "getMyInfo", params(), listener, tag);
    }

    /** -> NumBean of the session's user */
    public void getMyNum(JsonResponseListener listener, Object tag) {
        send(GET, "getMyNum", params(), listener, tag);
    }

    /**
     * Paged with p like getPositionList; how the body is read is up to the listener.
     */
    public void getOnlineResults(int page, JsonResponseListener listener, Object tag) {
        send(GET, "getOnlineResults", params("p", page), listener, tag);
    }

    public void getOfflineResults(int page, JsonResponseListener listener, Object tag) {
        send(GET, "getOfflineResults", params("p", page), listener, tag);
    }

    public void getUncheckedResults(int page, JsonResponseListener listener, Object tag) {
        send(GET, "getUncheckedResults", params("p", page), listener, tag);
    }

    /**
     * Both numbers go out as decimal text: page 1 and status 3 give p=1&status=3.
     */
    public void getHrListByStatus(int page, int status, JsonResponseListener listener, Object tag) {
        send(GET, "getHrListByStatus", params("p", page, "status", status), listener, tag);
    }

    /** openId, code, type -> UserBean with status 1 bound (with a session), 2 unknown, 3 no password */
    public void getThirdPartyStatus(String openId, String code, int type, JsonResponseListener listener, Object tag) {
        // Sent by POST, so openId and code go only in the form fields, not in the address.
        send(POST, "getThirdPartyStatus", params("openId", openId, "code", code, "type", type), listener, tag);
    }

    // Me lists: saved positions, applications, notices; the recruiter's positions and candidates

    public void getCollectResults(int page, JsonResponseListener listener, Object tag) {
        // The following paged lists take only p; the session picks whose list it is.
        send(GET, "getCollectResults", params("p", page), listener, tag);
    }

    public void getResumeStatus(int page, JsonResponseListener listener, Object tag) {
        send(GET, "getResumeStatus", params("p", page), listener, tag);
    }

    public void getNotifyList(int page, JsonResponseListener listener, Object tag) {
        send(GET, "getNotifyList", params("p", page), listener, tag);
    }

    /** applyId -> UrlBean of the application's progress page */
    public void getApplyProcess(String applyId, JsonResponseListener listener, Object tag) {
        send(GET, "getApplyProcess", params("applyId", applyId), listener, tag);
    }

    /**
     * The position changes below use POST with the id as a string field; companyId, where present,
     * is an int sent as decimal text.
     */
    public void deletePosition(String positionId, JsonResponseListener listener, Object tag) {
        send(POST, "deletePosition", params("positionId", positionId), listener, tag);
    }

    public void offlinePosition(String positionId, JsonResponseListener listener, Object tag) {
        send(POST, "offlinePosition", params("positionId", positionId), listener, tag);
    }

    public void refreshPosition(String positionId, int companyId, JsonResponseListener listener, Object tag) {
        send(POST, "refreshPosition", params("positionId", positionId, "companyId", companyId), listener, tag);
    }

    public void urgentPosition(String positionId, int companyId, JsonResponseListener listener, Object tag) {
        send(POST, "urgentPosition", params("positionId", positionId, "companyId", companyId), listener, tag);
    }

    public void recommendPosition(String positionId, int companyId, JsonResponseListener listener, Object tag) {
        send(POST, "recommendPosition", params("positionId", positionId, "companyId", companyId), listener, tag);
    }

    public void republishPosition(String positionId, int companyId, JsonResponseListener listener, Object tag) {
        send(POST, "republishPosition", params("positionId", positionId, "companyId", companyId), listener, tag);
    }

    /** applyId (the resume id for types 6 and 7), type -> UrlBean of the resume page */
    public void getPreviewUrl(String applyId, int type, JsonResponseListener listener, Object tag) {
        // A GET, so applyId and type appear in the query string.
        send(GET, "getPreviewUrl", params("applyId", applyId, "type", type), listener, tag);
    }

    public void viewContact(String applyId, JsonResponseListener listener, Object tag) {
        // The contact actions below change state, so they go by POST with the id as their only own
        // field.
        send(POST, "viewContact", params("applyId", applyId), listener, tag);
    }

    public void downloadContact(String id, JsonResponseListener listener, Object tag) {
        send(POST, "downloadContact", params("id", id), listener, tag);
    }

    public void markNotFit(String applyId, JsonResponseListener listener, Object tag) {
        send(POST, "markNotFit", params("applyId", applyId), listener, tag);
    }

    public void setNotFit(String applyId, String reason, JsonResponseListener listener, Object tag) {
        send(POST, "setNotFit", params("applyId", applyId, "reason", reason), listener, tag);
    }

    public void setNotFitDownload(String id, JsonResponseListener listener, Object tag) {
        send(POST, "setNotFitDownload", params("id", id), listener, tag);
    }

    public void deleteInterview(String applyId, JsonResponseListener listener, Object tag) {
        send(POST, "deleteInterview", params("applyId", applyId), listener, tag);
    }

    public void deleteWant(String id, JsonResponseListener listener, Object tag) {
        send(POST, "deleteWant", params("id", id), listener, tag);
    }

    /** apply_id (or id for type 6), time, contacts, telephone, subject, location, add_msg */
    public void addInterview(Map<String, String> parameters, int type, JsonResponseListener listener, Object tag) {
        // Copied before type is added, so the caller's map keeps its contents and may even be
        // immutable; a type key already in parameters is replaced, and sessid also lands in the
        // copy.
        Map<String, String> all = new HashMap<String, String>(parameters);
        all.put("type", String.valueOf(type));
        send(POST, "addInterview", all, listener, tag);
    }

    /** apply_id (or id for type 6), time, contacts, telephone */
    public void recordInterview(Map<String, String> parameters, int type, JsonResponseListener listener, Object tag) {
        // Same copy as addInterview; only the method name differs.
        Map<String, String> all = new HashMap<String, String>(parameters);
        all.put("type", String.valueOf(type));
        send(POST, "recordInterview", all, listener, tag);
    }

    public void getInterviewDetail(String applyId, JsonResponseListener listener, Object tag) {
        // A read, so applyId is sent in the query string.
        send(GET, "getInterviewDetail", params("applyId", applyId), listener, tag);
    }

    /** id, type -> InterviewBean: the arranged interview, else the form's defaults */
    public void fillInterview(String id, int type, JsonResponseListener listener, Object tag) {
        send(GET, "fillInterview", params("id", id, "type", type), listener, tag);
    }

    // ---- login, registration, password reset, third-party login ----

    /** account (mobile or email), password -> UserBean with a session */
    public void login(String account, String password, JsonResponseListener listener, Object tag) {
        // Goes by POST so account and password stay out of the address; if a session is already
        // held, its sessid goes along too.
        send(POST, "login", params("account", account, "password", password), listener, tag);
    }

    public void sendRegisterPhoneCode(String phone, JsonResponseListener listener, Object tag) {
        // Both code requests send only the phone; they differ only in the method name.
        send(POST, "sendRegisterPhoneCode", params("phone", phone), listener, tag);
    }

    public void sendPasswordPhoneCode(String phone, JsonResponseListener listener, Object tag) {
        send(POST, "sendPasswordPhoneCode", params("phone", phone), listener, tag);
    }

    /** phone, password, SMS code -> UserBean of the new account */
    public void register(String phone, String password, String code, JsonResponseListener listener, Object tag) {
        send(POST, "register", params("phone", phone, "password", password, "code", code), listener, tag);
    }

    /** mails a reset code to the account's email */
    public void findPassword(String email, JsonResponseListener listener, Object tag) {
        send(POST, "findPassword", params("email", email), listener, tag);
    }

    /** the session's user changes the password, giving the current one */
    public void resetPasswordByPassword(String oldPassword, String password, JsonResponseListener listener, Object tag) {
        // The server field is named old_password, with an underscore, unlike the Java parameter.
        send(POST, "resetPasswordByPassword", params("old_password", oldPassword, "password", password), listener, tag);
    }

    public void modifyPasswordByPhone(String phone, String code, String password, JsonResponseListener listener, Object tag) {
        // The SMS code and new password go together in one POST; no session is needed for this
        // call.
        send(POST, "modifyPasswordByPhone", params("phone", phone, "code", code, "password", password), listener, tag);
    }

    /** links the open_id of params to an account: type 0 new, 1 completing a password-less one, 2 existing */
    public void bindAccount(Map<String, String> params, int type, JsonResponseListener listener, Object tag) {
        // Copied as in addInterview; type is one of the three values listed above, written as its
        // digit.
        Map<String, String> all = new HashMap<String, String>(params);
        all.put("type", String.valueOf(type));
        send(POST, "bindAccount", all, listener, tag);
    }

    /** WeChat auth code -> bare WXBean {openid, unionid} */
    public void getWeixinAccessToken(String token, JsonResponseListener listener, Object tag) {
        // A GET, so the auth code appears in the query string under the name token.
        send(GET, "getWeixinAccessToken", params("token", token), listener, tag);
    }
}
