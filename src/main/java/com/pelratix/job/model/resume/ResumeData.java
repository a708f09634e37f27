package com.pelratix.job.model.resume;

/**
 * The older program's resume: which parts are complete, the job-seeking status, and the edit screen's state
 * handed over with it (scroll position, flags, the position code and name, previous/current/latest data).
 */
public class ResumeData {
	private boolean complete, basicComplete, workComplete, jobIntentComplete, educationComplete;
	private boolean allowEdit, resumeComplete, resumeVisible, resumePublic;
	private int resumeStatus, scrollX, scrollY;
	private String workYears, positionName, positionCode, originalPositionName;
	private Object previousData, currentData, latestData;

	public boolean isComplete() { return complete; }
	public boolean isBasicComplete() { return basicComplete; }
	public void setBasicComplete(boolean v) { basicComplete = v; }
	public boolean isWorkComplete() { return workComplete; }
	public void setWorkComplete(boolean v) { workComplete = v; }
	public boolean isJobIntentComplete() { return jobIntentComplete; }
	public void setJobIntentComplete(boolean v) { jobIntentComplete = v; }
	public boolean isEducationComplete() { return educationComplete; }
	public void setEducationComplete(boolean v) { educationComplete = v; }
	public void setAllowEdit(boolean v) { allowEdit = v; }
	public void setResumeComplete(boolean v) { resumeComplete = v; }
	public void setResumeVisible(boolean v) { resumeVisible = v; }
	public void setResumePublic(boolean v) { resumePublic = v; }
	public int getResumeStatus() { return resumeStatus; }
	public void setResumeStatus(int v) { resumeStatus = v; }
	public void setScrollX(int v) { scrollX = v; }
	public void setScrollY(int v) { scrollY = v; }
	public String getWorkYears() { return workYears; }
	public void setWorkYears(String v) { workYears = v; }
	public String getPositionName() { return positionName; }
	public void setPositionName(String v) { positionName = v; }
	public String getPositionCode() { return positionCode; }
	public void setOriginalPositionName(String v) { originalPositionName = v; }
	public Object getCurrentData() { return currentData; }
	public void setCurrentData(Object v) { currentData = v; }
	public void setPreviousData(Object v) { previousData = v; }
	public Object getLatestData() { return latestData; }
}
