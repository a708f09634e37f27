/*
 * Click and load handlers for the bole profile and the position page, plus the timeline rows the
 * profile lists. Most handlers open another screen the same way: they put the values it needs into
 * AppCache under fixed keys, then start it through ActivityNavigator. Those values are read from
 * the view at click time. The image callbacks compare the address they were made for with the
 * ImageView's tag before drawing, and LoadBoleCallback hands a loaded bole to its BoleView.
 */
package com.pelratix.screen.dest.fragment.position;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.ImageLoader;
import com.android.screen.base.AppCache;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.BoleInfo;
import com.pelratix.job.model.PositionInfo;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.job.service.general.PositionApi;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_Comment_More;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_Experience_More;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_Salary_More;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_BoleDetail_Position_More;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Attention;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Comment;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Fans;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_OtherPosition_More;

/** Listeners of the bole profile view and the position view, and the small views the bole profile lists. */
final class AttentionClickListener implements View.OnClickListener {
	/**
	 * Exactly one of detail and bole is set, depending on the constructor used; onClick picks its
	 * action by testing detail.
	 */
	private final WAL_Position_Detail detail;
	private final BoleView bole;

	/** On the position page: follow the bole (after reading the resume). */
	AttentionClickListener(WAL_Position_Detail detail) {
		this.detail = detail;
		this.bole = null;
	}

	/** On the bole profile: the people the bole follows. */
	AttentionClickListener(BoleView bole) {
		this.detail = null;
		this.bole = bole;
	}

	public void onClick(View v) {
		if (detail != null) {
			detail.showLoadingAndQuery();
		} else {
			BoleListClick.open(bole, WAL_Bole_Attention.class);
		}
	}
}

/** The bole's lists (fans, comments, positions) open with the bole's uid and name in AppCache. */
class BoleListClick implements View.OnClickListener {
	private final BoleView bole;
	private final Class<?> screen;

	BoleListClick(BoleView bole, Class<?> screen) {
		this.bole = bole;
		this.screen = screen;
	}

	public void onClick(View v) { open(bole, screen); }

	/**
	 * uid and uname are stored before the screen starts, so the list screen can read them when it
	 * opens. Each click overwrites the previous values under these keys.
	 */
	static void open(BoleView bole, Class<?> screen) {
		AppCache.getInstance().put("uid", bole.ownerId);
		AppCache.getInstance().put("uname", bole.ownerName);
		ActivityNavigator.getInstance().start(screen);
	}
}

/**
 * The three subclasses only fix which list screen opens. AttentionClickListener calls open
 * directly for the follow list.
 */
final class FansClickListener extends BoleListClick {
	FansClickListener(BoleView bole) { super(bole, WAL_Bole_Fans.class); }
}

final class CommentsClickListener extends BoleListClick {
	CommentsClickListener(BoleView bole) { super(bole, WAL_Bole_Comment.class); }
}

final class PositionMoreClickListener extends BoleListClick {
	PositionMoreClickListener(BoleView bole) { super(bole, WAL_BoleDetail_Position_More.class); }
}

/** A current job of the bole opens that position. */
class NowPositionClick implements View.OnClickListener {
	private final BoleView bole;
	/**
	 * true opens firstJobId, false opens secondJobId.
	 */
	private final boolean first;

	NowPositionClick(BoleView bole, boolean first) {
		this.bole = bole;
		this.first = first;
	}

	public void onClick(View v) {
		// The id is read when clicked, so it belongs to whatever bole the view shows by then.
		openPosition(bole.getContext(), first ? bole.firstJobId : bole.secondJobId);
	}

	/** Loads the position, leaves it in AppCache "positiondetail" and opens its page. */
	static void openPosition(final Context context, String positionId) {
		PositionApi.getInstance().loadByPositionId(positionId, new RequestCallback() {
			public void onResult(boolean status, String errorMsg, ResultData data) {
				// On success the parsed PositionInfo is cached before WAL_Position_Detail starts.
				// On failure only the error shows, for 2000 ms, and nothing opens.
				if (status) {
					AppCache.getInstance().put("positiondetail", data.as(PositionInfo.class));
					ActivityNavigator.getInstance().start(WAL_Position_Detail.class);
				} else {
					ToastHelper.show(context, errorMsg, 2000);
				}
			}
		});
	}
}

final class NowPosition1ClickListener extends NowPositionClick {
	NowPosition1ClickListener(BoleView bole) { super(bole, true); }
}

final class NowPosition2ClickListener extends NowPositionClick {
	NowPosition2ClickListener(BoleView bole) { super(bole, false); }
}

final class LoadBoleCallback extends RequestCallback {
	private final BoleView bole;

	LoadBoleCallback(BoleView bole) { this.bole = bole; }

