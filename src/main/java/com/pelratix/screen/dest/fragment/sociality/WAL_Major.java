/*
 * Everything comes from CircleHome except the constant text returned by kind().
 */
package com.pelratix.screen.dest.fragment.sociality;

/** The page of a circle of one major, type 4. */
public class WAL_Major extends CircleHome {
	String kind() { return "专业圈"; }
}
