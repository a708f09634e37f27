/*
 * Extends CircleHome and changes nothing but the fixed string from kind().
 */
package com.pelratix.screen.dest.fragment.sociality;

/** The page of a circle of one school, type 3. */
public class WAL_Schooll extends CircleHome {
	String kind() { return "校友圈"; }
}