	/**
	 * A failed load is ignored, and the view keeps whatever it showed before.
	 */
	public void onResult(boolean status, String errorMsg, ResultData data) {
		if (status) {
			bole.setBole(data.as(BoleInfo.class));
		}
	}
}

/** One row of the bole's career or schooling: from - to, two texts, and the line down to the next row. */
class TimelineItemView extends LinearLayout {
	private final TextView time, first, second;
	private final View line;
	/**
	 * Both halves start empty, so a row with only setTimeFrom("2012") reads "2012 - ".
	 */
	private String from = "", to = "";

	TimelineItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		time = add(new TextView(context));
		first = add(new TextView(context));
		second = add(new TextView(context));
		line = add(new View(context));
		// A one-pixel light gray rule across the full width, below the two texts.
		line.setBackgroundColor(Color.LTGRAY);
		line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
	}

	/**
	 * Adds the view as the next child and returns it, so each field is assigned and placed in one
	 * step; children stack in call order.
	 */
	private <T extends View> T add(T v) {
		addView(v);
		return v;
	}

	/**
	 * Each setter stores its half and rewrites the whole text, so call order does not matter.
	 * setTimeTo("2015") then setTimeFrom("2011") still ends as "2011 - 2015".
	 */
	public void setTimeFrom(String from) { time.setText((this.from = from) + " - " + to); }
	public void setTimeTo(String to) { time.setText(from + " - " + (this.to = to)); }
	void setFirst(String text) { first.setText(text); }
	void setSecond(String text) { second.setText(text); }
	/**
	 * GONE takes the line out of layout, so a row without it reserves no space for it.
	 */
	public void setLineVisible(boolean visible) { line.setVisibility(visible ? VISIBLE : GONE); }
}

final class ExperienceItemView extends TimelineItemView {
	ExperienceItemView(Context context) { super(context); }

	/**
	 * The company goes in the first text and the position in the second. EducationItemView puts
	 * school and major in the same places.
	 */
	public void setCompany(String company) { setFirst(company); }
	public void setPosition(String position) { setSecond(position); }
}

final class EducationItemView extends TimelineItemView {
	EducationItemView(Context context) { super(context); }

	public void setSchool(String school) { setFirst(school); }
	public void setMajor(String major) { setSecond(major); }
}

/** The company's reviews, experiences, salaries and other positions open with its id in AppCache. */
class CompanyClick implements View.OnClickListener {
	private final PositionView view;
	private final Class<?> screen;

	CompanyClick(PositionView view, Class<?> screen) {
		this.view = view;
		this.screen = screen;
	}

	public void onClick(View v) {
		// companyId is read at click time. Each of the four subclasses only fixes which company
		// screen opens.
		AppCache.getInstance().put("companyId", view.companyId);
		ActivityNavigator.getInstance().start(screen);
	}
}

final class CompanyCommentClickListener extends CompanyClick {
	CompanyCommentClickListener(PositionView view) { super(view, WAL_Comment_More.class); }
}

final class CompanyExperienceClickListener extends CompanyClick {
	CompanyExperienceClickListener(PositionView view) { super(view, WAL_Experience_More.class); }
}

final class CompanySalaryClickListener extends CompanyClick {
	CompanySalaryClickListener(PositionView view) { super(view, WAL_Salary_More.class); }
}

final class OtherPositionClickListener extends CompanyClick {
	OtherPositionClickListener(PositionView view) { super(view, WAL_OtherPosition_More.class); }
}

/** A company photo that arrives late is shown only if its view still waits for that address. */
class CompanyImageCallback implements ImageLoader.ImageCallback {
	private final String url;

	CompanyImageCallback(PositionView view, String url) { this.url = url; }

	public void loadImage(Bitmap bitmap, ImageView view, String imageUrl) {
		// A null bitmap is skipped, leaving the current image. The tag check drops a bitmap once
		// the ImageView is tagged with another address, as when a row is reused for another
		// company; an untagged view never matches.
		if (bitmap != null && url.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}

/**
 * The four numbered subclasses behave exactly like CompanyImageCallback.
 */
final class FirstImageLoadCallback extends CompanyImageCallback {
	FirstImageLoadCallback(PositionView view, String url) { super(view, url); }
}

final class SecondImageLoadCallback extends CompanyImageCallback {
	SecondImageLoadCallback(PositionView view, String url) { super(view, url); }
}

final class ThirdImageLoadCallback extends CompanyImageCallback {
	ThirdImageLoadCallback(PositionView view, String url) { super(view, url); }
}

final class FourthImageLoadCallback extends CompanyImageCallback {
	FourthImageLoadCallback(PositionView view, String url) { super(view, url); }
}
