/*
 * Wires the review and interview-experience detail screens and part of the salary detail screen.
 * Listeners read and change fields of the owning screen `s`, or hand data to the next screen
 * through `AppCache` keys ("info", "companyId") before `ActivityNavigator` starts it. Opening a
 * related entry or asking for all replies goes through `CommentSubmitCallback.load` or
 * `ExperienceSubmitCallback.load`. These show a `LoadingDialog`, request the detail, and on
 * success replace the screen's detail, cache it and rebind the screen. `pendingContent`, set by
 * the send listeners, is the shared state that tells the callbacks whether a reload follows a sent
 * reply.
 */
package com.pelratix.screen.dest.fragment.consultion;

import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.api.company.CommentService;
import com.pelratix.job.api.company.ExperienceService;
import com.pelratix.job.model.CommentDetail;
import com.pelratix.job.model.CommentEntry;
import com.pelratix.job.model.CompanyInfo;
import com.pelratix.job.model.ExperienceDetail;
import com.pelratix.job.model.ExperienceEntry;
import com.pelratix.job.model.ExperienceInfo;
import com.pelratix.job.model.JobDetail;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_Comment_More;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_Experience_More;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_PublishNewComment;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_PublishNewExperience;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_Salary_More;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_PublishNewSalary;

/** Listeners of the review, experience and salary detail screens. */
class ReplyRowView extends LinearLayout {
	/**
	 * Reply text, reply time and a divider, stacked top to bottom in that order by the
	 * constructor.
	 */
	private final TextView reply, time;
	private final View line;

	ReplyRowView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		addView(reply = new TextView(context));
		addView(time = new TextView(context));
		// The divider spans the row's width and is 1 pixel high, because `LayoutParams` sizes are
		// in pixels.
		addView(line = new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, 1));
		line.setBackgroundColor(Color.LTGRAY);
	}

	public void setReply(String text) { reply.setText(text); }
	public void setReplyTime(String text) { time.setText(text); }
	/**
	 * `GONE` rather than `INVISIBLE`, so a hidden divider gives back its pixel of height instead
	 * of leaving a gap.
	 */
	public void setLineVisible(boolean visible) { line.setVisibility(visible ? VISIBLE : GONE); }
}

/**
 * Adds nothing to `ReplyRowView`; the review and experience reply rows differ only by type.
 */
final class CommentReplyView extends ReplyRowView {
	CommentReplyView(Context context) { super(context); }
}

final class ExperienceReplyView extends ReplyRowView {
	ExperienceReplyView(Context context) { super(context); }
}

/** A review shown under the current one replaces it on this screen. */
class CommentOpenClick implements View.OnClickListener {
	private final WAL_Comment_Detail s;
	private final CommentEntry entry;
	private final String companyId;

	/**
	 * The entry is taken from the list once, here, so later changes to the list do not change what
	 * a tap opens. A list shorter than `index + 1` throws at construction, and an element that is
	 * not a `CommentEntry` fails the cast.
	 */
	CommentOpenClick(WAL_Comment_Detail s, List<?> list, int index, CommentDetail comment) {
		this.s = s;
		this.entry = (CommentEntry) list.get(index);
		this.companyId = comment.getCompanyId();
	}

	/**
	 * `false` asks for the entry without all of its replies; the callback then rebinds this same
	 * screen rather than opening a new one.
	 */
	public void onClick(View v) { CommentSubmitCallback.load(s, entry.getId(), companyId, false); }
}

/**
 * `Single` and `First` both read index 0, and `Second` reads index 1; only the index differs
 * between the three.
 */
final class SingleCommentClickListener extends CommentOpenClick {
	SingleCommentClickListener(WAL_Comment_Detail s, List<?> list, CommentDetail comment) { super(s, list, 0, comment); }
}

final class FirstCommentClickListener extends CommentOpenClick {
	FirstCommentClickListener(WAL_Comment_Detail s, List<?> list, CommentDetail comment) { super(s, list, 0, comment); }
}

