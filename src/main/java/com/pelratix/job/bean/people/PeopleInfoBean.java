/*
 * Serializable, read-only view of a person's homepage, exposed through getters with no setters or
 * logic. The fields fall into profile strings, int flags that depend on the viewer, int scores for
 * the radar tabs, and lists for labels, positions and each tab's lines.
 */
package com.pelratix.job.bean.people;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A person's homepage: who they are (identity 0 a job seeker, 1 headhunter, 2 HR, 3 manager), the last position,
 * company, major and school, contact details when shown to the viewer, the viewer's follow, entrust and support
 * state (1 or 0), the scores of the five radar tabs with their pages' lines, labels and, for a recruiter, positions.
 */
public class PeopleInfoBean implements Serializable {
	private String userId, userName, userIcon, background, sex, industry, regionName, mobile, email;
	/**
	 * positionAllCount is a String, not an int, so arithmetic on it needs parsing first.
	 */
	private String lastPosition, lastCompany, lastMajor, lastSchool, recruitIntention, positionAllCount;
	/**
	 * userIdentity takes the codes 0 to 3 from the class comment. The is-fields are ints rather
	 * than booleans.
	 */
	private int userIdentity, isShowContact, isConcert, isEntrust, isSupport, isTakeAway;
	/**
	 * total sits beside the five tab scores; nothing in this class derives it from them.
	 */
	private int total, connections, prestige, education, work, activity;
	/**
	 * The lists default to null, not empty, so a caller that iterates must check for null.
	 */
	private ArrayList<HomePageTagBean> tagsList;
	private ArrayList<HomepageContactBean> positionList;
	/**
	 * activityList holds Integers, while the other line lists hold Strings.
	 */
	private ArrayList<Integer> activityList;
	private ArrayList<String> workList, eduList, connectionList, infoList;

	public String getUserId() { return userId; }
	public String getUserName() { return userName; }
	public String getUserIcon() { return userIcon; }
	public String getBackground() { return background; }
	public String getSex() { return sex; }
	public String getIndustry() { return industry; }
	public String getRegionName() { return regionName; }
	public String getMobile() { return mobile; }
	public String getEmail() { return email; }
	public String getLastPosition() { return lastPosition; }
	public String getLastCompany() { return lastCompany; }
	public String getLastMajor() { return lastMajor; }
	public String getLastSchool() { return lastSchool; }
	public String getRecruitIntention() { return recruitIntention; }
	public String getPositionAllCount() { return positionAllCount; }
	public int getUserIdentity() { return userIdentity; }
	public int getIsShowContact() { return isShowContact; }
	public int getIsConcert() { return isConcert; }
	public int getIsEntrust() { return isEntrust; }
	public int getIsSupport() { return isSupport; }
	public int getIsTakeAway() { return isTakeAway; }
	public int getTotal() { return total; }
	public int getConnections() { return connections; }
	public int getPrestige() { return prestige; }
	public int getEducation() { return education; }
	public int getWork() { return work; }
	public int getActivity() { return activity; }
	public ArrayList<HomePageTagBean> getTagsList() { return tagsList; }
	public ArrayList<HomepageContactBean> getPositionList() { return positionList; }
	public ArrayList<Integer> getActivityList() { return activityList; }
	public ArrayList<String> getWorkList() { return workList; }
	public ArrayList<String> getEduList() { return eduList; }
	public ArrayList<String> getConnectionList() { return connectionList; }
	public ArrayList<String> getInfoList() { return infoList; }
}
