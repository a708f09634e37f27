package com.pelratix.job.api;

import com.android.library.network.JsonResponseListener;

import java.util.Map;

/**
 * The second set of the app's server calls (positions, account settings, privacy), built the same
 * way as PelratixApi's.
 */
public class ApiClient extends PelratixApi {

    // ---- resume editing (ui/resume) ----

    /** -> UrlBean {title, url} of the session's resume page */
    public void editResume(JsonResponseListener listener, Object tag) {
        send(GET, "editResume", params(), listener, tag);
    }

    /** -> ResumeBean {id, name, icon} */
    public void getResume(JsonResponseListener listener, Object tag) {
        send(GET, "getResume", params(), listener, tag);
    }

    /** photo: Base64 JPEG -> ResumeBean with the new icon */
    public void uploadResumePhoto(String photo, JsonResponseListener listener, Object tag) {
        send(POST, "uploadResumePhoto", params("photo", photo), listener, tag);
    }

    /** section basic | intention -> BasicInfoBean / JobIntentionBean */
    public void getResumeSection(String section, JsonResponseListener listener, Object tag) {
        send(GET, "getResumeSection", params("section", section), listener, tag);
    }

    /** section work | education | project | train | skill | certificate | custom -> the list of its entries */
    public void getResumeItems(String section, JsonResponseListener listener, Object tag) {
        send(GET, "getResumeItems", params("section", section), listener, tag);
    }

    /** section and the bean's fields -> the saved record's id */
    public void saveResumeSection(String section, Map<String, String> fields, JsonResponseListener listener, Object tag) {
        Map<String, String> params = params("section", section);
        params.putAll(fields);
        send(POST, "saveResumeSection", params, listener, tag);
    }

    public void deleteResumeItem(String section, int id, JsonResponseListener listener, Object tag) {
        send(POST, "deleteResumeItem", params("section", section, "id", id), listener, tag);
    }

    /** keyword, type 0 company / 1 school / 2 major -> up to 20 matching names */
    public void searchResumeDictionary(String keyword, int type, JsonResponseListener listener, Object tag) {
        send(GET, "searchResumeDictionary", params("keyword", keyword, "type", type), listener, tag);
    }
}
