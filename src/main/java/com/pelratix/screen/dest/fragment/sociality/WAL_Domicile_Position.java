/*
 * Inherits CircleHome unchanged apart from the fixed label kind() returns.
 */
package com.pelratix.screen.dest.fragment.sociality;

/** The page of a circle of one home town and place, type 5. */
public class WAL_Domicile_Position extends CircleHome {
	String kind() { return "同乡圈"; }
}
