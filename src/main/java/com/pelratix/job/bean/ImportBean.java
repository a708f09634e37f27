/*
 * Carries login, resume-existence and resume-fetch status as ints, error and success messages, a
 * code image string, a site type and a user name. Ints start at 0 and strings start empty, so an
 * untouched bean reads as status 0 with no messages.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class ImportBean implements Serializable {
	private static final long serialVersionUID = -7670766129465869734L;
	private int loginStatus = 0;
	private int resumeExists = 0;
	private int resumeGet = 0;
	private String errorMessage = "";
	private String okMessage = "";
	/**
	 * Kept as a string exactly as set; nothing here decodes or checks it.
	 */
	private String codeImg = "";
	private String siteType = "";
	private String userName = "";

	public String getCodeImg() {
		return codeImg;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getLoginStatus() {
		return loginStatus;
	}

	public String getOkMessage() {
		return okMessage;
	}

	public int getResumeExists() {
		return resumeExists;
	}

	public int getResumeGet() {
		return resumeGet;
	}

	public String getSiteType() {
		return siteType;
	}

	public String getUserName() {
		return userName;
	}

	public void setCodeImg(String codeImg) {
		this.codeImg = codeImg;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}

	public void setOkMessage(String okMessage) {
		this.okMessage = okMessage;
	}

	public void setResumeExists(int resumeExists) {
		this.resumeExists = resumeExists;
	}

	public void setResumeGet(int resumeGet) {
		this.resumeGet = resumeGet;
	}

	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
