/*
 * Shows the first page of one named list of the applicant or recruiter hub. Each subclass only
 * names the list, which is passed to ManageService with page 1, and the answer's "data" array
 * becomes "title · detail" rows. The empty view is filled either way, with a fixed text on success
 * and the error message on failure, and it shows only when no row was added.
 */
package com.pelratix.screen.my.view;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.net.api.service.ManageService;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** One list of a hub: its first page of rows, "title · detail", or a word that it is empty. */
abstract class HubListFragment extends Fragment {
	private final String list;

	HubListFragment(String list) {
		this.list = list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.wal_hub_list, container, false);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				new ArrayList<String>());
		((ListView) view.findViewById(R.id.circle_list)).setAdapter(adapter);
		final TextView empty = (TextView) view.findViewById(R.id.circle_empty);
		ManageService.getInstance().load(list, 1, new RequestCallback() {
			@Override
			public void onResult(boolean status, String errorMsg, ResultData data) {
				// A failed answer, or one without a "data" array, yields null, which skips the
				// loop so no row is added.
				JSONArray rows = status ? data.json().optJSONArray("data") : null;
				for (int i = 0; rows != null && i < rows.length(); i++) {
					JSONObject r = rows.optJSONObject(i);
					adapter.add(r.optString("title") + " \u00b7 " + r.optString("detail"));
				}
				empty.setText(status ? "\u6682\u65e0\u8bb0\u5f55" : errorMsg);
				// Rows are only appended, never cleared, and each onCreateView starts from a new
				// empty adapter.
				empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}
		});
		return view;
	}
}

/** 申请的职位 */
class AppliedPositionFragment extends HubListFragment {
	AppliedPositionFragment() { super("appliedPositions"); }
}

/** 收藏的职位 */
class CollectedPositionFragment extends HubListFragment {
	CollectedPositionFragment() { super("collectedPositions"); }
}

/** 委托的伯乐 */
class ApplicantDownloadFragment extends HubListFragment {
	ApplicantDownloadFragment() { super("entrustedBoles"); }
}

/** 收到的简历 */
class RecruiterReceivedFragment extends HubListFragment {
	RecruiterReceivedFragment() { super("receivedResumes"); }
}

/** 发布的职位 */
class RecruiterPublishedFragment extends HubListFragment {
	RecruiterPublishedFragment() { super("publishedPositions"); }
}

/** 下载的简历 */
class RecruiterDownloadFragment extends HubListFragment {
	RecruiterDownloadFragment() { super("downloadedResumes"); }
}
