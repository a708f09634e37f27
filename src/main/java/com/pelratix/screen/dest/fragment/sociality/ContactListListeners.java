/*
 * Handles the answers and events of the followed, visitor and interested-people lists. A page
 * answer arrives as a raw body that ContactsAdapter.fill parses into the screen's dataList. The
 * code treats a count of zero or more as success and a negative count as failure. pageIndex moves
 * on only after success, and fewer than 20 rows marks the end. A successful follow or visit
 * reloads the list from the start. Every listener holds its screen and uses its package-visible
 * fields directly.
 */
package com.pelratix.screen.dest.fragment.sociality;

import java.util.List;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.android.screen.component.LoadMoreListener;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.model.ContactBean;
import com.pelratix.job.net.api.WalClient;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** A tap on a person of a list opens the contact's page (AppCache "evaluate", "contactBean"). */
class ContactClickListener implements AdapterView.OnItemClickListener {
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items that are not a ContactBean are skipped, so the cast below cannot fail.
		if (parent.getItemAtPosition(position) instanceof ContactBean) {
			ContactBean contact = (ContactBean) parent.getItemAtPosition(position);
			// The same contact goes under two keys, and trigger_id is set to 0 before the detail
			// screen starts.
			AppCache.getInstance().put("evaluate", contact);
			AppCache.getInstance().put("contactBean", contact);
			AppCache.getInstance().put("trigger_id", 0);
			ActivityNavigator.getInstance().start(WAL_Contacts_Detail.class);
		}
	}
}

/** A page of a people list arrived: its rows are added, the next page is asked for on scrolling, an empty list shows the retry view. */
abstract class PeoplePageCallback implements WalClient.Answer {
	final Activity screen;

	PeoplePageCallback(Activity screen) { this.screen = screen; }

	abstract List<?> rows();
	abstract ContactsAdapter adapter();
	abstract WListView list();
	abstract LoadingDialog dialog();
	abstract void nextPage();

	public void onAnswer(String body, int code, String message) {
		if (dialog() != null) dialog().dismiss();
		// A null body counts as failure without being parsed.
		int added = body == null ? -1 : ContactsAdapter.fill(body, rows());
		list().setStateDataIsLoading(false);
		if (added >= 0) {
			nextPage();
			// Example: 20 added leaves more to load; 7 added marks the list fully loaded.
			list().setStateDataAllLoaded(added < 20);
		} else {
			// On failure the list shows its error state and pageIndex stays, so the next try asks
			// for the same page.
			list().setStateDataLoadedError(true);
		}
		adapter().notifyDataSetChanged();
		boolean any = !rows().isEmpty();
		// The no-results view and the list swap after every answer, success or not.
		screen.findViewById(R.id.no_found_layout).setVisibility(any ? View.GONE : View.VISIBLE);
		list().setVisibility(any ? View.VISIBLE : View.GONE);
	}
}

/** After following or visiting someone the list is read again from its first page. */
abstract class ListReloadCallback extends RequestCallback {
	abstract void reload();

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		// A failed result changes nothing.
		if (status) reload();
	}
}

// ---- 我的关注 ----

final class AttentionListLoadCallback extends PeoplePageCallback {
	private final WAL_Attention s;

	AttentionListLoadCallback(WAL_Attention s) { super(s); this.s = s; }

	List<?> rows() { return s.dataList; }
	ContactsAdapter adapter() { return s.adapter; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	void nextPage() { s.pageIndex++; }
}

final class AttentionListScrollCallback implements LoadMoreListener {
	private final WAL_Attention s;

	AttentionListScrollCallback(WAL_Attention s) { this.s = s; }

	public void onLoadMore() { s.loadData(); }
}

final class AttentionListRetryListener implements View.OnClickListener {
	private final WAL_Attention s;

	AttentionListRetryListener(WAL_Attention s) { this.s = s; }

	public void onClick(View v) { s.loadData(); }
}

final class AttentionListItemClickListener extends ContactClickListener {
	/**
	 * The screen argument is not used; the behaviour is all in ContactClickListener.
	 */
	AttentionListItemClickListener(WAL_Attention s) {}
}

final class AttentionListAttentionCallback extends ListReloadCallback {
	private final WAL_Attention s;

	AttentionListAttentionCallback(WAL_Attention s) { this.s = s; }

	/**
	 * Rows are cleared and pageIndex is reset before loadData, so page 1 replaces the list.
	 */
	void reload() { s.dataList.clear(); s.pageIndex = 1; s.loadData(); }
}

final class AttentionListComeCallback extends ListReloadCallback {
	private final WAL_Attention s;

