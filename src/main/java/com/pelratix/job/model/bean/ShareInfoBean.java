/*
 * Serializable carrier of the four strings a share needs. Nothing is checked or derived: each
 * setter stores its argument as given, and any part left unset reads back as null.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * What a share sends: title, message, link and icon.
 */
public class ShareInfoBean implements Serializable {

    private String title;
    private String message;
    /**
     * Kept as a plain string, with no parsing or validation here.
     */
    private String url;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
