/*
 * Holds an invitation as eight mutable strings, all null until set. Each getter returns what its
 * matching setter last stored.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * An interview invitation.
 */
public class InterviewBean implements Serializable {

    private String userName;
    /**
     * time is a plain string; no date format or check is applied here.
     */
    private String time;
    /**
     * contacts, phone and email are kept exactly as given. Nothing here checks their form or
     * requires any of them to be set.
     */
    private String contacts;
    private String phone;
    private String email;
    private String subject;
    private String location;
    /**
     * addMsg stays null until set, like every other field here.
     */
    private String addMsg;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddMsg() {
        return addMsg;
    }

    public void setAddMsg(String addMsg) {
        this.addMsg = addMsg;
    }
}
