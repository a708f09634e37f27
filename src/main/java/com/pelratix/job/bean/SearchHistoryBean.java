/*
 * Holds one search-history entry as a numeric id plus an id string and a name string; unlike the
 * other beans it is not Serializable, and its strings start null.
 */
package com.pelratix.job.bean;

public class SearchHistoryBean {

	private long id;
	private String hisId;
	private String hisName;
	
	public String getHisId() {
		return hisId;
	}
	public String getHisName() {
		return hisName;
	}
	public long getId() {
		return id;
	}
	public void setHisId(String hisId) {
		this.hisId = hisId;
	}
	public void setHisName(String hisName) {
		this.hisName = hisName;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	
}
