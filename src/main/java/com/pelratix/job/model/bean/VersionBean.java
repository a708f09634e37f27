/*
 * Serializable holder of a version-check answer: a flag for a newer release, its description and
 * where to download it.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * The answer of the version check.
 */
public class VersionBean implements Serializable {

    /**
     * A boolean, so its getter is isHas_new; it is false until set, while the two strings stay
     * null.
     */
    private boolean has_new;
    private String description;
    private String download_url;

    public boolean isHas_new() {
        return has_new;
    }

    public void setHas_new(boolean has_new) {
        this.has_new = has_new;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
