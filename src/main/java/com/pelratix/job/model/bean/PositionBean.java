/*
 * Holds one position row as mutable fields: identifiers and display text are strings, while
 * companyId and the status values are ints. Each getter returns what its matching setter last
 * stored, and the ints read 0 until set.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * One row of a position list.
 */
public class PositionBean implements Serializable {

    /**
     * positionId is text, while companyId below is an int. PositionDetailBean holds companyId as a
     * string, so passing it between the two needs a conversion.
     */
    private String positionId;
    private String position;
    private String company;
    private int companyId;
    private String salary;
    private String location;
    /**
     * date and time are separate strings; no format is enforced here.
     */
    private String date;
    private String time;
    private String applyId;
    /**
     * isApply, isRead, recommend and urgent read 0 until set, so an unbound row cannot be told
     * apart from one whose value is 0.
     */
    private int isApply;
    private int isRead;
    /**
     * processStatus is an int whose values are not defined here. reason is a separate string, set
     * independently.
     */
    private int processStatus;
    private String reason;
    private int recommend;
    private int urgent;
    /**
     * sourceType is also an int in PositionDetailBean and ResumeBean, so its value copies across
     * without conversion.
     */
    private int sourceType;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getUrgent() {
        return urgent;
    }

    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
