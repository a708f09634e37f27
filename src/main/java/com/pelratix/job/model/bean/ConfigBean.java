/*
 * Forms a tree of options: each node holds its id, name and parentId. A group keeps its options in
 * child, a list of the same type.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One option of a filter dictionary (salary, experience, city ...); a group holds its options in child.
 */
public class ConfigBean implements Serializable {

    private String id;
    private String name;
    /**
     * parentId is a separate string and is not checked against the node that holds this one in
     * child.
     */
    private String parentId;
    /**
     * null until set, so a leaf may have no list at all rather than an empty one.
     */
    private List<ConfigBean> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<ConfigBean> getChild() {
        return child;
    }

    public void setChild(List<ConfigBean> child) {
        this.child = child;
    }
}
