package com.android.screen.component.picker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelratix.job.data.choose.ChooseDataManager;

/**
 * A dialog listing options of one kind; a tap hands the option to {@link #onPicked} and closes the dialog. The
 * options come from a list the start loaded into {@link ChooseDataManager} (its rows {id, name, parentId}; the
 * first level of a two-level list is left out), or are given.
 */
public abstract class ChoicePickerDialog extends Dialog implements AdapterView.OnItemClickListener {
	final List<WorkPositionInfo> options = new ArrayList<WorkPositionInfo>();

	ChoicePickerDialog(Context context, String title, String listKey, String... fixed) {
		super(context);
		setTitle(title);
		JSONArray rows = listKey == null ? null : ChooseDataManager.getInstance().getData(listKey);
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			if (!"0".equals(r.optString("parentId", "0")) || !hasChildren(rows, r.optString("id"))) {
				options.add(new WorkPositionInfo(r.optString("name"), r.optString("id")));
			}
		}
		for (int i = 0; i < fixed.length; i++) {
			options.add(new WorkPositionInfo(fixed[i], String.valueOf(i)));
		}
		List<String> names = new ArrayList<String>();
		for (WorkPositionInfo o : options) {
			names.add(o.getName());
		}
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	private static boolean hasChildren(JSONArray rows, String id) {
		for (int i = 0; i < rows.length(); i++) {
			if (id.equals(rows.optJSONObject(i).optString("parentId")) && !id.equals(rows.optJSONObject(i).optString("id"))) {
				return true;
			}
		}
		return false;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onPicked(options.get(position));
		dismiss();
	}

	abstract void onPicked(WorkPositionInfo option);
}
