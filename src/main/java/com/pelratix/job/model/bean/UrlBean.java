/*
 * Serializable holder of a link's id, title, address and image, all strings stored as given; unset
 * fields read back as null.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * A titled link, e.g. a topic or a page the server prepared.
 */
public class UrlBean implements Serializable {

    /**
     * Kept as a string, so ids with leading zeros or letters pass through unchanged.
     */
    private String id;
    private String title;
    private String url;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
