/*
 * Supplies the row adapters, back and list-end listeners, and page callbacks of the detail lists.
 * TwoLineAdapter shows each row of a shared list in the platform two-line item layout, and its
 * subclasses only turn a row into two strings. PageCallback handles one page answer in a fixed
 * order: dismiss the dialog, end the loading state, append the rows, refresh the adapter, switch
 * the empty view, and decide whether more pages remain. Its subclasses only map those steps onto
 * their screen's fields. The rows list is the screen's own dataList, shared by adapter and
 * callback, so rows added there show after notifyDataSetChanged.
 */
package com.pelratix.screen.dest.fragment.position.detaillist;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.screen.component.LoadMoreListener;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.Position;
import com.pelratix.job.model.UserInfo;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** Rows of the bole and company lists: two lines of text each. */
abstract class TwoLineAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The list is kept by reference, not copied, so the adapter follows every change the screen
	 * makes.
	 */
	private final List<?> rows;

	TwoLineAdapter(Context context, List<?> rows) {
		this.context = context;
		this.rows = rows;
	}

	/**
	 * Must return at least two strings: getView reads indexes 0 and 1.
	 */
	abstract String[] lines(Object row);

	public int getCount() { return rows.size(); }

	public Object getItem(int i) { return rows.get(i); }

	/**
	 * The row index doubles as its id.
	 */
	public long getItemId(int i) { return i; }

	/**
	 * A recycled view is reused as is, and both text lines are set every time so no old text stays
	 * behind.
	 */
	public View getView(int i, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, android.R.layout.simple_list_item_2, null);
		}
		String[] l = lines(rows.get(i));
		((TextView) view.findViewById(android.R.id.text1)).setText(l[0]);
		((TextView) view.findViewById(android.R.id.text2)).setText(l[1]);
		return view;
	}
}

class PositionListAdapter extends TwoLineAdapter {
	PositionListAdapter(Context context, List<?> rows) { super(context, rows); }

	String[] lines(Object row) {
		Position p = (Position) row;
		// Example: name "Engineer" and salary "10k" give the first line "Engineer  10k".
		return new String[] {p.getPositionName() + "  " + p.getSalary(), p.getCompanyName() + "  " + p.getCity() + "  " + p.getDate()};
	}
}

final class OtherPositionListAdapter extends PositionListAdapter {
	OtherPositionListAdapter(Context context, List<?> rows) { super(context, rows); }
}

final class UserListAdapter extends TwoLineAdapter {
	UserListAdapter(Context context, List<?> rows) { super(context, rows); }

	String[] lines(Object row) {
		UserInfo u = (UserInfo) row;
		// A null title or company becomes empty text. Example: title null and company "X" give "
		// X".
		return new String[] {u.getName(), (u.getTitle() == null ? "" : u.getTitle()) + "  " + (u.getCompany() == null ? "" : u.getCompany())};
	}
}

/** A bole's received ratings: {content, relation, time, author}. */
final class CommentListAdapter extends TwoLineAdapter {
	CommentListAdapter(Context context, List<?> rows) { super(context, rows); }

	String[] lines(Object row) {
		org.json.JSONObject c = (org.json.JSONObject) row;
		// optString gives an empty string for any missing key.
		return new String[] {c.optString("content"), c.optString("author") + "  " + c.optString("relation") + "  " + c.optString("time")};
	}
}

/** Back arrows and list ends: close the screen, load the next page. */
final class BackClickListener implements View.OnClickListener {
	private final Activity s;

