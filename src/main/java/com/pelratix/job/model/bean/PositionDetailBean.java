/*
 * Holds a position detail as thirty-three mutable fields covering the job, its company and its
 * publisher. The status values are ints that read 0 until set, and every other field is a string
 * that starts null. There is no logic between fields: each getter returns exactly what its
 * matching setter last stored, and nothing here derives one value from another.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * A position with its company or publisher, as the detail screen shows it.
 */
public class PositionDetailBean implements Serializable {

    /**
     * positionId is a string here, as in PositionBean, so a row's id can be passed to the detail
     * without conversion.
     */
    private String positionId;
    private String position;
    private String salary;
    /**
     * address and location are separate fields set independently; nothing here keeps them
     * consistent.
     */
    private String address;
    private String attract;
    private String avatar;
    private String company;
    /**
     * companyId is a string here but an int in PositionBean. Going from a row to a detail needs
     * Integer.toString, and Integer.parseInt on the way back throws on an empty or non-numeric
     * value.
     */
    private String companyId;
    private String companyShort;
    private String competency;
    private String date;
    private String dealPositionRate;
    /**
     * dealPositionRate and dealResumeDay are text, so they must be parsed before any arithmetic.
     * Integer.parseInt throws on null or the empty string.
     */
    private String dealResumeDay;
    private String degree;
    private String description;
    private String experience;
    private String hrIndustry;
    private String industry;
    private String introduction;
    /**
     * isApply, isCollect and isReplace read 0 until set. Nothing here changes them except their
     * setters, so after an action a caller must call the setter for the stored value to change.
     */
    private int isApply;
    private int isCollect;
    private int isReplace;
    private String location;
    private String property;
    private String publisherCompany;
    /**
     * recommend and urgent share their names and int type with PositionBean, so their values copy
     * across directly.
     */
    private int recommend;
    private String scale;
    /**
     * sourceType is an int, as in PositionBean and ResumeBean.
     */
    private int sourceType;
    /**
     * type is a string, unlike the int status fields, and the setter accepts any value.
     */
    private String type;
    private int urgent;
    private String userPosition;
    /**
     * Under bean naming, getUsername and setUsername give the property name username, not userName
     * as in InterviewBean, so the two do not share a key.
     */
    private String username;
    /**
     * website is stored as given; its form is not checked.
     */
    private String website;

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

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAttract() {
        return attract;
    }

    public void setAttract(String attract) {
        this.attract = attract;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyShort() {
        return companyShort;
    }

    public void setCompanyShort(String companyShort) {
        this.companyShort = companyShort;
    }

    public String getCompetency() {
        return competency;
    }

    public void setCompetency(String competency) {
        this.competency = competency;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDealPositionRate() {
        return dealPositionRate;
    }

    public void setDealPositionRate(String dealPositionRate) {
        this.dealPositionRate = dealPositionRate;
    }

    public String getDealResumeDay() {
        return dealResumeDay;
    }

    public void setDealResumeDay(String dealResumeDay) {
        this.dealResumeDay = dealResumeDay;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getHrIndustry() {
        return hrIndustry;
    }

    public void setHrIndustry(String hrIndustry) {
        this.hrIndustry = hrIndustry;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getPublisherCompany() {
        return publisherCompany;
    }

    public void setPublisherCompany(String publisherCompany) {
        this.publisherCompany = publisherCompany;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUrgent() {
        return urgent;
    }

    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