	AttentionListComeCallback(WAL_Attention s) { this.s = s; }

	void reload() { s.dataList.clear(); s.pageIndex = 1; s.loadData(); }
}

// ---- 最近来访 ----

final class ComeListLoadCallback extends PeoplePageCallback {
	private final WAL_Come s;

	ComeListLoadCallback(WAL_Come s) { super(s); this.s = s; }

	List<?> rows() { return s.dataList; }
	ContactsAdapter adapter() { return s.adapter; }
	WListView list() { return s.listView; }
	LoadingDialog dialog() { return s.loadingDialog; }
	void nextPage() { s.pageIndex++; }
}

final class ComeListScrollCallback implements LoadMoreListener {
	private final WAL_Come s;

	ComeListScrollCallback(WAL_Come s) { this.s = s; }

	public void onLoadMore() { s.loadData(); }
}

final class ComeListRetryListener implements View.OnClickListener {
	private final WAL_Come s;

	ComeListRetryListener(WAL_Come s) { this.s = s; }

	public void onClick(View v) { s.loadData(); }
}

final class ComeListItemClickListener extends ContactClickListener {
	ComeListItemClickListener(WAL_Come s) {}
}

final class ComeListAttentionCallback extends ListReloadCallback {
	private final WAL_Come s;

	ComeListAttentionCallback(WAL_Come s) { this.s = s; }

	void reload() { s.dataList.clear(); s.pageIndex = 1; s.loadData(); }
}

final class ComeListComeCallback extends ListReloadCallback {
	private final WAL_Come s;

	ComeListComeCallback(WAL_Come s) { this.s = s; }

	void reload() { s.dataList.clear(); s.pageIndex = 1; s.loadData(); }
}

// ---- 感兴趣的人 (page) ----

final class InterestedListLoadCallback implements WalClient.Answer {
	private final Frg_Inserseted s;

	InterestedListLoadCallback(Frg_Inserseted s) { this.s = s; }

	public void onAnswer(String body, int code, String message) {
		if (s.loadingDialog != null) s.loadingDialog.dismiss();
		// The dialog is cleared so a later answer does not dismiss it again, and firstLoad records
		// that the first answer has come.
		s.loadingDialog = null;
		s.firstLoad = false;
		int added = body == null ? -1 : ContactsAdapter.fill(body, s.dataList);
		s.listView.setStateDataIsLoading(false);
		if (added >= 0) {
			s.pageIndex++;
			// pageIndex moves on only after a parsed body, and fewer than 20 rows ends paging.
			if (added < 20) s.listView.setNoMoreData();
		}
		s.adapter.notifyDataSetChanged();
		s.setFirstLoadStatus(!s.dataList.isEmpty());
	}
}

/** A pull-down: the first page replaces the list. */
final class InterestedListRefreshCallback implements WalClient.Answer {
	private final Frg_Inserseted s;

	InterestedListRefreshCallback(Frg_Inserseted s) { this.s = s; }

	public void onAnswer(String body, int code, String message) {
		// The pull-down indicator stops first, whatever the answer.
		s.listView.stopRefresh();
		s.listView.setStateDataIsLoading(false);
		// A null body keeps the old rows.
		if (body != null) {
			s.dataList.clear();
			int added = ContactsAdapter.fill(body, s.dataList);
			// Page 1 was just loaded, so the next scroll asks for page 2.
			s.pageIndex = 2;
			if (added >= 0 && added < 20) s.listView.setNoMoreData();
		}
		s.adapter.notifyDataSetChanged();
		s.setFirstLoadStatus(!s.dataList.isEmpty());
	}
}

final class InterestedListRetryListener implements View.OnClickListener {
	private final Frg_Inserseted s;

	InterestedListRetryListener(Frg_Inserseted s) { this.s = s; }

	public void onClick(View v) { s.loadData(); }
}

final class InterestedListItemClickListener extends ContactClickListener {
	InterestedListItemClickListener(Frg_Inserseted s) {}
}

final class InterestedListAttentionCallback extends ListReloadCallback {
	private final Frg_Inserseted s;

	InterestedListAttentionCallback(Frg_Inserseted s) { this.s = s; }

	/**
	 * A follow or visit reloads this list through the same path as a pull-down.
	 */
	void reload() { s.onRefresh(); }
}

final class InterestedListComeCallback extends ListReloadCallback {
	private final Frg_Inserseted s;

	InterestedListComeCallback(Frg_Inserseted s) { this.s = s; }

	void reload() { s.onRefresh(); }
}
