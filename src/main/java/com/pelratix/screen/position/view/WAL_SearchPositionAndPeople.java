/*
 * A search screen: a button tap sends the typed keyword to SearchService, and each result row
 * shows as one text line in a plain ListView. The adapter starts empty and is refilled on every
 * answer. A blank keyword sends no request.
 */
package com.pelratix.screen.position.view;

import java.util.ArrayList;

import org.json.JSONArray;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.net.api.service.SearchService;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** Positions (by title or company) and people (by name) that match a keyword, opened from the home tab. */
public class WAL_SearchPositionAndPeople extends BaseActivity implements View.OnClickListener {
	EditText keywordInput;
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		setContentView(R.layout.wal_search_position_people);
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.search_position_people_title_bar);
		titleBar.setBackVisable(true);
		titleBar.setBarTitle("\u641c\u7d22\u804c\u4f4d\u548c\u4eba\u8109");
		keywordInput = (EditText) findViewById(R.id.search_position_people_keyword);
		// The adapter is given its own mutable ArrayList, so clear and add below can change it,
		// and the list view redraws as it changes.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		((ListView) findViewById(R.id.search_position_people_list)).setAdapter(adapter);
		findViewById(R.id.search_position_people_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		// The keyword is trimmed, so one of only spaces counts as empty. Then no request is sent,
		// and a toast shows for 2000 ms instead.
		String keyword = keywordInput.getText().toString().trim();
		if (keyword.isEmpty()) {
			ToastHelper.show(this, "\u8bf7\u8f93\u5165\u5173\u952e\u5b57", 2000);
			return;
		}
		SearchService.getInstance().search(keyword, new RequestCallback() {
			@Override
			public void onResult(boolean status, String errorMsg, ResultData data) {
				// The list is cleared before the status check, so a failed search also empties the
				// previous results.
				adapter.clear();
				if (!status) {
					ToastHelper.show(WAL_SearchPositionAndPeople.this, errorMsg, 2000);
					return;
				}
				// The successful data is cast to JSONArray, and each element is read as an object
				// with title and detail.
				JSONArray rows = (JSONArray) data.get();
				for (int i = 0; i < rows.length(); i++) {
					// optString gives an empty string for a missing key, so a row without detail
					// still shows its title and the separator.
					adapter.add(rows.optJSONObject(i).optString("title") + " \u00b7 " + rows.optJSONObject(i).optString("detail"));
				}
				// This check comes after filling, so zero rows leave the list empty and show a
				// toast.
				if (rows.length() == 0) {
					ToastHelper.show(WAL_SearchPositionAndPeople.this, "\u6ca1\u6709\u627e\u5230\u5339\u914d\u7684\u7ed3\u679c", 2000);
				}
			}
		});
	}
}
