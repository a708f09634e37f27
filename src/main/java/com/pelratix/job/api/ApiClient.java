/*
 * Wraps server calls as thin methods. Each one builds its parameter map with params and hands the
 * method name, GET or POST, the listener and the tag to send. Reads use GET, and calls that change
 * data use POST, as do checkApply and applyPosition. The topic calls at the end go another way:
 * through RequestCallback.send, with an "&key=value" query turned into field pairs by form. This
 * class declares no instance fields.
 */
package com.pelratix.job.api;

import android.net.Uri;

import com.android.library.network.JsonResponseListener;

import com.pelratix.job.service.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The second set of the app's server calls (positions, account settings, privacy), built the same
 * way as PelratixApi's.
 */
public class ApiClient extends PelratixApi {

    // ---- resume editing (ui/resume) ----

    /** -> UrlBean {title, url} of the session's resume page */
    public void editResume(JsonResponseListener listener, Object tag) {
        // Sends no fields of its own, so the answer depends on the session alone.
        send(GET, "editResume", params(), listener, tag);
    }

    /** -> ResumeBean {id, name, icon} */
    public void getResume(JsonResponseListener listener, Object tag) {
        send(GET, "getResume", params(), listener, tag);
    }

    /** photo: Base64 JPEG -> ResumeBean with the new icon */
    public void uploadResumePhoto(String photo, JsonResponseListener listener, Object tag) {
        // The photo string is passed on unchanged as the single field photo.
        send(POST, "uploadResumePhoto", params("photo", photo), listener, tag);
    }

    /** section basic | intention -> BasicInfoBean / JobIntentionBean */
    public void getResumeSection(String section, JsonResponseListener listener, Object tag) {
        // Sent with the one field section; the comment above names the two section values.
        send(GET, "getResumeSection", params("section", section), listener, tag);
    }

    /** section work | education | project | train | skill | certificate | custom -> the list of its entries */
    public void getResumeItems(String section, JsonResponseListener listener, Object tag) {
        // Uses the same section field as getResumeSection, but takes the list sections.
        send(GET, "getResumeItems", params("section", section), listener, tag);
    }

    /** section and the bean's fields -> the saved record's id */
    public void saveResumeSection(String section, Map<String, String> fields, JsonResponseListener listener, Object tag) {
        // section is put first and fields after it, so a "section" key inside fields would replace
        // it.
        Map<String, String> params = params("section", section);
        params.putAll(fields);
        send(POST, "saveResumeSection", params, listener, tag);
    }

    public void deleteResumeItem(String section, int id, JsonResponseListener listener, Object tag) {
        // section tells the server which list the id belongs to; the int id goes through params
        // like the string values.
        send(POST, "deleteResumeItem", params("section", section, "id", id), listener, tag);
    }

    /** keyword, type 0 company / 1 school / 2 major -> up to 20 matching names */
    public void searchResumeDictionary(String keyword, int type, JsonResponseListener listener, Object tag) {
        // keyword and the int type go as two GET fields; type selects the dictionary searched.
        send(GET, "searchResumeDictionary", params("keyword", keyword, "type", type), listener, tag);
    }

    // ---- account settings, privacy, third-party bindings, feedback, version ----

    public void sendModifyPhoneCode(String mobile, JsonResponseListener listener, Object tag) {
        // Sends only the number as mobile; the code it triggers comes back in
        // resetPhoneByPassword's code argument.
        send(POST, "sendModifyPhoneCode", params("mobile", mobile), listener, tag);
    }

    public void resetPhoneByPassword(String mobile, String password, String code, JsonResponseListener listener, Object tag) {
        // mobile, password and code travel together in one POST.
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
        // The flag goes out as the string the caller gives, under is_anonymous, without checking
        // here.
        send(POST, "setAnonymous", params("is_anonymous", isAnonymous), listener, tag);
    }

    /** -> PrivacyBean {is_close} */
    public void getResumeClose(JsonResponseListener listener, Object tag) {
        send(GET, "getResumeClose", params(), listener, tag);
    }

    public void setResumeClose(String isClose, JsonResponseListener listener, Object tag) {
        // The flag goes out as the string the caller gives, under is_close.
        send(POST, "setResumeClose", params("is_close", isClose), listener, tag);
    }

    /** -> PrivacyBean {block_domain "a,b,"} */
    public void getBlockDomain(JsonResponseListener listener, Object tag) {
        send(GET, "getBlockDomain", params(), listener, tag);
    }

    public void setBlockDomain(String blockDomain, JsonResponseListener listener, Object tag) {
        // The caller's string goes out unchanged as block_domain; getBlockDomain answers in the
        // "a,b," form.
        send(POST, "setBlockDomain", params("block_domain", blockDomain), listener, tag);
    }

    /** -> ThirdBean {qq, weibo, wechat}: 1 bound */
    public void getThirdBindList(JsonResponseListener listener, Object tag) {
        send(GET, "getThirdBindList", params(), listener, tag);
    }

    public void bindOpenId(String openId, int type, JsonResponseListener listener, Object tag) {
        // openId goes out as open_id, in the snake-case style of the privacy fields, while the
        // resume and position calls use camel case.
        send(POST, "bindOpenId", params("open_id", openId, "type", type), listener, tag);
    }

    public void unbindThirdParty(int type, JsonResponseListener listener, Object tag) {
        // Only the type is sent; the account comes from the session.
        send(POST, "unbindThirdParty", params("type", type), listener, tag);
    }

    public void sendFeedback(String content, String contact, JsonResponseListener listener, Object tag) {
        // contact is sent even when empty; both values go as given.
        send(POST, "sendFeedback", params("content", content, "contact", contact), listener, tag);
    }

