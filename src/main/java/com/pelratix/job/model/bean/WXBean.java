/*
 * Serializable holder of the two WeChat identifiers, stored as given and null until set.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * The WeChat access-token answer (no envelope).
 */
public class WXBean implements Serializable {

    private String openid;
    /**
     * Kept apart from openid; either may be set without the other.
     */
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
