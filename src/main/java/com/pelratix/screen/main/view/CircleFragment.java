package com.pelratix.screen.main.view;

import java.util.ArrayList;

import org.json.JSONArray;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelratix.job.R;
import com.pelratix.job.api.HttpFutureCallBack;
import com.pelratix.job.api.account.AccountManager;

/** The 圈子 tab: the circles I have joined, by name. */
public class CircleFragment extends Fragment {
	private final WAL_MainActivity screen;

	public CircleFragment(WAL_MainActivity screen) {
		this.screen = screen;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.wal_fragment_circle, container, false);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(screen, android.R.layout.simple_list_item_1,
				new ArrayList<String>());
		((ListView) view.findViewById(R.id.circle_list)).setAdapter(adapter);
		AccountManager.getInstance().loadJoinedGroups(20, 1, new HttpFutureCallBack(null, (String body) -> {
			try {
				JSONArray groups = new JSONArray(body);
				for (int i = 0; i < groups.length(); i++) {
					adapter.add(groups.optJSONObject(i).optString("name"));
				}
			} catch (Exception e) {
				// no answer: the list stays empty
			}
			view.findViewById(R.id.circle_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		}));
		return view;
	}
}
