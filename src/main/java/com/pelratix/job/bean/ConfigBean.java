/*
 * Describes one two-level choice, such as a first-level city with its second-level cities and
 * their ids, with flag telling which kind of choice it is. Unlike the other beans here, its object
 * fields start null, not empty.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {
	private static final long serialVersionUID = 5265005209829986355L;
	/**
	 * 一级城市/一级行业
	 */
	protected String firstLevel;
	/**
	 * 二级城市/二级行业
	 */
	protected String[] secondLevel;
	/**
	 * 二级城市ID/二级行业ID
	 */
	protected String[] secondId;
	/**
	 * 0-城市，1-行业 2-职业类别 4-发布时间
	 */
	protected int flag;
	protected long id;
	/**
	 * 一级城市id/一级行业id
	 */
	protected String firstId;
	/**
	 * 是否是直辖市
	 */
	protected boolean isMunicipality;
	/**
	 * FLAG_FILTER_OFFSET and FLAG_FILTER_SALARY both equal 3, so a flag of 3 matches either, and a
	 * switch cannot list both as separate cases.
	 */
	public static final int FLAG_LOCATION = 0, FLAG_INDUSTRY = 1, FLAG_CATEGORY = 2, FLAG_FILTER_OFFSET = 3, FLAG_FILTER_TIME = 4,
			FLAG_FILTER_SALARY = 3, FLAG_FILTER_EXPERIENCE = 5, FLAG_FILTER_SOURCE = 6;

	public ConfigBean() {
	}

	/**
	 * Copies field by field but takes the two arrays by reference, so the copy and the source
	 * share secondLevel and secondId: changing an element through one shows in the other, while a
	 * setter replaces the array on one side only.
	 */
	public ConfigBean(ConfigBean configBean) {
		this.id = configBean.getId();
		this.firstId = configBean.getFirstId();
		this.firstLevel = configBean.getFirstLevel();
		this.secondLevel = configBean.getSecondLevel();
		this.secondId = configBean.getSecondId();
		this.flag = configBean.getFlag();
		this.isMunicipality = configBean.isMunicipality();
	}

	public String getFirstId() {
		return firstId;
	}

	public String getFirstLevel() {
		return firstLevel;
	}

	public int getFlag() {
		return flag;
	}

	public long getId() {
		return id;
	}

	public String[] getSecondId() {
		return secondId;
	}

	public String[] getSecondLevel() {
		return secondLevel;
	}

	public boolean isMunicipality() {
		return isMunicipality;
	}

	public void setFirstId(String firstId) {
		this.firstId = firstId;
	}

	public void setFirstLevel(String firstLevel) {
		this.firstLevel = firstLevel;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMunicipality(boolean isMunicipality) {
		this.isMunicipality = isMunicipality;
	}

	public void setSecondId(String[] secondId) {
		this.secondId = secondId;
	}

	public void setSecondLevel(String[] secondLevel) {
		this.secondLevel = secondLevel;
	}

}
