/*
 * Serializable holder of three int flags, one per third-party login; a flag whose setter is never
 * called stays 0, so it reads as not bound.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * Which third-party logins are bound (1 bound).
 */
public class ThirdBean implements Serializable {

    private int qq;
    private int weibo;
    private int wechat;

    public int getQq() {
        return qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public int getWeibo() {
        return weibo;
    }

    public void setWeibo(int weibo) {
        this.weibo = weibo;
    }

    public int getWechat() {
        return wechat;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }
}
