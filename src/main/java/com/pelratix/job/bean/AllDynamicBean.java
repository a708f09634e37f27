/*
 * Holds one page of feed entries, each a DynamicBean, with the pos_max and pos_min strings that
 * travel with it. The list and both strings start empty rather than null, so a fresh bean reads as
 * an empty page; getResultFeeds hands out the stored list itself.
 */
package com.pelratix.job.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AllDynamicBean implements Serializable {
	private static final long serialVersionUID = -4782960027149824208L;
	private ArrayList<DynamicBean> resultFeeds = new ArrayList<DynamicBean>();
	private String pos_max = "";
	private String pos_min = "";

	public String getPos_max() {
		return pos_max;
	}

	public String getPos_min() {
		return pos_min;
	}

	public ArrayList<DynamicBean> getResultFeeds() {
		return resultFeeds;
	}

	public void setPos_max(String pos_max) {
		this.pos_max = pos_max;
	}

	public void setPos_min(String pos_min) {
		this.pos_min = pos_min;
	}

	public void setResultFeeds(ArrayList<DynamicBean> resultFeeds) {
		this.resultFeeds = resultFeeds;
	}
}
