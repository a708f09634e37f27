/*
 * Serializable holder of login, registration and third-party binding data, with one getter and one
 * setter per field and no other logic. The underscore names open_id and token_qq carry through to
 * their accessors, getOpen_id and getToken_qq.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

/**
 * The older screens' account: login or register form and the third-party tokens.
 */
public class UserBean implements Serializable {

    /**
     * Every String field starts null until its setter runs.
     */
    private String email;
    private String password;
    private String userIdentity;
    private String open_id;
    private String sinaToken;
    private String token_qq;
    /**
     * The primitive flags default to false, so a binding that was never set reads as not bound.
     */
    private boolean bindQQ;
    private boolean bindSina;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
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

    public boolean isBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }

    public boolean isBindSina() {
        return bindSina;
    }

    public void setBindSina(boolean bindSina) {
        this.bindSina = bindSina;
    }
}
