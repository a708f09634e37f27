package com.android.common.util;

/** Names the older screens send to say what a status request is about. */
public class RequestConstants {
	/** Whether my resume may be refreshed: complete, and its owner seeking. */
	public static final String RESUME_STATUS = "resume";
}
