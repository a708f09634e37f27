/*
 * Builds a one-line text list and at once asks ManageService for page 1 of the named list. Each
 * row of the answer becomes one list entry.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelratix.job.net.api.service.ManageService;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** One tab of the recruiter's positions or received resumes: the first page of one of the hub lists, "title · detail". */
public class ManageListPage extends ListView {
	public ManageListPage(Context context, String list) {
		super(context);
		final ArrayAdapter<String> rows = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		setAdapter(rows);
		ManageService.getInstance().load(list, 1, new RequestCallback() {
			@Override
			public void onResult(boolean status, String errorMsg, ResultData data) {
				// On failure, or when the answer has no "data" array, found stays null and the
				// loop adds nothing. The list then stays empty with no message.
				JSONArray found = status ? data.json().optJSONArray("data") : null;
				for (int i = 0; found != null && i < found.length(); i++) {
					JSONObject r = found.optJSONObject(i);
					// A missing field becomes an empty string through optString.
					// {"title":"Cook","detail":"Full time"} gives "Cook · Full time".
					rows.add(r.optString("title") + " \u00b7 " + r.optString("detail"));
				}
			}
		});
	}
}
