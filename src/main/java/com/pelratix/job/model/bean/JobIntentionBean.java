package com.pelratix.job.model.bean;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class JobIntentionBean {
	
}
