/*
 * Holds two int values, hunter and resume, with plain accessors; both read 0 until set.
 */
package com.pelratix.job.model.bean;

public class SwitchBean {
	private int hunter;
	private int resume;
	
	public int getHunter() {
		return hunter;
	}
	public int getResume() {
		return resume;
	}
	public void setHunter(int hunter) {
		this.hunter = hunter;
	}
	public void setResume(int resume) {
		this.resume = resume;
	}
}
