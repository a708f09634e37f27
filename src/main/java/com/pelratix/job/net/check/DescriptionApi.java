package com.pelratix.job.net.check;

import com.pelratix.job.network.request.ReturnApiResult;

/** The server's check of text a user wrote (/wal/DescriptionApi/...): it fails when the text holds a banned word. */
public class DescriptionApi {
	private static final DescriptionApi instance = new DescriptionApi();

	public static DescriptionApi getInstance() {
		return instance;
	}

	public void checkText(String text, ReturnApiResult<?> cb) { cb.post("DescriptionApi", "checkText", null, "text", text); }
	public void checkContent(String text, ReturnApiResult<?> cb) { cb.post("DescriptionApi", "checkContent", null, "text", text); }
	public void checkKeyword(String text, ReturnApiResult<?> cb) { cb.post("DescriptionApi", "checkKeyword", null, "text", text); }
	// recruiter profile: company and description, school and major
	public void check(String text, ReturnApiResult<?> cb) { cb.post("DescriptionApi", "check", null, "text", text); }
	public void checkSchool(String text, ReturnApiResult<?> cb) { cb.post("DescriptionApi", "checkSchool", null, "text", text); }
	public void submit(String text, ReturnApiResult<?> cb) { cb.post("DescriptionApi", "submit", null, "text", text); }
}
