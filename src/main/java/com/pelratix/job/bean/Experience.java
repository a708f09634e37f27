/*
 * Holds one work-history record: company details, department, position and category, city, dates,
 * salary, description and several status strings. Only city_name starts empty; every other field
 * starts null, so callers reading a fresh or partly filled record must expect null. The underscore
 * accessors mirror the fields one to one. The alias getters at the end return the same fields
 * under other names, so one stored value can surface through several getters.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class Experience implements Serializable {
	/**
	 * Stays fixed at 1, so serialised records keep loading after fields are added; any field
	 * absent from the stream is left null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * category and category_id feed getPositionName and getPositionCode below, which do not read
	 * position or position_id.
	 */
	protected String category;
	protected String category_id;
	protected String city_id;
	/**
	 * The only field with an initialiser, so getCity_name returns an empty string where getCity_id
	 * on the same fresh record returns null.
	 */
	protected String city_name = "";
	/**
	 * Protected fields can also be written directly by subclasses and same-package classes,
	 * skipping the setters.
	 */
	protected String company_id;
	protected String company_name;
	/**
	 * Each *_name field beside an id or code is set on its own; nothing here looks one up from the
	 * other, so the pair can disagree.
	 */
	protected String company_size;
	protected String company_size_name;
	/**
	 * Three trade-id strings and one name are kept; getIndustryCode reads only company_trade_ids,
	 * never the _new or _old variants.
	 */
	protected String company_trade_ids;
	protected String company_trade_ids_name;
	protected String company_trade_ids_new;
	protected String company_trade_ids_old;
	protected String company_type;
	protected String company_type_name;
	protected String department;
	protected String description;
	protected String end_date;
	protected String id;
	protected String mod_time;
	/**
	 * month_salary and show_month_salary are separate values; nothing here derives the shown one
	 * from the other.
	 */
	protected String month_salary;
	protected String position;
	protected String position_id;
	protected String property;
	protected String show_month_salary;
	protected String staff_num;
	protected String start_date;
	protected String superior;
	protected String uid;
	protected String web_addr;
	protected String work_choose;
	/**
	 * These flags are strings, not booleans or ints, so tests must compare text and allow for
	 * null.
	 */
	protected String bIsNotMatch;
	protected String iIsDelete;
	protected String iSensStatus;

	public String getCategory() {
		return category;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getCompany_id() {
		return company_id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public String getCompany_size() {
		return company_size;
	}

	public String getCompany_size_name() {
		return company_size_name;
	}

	public String getCompany_trade_ids() {
		return company_trade_ids;
	}

	public String getCompany_trade_ids_name() {
		return company_trade_ids_name;
	}

	public String getCompany_trade_ids_new() {
		return company_trade_ids_new;
	}

	public String getCompany_trade_ids_old() {
		return company_trade_ids_old;
	}

	public String getCompany_type() {
		return company_type;
	}

	public String getCompany_type_name() {
		return company_type_name;
	}

	public String getDepartment() {
		return department;
	}

	public String getDescription() {
		return description;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getId() {
		return id;
	}

	public String getMod_time() {
		return mod_time;
	}

	public String getMonth_salary() {
		return month_salary;
	}

	public String getPosition() {
		return position;
	}

	public String getPosition_id() {
		return position_id;
	}

	public String getProperty() {
		return property;
	}

	public String getShow_month_salary() {
		return show_month_salary;
	}

	public String getStaff_num() {
		return staff_num;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getSuperior() {
		return superior;
	}

	public String getUid() {
		return uid;
	}

	public String getWeb_addr() {
		return web_addr;
	}

	public String getWork_choose() {
		return work_choose;
	}

	public String getbIsNotMatch() {
		return bIsNotMatch;
	}

	public String getiIsDelete() {
		return iIsDelete;
	}

	public String getiSensStatus() {
		return iSensStatus;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public void setCompany_size(String company_size) {
		this.company_size = company_size;
	}

	public void setCompany_size_name(String company_size_name) {
		this.company_size_name = company_size_name;
	}

	public void setCompany_trade_ids(String company_trade_ids) {
		this.company_trade_ids = company_trade_ids;
	}

	public void setCompany_trade_ids_name(String company_trade_ids_name) {
		this.company_trade_ids_name = company_trade_ids_name;
	}

	public void setCompany_trade_ids_new(String company_trade_ids_new) {
		this.company_trade_ids_new = company_trade_ids_new;
	}

	public void setCompany_trade_ids_old(String company_trade_ids_old) {
		this.company_trade_ids_old = company_trade_ids_old;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public void setCompany_type_name(String company_type_name) {
		this.company_type_name = company_type_name;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMod_time(String mod_time) {
		this.mod_time = mod_time;
	}

	public void setMonth_salary(String month_salary) {
		this.month_salary = month_salary;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPosition_id(String position_id) {
		this.position_id = position_id;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public void setShow_month_salary(String show_month_salary) {
		this.show_month_salary = show_month_salary;
	}

	public void setStaff_num(String staff_num) {
		this.staff_num = staff_num;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public void setSuperior(String superior) {
		this.superior = superior;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setWeb_addr(String web_addr) {
		this.web_addr = web_addr;
	}

	public void setWork_choose(String work_choose) {
		this.work_choose = work_choose;
	}

	public void setbIsNotMatch(String bIsNotMatch) {
		this.bIsNotMatch = bIsNotMatch;
	}

	public void setiIsDelete(String iIsDelete) {
		this.iIsDelete = iIsDelete;
	}

	public void setiSensStatus(String iSensStatus) {
		this.iSensStatus = iSensStatus;
	}

	// the names the older resume screens read these fields under
	public String getCompany() { return company_name; }
	/**
	 * Like getCompany above, returns company_name.
	 */
	public String getCompanyName() { return company_name; }
	/**
	 * getStartTime and getJoinDate both read start_date, and getEndTime and getLeaveDate both read
	 * end_date.
	 */
	public String getStartTime() { return start_date; }
	public String getEndTime() { return end_date; }
	public String getIndustryCode() { return company_trade_ids; }
	public String getIndustryName() { return company_trade_ids_name; }
	/**
	 * Position aliases return the category fields: getPositionCode gives category_id and
	 * getPositionName gives category, while getPosition returns the separate position field.
	 */
	public String getPositionCode() { return category_id; }
	public String getPositionName() { return category; }
	// the names the recruiter's work editor reads them under
	public String getRecordId() { return id; }
	public String getJoinDate() { return start_date; }
	public String getLeaveDate() { return end_date; }
}
