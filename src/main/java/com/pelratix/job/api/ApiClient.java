package com.pelratix.job.api;

import com.android.library.network.JsonResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The second set of the app's server calls (positions, account settings, privacy), built the same
 * way as PelratixApi's.
 */
public class ApiClient extends PelratixApi {

    // ---- position area: details, search, company positions, applying, favourites, phone check ----

    /** positionId -> PositionDetailBean */
    public void getPositionInfo(String positionId, JsonResponseListener listener, Object tag) {
        send(GET, "getPositionInfo", params("positionId", positionId), listener, tag);
    }

    /** p, kw, city, salary, year_limit, edu_limit, property, industry, job_duty, pub_time -> ResultBean<PositionBean> */
    public void getPositionResults(Map<String, String> data, JsonResponseListener listener, Object tag) {
        send(GET, "getPositionResults", new HashMap<String, String>(data), listener, tag);
    }

    /** p, companyId -> ResultBean<PositionBean> of the company's positions */
    public void getCompanyResults(int page, String companyId, JsonResponseListener listener, Object tag) {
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

    /** Sends an SMS code to the phone */
    public void sendRegisterPhoneCode(String phone, JsonResponseListener listener, Object tag) {
        send(POST, "sendRegisterPhoneCode", params("phone", phone), listener, tag);
    }

    /** -> UrlBean {url} of the page where the session's user completes the resume */
    public void editResume(JsonResponseListener listener, Object tag) {
        send(GET, "editResume", params(), listener, tag);
    }

    /** Binds the verified phone and a password to the session's account */
    public void bindMobile(String phone, String password, String code, JsonResponseListener listener, Object tag) {
        send(POST, "bindMobile", params("phone", phone, "password", password, "code", code), listener, tag);
    }
}
