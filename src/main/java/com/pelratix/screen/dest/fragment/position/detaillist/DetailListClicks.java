/*
 * Connects taps, back buttons, list ends and retry notes of the bole position, follow, fan and
 * comment lists to their screens, and handles the answers of single-item loads. A row tap passes
 * the chosen item to a detail request. A successful answer goes into AppCache under a fixed key
 * before the detail screen starts, because that screen reads it from there. Every listener holds
 * its screen and reads or changes its package-visible fields (dataList, selectedPosition,
 * pageIndex) directly. The reload callbacks clear the rows, set pageIndex back to 1 and then call
 * loadPage, in that order, so the first page does not pile onto old rows.
 */
package com.pelratix.screen.dest.fragment.position.detaillist;

import java.util.List;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.android.screen.component.LoadMoreListener;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.BoleInfo;
import com.pelratix.job.model.Position;
import com.pelratix.job.model.PositionInfo;
import com.pelratix.job.model.UserInfo;
import com.pelratix.job.net.api.BoleApi;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.screen.dest.fragment.position.WAL_Position_Detail;
import com.pelratix.screen.dest.fragment.position.WAL_Bole_Detail;

/** Taps on the rows of the bole and company lists, and the loaders of the follow and fan lists. */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_BoleDetail_Position_More s;

	ItemClickListener(WAL_BoleDetail_Position_More s) { this.s = s; }

	/**
	 * An index at or past the end of dataList is ignored, so the get and the cast never go out of
	 * range.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < s.dataList.size()) {
			// The tapped row is stored on the screen first and then handed to the screen's loader.
			s.selectedPosition = (Position) s.dataList.get(position);
			s.loadPosition(s.selectedPosition);
		}
	}
}

final class OtherPositionItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_OtherPosition_More s;

	OtherPositionItemClickListener(WAL_OtherPosition_More s) { this.s = s; }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < s.dataList.size()) {
			s.selectedPosition = (Position) s.dataList.get(position);
			s.loadOtherPosition(s.selectedPosition);
		}
	}
}

/** A loaded position goes to AppCache "positiondetail" and its page opens. */
class PositionLoadCallback extends RequestCallback {
	private final Activity s;

	PositionLoadCallback(Activity s) { this.s = s; }

	/**
	 * On success the answer is parsed as PositionInfo before the detail screen starts. On failure
	 * errorMsg is shown for 2000 ms and the current screen stays.
	 */
	public void onResult(boolean status, String errorMsg, ResultData data) {
		if (status) {
			AppCache.getInstance().put("positiondetail", data.as(PositionInfo.class));
			ActivityNavigator.getInstance().start(WAL_Position_Detail.class);
		} else {
			ToastHelper.show(s, errorMsg, 2000);
		}
	}
}

/**
 * Behaves exactly like PositionLoadCallback, under a type of its own.
 */
final class OtherPositionCallback extends PositionLoadCallback {
	OtherPositionCallback(Activity s) { super(s); }
}

/** A bole in the follow and fan lists opens the bole's page (AppCache "boledetail"); anyone else is not a bole. */
class PersonClickListener implements AdapterView.OnItemClickListener {
	private final Activity s;
	private final List<?> rows;

	/**
	 * rows is the screen's own list, held by reference, so taps always index the rows as they are
	 * now.
	 */
	PersonClickListener(Activity s, List<?> rows) {
		this.s = s;
		this.rows = rows;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row must be a UserInfo, or the cast throws.
		if (position < rows.size()) {
			// The detail request uses the row's user id, and the bole screen opens only when the
			// request succeeds.
			BoleApi.getInstance().requestBoleDetail(((UserInfo) rows.get(position)).getUserId(), new RequestCallback() {
				public void onResult(boolean status, String errorMsg, ResultData data) {
					if (status) {
						AppCache.getInstance().put("boledetail", data.as(BoleInfo.class));
						ActivityNavigator.getInstance().start(WAL_Bole_Detail.class);
					} else {
						// A failed request leaves the list as it is and shows errorMsg for 2000
						// ms.
						ToastHelper.show(s, errorMsg, 2000);
					}
				}
			});
		}
	}
}

