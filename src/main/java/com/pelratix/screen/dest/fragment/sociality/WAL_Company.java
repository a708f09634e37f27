/*
 * Reuses all of CircleHome and only supplies the fixed text from kind().
 */
package com.pelratix.screen.dest.fragment.sociality;

/** The page of a circle of one company, type 1. */
public class WAL_Company extends CircleHome {
	String kind() { return "公司圈"; }
}
