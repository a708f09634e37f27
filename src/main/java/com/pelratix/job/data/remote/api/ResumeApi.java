/*
 * A singleton whose methods each post one named method of the ResumeApi endpoint through the
 * caller's ReturnApiResult, which sends the request and receives its answer. The varargs after the
 * null query alternate field names and values, e.g. "id", id. Some server methods are reached from
 * two overloads: saveBasicInfo posts either the job-seeker fields or the recruiter fields under
 * the same method name, and the shorter addWorkExperience forwards with no position id.
 * parseServiceResp turns an answer's raw text into a typed response object.
 */
package com.pelratix.job.data.remote.api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import android.util.Base64;

import com.android.screen.component.picker.WorkPositionInfo;
import com.pelratix.job.network.request.ReturnApiResult;

/**
 * Resume requests of the older screens (/wal/ResumeApi/...): the sections for the editors, their saves, the avatar,
 * and a candidate's contact. The answer is read as the callback's type.
 */
public class ResumeApi {
	private static final ResumeApi instance = new ResumeApi();
	/**
	 * The endpoint name every post in this class uses.
	 */
	static final String API = "ResumeApi";

	public static ResumeApi getInstance() {
		return instance;
	}

	// my resume (job seeker)
	public void requestBasicInfo(ReturnApiResult<?> cb) { cb.post(API, "requestBasicInfo", null); }
	public void requestJobIntent(ReturnApiResult<?> cb) { cb.post(API, "requestJobIntent", null); }
	public void requestEducation(ReturnApiResult<?> cb) { cb.post(API, "requestEducation", null); }
	public void requestWorkExperience(ReturnApiResult<?> cb) { cb.post(API, "requestWorkExperience", null); }
	public void getEducations(ReturnApiResult<?> cb) { cb.post(API, "getEducations", null); }
	public void loadWorkExperiences(ReturnApiResult<?> cb) { cb.post(API, "loadWorkExperiences", null); }

	public void saveBasicInfo(String name, String gender, String birthday, String mobile, Object workStatus, String marital,
			Object residence, int education, String selfEstimate, ReturnApiResult<?> cb) {
		// Values that are not strings, such as workStatus, residence and the int education, go in
		// as objects; ReturnApiResult.post decides how they are written into the form.
		cb.post(API, "saveBasicInfo", null, "name", name, "gender", gender, "birthday", birthday, "mobile", mobile,
				"workStatus", workStatus, "marital", marital, "residence", residence, "education", education, "selfEstimate", selfEstimate);
	}

	public void saveJobIntent(String status, String industry, String position, String area, String salary, String readyTime,
			ReturnApiResult<?> cb) {
		cb.post(API, "saveJobIntent", null, "status", status, "industry", industry, "position", position, "area", area,
				"salary", salary, "readyTime", readyTime);
	}

	public void addEducation(String start, String end, Object degree, String major, String school, ReturnApiResult<?> cb) {
		cb.post(API, "addEducation", null, "start", start, "end", end, "degree", degree, "major", major, "school", school);
	}

	public void saveEducation(String id, String start, String end, Object degree, String major, String school, ReturnApiResult<?> cb) {
		cb.post(API, "saveEducation", null, "id", id, "start", start, "end", end, "degree", degree, "major", major, "school", school);
	}

	public void deleteEducation(String id, ReturnApiResult<?> cb) { cb.post(API, "deleteEducation", null, "id", id); }

	public void addWorkExperience(String start, String end, String company, Object industry, Object positionId, String title,
			String description, ReturnApiResult<?> cb) {
		cb.post(API, "addWorkExperience", null, "start", start, "end", end, "company", company, "industry", industry,
				"positionId", positionId, "title", title, "description", description);
	}