	BackClickListener(Activity s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

final class OtherPositionBackListener implements View.OnClickListener {
	private final Activity s;

	OtherPositionBackListener(Activity s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

final class DetailListBackListener implements View.OnClickListener {
	private final Activity s;

	DetailListBackListener(Activity s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

final class ScrollCallback implements LoadMoreListener {
	private final WAL_BoleDetail_Position_More s;

	ScrollCallback(WAL_BoleDetail_Position_More s) { this.s = s; }

	/**
	 * Paging is left entirely to the screen's loadNextPage.
	 */
	public void onLoadMore() { s.loadNextPage(); }
}

final class OtherPositionScrollCallback implements LoadMoreListener {
	private final WAL_OtherPosition_More s;

	OtherPositionScrollCallback(WAL_OtherPosition_More s) { this.s = s; }

	public void onLoadMore() { s.loadNextPage(); }
}

/** Tapping the empty note asks again. */
final class OtherPositionEmptyClickListener implements View.OnClickListener {
	private final WAL_OtherPosition_More s;

	OtherPositionEmptyClickListener(WAL_OtherPosition_More s) { this.s = s; }

	/**
	 * Uses the same loader as scrolling, so the retry asks for the page that is due.
	 */
	public void onClick(View v) { s.loadNextPage(); }
}

/**
 * One page of a list arrived: its rows are added and the paging state set. advance moves the page index on (the
 * screens whose loaders do not do it themselves).
 */
abstract class PageCallback extends RequestCallback {
	/**
	 * The screen is used for error toasts.
	 */
	final Activity screen;

	PageCallback(Activity screen) { this.screen = screen; }

	abstract List<Object> rows();

	abstract WListView list();

	abstract LoadingDialog dialog();

	abstract BaseAdapter adapter();

	abstract void showList(boolean visible);

	abstract Class<?> type();

	/**
	 * Does nothing by default: a subclass that does not override it leaves pageIndex to its
	 * screen.
	 */
	void advance() {}

	@SuppressWarnings("unchecked")
	public void onResult(boolean status, String errorMsg, ResultData data) {
		// The dialog may be null when the screen never showed one.
		if (dialog() != null) {
			dialog().dismiss();
		}
		list().setStateDataIsLoading(false);
		if (!status) {
			ToastHelper.show(screen, errorMsg, 2000);
			// A failure leaves the rows as they were and keeps the list visible if earlier pages
			// exist.
			showList(!rows().isEmpty());
			return;
		}
		// The answer is parsed into rows of type(), and the cast is unchecked, so type() must
		// match what the adapter's lines expects.
		List<?> page = data.list(type());
		rows().addAll((List<Object>) page);
		adapter().notifyDataSetChanged();
		showList(!rows().isEmpty());
		// A page shorter than 20, or reaching the total, ends paging. Example: with total 45,
		// pages of 20 and 20 bring 40 rows, which is below 45, so there is more; a third page of 5
		// is below 20, so there is no more. advance runs only while more remains.
		if (page.size() < 20 || rows().size() >= data.getTotal()) {
			list().setNoMoreData();
		} else {
			list().setHasMoreData();
			advance();
		}
	}
}

final class OtherPageCallback extends PageCallback {
	private final WAL_OtherPosition_More s;

	OtherPageCallback(WAL_OtherPosition_More s) {
		super(s);
		this.s = s;
	}

	@SuppressWarnings("unchecked")
	List<Object> rows() { return s.dataList; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	BaseAdapter adapter() { return s.adapter; }
	void showList(boolean visible) { s.toggleEmptyView(visible); }
	Class<?> type() { return Position.class; }
	/**
	 * The page index moves only after a page that leaves more to load.
	 */
	void advance() { s.pageIndex++; }
}

final class PageLoadCallback extends PageCallback {
	private final WAL_BoleDetail_Position_More s;

	PageLoadCallback(WAL_BoleDetail_Position_More s) {
		super(s);
		this.s = s;
	}

	@SuppressWarnings("unchecked")
	List<Object> rows() { return s.dataList; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	BaseAdapter adapter() { return s.adapter; }
	void showList(boolean visible) { s.toggleEmptyView(visible); }
	/**
	 * Does not override advance, so this callback never moves the page on.
	 */
	Class<?> type() { return Position.class; }
}

final class AttentionPageCallback extends PageCallback {
	private final WAL_Bole_Attention s;

	AttentionPageCallback(WAL_Bole_Attention s) {
		super(s);
		this.s = s;
	}

	@SuppressWarnings("unchecked")
	List<Object> rows() { return s.dataList; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	BaseAdapter adapter() { return s.adapter; }
	void showList(boolean visible) { s.toggleEmptyView(visible); }
	Class<?> type() { return UserInfo.class; }
	void advance() { s.pageIndex++; }
}

final class FansPageCallback extends PageCallback {
	private final WAL_Bole_Fans s;

	FansPageCallback(WAL_Bole_Fans s) {
		super(s);
		this.s = s;
	}

	@SuppressWarnings("unchecked")
	List<Object> rows() { return s.dataList; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	BaseAdapter adapter() { return s.adapter; }
	void showList(boolean visible) { s.toggleEmptyView(visible); }
	Class<?> type() { return UserInfo.class; }
	void advance() { s.pageIndex++; }
}

final class CommentPageCallback extends PageCallback {
	private final WAL_Bole_Comment s;

	CommentPageCallback(WAL_Bole_Comment s) {
		super(s);
		this.s = s;
	}

	@SuppressWarnings("unchecked")
	List<Object> rows() { return s.dataList; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	BaseAdapter adapter() { return s.adapter; }
	void showList(boolean visible) { s.toggleEmptyView(visible); }
	/**
	 * Rows stay as JSONObjects, which is what CommentListAdapter reads.
	 */
	Class<?> type() { return org.json.JSONObject.class; }
}
