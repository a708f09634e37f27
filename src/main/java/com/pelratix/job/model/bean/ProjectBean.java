/*
 * Holds one resume project with an int projectId and five mutable strings.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * A project entry of the resume.
 */
public class ProjectBean implements Serializable {

    /**
     * projectId reads 0 until set, so an unset id and an id of 0 look the same.
     */
    private int projectId;
    private String name;
    /**
     * startTime and endTime are free strings. Nothing here checks that either is a date or that
     * endTime comes after startTime.
     */
    private String startTime;
    private String endTime;
    /**
     * skill and content are free text, with no length limit applied here.
     */
    private String skill;
    private String content;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
