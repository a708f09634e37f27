/*
 * Holds one candidate row as ten mutable strings and an int sourceType; the strings start null and
 * sourceType starts at 0.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * One candidate row of a resume pool.
 */
public class ResumeBean implements Serializable {

    /**
     * id and applyId are two independent strings; setting one leaves the other unchanged.
     */
    private String id;
    private String applyId;
    private String name;
    private String icon;
    /**
     * curPosition, curCompany and applyPosition are three independent strings, and nothing links
     * applyPosition to a PositionBean.
     */
    private String curPosition;
    private String curCompany;
    private String applyPosition;
    /**
     * date and time are separate strings with no format enforced, the same as in PositionBean.
     */
    private String date;
    private String time;
    /**
     * status is a string here, while PositionBean holds processStatus as an int, so comparing the
     * two needs a conversion.
     */
    private String status;
    /**
     * sourceType is an int, as in PositionBean and PositionDetailBean, and reads 0 until set.
     */
    private int sourceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(String curPosition) {
        this.curPosition = curPosition;
    }

    public String getCurCompany() {
        return curCompany;
    }

    public void setCurCompany(String curCompany) {
        this.curCompany = curCompany;
    }

    public String getApplyPosition() {
        return applyPosition;
    }

    public void setApplyPosition(String applyPosition) {
        this.applyPosition = applyPosition;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
