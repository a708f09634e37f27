/*
 * Plain holders for the resume screens' server answers. Each has the same two levels: the outer
 * data is the answer's data object, and that object's own data field carries the payload, beside
 * flags such as modify. The getters only read the fields.
 */
package com.pelratix.screen.resume.view;

import java.util.ArrayList;
import java.util.HashMap;

import com.pelratix.job.bean.JobIntention;
import com.pelratix.job.bean.people.PeopleBean;

/** The answers of the resume manager and preview, as ResumeApi.parseServiceResp reads them ({"data": result}). */
class RespGetBasicInfo {
	Data data;

	Data getData() { return data; }

	/** The person with the completeness of each part; modify once the basic info was filled in. */
	static class Data {
		PeopleBean data;
		boolean modify;

		PeopleBean getData() { return data; }
		boolean isModify() { return modify; }
	}
}

class RespRefreshProfile {
	Data data;

	Data getData() { return data; }

	static class Data {
		int status;

		int getStatus() { return status; }
	}
}

class RespGetIntents {
	Data data;

	Data getData() { return data; }

	static class Data {
		boolean modify;
		ArrayList<JobIntention> data;

		boolean isModify() { return modify; }
		ArrayList<JobIntention> getData() { return data; }
	}
}

/** Entries in groups (educations: one group, empty when there are none; work: no group when there are none). */
class RespGetList {
	Data data;

	Data getData() { return data; }

	static class Data {
		/**
		 * The outer list holds the groups, each group is a list of entries, and each entry is a
		 * map with string keys. Example: educations with none give [[]], while work with none
		 * gives [].
		 */
		ArrayList<ArrayList<HashMap<String, Object>>> data;

		ArrayList<ArrayList<HashMap<String, Object>>> getData() { return data; }
	}
}

/** Whether the contact shows (bln), with it or the reason it does not. */
class RespGetContact {
	Data data;

	Data getData() { return data; }

	static class Data {
		boolean bln;
		String mobile;
		String email;
		String msg;

		boolean isBln() { return bln; }
		String getMobile() { return mobile; }
		String getEmail() { return email; }
		String getMsg() { return msg; }
	}
}

/**
 * It has the same fields and getters as RespGetContact, so the mail view answer is read the same
 * way.
 */
class RespEmailView extends RespGetContact {
}
