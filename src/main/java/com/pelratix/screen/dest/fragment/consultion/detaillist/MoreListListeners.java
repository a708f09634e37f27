/*
 * Drives a company's review, experience and salary list screens. `TwoLineAdapter` subclasses
 * render each row into two text lines. The load-more callbacks ask the screen for the next page,
 * and `ListPageCallback` appends each page and decides whether more remain. A tapped row is
 * fetched in full through the screen's load method. A `DetailCallback` then caches the detail
 * under the key its detail screen reads, sets "flag" to false and starts that screen.
 */
package com.pelratix.screen.dest.fragment.consultion.detaillist;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.android.screen.component.LoadMoreListener;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.CommentDetail;
import com.pelratix.job.model.CompanyInfo;
import com.pelratix.job.model.ExperienceDetail;
import com.pelratix.job.model.ExperienceInfo;
import com.pelratix.job.model.JobDetail;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.screen.dest.fragment.consultion.WAL_Comment_Detail;
import com.pelratix.screen.dest.fragment.consultion.WAL_Exprience_Detail;
import com.pelratix.screen.dest.fragment.consultion.WAL_Salary_Detail;

/** Rows, paging and taps of a company's review, experience and salary lists. */
abstract class TwoLineAdapter extends BaseAdapter {
	private final Context context;
	private final List<?> rows;

	TwoLineAdapter(Context context, List<?> rows) {
		this.context = context;
		this.rows = rows;
	}

	/**
	 * Must return at least two strings: index 0 goes to the top text and index 1 to the bottom
	 * text.
	 */
	abstract String[] lines(Object row);

	public int getCount() { return rows.size(); }

	public Object getItem(int i) { return rows.get(i); }

	/**
	 * The position itself serves as the id.
	 */
	public long getItemId(int i) { return i; }

	public View getView(int i, View view, ViewGroup parent) {
		// A recycled view is reused as is, and `simple_list_item_2` is inflated only when there is
		// none.
		if (view == null) {
			view = View.inflate(context, android.R.layout.simple_list_item_2, null);
		}
		String[] l = lines(rows.get(i));
		((TextView) view.findViewById(android.R.id.text1)).setText(l[0]);
		((TextView) view.findViewById(android.R.id.text2)).setText(l[1]);
		return view;
	}
}

final class CommentListAdapter extends TwoLineAdapter {
	CommentListAdapter(Context context, List<?> rows) { super(context, rows); }

	String[] lines(Object row) {
		CompanyInfo c = (CompanyInfo) row;
		// The second line joins author type, rating and time with two-space gaps; for example,
		// type X, rating 4 and time T give "一位X  4星  T".
		return new String[] {c.getContent(), "一位" + c.getAuthorType() + "  " + c.getRating() + "星  " + c.getPublishTime()};
	}
}

final class ExperienceListAdapter extends TwoLineAdapter {
	ExperienceListAdapter(Context context, List<?> rows) { super(context, rows); }

	String[] lines(Object row) {
		ExperienceInfo e = (ExperienceInfo) row;
		// Only the string "1" gives the first result text; any other value, including null, gives
		// the second. `"1".equals` keeps a null result from throwing.
		return new String[] {e.getPositionName() + "  " + ("1".equals(e.getResult()) ? "成功" : "失败"), e.getQuestion()};
	}
}

final class SalaryAdapter extends TwoLineAdapter {
	SalaryAdapter(Context context, List<?> rows) { super(context, rows); }

	String[] lines(Object row) {
		JobDetail j = (JobDetail) row;
		// First line: position and average amount. Second line: location and how many people
		// shared.
		return new String[] {j.getPosition() + "  ￥" + j.getAverage(), j.getLocation() + "  " + j.getCount() + "人分享"};
	}
}

final class BackClickListener implements View.OnClickListener {
	private final Activity s;

	BackClickListener(Activity s) { this.s = s; }

	/**
	 * Used by all three list screens, so it takes any `Activity`.
	 */
	public void onClick(View v) { s.finish(); }
}

final class CommentScrollCallback implements LoadMoreListener {
	private final WAL_Comment_More s;

	CommentScrollCallback(WAL_Comment_More s) { this.s = s; }

	/**
	 * Only asks for data; the page index is advanced by the page callback, not here.
	 */
	public void onLoadMore() { s.loadData(); }
}

final class ExperienceScrollCallback implements LoadMoreListener {
	private final WAL_Experience_More s;

	ExperienceScrollCallback(WAL_Experience_More s) { this.s = s; }

	public void onLoadMore() { s.loadData(); }
}

final class ListScrollCallback implements LoadMoreListener {
	private final WAL_Salary_More s;

	ListScrollCallback(WAL_Salary_More s) { this.s = s; }

	public void onLoadMore() { s.loadData(); }
}

final class NoFoundClickListener implements View.OnClickListener {
	private final WAL_Salary_More s;

	NoFoundClickListener(WAL_Salary_More s) { this.s = s; }

	/**
	 * Retries the load at the current page index.
	 */
	public void onClick(View v) { s.loadData(); }
}

/** A page of a list arrived: rows added, the page index moved on, the end of the list marked. */
abstract class ListPageCallback extends RequestCallback {
	final Activity screen;
	private final Class<?> type;

	ListPageCallback(Activity screen, Class<?> type) {
		this.screen = screen;
		this.type = type;
	}

	/**
	 * Must be the list the adapter shows, and it must be mutable, since each page is appended to
	 * it.
	 */
	abstract List<Object> rows();

	abstract WListView list();

	abstract LoadingDialog dialog();

	abstract BaseAdapter adapter();

	abstract void showList(boolean visible);

