/*
 * Fills the circles tab. load asks AccountManager for the joined groups, keeps each group's JSON
 * in groups and its name in the adapter at the same index, and shows the empty view when none came
 * back. A tap reads the group at the tapped position and passes its name and id through AppCache
 * to WAL_Topic. load runs from onCreateView only after view and adapter exist, since the answer
 * writes to both.
 */
package com.pelratix.screen.main.view;

import java.util.ArrayList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.job.api.HttpFutureCallBack;
import com.pelratix.job.api.account.AccountManager;
import com.pelratix.screen.communication.view.WAL_Topic;
import com.pelratix.screen.dest.fragment.sociality.WAL_GroupChatManage;

/**
 * The 圈子 tab: the circles I have joined, by name; a circle opens its topics, 圈子管理 the circles' screen (trigger_id 6,
 * which it leaves as 9 for this tab to read the circles again).
 */
public class CircleFragment extends Fragment implements AdapterView.OnItemClickListener {
	private final WAL_MainActivity screen;
	private final List<JSONObject> groups = new ArrayList<JSONObject>();
	private ArrayAdapter<String> adapter;
	private View view;

	public CircleFragment(WAL_MainActivity screen) {
		this.screen = screen;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.wal_fragment_circle, container, false);
		adapter = new ArrayAdapter<String>(screen, android.R.layout.simple_list_item_1, new ArrayList<String>());
		((ListView) view.findViewById(R.id.circle_list)).setAdapter(adapter);
		((ListView) view.findViewById(R.id.circle_list)).setOnItemClickListener(this);
		view.findViewById(R.id.circle_manage).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The value 6 is put under "trigger_id" before the manage screen opens, for that
				// screen to read.
				AppCache.getInstance().put("trigger_id", 6);
				ActivityNavigator.getInstance().open(WAL_GroupChatManage.class);
			}
		});
		load();
		return view;
	}

	/** Reads my circles again. */
	final void load() {
		AccountManager.getInstance().loadJoinedGroups(20, 1, new HttpFutureCallBack(null, (String body) -> {
			// Both lists are cleared together, so a position in the adapter always names the same
			// group in groups.
			adapter.clear();
			groups.clear();
			try {
				// A body that is not a JSON array throws into the catch, so the list stays empty
				// and the empty view shows.
				JSONArray all = new JSONArray(body);
				for (int i = 0; i < all.length(); i++) {
					groups.add(all.optJSONObject(i));
					adapter.add(all.optJSONObject(i).optString("name"));
				}
			} catch (Exception e) {
				// no answer: the list stays empty
			}
			// This also runs after a failed parse, so the empty view always matches what the
			// adapter holds.
			view.findViewById(R.id.circle_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		}));
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position maps straight into groups because no header rows are added to this list.
		AppCache.getInstance().put("title", groups.get(position).optString("name"));
		AppCache.getInstance().put("groupId", groups.get(position).optString("id"));
		ActivityNavigator.getInstance().open(WAL_Topic.class);
	}
}
