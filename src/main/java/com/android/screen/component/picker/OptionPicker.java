/*
 * Builds the ids and names of a single-choice list once, either from a fixed array or from a
 * chooser list of ChooseDataManager. It shows them in an AlertDialog and sends the tapped row to
 * the OnPickCallback. The two lists are kept in step, so one row index picks both the id and the
 * name. A chooser list the manager does not hold yet is loaded first, and the dialog then opens
 * from the load callback.
 */
package com.android.screen.component.picker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelratix.job.data.choose.ChooseDataManager;

/**
 * A list to pick one option from, shown as a dialog: fixed names (ids "1", "2", ...) or one of the chooser lists
 * of ChooseDataManager ({id, name, parentId} rows; of a grouped list only the entries inside the groups).
 */
public class OptionPicker {
	/** Told the id and name of the option picked. */
	public interface OnPickCallback {
		void onPick(String id, String name);
	}

	private final Activity activity;
	private final String title;
	private final String listKey;
	private final List<String> ids = new ArrayList<String>();
	private final List<String> names = new ArrayList<String>();
	private OnPickCallback callback;
	private DialogInterface.OnDismissListener dismissListener;

	public OptionPicker(Activity activity, String title, String[] options) {
		this(activity, title, (String) null);
		// Fixed options get ids from 1 upward: {"a", "b"} gives "1" for "a" and "2" for "b". The
		// null key keeps show from ever fetching.
		for (int i = 0; i < options.length; i++) {
			ids.add(String.valueOf(i + 1));
			names.add(options[i]);
		}
	}

	/** The options of a chooser list: its type number ("0" cities, "1" industries, "2" positions), or its key. */
	public OptionPicker(Activity activity, String title, String listKey) {
		this.activity = activity;
		this.title = title;
		this.listKey = listKey;
	}

	public void setOnPickCallback(OnPickCallback callback) {
		this.callback = callback;
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	/** Shows the list; a chooser list not loaded yet is fetched first. */
	public void show() {
		// A filled list is reused on later calls. A fetched list that came back empty leaves names
		// empty, so every show looks it up again.
		if (names.isEmpty() && listKey != null) {
			JSONArray items = ChooseDataManager.getInstance().getData(listKey);
			if (items == null) {
				ChooseDataManager.LoadCallback loaded = new ChooseDataManager.LoadCallback() {
					public void onLoaded(JSONArray items) {
						fill(items);
						open();
					}
				};
				if (ChooseDataManager.SALARY_RANGE.equals(listKey)) {
					ChooseDataManager.getInstance().loadSalaryRange(loaded);
				} else if (ChooseDataManager.WORK_EXPERIENCE.equals(listKey)) {
					ChooseDataManager.getInstance().loadWorkExperience(loaded);
				} else {
					// Any other key is read as a chooser type number.
					ChooseDataManager.getInstance().loadChooseData(activity, Integer.parseInt(listKey), loaded);
				}
				// Returns so that no empty dialog opens; the load callback fills the list and
				// opens it.
				return;
			}
			fill(items);
		}
		open();
	}

	private void fill(JSONArray items) {
		// The first pass marks the list as grouped if any row has a parentId other than "0" (a
		// missing one counts as "0"). The second pass keeps every row of a flat list but only the
		// child rows of a grouped one. For example, rows {id 1, parentId 0} and {id 11, parentId
		// 1} keep only 11.
		boolean grouped = false;
		for (int i = 0; i < items.length(); i++) {
			grouped |= !"0".equals(items.optJSONObject(i).optString("parentId", "0"));
		}
		for (int i = 0; i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			if (!grouped || !"0".equals(o.optString("parentId", "0"))) {
				ids.add(o.optString("id"));
				names.add(o.optString("name"));
			}
		}
	}

	private void open() {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title)
				.setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						if (callback != null) {
							// which is the row index, valid in both lists because they were filled
							// together.
							callback.onPick(ids.get(which), names.get(which));
						}
					}
				}).create();
		// Set again on every opening; a null listener leaves the dialog without one.
		dialog.setOnDismissListener(dismissListener);
		dialog.show();
	}
}
