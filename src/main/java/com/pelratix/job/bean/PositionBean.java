/*
 * Describes one job position: apply, view and collect flags, texts about the job, the company and
 * the posting user, and a nested company bean. Many accessors are named differently from the
 * fields they wrap, for example getPid reads positionId and getRanking reads Competitiveness, so
 * code that maps this object through its accessors sees one set of property names while code that
 * reads the fields sees another. String fields start empty, ints at 0, and companyInfo as a new
 * CompanyBean.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class PositionBean implements Serializable{
	
	private static final long serialVersionUID = 1863521279075328903L;
	
	/**
	 * The three flags and the int fields further down have no initializer, so each is 0 until set.
	 */
	private int isView;
	private int isCollected;
	private int isApply;

	private String positionId = "";
	private String salaryName = "";
	/**
	 * publishTime and createTime are separate fields: getPublish_time returns publishTime, while
	 * getApplyTime and setApplyTime use createTime.
	 */
	private String publishTime = "";
	private String locationName = "";
	private String companyName = "";
	private String description = "";
	private String boleName = "";
	/**
	 * applicantsCount and Competitiveness are exposed as getApplyNum and getRanking, and both are
	 * strings, so numeric use needs parsing.
	 */
	private String applicantsCount = "";
	private String Competitiveness = "";

	private String createTime = "";
	private String userName = "";
	private String userIcon = "";
	private String title = "";
	private String userId = "";
	private String companyId = "";
	private String major = "";
	private String experience = "";
	private String industry = "";
	/**
	 * Starts as a fresh CompanyBean so getCompany_info is non-null by default; setCompany_info
	 * replaces it with whatever is passed, null included.
	 */
	private CompanyBean companyInfo = new CompanyBean();
	private String degree = "";
	private String companyPic = "";
	private String position = "";
	private int positionType;
	private int isUrgent;
	private int isRecommending;
	private int isExpire;
	private int userType;
	private int status;
	
	/**
	 * salaryNameNum and salaryNameText are set apart from salaryName; no method here splits or
	 * joins them.
	 */
	private String salaryNameNum = "";
	private String salaryNameText = "";
	
	public String getApplyNum() {
		return applicantsCount;
	}

	public String getApplyTime() {
		return createTime;
	}

	public String getBoleName() {
		return boleName;
	}

	public String getCompanyPic() {
		return companyPic;
	}

	public String getCompany_id() {
		return companyId;
	}

	public CompanyBean getCompany_info() {
		return companyInfo;
	}

	public String getCompany_name() {
		return companyName;
	}

	public String getDegree() {
		return degree;
	}

	public String getDescription() {
		return description;
	}

	public String getExperience() {
		return experience;
	}

	public String getIndustry() {
		return industry;
	}

	public int getIsApply() {
		return isApply;
	}

	public int getIsCollected() {
		return isCollected;
	}

	public int getIsExpire() {
		return isExpire;
	}

	public int getIsRecommending() {
		return isRecommending;
	}

	public int getIsUrgent() {
		return isUrgent;
	}

	public int getIsView() {
		return isView;
	}



	/**
	 * Returns locationName; accessor-based mapping sees this property as location, taken from the
	 * accessor name.
	 */
	public String getLocation() {
		return locationName;
	}

	public String getMajor() {
		return major;
	}

	public String getPid() {
		return positionId;
	}

	public String getPosition() {
		return position;
	}

	public String getPublish_time() {
		return publishTime;
	}

	public String getRanking() {
		return Competitiveness;
	}

	public String getSalary() {
		return salaryName;
	}

	public String getSalaryNameNum() {
		return salaryNameNum;
	}

	public String getSalaryNameText() {
		return salaryNameText;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * getType and setType use positionType; the name type is what accessor-based mapping sees.
	 */
	public int getType() {
		return positionType;
	}

	/**
	 * getUid, getUsername and getUser_image read userId, userName and userIcon, so accessor names
	 * and field names differ for all three.
	 */
	public String getUid() {
		return userId;
	}

	public int getUserType() {
		return userType;
	}

	public String getUser_image() {
		return userIcon;
	}

	public String getUsername() {
		return userName;
	}

	public void setApplyNum(String applicantsCount) {
		this.applicantsCount = applicantsCount;
	}

	public void setApplyTime(String createTime) {
		this.createTime = createTime;
	}

	public void setBoleName(String boleName) {
		this.boleName = boleName;
	}

	public void setCompanyPic(String companyPic) {
		this.companyPic = companyPic;
	}

	public void setCompany_id(String companyId) {
		this.companyId = companyId;
	}

	public void setCompany_info(CompanyBean companyInfo) {
		this.companyInfo = companyInfo;
	}

	public void setCompany_name(String companyName) {
		this.companyName = companyName;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setIsApply(int isApply) {
		this.isApply = isApply;
	}

	public void setIsCollected(int isCollected) {
		this.isCollected = isCollected;
	}

	public void setIsExpire(int isExpire) {
		this.isExpire = isExpire;
	}

	public void setIsRecommending(int isRecommending) {
		this.isRecommending = isRecommending;
	}

	public void setIsUrgent(int isUrgent) {
		this.isUrgent = isUrgent;
	}

	public void setIsView(int isView) {
		this.isView = isView;
	}

	public void setLocation(String locationName) {
		this.locationName = locationName;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setPid(String positionId) {
		this.positionId = positionId;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPublish_time(String publishTime) {
		this.publishTime = publishTime;
	}

	/**
	 * The parameter is lower-case competitiveness while the field starts with a capital, so the
	 * plain assignment needs no this.
	 */
	public void setRanking(String competitiveness) {
		Competitiveness = competitiveness;
	}

	public void setSalary(String salaryName) {
		this.salaryName = salaryName;
	}

	public void setSalaryNameNum(String salaryNameNum) {
		this.salaryNameNum = salaryNameNum;
	}

	public void setSalaryNameText(String salaryNameText) {
		this.salaryNameText = salaryNameText;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int positionType) {
		this.positionType = positionType;
	}

	public void setUid(String userId) {
		this.userId = userId;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setUser_image(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUsername(String userName) {
		this.userName = userName;
	}
}
