/*
 * Builds the pages in the homepage's tab pager and the rows of a recruiter's positions. Each tab
 * page is a vertical LinesPage that rebuilds itself from a list taken from PeopleInfoBean, one
 * TextView per item. After each rebuild it asks the pager for a new layout. The screen calls each
 * page's setter with the current person, and HeadPage also filters by the uid set before.
 */
package com.pelratix.screen.people.view;

import java.util.List;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.screen.component.WViewPagerNoMove;
import com.pelratix.job.bean.people.PeopleInfoBean;

/** A page of the homepage's radar tabs: one line each, "无" when there is none. */
abstract class LinesPage extends LinearLayout {
	private final WViewPagerNoMove pager;

	LinesPage(Context context, WViewPagerNoMove pager) {
		super(context);
		this.pager = pager;
		setOrientation(VERTICAL);
	}

	/**
	 * Old lines are removed first, so a second call replaces the lines rather than adding to them.
	 * A null list and an empty one both give the single line 无, and each item becomes text through
	 * String.valueOf.
	 */
	final void showLines(List<?> lines) {
		removeAllViews();
		if (lines == null || lines.isEmpty()) {
			addLine("无");
		} else {
			for (Object line : lines) {
				addLine(String.valueOf(line));
			}
		}
		// The page's height changes with its number of lines, so the pager is asked to measure
		// again.
		pager.requestLayout();
	}

	private void addLine(String text) {
		TextView line = new TextView(getContext());
		// The padding is in pixels: 8 above and 8 below each line.
		line.setPadding(0, 8, 0, 8);
		line.setText(text);
		addView(line);
	}
}

/** The connections tab: the people the person is linked with. */
final class HeadPage extends LinesPage {
	private String uid;

	HeadPage(Context context, WViewPagerNoMove pager) {
		super(context, pager);
	}

	/** Whose connections the page shows. */
	void setUid(String uid) {
		this.uid = uid;
	}

	void setHeadIcon(PeopleInfoBean info) {
		// With no uid set, every person is shown. Once one is set, an info for another user id is
		// ignored and the page keeps its old lines.
		if (uid == null || uid.equals(info.getUserId())) {
			showLines(info.getConnectionList());
		}
	}
}

/** The prestige tab: what the person says of themself. */
final class InfoPage extends LinesPage {
	InfoPage(Context context, WViewPagerNoMove pager) {
		super(context, pager);
	}

	void setInfo(PeopleInfoBean info) {
		showLines(info.getInfoList());
	}
}

final class EduPage extends LinesPage {
	EduPage(Context context, WViewPagerNoMove pager) {
		super(context, pager);
	}

	void setEduList(PeopleInfoBean info) {
		showLines(info.getEduList());
	}
}

final class WorkPage extends LinesPage {
	WorkPage(Context context, WViewPagerNoMove pager) {
		super(context, pager);
	}

	void setWorkList(PeopleInfoBean info) {
		showLines(info.getWorkList());
	}
}

/** The activity tab: topics written, replies and people followed. */
final class ActivityPage extends LinesPage {
	private static final String[] NAMES = {"话题", "回复", "关注"};

	ActivityPage(Context context, WViewPagerNoMove pager) {
		super(context, pager);
	}

	void setNums(List<Integer> nums) {
		java.util.ArrayList<String> lines = new java.util.ArrayList<String>();
		// Names and numbers pair by position, up to the shorter of the two lists. Example: [3, 5]
		// gives "话题 3" and "回复 5". A null or empty list shows 无, and a fourth number is ignored.
		for (int i = 0; nums != null && i < Math.min(nums.size(), NAMES.length); i++) {
			lines.add(NAMES[i] + " " + nums.get(i));
		}
		showLines(lines);
	}
}

/** A row of a recruiter's positions: title, salary, place. */
final class PositionItemView extends LinearLayout {
	private final TextView title, salary, place;

	PositionItemView(Context context) {
		super(context);
		// -2 is LayoutParams.WRAP_CONTENT for the height. With width 0, the weights 2, 1 and 1
		// split the row: the title takes half, and salary and place a quarter each.
		addView(title = new TextView(context), new LayoutParams(0, -2, 2));
		addView(salary = new TextView(context), new LayoutParams(0, -2, 1));
		addView(place = new TextView(context), new LayoutParams(0, -2, 1));
	}

	void setTitle(String text) { title.setText(text); }
	void setSalary(String text) { salary.setText(text); }
	void setPlace(String text) { place.setText(text); }
}
