/*
 * Holds one resume's personal details, latest education and work entry, visibility values and four
 * section-completeness flags in one serializable object. Codes and their display names are kept in
 * separate fields, such as sex and sex_name or marriage and marriage_name, and no method derives
 * one from the other. Two visibility values each have two getter-setter pairs that share a field,
 * so either naming reads and writes the same value.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class Resume implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * These fields have no modifier, so classes in this package can assign them directly; each
	 * string starts empty.
	 */
	String uid = "";  
	String user_name = "";
	/**
	 * age is its own string and is not computed from birth_year, birth_mon and birth_date; setting
	 * one leaves the others unchanged.
	 */
	String age = "";
	String birth_year = "";
	String birth_mon = "";
	String birth_date = "";
	String work_years_new = "";
	String status = "";
	String sex = "";
	String sex_name = "";
	String marriage = "";
	String marriage_name = "";
	String region_id = "";
	String region_name = "";
	String work_years_name = "";
	String self_comment = "";
	String iSensStatus = "";
	String add_time = "";
	String height = "";
	/**
	 * The three profile image fields are stored independently; setting one leaves the other two
	 * unchanged.
	 */
	String profile_img_small = "";
	String profile_img_middle = "";
	String profile_img_big = "";
	String last_degree = "";
	String last_school = "";
	String last_major = "";
	String last_position = "";
	String last_company = "";
	/**
	 * integrity is a string kept apart from the four boolean flags below; no code here counts the
	 * flags to produce it.
	 */
	String integrity = "";
	/**
	 * No initializer, so both visibility ints read 0 until set; each has camel-case and underscore
	 * accessors over the same field.
	 */
	int    job_status_visi ;
	int    contact_visi ;
	String household_name = "";
	/**
	 * household is an int code defaulting to 0, while household_name holds its text; the two are
	 * set independently.
	 */
	int    household = 0;
	/**
	 * applyNum and entrustNum are strings, so numeric use needs parsing.
	 */
	String applyNum = "";
	String entrustNum = "";
	String mobile = "";
	/**
	 * Declared protected, so besides this package, subclasses can reach these three fields
	 * directly.
	 */
	protected String hobby = "";
	protected String interest = "";
	protected String user_auth_status = "";
	//完整度
	private boolean isBasicInfoIntegrity = false;
	private boolean isHiresummaryIntegrity = false;
	private boolean isWorkExperienceIntehrity = false;
	private boolean isEduIntegrity = false;
	
	
	public String getAdd_time() {
		return add_time;
	}
	public String getAge() {
		return age;
	}
	public String getApplyNum() {
		return applyNum;
	}
	public String getBirth_date() {
		return birth_date;
	}
	public String getBirth_mon() {
		return birth_mon;
	}
	public String getBirth_year() {
		return birth_year;
	}
	/**
	 * getContactVisi and getContact_visi both return contact_visi: after setContactVisi(1),
	 * getContact_visi() returns 1.
	 */
	public int getContactVisi() {
		return contact_visi;
	}
	public int getContact_visi() {
		return contact_visi;
	}
	public String getEntrustNum() {
		return entrustNum;
	}
	public String getHeight() {
		return height;
	}
	public String getHobby() {
		return hobby;
	}
	public int getHousehold() {
		return household;
	}
	public String getHousehold_name() {
		return household_name;
	}
	public String getIntegrity() {
		return integrity;
	}
	public String getInterest() {
		return interest;
	}
	/**
	 * Same pairing as contact_visi: getJobStatusVisi and getJob_status_visi read job_status_visi,
	 * and either setter overwrites it.
	 */
	public int getJobStatusVisi() {
		return job_status_visi;
	}
	public int getJob_status_visi() {
		return job_status_visi;
	}
	public String getLast_company() {
		return last_company;
	}
	public String getLast_degree() {
		return last_degree;
	}
	public String getLast_major() {
		return last_major;
	}
	public String getLast_position() {
		return last_position;
	}
	public String getLast_school() {
		return last_school;
	}
	public String getMarriage() {
		return marriage;
	}
	public String getMarriage_name() {
		return marriage_name;
	}
	public String getMobile() {
		return mobile;
	}
	public String getProfile_img_big() {
		return profile_img_big;
	}
	public String getProfile_img_middle() {
		return profile_img_middle;
	}
	public String getProfile_img_small() {
		return profile_img_small;
	}
	public String getRegion_id() {
		return region_id;
	}
	public String getRegion_name() {
		return region_name;
	}
	public String getSelf_comment() {
		return self_comment;
	}
	public String getSex() {
		return sex;
	}
	public String getSex_name() {
		return sex_name;
	}
	public String getStatus() {
		return status;
	}
	public String getUid() {
		return uid;
	}
	public String getUser_auth_status() {
		return user_auth_status;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getWork_years_name() {
		return work_years_name;
	}
	public String getWork_years_new() {
		return work_years_new;
	}
	public String getiSensStatus() {
		return iSensStatus;
	}
	public boolean isBasicInfoIntegrity() {
		return isBasicInfoIntegrity;
	}
	public boolean isEduIntegrity() {
		return isEduIntegrity;
	}
	public boolean isHiresummaryIntegrity() {
		return isHiresummaryIntegrity;
	}
	public boolean isWorkExperienceIntehrity() {
		return isWorkExperienceIntehrity;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}
	public void setBasicInfoIntegrity(boolean isBasicInfoIntegrity) {
		this.isBasicInfoIntegrity = isBasicInfoIntegrity;
	}
	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}
	public void setBirth_mon(String birth_mon) {
		this.birth_mon = birth_mon;
	}
	public void setBirth_year(String birth_year) {
		this.birth_year = birth_year;
	}
	public void setContactVisi(int contact_visi) {
		this.contact_visi = contact_visi;
	}
	public void setContact_visi(int contact_visi) {
		this.contact_visi = contact_visi;
	}
	public void setEduIntegrity(boolean isEduIntegrity) {
		this.isEduIntegrity = isEduIntegrity;
	}
	public void setEntrustNum(String entrustNum) {
		this.entrustNum = entrustNum;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setHiresummaryIntegrity(boolean isHiresummaryIntegrity) {
		this.isHiresummaryIntegrity = isHiresummaryIntegrity;
	}
	public void setHobby(String hobby) {
		this.hobby = hobby;
	}
	public void setHousehold(int household) {
		this.household = household;
	}
	public void setHousehold_name(String household_name) {
		this.household_name = household_name;
	}
	public void setIntegrity(String integrity) {
		this.integrity = integrity;
	}
	public void setInterest(String interest) {
		this.interest = interest;
	}
	public void setJobStatusVisi(int job_status_visi) {
		this.job_status_visi = job_status_visi;
	}
	public void setJob_status_visi(int job_status_visi) {
		this.job_status_visi = job_status_visi;
	}
	public void setLast_company(String last_company) {
		this.last_company = last_company;
	}
	public void setLast_degree(String last_degree) {
		this.last_degree = last_degree;
	}
	public void setLast_major(String last_major) {
		this.last_major = last_major;
	}
	public void setLast_position(String last_position) {
		this.last_position = last_position;
	}
	public void setLast_school(String last_school) {
		this.last_school = last_school;
	}
	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}
	public void setMarriage_name(String marriage_name) {
		this.marriage_name = marriage_name;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setProfile_img_big(String profile_img_big) {
		this.profile_img_big = profile_img_big;
	}
	public void setProfile_img_middle(String profile_img_middle) {
		this.profile_img_middle = profile_img_middle;
	}
	public void setProfile_img_small(String profile_img_small) {
		this.profile_img_small = profile_img_small;
	}
	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}
	public void setSelf_comment(String self_comment) {
		this.self_comment = self_comment;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setSex_name(String sex_name) {
		this.sex_name = sex_name;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUser_auth_status(String user_auth_status) {
		this.user_auth_status = user_auth_status;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	/**
	 * Sets the work-experience completeness flag; the isWorkExperienceIntehrity getter returns it,
	 * and nothing else in this class reads it.
	 */
	public void setWorkExperienceIntehrity(boolean isWorkExperienceIntehrity) {
		this.isWorkExperienceIntehrity = isWorkExperienceIntehrity;
	}
	public void setWork_years_name(String work_years_name) {
		this.work_years_name = work_years_name;
	}
	public void setWork_years_new(String work_years_new) {
		this.work_years_new = work_years_new;
	}
	/**
	 * Like every setter here, it stores the argument as given, null included, so a later getter
	 * can return null despite the empty-string default.
	 */
	public void setiSensStatus(String iSensStatus) {
		this.iSensStatus = iSensStatus;
	}
	
	
	
}
