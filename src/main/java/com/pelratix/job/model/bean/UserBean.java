/*
 * Serializable record of a signed-in account: identifiers, session, contact details, an int status
 * and the tokens of the third-party login used. It only stores what it is given and derives
 * nothing.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * The account after login, register or binding.
 */
public class UserBean implements Serializable {

    private String uid;
    /**
     * Kept alongside the uid; nothing here checks that the two belong together.
     */
    private String sessionId;
    private String user;
    private String mobile;
    private String email;
    /**
     * An int that stays 0 when the answer sets none.
     */
    private int status;
    /**
     * Underscored field names carry into their accessors too (getOpen_id, getToken_qq), unlike the
     * camel-case sinaToken beside them.
     */
    private String open_id;
    private String sinaToken;
    private String token_qq;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getSinaToken() {
        return sinaToken;
    }

    public void setSinaToken(String sinaToken) {
        this.sinaToken = sinaToken;
    }

    public String getToken_qq() {
        return token_qq;
    }

    public void setToken_qq(String token_qq) {
        this.token_qq = token_qq;
    }
}
