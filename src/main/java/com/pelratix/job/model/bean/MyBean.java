/*
 * Holds the dashboard values: integrity, view and apply as strings, and auth and complete as ints.
 * All are mutable.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * The "Me" dashboard: resume completeness, views, applications and the recruiter certification state.
 */
public class MyBean implements Serializable {

    /**
     * integrity, view and apply are text, so they need parsing before any arithmetic.
     */
    private String integrity;
    private String view;
    private String apply;
    /**
     * auth and complete are ints that read 0 until set; the meaning of each value is not defined
     * here.
     */
    private int auth;
    private int complete;

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
