/*
 * Fills the recommendations tab. show turns the home JSON into rows, ads first and then people,
 * keeping each row's JSON in rows at the same index as its text in the adapter. A tap looks the
 * row up by position and opens WAL_MainAd only for rows with a "url", passing title and url
 * through AppCache; people rows do nothing. The Frg_Inserseted view is added to its container and
 * told its page is shown before the first load.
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
import com.pelratix.job.net.api.service.DynamicService;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.screen.dest.fragment.sociality.Frg_Inserseted;

/**
 * The 推荐 tab: a link to all dynamics, then the ads (opened as web pages) and the people recommended, and the
 * people I may like (Frg_Inserseted).
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
	private final WAL_MainActivity screen;
	private final List<JSONObject> rows = new ArrayList<JSONObject>();
	private ArrayAdapter<String> adapter;
	Frg_Inserseted interested;

	public HomeFragment(WAL_MainActivity screen) {
		this.screen = screen;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wal_fragment_home, container, false);
		view.findViewById(R.id.home_all_dynamic).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivityNavigator.getInstance().open(WAL_AllDynamic.class);
			}
		});
		ListView list = (ListView) view.findViewById(R.id.home_list);
		adapter = new ArrayAdapter<String>(screen, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		interested = new Frg_Inserseted(screen);
		((ViewGroup) view.findViewById(R.id.home_interested)).addView(interested);
		interested.onPageShow();
		load();
		return view;
	}

	/** Reads the recommendations again. */
	final void load() {
		// A failed request is ignored, so the rows from the last good answer stay.
		DynamicService.getInstance().getHome(new RequestCallback() {
			@Override
			public void onResult(boolean status, String errorMsg, ResultData data) {
				if (status) {
					show(data.json());
				}
			}
		});
	}

	final void show(JSONObject home) {
		// Both lists are cleared together so positions stay aligned; an answer with neither key
		// leaves the list empty.
		rows.clear();
		adapter.clear();
		JSONArray ads = home.optJSONArray("ads");
		// The null check sits in the loop condition, so a missing array skips the loop.
		for (int i = 0; ads != null && i < ads.length(); i++) {
			rows.add(ads.optJSONObject(i));
			// Each ad's text is a fixed prefix followed by its title.
			adapter.add("\u3010\u63a8\u5e7f\u3011" + ads.optJSONObject(i).optString("title"));
		}
		JSONArray people = home.optJSONArray("people");
		for (int i = 0; people != null && i < people.length(); i++) {
			JSONObject p = people.optJSONObject(i);
			rows.add(p);
			adapter.add(p.optString("name") + " \u00b7 " + p.optString("last_title"));
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject row = rows.get(position);
		// Any row with a url opens as an ad, whether it came from the ads or the people array.
		if (row.has("url")) {
			AppCache.getInstance().put("title", row.optString("title"));
			AppCache.getInstance().put("url", row.optString("url"));
			ActivityNavigator.getInstance().open(WAL_MainAd.class);
		}
	}
}
