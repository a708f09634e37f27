/*
 * Holds a uid, a count and a history search string with plain accessors; unlike the other beans it
 * is not Serializable and its fields start null or 0.
 */
package com.pelratix.job.bean;

public class DeleteViewBean {
	private String uid;
	private int num;
	private String historySearch;

	public String getHistorySearch() {
		return historySearch;
	}

	public int getNum() {
		return num;
	}

	public String getUid() {
		return uid;
	}

	public void setHistorySearch(String historySearch) {
		this.historySearch = historySearch;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
