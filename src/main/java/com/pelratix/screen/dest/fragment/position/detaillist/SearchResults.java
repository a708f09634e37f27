/*
 * Builds and pages the results list of a position or bole search from the AppCache values
 * "trigger_id", "url" and "options". One SearchResults object owns the adapter and acts as both
 * scroll and row listener. show attaches it only to a list that has no adapter yet, so a list is
 * set up once. Each onLoadMore asks for page number page, 20 rows at a time, and page moves on
 * only after a full page that leaves more to load.
 */
package com.pelratix.screen.dest.fragment.position.detaillist;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.android.screen.component.LoadMoreListener;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.BoleInfo;
import com.pelratix.job.model.Position;
import com.pelratix.job.net.api.BoleApi;
import com.pelratix.job.service.ResultData;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.general.PositionApi;
import com.pelratix.screen.dest.fragment.position.WAL_Bole_Detail;

/**
 * What a position (trigger 50) or bole (trigger 52) search found, 20 a page, in the list of WAL_DetailList: the
 * position query is the url itself; the bole url "region&industry&position&type" and the keyword (the fifth part of
 * the options) become its filters. A tapped row opens the position or the bole.
 */
final class SearchResults implements LoadMoreListener, AdapterView.OnItemClickListener {
	private final Activity screen;
	private final WListView list;
	private final boolean boles;
	private final String query;
	/**
	 * The rows are shared with the adapter and only ever added to.
	 */
	private final List<Object> rows = new ArrayList<Object>();
	private final BaseAdapter adapter;
	private int page = 1;

	private SearchResults(Activity screen, WListView list) {
		this.screen = screen;
		this.list = list;
		AppCache cache = AppCache.getInstance();
		// Only trigger 52 selects bole mode; any other value means position mode.
		boles = cache.getInt("trigger_id") == 52;
		String url = cache.getString("url") == null ? "" : cache.getString("url");
		if (boles) {
			// The "-1" padding makes sure there are at least four parts even when the url is
			// empty. Example: "3&5" gives "&region=3&industry=5&position=-1&type=-1".
			String[] ids = (url + "&-1&-1&-1&-1").split("&");
			// Five pads make sure options[4] exists. The keyword is URI-encoded, and a "-1"
			// keyword adds no kw filter.
			String[] options = (cache.getString("options") + "&-1&-1&-1&-1&-1").split("&");
			query = "&region=" + ids[0] + "&industry=" + ids[1] + "&position=" + ids[2] + "&type=" + ids[3]
					+ ("-1".equals(options[4]) ? "" : "&kw=" + android.net.Uri.encode(options[4]));
			adapter = new BoleListAdapter(screen, rows);
		} else {
			query = url;
			adapter = new PositionListAdapter(screen, rows);
		}
	}

	/** Fills the list of the screen the first time it shows. */
	static void show(Activity screen, WListView list) {
		// A list that already has an adapter was set up before, so nothing is done.
		if (list.getAdapter() == null) {
			SearchResults results = new SearchResults(screen, list);
			list.setAdapter(results.adapter);
			list.setScrollListenerCallback(results);
			list.setOnItemClickListener(results);
			// The first page is asked for at once.
			results.onLoadMore();
		}
	}

	public void onLoadMore() {
		list.setStateDataIsLoading(true);
		// Each request gets its own dialog, which its answer dismisses.
		final LoadingDialog dialog = new LoadingDialog(screen);
		dialog.show();
		RequestCallback answer = new RequestCallback() {
			@SuppressWarnings("unchecked")
			public void onResult(boolean status, String errorMsg, ResultData data) {
				dialog.dismiss();
				list.setStateDataIsLoading(false);
				// On failure page stays the same, so the next scroll asks for the same page again.
				if (!status) {
					ToastHelper.show(screen, errorMsg, 2000);
					return;
				}
				List<?> found = boles ? data.list(BoleInfo.class) : data.list(Position.class);
				rows.addAll((List<Object>) found);
				adapter.notifyDataSetChanged();
				// The toast shows only when no rows at all have been found.
				if (rows.isEmpty()) {
					ToastHelper.show(screen, "没有找到相关结果", 2000);
				}
				// Example: with total 20, a full first page makes rows 20, which meets the total,
				// so paging ends and page stays 1.
				if (found.size() < 20 || rows.size() >= data.getTotal()) {
					list.setNoMoreData();
				} else {
					page++;
				}
			}
		};
		if (boles) {
			BoleApi.getInstance().loadBolePage(query, answer, page, 20);
		} else {
			PositionApi.getInstance().loadPositionPage(query, answer, page, 20);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= rows.size()) {
			return;
		}
		if (boles) {
			// Bole rows are already complete BoleInfo objects and go straight into the cache. A
			// position needs a load by its id, answered by PositionLoadCallback.
			AppCache.getInstance().put("boledetail", rows.get(position));
			ActivityNavigator.getInstance().start(WAL_Bole_Detail.class);
		} else {
			PositionApi.getInstance().loadByPositionId(((Position) rows.get(position)).getPositionId(), new PositionLoadCallback(screen));
		}
	}
}

final class BoleListAdapter extends TwoLineAdapter {
	private static final String[] TYPES = {"", "猎头", "HR", "管理者"};

	BoleListAdapter(Context context, List<?> rows) { super(context, rows); }

	String[] lines(Object row) {
		BoleInfo b = (BoleInfo) row;
		// Only the exact strings "1" to "3" index TYPES; any other type shows empty text.
		String type = b.getType().matches("[123]") ? TYPES[Integer.parseInt(b.getType())] : "";
		return new String[] {b.getName() + "  " + type, b.getCompany() + "  " + b.getPosition() + "  " + b.getCity()};
	}
}
