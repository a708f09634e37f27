/*
 * Reuses CircleHome wholesale, overriding only kind() with its own fixed text.
 */
package com.pelratix.screen.dest.fragment.sociality;

/** The page of a circle of one industry, type 2. */
public class WAL_Industry extends CircleHome {
	String kind() { return "行业圈"; }
}
