/*
 * A constant table of four option strings, in a class whose private constructor keeps it from
 * being instantiated.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

/** The options of the work form's 担任职务 list that are a job title by themselves: picking one fills the title with it. */
final class PositionOptionDatap {
	static final String[] optionalPositions = {"大专", "本科", "研究生", "博士"};

	private PositionOptionDatap() {
	}
}