	public void saveWorkExperience(String id, String start, String end, String company, Object industry, WorkPositionInfo position,
			String title, String description, ReturnApiResult<?> cb) {
		// position must not be null, because its code and name are read here and sent as
		// positionId and positionName.
		cb.post(API, "saveWorkExperience", null, "id", id, "start", start, "end", end, "company", company, "industry", industry,
				"positionId", position.getCode(), "positionName", position.getName(), "title", title, "description", description);
	}

	public void deleteWorkExperience(String id, ReturnApiResult<?> cb) { cb.post(API, "deleteWorkExperience", null, "id", id); }

	/** The avatar as base64 of its bytes; the answer is its url. */
	public void uploadPhoto(String base64, String ext, ReturnApiResult<?> cb) {
		cb.post(API, "uploadPhoto", null, "photo", base64, "ext", ext);
	}

	public void uploadUserIcon(String path, ReturnApiResult<?> cb) {
		try {
			// The whole file is read into memory and encoded, and Base64.DEFAULT inserts line
			// breaks into the output. The extension is always sent as jpg, whatever the file
			// holds.
			uploadPhoto(Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.DEFAULT), "jpg", cb);
		} catch (IOException e) {
			// When the file cannot be read, no request is sent; instead the callback's onAnswer
			// gets a null body, code -1 and a fixed message.
			cb.onAnswer(null, -1, "\u56fe\u7247\u8bfb\u53d6\u5931\u8d25");
		}
	}

	// the resume manager and preview: answers read with parseServiceResp
	public void getBasicInfo(ReturnApiResult<?> cb) { cb.post(API, "getBasicInfo", null); }
	public void refreshResume(ReturnApiResult<?> cb) { cb.post(API, "refreshResume", null); }
	public void getContact(String uid, ReturnApiResult<?> cb) { cb.post(API, "getContact", null, "uid", uid); }
	public void viewEmail(String uid, ReturnApiResult<?> cb) { cb.post(API, "viewEmail", null, "uid", uid); }

	// recruiter profile: its basic info (identity "1" headhunter, "2" HR, "3" manager; tel "area-number-extension"),
	// hiring summary and entries; getBasicInfo's answer carries the recruiter's basic info too
	public void saveBasicInfo(String identity, String gender, String name, String mobile, String location, String tel,
			ReturnApiResult<?> cb) {
		cb.post(API, "saveBasicInfo", null, "identity", identity, "gender", gender, "name", name, "mobile", mobile,
				"location", location, "tel", tel);
	}

	/**
	 * identity takes the same codes as the recruiter saveBasicInfo.
	 */
	public void saveIdentity(String identity, ReturnApiResult<?> cb) { cb.post(API, "saveIdentity", null, "identity", identity); }
	public void getHireBrief(ReturnApiResult<?> cb) { cb.post(API, "getHireBrief", null); }
	public void getEducation(ReturnApiResult<?> cb) { cb.post(API, "getEducation", null); }
	public void getWorkExperience(ReturnApiResult<?> cb) { cb.post(API, "getWorkExperience", null); }
	public void fetchWorkExperience(ReturnApiResult<?> cb) { cb.post(API, "fetchWorkExperience", null); }

	public void addWorkExperience(String start, String end, String company, Object industry, String title, String description,
			ReturnApiResult<?> cb) {
		// Sends a null positionId through the longer overload; post decides what the form makes of
		// null.
		addWorkExperience(start, end, company, industry, null, title, description, cb);
	}

	/** An answer's result as {"data": result} read into the response class; null when it does not read. */
	public <T> T parseServiceResp(String result, Class<T> cls) {
		try {
			// The result is spliced as raw JSON text into a wrapper object, e.g. result [1,2]
			// becomes {"data":[1,2]}, so it must itself be valid JSON. Bare words or unquoted text
			// break the wrapper and give null, and a null result gives {"data":null}.
			return ReturnApiResult.MAPPER.readValue("{\"data\":" + result + "}", cls);
		} catch (IOException e) {
			return null;
		}
	}
}