    /** -> VersionBean {has_new, description, download_url} */
    public void checkVersion(int versionCode, JsonResponseListener listener, Object tag) {
        // versionCode goes as a single int GET field.
        send(GET, "checkVersion", params("versionCode", versionCode), listener, tag);
    }

    // ---- position area: details, search, company positions, applying, favourites, phone check ----

    /** positionId -> PositionDetailBean */
    public void getPositionInfo(String positionId, JsonResponseListener listener, Object tag) {
        send(GET, "getPositionInfo", params("positionId", positionId), listener, tag);
    }

    /** p, kw, city, salary, year_limit, edu_limit, property, industry, job_duty, pub_time -> ResultBean<PositionBean> */
    public void getPositionResults(Map<String, String> data, JsonResponseListener listener, Object tag) {
        // Copies data into a new HashMap, so the caller's map is not the one handed to send and
        // can be kept for the next page.
        send(GET, "getPositionResults", new HashMap<String, String>(data), listener, tag);
    }

    /** p, companyId -> ResultBean<PositionBean> of the company's positions */
    public void getCompanyResults(int page, String companyId, JsonResponseListener listener, Object tag) {
        // page goes as p, the same field name getPositionResults uses for its page.
        send(GET, "getCompanyResults", params("p", page, "companyId", companyId), listener, tag);
    }

    public void checkApply(String positionId, JsonResponseListener listener, Object tag) {
        send(POST, "checkApply", params("positionId", positionId), listener, tag);
    }

    public void applyPosition(String positionId, JsonResponseListener listener, Object tag) {
        send(POST, "applyPosition", params("positionId", positionId), listener, tag);
    }

    public void addCollect(String positionId, JsonResponseListener listener, Object tag) {
        send(POST, "addCollect", params("positionId", positionId), listener, tag);
    }

    public void cancelCollect(String positionId, JsonResponseListener listener, Object tag) {
        send(POST, "cancelCollect", params("positionId", positionId), listener, tag);
    }

    /** Binds the verified phone and a password to the session's account */
    public void bindMobile(String phone, String password, String code, JsonResponseListener listener, Object tag) {
        // The field here is phone, not the mobile that the account-setting calls use.
        send(POST, "bindMobile", params("phone", phone, "password", password, "code", code), listener, tag);
    }

    // ---- circle topics of the older program (communication screens): /wal/ApiClient/<method>, the query's
    // "&key=value" parts sent as form fields, answers in the envelope ----

    private static final ApiClient instance = new ApiClient();

    /**
     * A shared instance for callers of the topic methods below.
     */
    public static ApiClient getInstance() {
        return instance;
    }

    /** groupId [, dir up|down, pos] -> {topics: [topic], pos_min, pos_max}: 20 older than pos, or all newer */
    public void getTopicList(String query, RequestCallback callback) {
        // Every topic call names the "ApiClient" controller and passes the pairs from form as its
        // fields.
        RequestCallback.send("ApiClient", "getTopicList", null, callback, form(query));
    }

    /** groupId, topicId -> the topic */
    public void getTopicDetail(String query, RequestCallback callback) {
        RequestCallback.send("ApiClient", "getTopicDetail", null, callback, form(query));
    }

    /** groupId, topicId, page, size -> {data: [reply], total}, oldest first */
    public void getReplyList(String query, int page, int size, RequestCallback callback) {
        // page and size are appended as two more pairs; for example, query "&groupId=3&topicId=9"
        // with page 2 and size 20 sends groupId, topicId, page and size.
        RequestCallback.send("ApiClient", "getReplyList", null, callback, form(query + "&page=" + page + "&size=" + size));
    }

    /** message [, atUid], groupId, topicId -> the new reply */
    public void replyTopic(String query, RequestCallback callback) {
        RequestCallback.send("ApiClient", "replyTopic", null, callback, form(query));
    }

    /** groupId, topicId, replyId -> "ok"; only the reply's or the topic's author may delete it */
    public void deleteReply(String query, RequestCallback callback) {
        RequestCallback.send("ApiClient", "deleteReply", null, callback, form(query));
    }

    /** groupId, topicId -> "ok"; only its author may delete a topic */
    public void deleteTopic(String query, RequestCallback callback) {
        RequestCallback.send("ApiClient", "deleteTopic", null, callback, form(query));
    }

    /** content, isSecret 1/0, groupId, image (Base64 JPEG or "") -> the new topic */
    public void publishTopic(String content, String isSecret, String groupId, String image, RequestCallback callback) {
        // Sends explicit pairs instead of a query, so content and image are never split on '&' or
        // decoded.
        RequestCallback.send("ApiClient", "publishTopic", null, callback, "content", content, "isSecret", isSecret,
                "groupId", groupId, "image", image);
    }

    /** "&a=1&b=x" as the pairs a, 1, b, x; the values are decoded. */
    private static String[] form(String query) {
        List<String> pairs = new ArrayList<String>();
        // Splitting "&groupId=3&dir=up" gives "", "groupId=3" and "dir=up". The empty part is
        // dropped, so the result is groupId, 3, dir, up.
        for (String part : query.split("&")) {
            int eq = part.indexOf('=');
            // eq > 0 also drops parts such as "=x" that have an empty key; a value keeps any later
            // '=' signs, since only the first one splits.
            if (eq > 0) {
                pairs.add(part.substring(0, eq));
                // Only values are decoded, so "a%20b" becomes "a b"; keys go out as written.
                pairs.add(Uri.decode(part.substring(eq + 1)));
            }
        }
        return pairs.toArray(new String[0]);
    }
}
