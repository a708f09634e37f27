/*
 * Serializable holder of a person's contact data and resume completeness scores, with a plain
 * getter and setter per field. integrity is stored apart from the four section scores. Nothing
 * here computes it from them, so each one must be set on its own.
 */
package com.pelratix.job.bean.people;

import java.io.Serializable;

/**
 * A person and the completeness of the parts of their resume.
 */
public class PeopleBean implements Serializable {

    private String uid;
    private String userName;
    private String userIcon;
    private String email;
    private String phone;
    /**
     * An int that defaults to 0, so a score that was never set reads as 0.
     */
    private int integrity;
    /**
     * Completeness of the summary, work, education and intention sections. In this class each is
     * independent of integrity and of the others.
     */
    private int summaryIntegrity;
    private int workIntegrity;
    private int educationIntegrity;
    private int intentionIntegrity;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getSummaryIntegrity() {
        return summaryIntegrity;
    }

    public void setSummaryIntegrity(int summaryIntegrity) {
        this.summaryIntegrity = summaryIntegrity;
    }

    public int getWorkIntegrity() {
        return workIntegrity;
    }

    public void setWorkIntegrity(int workIntegrity) {
        this.workIntegrity = workIntegrity;
    }

    public int getEducationIntegrity() {
        return educationIntegrity;
    }

    public void setEducationIntegrity(int educationIntegrity) {
        this.educationIntegrity = educationIntegrity;
    }

    public int getIntentionIntegrity() {
        return intentionIntegrity;
    }

    public void setIntentionIntegrity(int intentionIntegrity) {
        this.intentionIntegrity = intentionIntegrity;
    }
}
