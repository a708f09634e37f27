/*
 * Holds three privacy settings as strings. The field names keep their underscores, so the
 * accessors are getIs_close and the like rather than camel case.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * Resume privacy settings.
 */
public class PrivacyBean implements Serializable {

    /**
     * These settings are text, not booleans, so any check must compare strings. All are null until
     * set.
     */
    private String is_close;
    private String is_anonymous;
    private String block_domain;

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public String getBlock_domain() {
        return block_domain;
    }

    public void setBlock_domain(String block_domain) {
        this.block_domain = block_domain;
    }
}