	abstract void nextPage();

	@SuppressWarnings("unchecked")
	public void onResult(boolean status, String errorMsg, ResultData data) {
		// The dialog may be absent, so it is dismissed only when present.
		if (dialog() != null) {
			dialog().dismiss();
		}
		// The loading state is cleared before either branch, so a failed page can be requested
		// again.
		list().setStateDataIsLoading(false);
		if (!status) {
			ToastHelper.show(screen, errorMsg, 2000);
			// After a failed page, the list stays shown if earlier pages are still in it.
			showList(!rows().isEmpty());
			return;
		}
		List<?> page = data.list(type);
		rows().addAll((List<Object>) page);
		adapter().notifyDataSetChanged();
		showList(!rows().isEmpty());
		// A page shorter than 20 rows, or reaching the server total, ends paging. With a total of
		// 45, pages of 20, 20 and 5 end at the third page. With a total of 40, the second page
		// reaches 40 and ends paging without requesting an empty third page.
		if (page.size() < 20 || rows().size() >= data.getTotal()) {
			list().setNoMoreData();
		} else {
			list().setHasMoreData();
			// The index moves only after a full page with more still to come, so a failed request
			// retries the same page.
			nextPage();
		}
	}
}

final class CommentListHandler extends ListPageCallback {
	private final WAL_Comment_More s;

	CommentListHandler(WAL_Comment_More s) {
		super(s, CompanyInfo.class);
		this.s = s;
	}

	@SuppressWarnings("unchecked")
	List<Object> rows() { return s.comments; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	BaseAdapter adapter() { return s.adapter; }
	void showList(boolean visible) { s.setContentVisible(visible); }
	void nextPage() { s.page++; }
}

final class ExperienceListHandler extends ListPageCallback {
	private final WAL_Experience_More s;

	ExperienceListHandler(WAL_Experience_More s) {
		super(s, ExperienceInfo.class);
		this.s = s;
	}

	@SuppressWarnings("unchecked")
	List<Object> rows() { return s.comments; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	BaseAdapter adapter() { return s.adapter; }
	void showList(boolean visible) { s.setContentVisible(visible); }
	void nextPage() { s.page++; }
}

final class SalaryListCallback extends ListPageCallback {
	private final WAL_Salary_More s;

	SalaryListCallback(WAL_Salary_More s) {
		super(s, JobDetail.class);
		this.s = s;
	}

	@SuppressWarnings("unchecked")
	List<Object> rows() { return s.salaryList; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	BaseAdapter adapter() { return s.adapter; }
	/**
	 * The salary screen uses its own visibility setter and a page counter named `pageIndex`.
	 */
	void showList(boolean visible) { s.setListVisible(visible); }
	void nextPage() { s.pageIndex++; }
}

/** A tapped row is loaded in full and opens its detail screen ("flag" false: opened from this list). */
final class CommentItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_Comment_More s;

	CommentItemClickListener(WAL_Comment_More s) { this.s = s; }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps at or past the row count are ignored, so only real data rows are opened.
		if (position < s.comments.size()) {
			s.companyInfo = (CompanyInfo) s.comments.get(position);
			s.loadComments(s.companyInfo);
		}
	}
}

final class ExperienceItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_Experience_More s;

	ExperienceItemClickListener(WAL_Experience_More s) { this.s = s; }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < s.comments.size()) {
			s.experienceInfo = (ExperienceInfo) s.comments.get(position);
			s.loadExperience(s.experienceInfo);
		}
	}
}

final class SalaryItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_Salary_More s;

	SalaryItemClickListener(WAL_Salary_More s) { this.s = s; }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < s.salaryList.size()) {
			s.jobDetail = (JobDetail) s.salaryList.get(position);
			s.loadSalary(s.jobDetail);
		}
	}
}

/** The loaded detail goes to AppCache under the key its screen reads. */
abstract class DetailCallback extends RequestCallback {
	private final Activity s;

	DetailCallback(Activity s) { this.s = s; }

	abstract void open(ResultData data);

	/**
	 * Unlike the page callbacks, no dialog is dismissed here; a failure only shows the message,
	 * and the list screen stays.
	 */
	public void onResult(boolean status, String errorMsg, ResultData data) {
		if (status) {
			AppCache.getInstance().put("flag", false);
			open(data);
		} else {
			ToastHelper.show(s, errorMsg, 2000);
		}
	}
}

final class CommentHandler extends DetailCallback {
	CommentHandler(WAL_Comment_More s) { super(s); }

	void open(ResultData data) {
		// The same key that `CommentSubmitCallback` updates when the detail screen reloads.
		AppCache.getInstance().put("commentDetail", data.as(CommentDetail.class));
		ActivityNavigator.getInstance().start(WAL_Comment_Detail.class);
	}
}

final class ExperienceHandler extends DetailCallback {
	ExperienceHandler(WAL_Experience_More s) { super(s); }

	void open(ResultData data) {
		AppCache.getInstance().put("experienceDetail", data.as(ExperienceDetail.class));
		ActivityNavigator.getInstance().start(WAL_Exprience_Detail.class);
	}
}

final class JobSalaryCallback extends DetailCallback {
	JobSalaryCallback(WAL_Salary_More s) { super(s); }

	void open(ResultData data) {
		JobDetail job = data.as(JobDetail.class);
		AppCache.getInstance().put("salaryDetail", job);
		// The company name is cached as well, because the salary screen's publish button reads
		// "companyName".
		AppCache.getInstance().put("companyName", job.getCompanyName());
		ActivityNavigator.getInstance().start(WAL_Salary_Detail.class);
	}
}