final class SecondCommentClickListener extends CommentOpenClick {
	SecondCommentClickListener(WAL_Comment_Detail s, List<?> list, CommentDetail comment) { super(s, list, 1, comment); }
}

final class CommentTitleLeftClickListener implements View.OnClickListener {
	private final WAL_Comment_Detail s;

	CommentTitleLeftClickListener(WAL_Comment_Detail s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

/** 发点评: a new review of this company. */
final class CommentTitleRightClickListener implements View.OnClickListener {
	private final WAL_Comment_Detail s;

	CommentTitleRightClickListener(WAL_Comment_Detail s) { this.s = s; }

	public void onClick(View v) {
		// The company id and name are cached before the publish screen is started, so they are
		// already in the cache when that screen comes up.
		AppCache.getInstance().put("info", new CompanyInfo(s.commentDetail.getCompanyId(), s.commentDetail.getCompanyName()));
		ActivityNavigator.getInstance().start(WAL_PublishNewComment.class);
	}
}

final class CommentShowMoreClickListener implements View.OnClickListener {
	private final WAL_Comment_Detail s;

	CommentShowMoreClickListener(WAL_Comment_Detail s) { this.s = s; }

	/**
	 * Reloads the review already shown, by its own id, with `allReplies` true.
	 */
	public void onClick(View v) { CommentSubmitCallback.load(s, s.commentDetail.getId(), s.commentDetail.getCompanyId(), true); }
}

/** "More reviews": opened from elsewhere, the company's review list opens; from that list, back to it. */
final class CommentMoreOpenListener implements View.OnClickListener {
	private final WAL_Comment_Detail s;

	CommentMoreOpenListener(WAL_Comment_Detail s) { this.s = s; }

	public void onClick(View v) {
		// The review list screen reads the company from this key.
		AppCache.getInstance().put("companyId", s.commentDetail.getCompanyId());
		ActivityNavigator.getInstance().start(WAL_Comment_More.class);
	}
}

final class CommentMoreCloseListener implements View.OnClickListener {
	private final WAL_Comment_Detail s;

	CommentMoreCloseListener(WAL_Comment_Detail s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

final class CommentSendClickListener implements View.OnClickListener {
	private final WAL_Comment_Detail s;

	CommentSendClickListener(WAL_Comment_Detail s) { this.s = s; }

	public void onClick(View v) {
		// The trimmed text is stored before the empty check, so blank input leaves
		// `pendingContent` empty and a later reload is not taken for a reply.
		s.pendingContent = s.commentEdit.getText().toString().trim();
		if (s.pendingContent.length() == 0) {
			ToastHelper.show(s, "请输入回复内容", 2000);
			return;
		}
		// Posts the reply to the shown review's id; `pendingContent` stays set so the callback can
		// tell that a reply was sent.
		WAL_Comment_Detail.dispatchPostComment(s, s.commentDetail.getId(), s.pendingContent);
	}
}

/** A review (after a reply, or another one opened here) is shown anew. */
final class CommentSubmitCallback extends RequestCallback {
	private final WAL_Comment_Detail s;
	private final LoadingDialog dialog;

	CommentSubmitCallback(WAL_Comment_Detail s, LoadingDialog dialog) {
		this.s = s;
		this.dialog = dialog;
	}

	/**
	 * The dialog is shown before the request and passed to the callback, which dismisses it on
	 * both success and failure.
	 */
	static void load(WAL_Comment_Detail s, String id, String companyId, boolean allReplies) {
		LoadingDialog dialog = new LoadingDialog(s);
		dialog.show();
		CommentService.getInstance().getComment(new CommentSubmitCallback(s, dialog), id, companyId, allReplies);
	}

	/**
	 * On failure, the shown detail, `pendingContent` and the typed text all stay as they were, so
	 * the user can send again.
	 */
	public void onResult(boolean status, String errorMsg, ResultData data) {
		dialog.dismiss();
		if (!status) {
			ToastHelper.show(s, errorMsg, 2000);
			return;
		}
		// A non-empty `pendingContent` marks this reload as the result of a reply. It is cleared
		// together with the edit box, so the next plain reload (for example, opening another
		// review) does not show the success toast again. `pendingContent` must not be null here.
		if (s.pendingContent.length() > 0) {
			s.pendingContent = "";
			s.commentEdit.setText("");
			ToastHelper.show(s, "回复成功", 1000);
		}
		// The new detail replaces the old one, goes into the cache under the same key that
		// `CommentHandler` uses, and only then is bound to the screen.
		s.commentDetail = data.as(CommentDetail.class);
		AppCache.getInstance().put("commentDetail", s.commentDetail);
		WAL_Comment_Detail.dispatchBindComment(s, s.commentDetail);
	}
}

/** The same for interview experiences. */
class ExperienceOpenClick implements View.OnClickListener {
	private final WAL_Exprience_Detail s;
	private final ExperienceEntry entry;

	/**
	 * Works like `CommentOpenClick`, except that the experience request needs no company id.
	 */
	ExperienceOpenClick(WAL_Exprience_Detail s, List<?> list, int index) {
		this.s = s;
		this.entry = (ExperienceEntry) list.get(index);
	}

	public void onClick(View v) { ExperienceSubmitCallback.load(s, entry.getId(), false); }
}

final class SingleExperienceClickListener extends ExperienceOpenClick {
	SingleExperienceClickListener(WAL_Exprience_Detail s, List<?> list) { super(s, list, 0); }
}

final class FirstExperienceClickListener extends ExperienceOpenClick {
	FirstExperienceClickListener(WAL_Exprience_Detail s, List<?> list) { super(s, list, 0); }
}

final class SecondExperienceClickListener extends ExperienceOpenClick {
	SecondExperienceClickListener(WAL_Exprience_Detail s, List<?> list) { super(s, list, 1); }
}

final class ExperienceTitleLeftClickListener implements View.OnClickListener {
	private final WAL_Exprience_Detail s;

	ExperienceTitleLeftClickListener(WAL_Exprience_Detail s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

/** 发面经: a new interview experience at this company. */
final class ExperienceTitleRightClickListener implements View.OnClickListener {
	private final WAL_Exprience_Detail s;

	ExperienceTitleRightClickListener(WAL_Exprience_Detail s) { this.s = s; }

	public void onClick(View v) {
		// As for reviews, the company id and name are cached under "info" before the publish
		// screen starts, here as an `ExperienceInfo`.
		AppCache.getInstance().put("info", new ExperienceInfo(s.experienceDetail.getCompanyId(), s.experienceDetail.getCompanyName()));
		ActivityNavigator.getInstance().start(WAL_PublishNewExperience.class);
	}
}

final class ExperienceShowMoreClickListener implements View.OnClickListener {
	private final WAL_Exprience_Detail s;

	ExperienceShowMoreClickListener(WAL_Exprience_Detail s) { this.s = s; }

	public void onClick(View v) { ExperienceSubmitCallback.load(s, s.experienceDetail.getId(), true); }
}

final class ExperienceMoreOpenListener implements View.OnClickListener {
	private final WAL_Exprience_Detail s;

	ExperienceMoreOpenListener(WAL_Exprience_Detail s) { this.s = s; }

	public void onClick(View v) {
		AppCache.getInstance().put("companyId", s.experienceDetail.getCompanyId());
		ActivityNavigator.getInstance().start(WAL_Experience_More.class);
	}
}

final class ExperienceMoreCloseListener implements View.OnClickListener {
	private final WAL_Exprience_Detail s;

	ExperienceMoreCloseListener(WAL_Exprience_Detail s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

final class ExperienceSendClickListener implements View.OnClickListener {
	private final WAL_Exprience_Detail s;

	ExperienceSendClickListener(WAL_Exprience_Detail s) { this.s = s; }

	public void onClick(View v) {
		// Same rule as for reviews: blank text is refused, and non-blank text is kept in
		// `pendingContent` for the callback.
		s.pendingContent = s.commentEdit.getText().toString().trim();
		if (s.pendingContent.length() == 0) {
			ToastHelper.show(s, "请输入回复内容", 2000);
			return;
		}
		s.postExperienceComment(s.pendingContent);
	}
}

final class ExperienceSubmitCallback extends RequestCallback {
	private final WAL_Exprience_Detail s;
	private final LoadingDialog dialog;

	ExperienceSubmitCallback(WAL_Exprience_Detail s, LoadingDialog dialog) {
		this.s = s;
		this.dialog = dialog;
	}

	/**
	 * The dialog is shown first and dismissed by the callback; `allReplies` is passed through
	 * unchanged.
	 */
	static void load(WAL_Exprience_Detail s, String id, boolean allReplies) {
		LoadingDialog dialog = new LoadingDialog(s);
		dialog.show();
		ExperienceService.getInstance().getExperience(new ExperienceSubmitCallback(s, dialog), id, allReplies);
	}

	public void onResult(boolean status, String errorMsg, ResultData data) {
		dialog.dismiss();
		if (!status) {
			ToastHelper.show(s, errorMsg, 2000);
			return;
		}
		// Read before `pendingContent` is cleared below, because it decides both the toast and the
		// scroll after binding.
		boolean replied = s.pendingContent.length() > 0;
		if (replied) {
			s.pendingContent = "";
			s.commentEdit.setText("");
			ToastHelper.show(s, "回复成功", 1000);
		}
		s.experienceDetail = data.as(ExperienceDetail.class);
		AppCache.getInstance().put("experienceDetail", s.experienceDetail);
		WAL_Exprience_Detail.dispatchBindExperience(s, s.experienceDetail);
		// The scroll comes after `dispatchBindExperience`, so it works on the newly bound content,
		// and only when a reply was sent.
		if (replied) {
			s.refreshScroll();
		}
	}
}

/** After a reply the page scrolls down to it. */
final class ExperienceScrollRunnable implements Runnable {
	private final WAL_Exprience_Detail s;

	ExperienceScrollRunnable(WAL_Exprience_Detail s) { this.s = s; }

	/**
	 * `FOCUS_DOWN` moves the scroll view to its bottom.
	 */
	public void run() { s.scrollView.fullScroll(ScrollView.FOCUS_DOWN); }
}

/** 晒工资: a new salary at this company (AppCache "info" holds its name). */
final class SalaryTitleRightClickListener implements View.OnClickListener {
	/**
	 * The screen is accepted but not kept; the click reads only `AppCache`.
	 */
	SalaryTitleRightClickListener(WAL_Salary_Detail s) {}

	public void onClick(View v) {
		// Unlike the review and experience cases, "info" here holds the plain company-name string
		// taken from the cache.
		AppCache.getInstance().put("info", AppCache.getInstance().getString("companyName"));
		ActivityNavigator.getInstance().start(WAL_PublishNewSalary.class);
	}
}

/** "More salaries" opens the company's salary list. */
final class SalaryMoreClickListener implements MoreSalaryListener {
	private final WAL_Salary_Detail s;

	SalaryMoreClickListener(WAL_Salary_Detail s) { this.s = s; }

	/**
	 * `false` closes this screen instead of opening the list.
	 */
	public void onMoreSalary(boolean enabled) {
		if (!enabled) {
			s.finish();
			return;
		}
		// Needs a `JobDetail` under "salaryDetail", which `SalaryCallback` and `JobSalaryCallback`
		// put there. If it is missing, this call fails on null.
		AppCache.getInstance().put("companyId", ((JobDetail) AppCache.getInstance().get("salaryDetail")).getCompanyId());
		ActivityNavigator.getInstance().start(WAL_Salary_More.class);
	}
}

final class SalaryScrollRunnable implements Runnable {
	private final WAL_Salary_Detail s;

	SalaryScrollRunnable(WAL_Salary_Detail s) { this.s = s; }

	/**
	 * Returns the salary page to its top-left corner.
	 */
	public void run() { s.scrollView.scrollTo(0, 0); }
}