final class AttentionItemClickListener extends PersonClickListener {
	/**
	 * Passes the screen's dataList so tap indexes match the rows it shows.
	 */
	AttentionItemClickListener(WAL_Bole_Attention s) { super(s, s.dataList); }
}

final class FansItemClickListener extends PersonClickListener {
	FansItemClickListener(WAL_Bole_Fans s) { super(s, s.dataList); }
}

final class AttentionBackListener implements View.OnClickListener {
	private final Activity s;

	AttentionBackListener(Activity s) { this.s = s; }

	/**
	 * Closing the activity is all the back arrow does; no state is saved.
	 */
	public void onClick(View v) { s.finish(); }
}

final class FansBackListener implements View.OnClickListener {
	private final Activity s;

	FansBackListener(Activity s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

final class CommentBackListener implements View.OnClickListener {
	private final Activity s;

	CommentBackListener(Activity s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

/** The list ends and the empty notes load (again) the page due. */
final class AttentionScrollCallback implements LoadMoreListener {
	private final WAL_Bole_Attention s;

	AttentionScrollCallback(WAL_Bole_Attention s) { this.s = s; }

	/**
	 * loadPage loads whatever page pageIndex names; none of these listeners changes pageIndex
	 * itself.
	 */
	public void onLoadMore() { s.loadPage(); }
}

final class EmptyClickListener implements View.OnClickListener {
	private final WAL_Bole_Attention s;

	EmptyClickListener(WAL_Bole_Attention s) { this.s = s; }

	/**
	 * The empty note retries through the same loader as scrolling, so it asks for the same page
	 * again.
	 */
	public void onClick(View v) { s.loadPage(); }
}

final class FansScrollCallback implements LoadMoreListener {
	private final WAL_Bole_Fans s;

	FansScrollCallback(WAL_Bole_Fans s) { this.s = s; }

	public void onLoadMore() { s.loadPage(); }
}

final class FansEmptyClickListener implements View.OnClickListener {
	private final WAL_Bole_Fans s;

	FansEmptyClickListener(WAL_Bole_Fans s) { this.s = s; }

	public void onClick(View v) { s.loadPage(); }
}

final class CommentScrollCallback implements LoadMoreListener {
	private final WAL_Bole_Comment s;

	CommentScrollCallback(WAL_Bole_Comment s) { this.s = s; }

	public void onLoadMore() { s.loadPage(); }
}

final class CommentEmptyClickListener implements View.OnClickListener {
	private final WAL_Bole_Comment s;

	CommentEmptyClickListener(WAL_Bole_Comment s) { this.s = s; }

	public void onClick(View v) { s.loadPage(); }
}

/** After following a person or visiting their page the list is loaded afresh from its first page. */
class ListReloadCallback extends RequestCallback {
	private final Runnable reload;

	ListReloadCallback(Runnable reload) { this.reload = reload; }

	/**
	 * A failed follow or visit leaves the list untouched.
	 */
	public void onResult(boolean status, String errorMsg, ResultData data) {
		if (status) {
			reload.run();
		}
	}
}

final class AttentionCallback extends ListReloadCallback {
	/**
	 * Rows are cleared and pageIndex is reset before loadPage, so page 1 replaces the list rather
	 * than being appended to it.
	 */
	AttentionCallback(final WAL_Bole_Attention s) { super(() -> { s.dataList.clear(); s.pageIndex = 1; s.loadPage(); }); }
}

final class FollowingCallback extends ListReloadCallback {
	FollowingCallback(final WAL_Bole_Attention s) { super(() -> { s.dataList.clear(); s.pageIndex = 1; s.loadPage(); }); }
}

final class FansCallback extends ListReloadCallback {
	/**
	 * Works like AttentionCallback, but on the fan screen.
	 */
	FansCallback(final WAL_Bole_Fans s) { super(() -> { s.dataList.clear(); s.pageIndex = 1; s.loadPage(); }); }
}

final class FansCountCallback extends ListReloadCallback {
	FansCountCallback(final WAL_Bole_Fans s) { super(() -> { s.dataList.clear(); s.pageIndex = 1; s.loadPage(); }); }
}
