/*
 * Holds one custom entry as an int id, a name, free-text content and an int level. All are
 * mutable, and the ints start at 0.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * A custom resume section, certificate or skill entry.
 */
public class CustomBean implements Serializable {

    private int id;
    private String name;
    private String content;
    /**
     * level is an int, so an unset level reads as 0 and cannot be told apart from an explicit 0.
     */
    private int level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
