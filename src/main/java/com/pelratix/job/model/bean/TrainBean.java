/*
 * Serializable record of one training entry: an int id plus five strings, each stored and returned
 * as given with no checks.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * A training entry of the resume.
 */
public class TrainBean implements Serializable {

    /**
     * Defaults to 0 when never set; nothing here keeps ids unique.
     */
    private int trainId;
    private String name;
    private String organization;
    /**
     * Start and end times are plain strings, so their format, and whether start comes before end,
     * are whatever the caller supplies.
     */
    private String startTime;
    private String endTime;
    private String content;

    public int getTrainId() {
        return trainId;
    }

    public void setTrainId(int trainId) {
        this.trainId = trainId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
