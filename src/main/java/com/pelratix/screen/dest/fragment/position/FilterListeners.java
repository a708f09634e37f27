/*
 * Drives two search screens, WAL_PositionFilter and WAL_BoleFilter, by writing into their fields.
 * Each condition row is a FilterPick: a click styles the row as being edited and shows a picker
 * made on the first click and reused after. Picking writes the name into the row and lets the
 * subclass store the id, name and query key, after which the screen's hasFilter and clear button
 * are set. The search listeners read those fields, where "-1" marks a condition not chosen, and
 * hand the built strings to the screen. The clear listeners set every field back to "-1".
 */
package com.pelratix.screen.dest.fragment.position;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.picker.CityPicker;
import com.android.screen.component.picker.CompanyTypePicker;
import com.android.screen.component.picker.IndustryPicker;
import com.android.screen.component.picker.OptionPicker;
import com.android.screen.component.picker.PositionPicker;
import com.android.screen.component.picker.TypePicker;
import com.pelratix.job.R;
import com.pelratix.job.data.choose.ChooseDataManager;

/**
 * Listeners of the position search (WAL_PositionFilter) and the bole search (WAL_BoleFilter). A position search
 * leaves the query "&kw=..&city=..&industry=..&job_duty=..&salary=..&year_limit=..&property=..&source=.." (only
 * the chosen ones) as url and the chosen names as options; a bole search leaves url "region&industry&position&type"
 * (ids) and options "city&industry&position&type&keyword" (names), "-1" for each one not chosen.
 */
abstract class FilterPick implements View.OnClickListener, OptionPicker.OnPickCallback {
	private final View layout;
	private final TextView label, value;
	private final ImageView arrow;
	/**
	 * Null until the first click; afterwards the same picker is reused, so its pick callback and
	 * dismiss listener are attached only once.
	 */
	private OptionPicker picker;

	FilterPick(View layout, TextView label, ImageView arrow, TextView value) {
		this.layout = layout;
		this.label = label;
		this.arrow = arrow;
		this.value = value;
	}

	/**
	 * Builds this row's picker; onClick calls it at most once per listener.
	 */
	abstract OptionPicker picker();

	/**
	 * editing is true when the picker opens and false when it is dismissed, whether or not
	 * anything was picked.
	 */
	abstract void style(View layout, TextView label, ImageView arrow, TextView value, boolean editing);

	/**
	 * Called after the row's text already shows name.
	 */
	abstract void picked(String id, String name);

	public void onClick(View v) {
		style(layout, label, arrow, value, true);
		if (picker == null) {
			picker = picker();
			picker.setOnPickCallback(this);
			picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) { style(layout, label, arrow, value, false); }
			});
		}
		picker.show();
	}

	public void onPick(String id, String name) {
		value.setText(name);
		picked(id, name);
	}
}

/** A condition of the position search: its picker, and the id, name and key it sets. */
abstract class PositionFilterPick extends FilterPick {
	final WAL_PositionFilter s;

	PositionFilterPick(WAL_PositionFilter s, View layout, TextView label, ImageView arrow, TextView value) {
		super(layout, label, arrow, value);
		this.s = s;
	}

	void style(View layout, TextView label, ImageView arrow, TextView value, boolean editing) {
		s.highlightFilterItem(layout, label, arrow, value, editing);
	}

	/**
	 * Subclasses store their own fields first and call this last. Any pick then marks the search
	 * as filtered and turns the clear button on.
	 */
	void picked(String id, String name) {
		s.hasFilter = true;
		s.updateClearButton(true);
	}
}

final class CityListener extends PositionFilterPick {
	CityListener(WAL_PositionFilter s) { super(s, s.cityLayout, s.cityLabel, s.cityGoIcon, s.cityText); }

	OptionPicker picker() { return new CityPicker(s); }

	void picked(String id, String name) {
		s.cityId = id;
		s.cityName = name;
		// The key is the part SearchListener appends: id "12" gives "city=12", sent as "&city=12".
		s.cityKey = "city=" + id;
		super.picked(id, name);
	}
}

/**
 * The remaining rows work the same way with their own query names: industry, job_duty, salary,
 * year_limit, property and source.
 */
final class IndustryListener extends PositionFilterPick {
	IndustryListener(WAL_PositionFilter s) { super(s, s.industryLayout, s.industryLabel, s.industryGoIcon, s.industryText); }

	OptionPicker picker() { return new IndustryPicker(s); }

	void picked(String id, String name) {
		s.industryId = id;
		s.industryName = name;
		s.industryKey = "industry=" + id;
		super.picked(id, name);
	}
}

final class PositionListener extends PositionFilterPick {
	PositionListener(WAL_PositionFilter s) { super(s, s.positionLayout, s.positionLabel, s.positionGoIcon, s.positionText); }

	OptionPicker picker() { return new PositionPicker(s); }

	void picked(String id, String name) {
		s.positionId = id;
		s.positionName = name;
		s.positionKey = "job_duty=" + id;
		super.picked(id, name);
	}
}

final class SalaryListener extends PositionFilterPick {
	SalaryListener(WAL_PositionFilter s) { super(s, s.salaryLayout, s.salaryLabel, s.salaryGoIcon, s.salaryText); }

	/**
	 * The picked name is kept as salarySelected, which goes into the history record.
	 */
	OptionPicker picker() { return new OptionPicker(s, "月薪", ChooseDataManager.SALARY_RANGE); }

	void picked(String id, String name) {
		s.salaryId = id;
		s.salarySelected = name;
		s.salaryKey = "salary=" + id;
		super.picked(id, name);
	}
}

final class ExperienceListener extends PositionFilterPick {
	ExperienceListener(WAL_PositionFilter s) {
		super(s, s.experienceLayout, s.experienceLabel, s.experienceGoIcon, s.experienceText);
	}

	OptionPicker picker() { return new OptionPicker(s, "工作经验", ChooseDataManager.WORK_EXPERIENCE); }

	void picked(String id, String name) {
		s.experienceId = id;
		s.experienceName = name;
		s.experienceKey = "year_limit=" + id;
		super.picked(id, name);
	}
}

final class CompanyListener extends PositionFilterPick {
	CompanyListener(WAL_PositionFilter s) { super(s, s.companyLayout, s.companyLabel, s.companyGoIcon, s.companyText); }

	OptionPicker picker() { return new CompanyTypePicker(s); }

	void picked(String id, String name) {
		s.companyId = id;
		s.companyName = name;
		s.companyKey = "property=" + id;
		super.picked(id, name);
	}
}

final class SourceListener extends PositionFilterPick {
	SourceListener(WAL_PositionFilter s) { super(s, s.sourceLayout, s.sourceLabel, s.sourceGoIcon, s.sourceText); }

	/**
	 * The options come from the string array resource wal_position_sources, read when the picker
	 * is first made.
	 */
	OptionPicker picker() { return new OptionPicker(s, "来源", s.getResources().getStringArray(R.array.wal_position_sources)); }

	void picked(String id, String name) {
		s.sourceId = id;
		s.sourceName = name;
		s.sourceKey = "source=" + id;
		super.picked(id, name);
	}
}

/** 搜索: the chosen conditions become the query, the search is kept in the history and handed on. */
final class SearchListener implements View.OnClickListener {
	private final WAL_PositionFilter s;

	SearchListener(WAL_PositionFilter s) { this.s = s; }

	public void onClick(View v) {
		// Surrounding spaces are trimmed, so a keyword of only spaces counts as none.
		s.searchKeyword = s.searchEdit.getText().toString().trim();
		// This order is the order of the parts in the query: city, job_duty, industry, salary,
		// year_limit, property, source.
		String[] keys = {s.cityKey, s.positionKey, s.industryKey, s.salaryKey, s.experienceKey, s.companyKey, s.sourceKey};
		StringBuilder url = new StringBuilder();
		if (s.searchKeyword.length() > 0) {
			// Uri.encode percent-encodes the keyword, so a typed & or space cannot split the
			// query.
			url.append("&kw=").append(android.net.Uri.encode(s.searchKeyword));
		}
		for (String key : keys) {
			// Unset keys hold "-1" and are skipped. With keyword "java", city id "12" and nothing
			// else chosen, url becomes "&kw=java&city=12".
			if (!"-1".equals(key)) {
				url.append('&').append(key);
			}
		}
		s.searchUrl = url.toString();
		// Nine entries: the seven names ("-1" where unset), the keyword or "-1", and the url last,
		// at index 8. HistoryListener reads the url back from there.
		String[] record = {s.cityName, s.industryName, s.positionName, s.salarySelected, s.experienceName, s.companyName,
				s.sourceName, s.searchKeyword.length() > 0 ? s.searchKeyword : "-1", s.searchUrl};
		SearchHistory.getInstance().add(record, keys);
		// The screen gets the query, plus a display text made from the whole record joined with "
		// , ".
		s.openUrl(s.searchUrl, SearchHistory.getInstance().join(record, " , "));
	}
}

/** A row of the history runs that search again. */
class HistoryListener implements View.OnClickListener {
	private final WAL_PositionFilter s;
	private final int index;

	HistoryListener(WAL_PositionFilter s, int index) {
		this.s = s;
		this.index = index;
	}

	public void onClick(View v) {
		SearchHistory h = SearchHistory.getInstance();
		// Reloads the stored history before reading, so the row reflects what SearchHistory holds
		// now.
		h.load();
		// Index 0 and 1 pick the first and second record; any other index, including 2, picks the
		// third.
		String[] record = index == 0 ? h.getFirstRecord() : index == 1 ? h.getSecondRecord() : h.getThirdRecord();
		// Entry 8 is the url SearchListener stored. The search runs with it as saved, not with the
		// conditions now on screen.
		s.searchUrl = record[8];
		s.openUrl(record[8], h.join(record, " , "));
	}
}

final class History1Listener extends HistoryListener {
	History1Listener(WAL_PositionFilter s) { super(s, 0); }
}

final class History2Listener extends HistoryListener {
	History2Listener(WAL_PositionFilter s) { super(s, 1); }
}

final class History3Listener extends HistoryListener {
	History3Listener(WAL_PositionFilter s) { super(s, 2); }
}

/** 更多: shows or hides the further conditions. */
final class MoreListener implements View.OnClickListener {
	private final WAL_PositionFilter s;

	MoreListener(WAL_PositionFilter s) { this.s = s; }

	public void onClick(View v) {
		// Anything but VISIBLE counts as hidden, so an INVISIBLE area is shown on the next click.
		boolean show = s.hideArea.getVisibility() != View.VISIBLE;
		s.hideArea.setVisibility(show ? View.VISIBLE : View.GONE);
		s.pullDownIcon.setImageResource(show ? R.drawable.search_arrow_down : R.drawable.search_arrow);
	}
}

/** The bin empties the history. */
final class DeleteIconListener implements View.OnClickListener {
	private final WAL_PositionFilter s;

	DeleteIconListener(WAL_PositionFilter s) { this.s = s; }

	public void onClick(View v) {
		SearchHistory.getInstance().clear();
		s.resultLayout.setVisibility(View.GONE);
	}
}

/** 清空: every condition and the keyword back to unset. */
final class ClearButtonListener implements View.OnClickListener {
	private final WAL_PositionFilter s;

	ClearButtonListener(WAL_PositionFilter s) { this.s = s; }

	public void onClick(View v) {
		// "-1" is the unset marker SearchListener skips. After this, a search sends only a
		// keyword, if one is typed again.
		s.cityKey = s.positionKey = s.industryKey = s.salaryKey = s.experienceKey = s.companyKey = s.sourceKey = "-1";
		s.cityId = s.positionId = s.industryId = s.salaryId = s.experienceId = s.companyId = s.sourceId = "-1";
		s.cityName = s.industryName = s.positionName = s.salarySelected = s.experienceName = s.companyName = s.sourceName = "-1";
		// searchEdit is in this list, so the keyword is cleared as well.
		for (TextView t : new TextView[] {s.cityText, s.positionText, s.industryText, s.experienceText, s.companyText,
				s.salaryText, s.sourceText, s.searchEdit}) {
			t.setText("");
		}
		// hasFilter is reset only after the texts are emptied. The final updateClearButton(false)
		// therefore wins over any call a watcher on these texts makes while they change.
		s.hasFilter = false;
		s.updateClearButton(false);
	}
}

final class TextChangedListener implements TextWatcher {
	private final WAL_PositionFilter s;

	TextChangedListener(WAL_PositionFilter s) { this.s = s; }

	public void afterTextChanged(Editable e) {
		// Typing only ever turns hasFilter on. Deleting the text leaves it, and the clear button,
		// on until 清空 resets it.
		if (e.length() > 0) {
			s.hasFilter = true;
		}
		s.updateClearButton(s.hasFilter);
	}

	public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

	public void onTextChanged(CharSequence c, int a, int b, int d) {}
}

final class editTextClickListener implements View.OnClickListener {
	private final WAL_PositionFilter s;

	editTextClickListener(WAL_PositionFilter s) { this.s = s; }

	public void onClick(View v) {
		// Focuses the field and puts the cursor after the last character, so typing continues the
		// existing keyword.
		s.searchEdit.requestFocus();
		s.searchEdit.setSelection(s.searchEdit.getText().length());
	}
}

/** The conditions of the bole search. */
abstract class BoleFilterPick extends FilterPick {
	final WAL_BoleFilter s;

	BoleFilterPick(WAL_BoleFilter s, View layout, TextView label, ImageView arrow, TextView value) {
		super(layout, label, arrow, value);
		this.s = s;
	}

	void style(View layout, TextView label, ImageView arrow, TextView value, boolean editing) {
		s.applyFilterStyle(layout, label, arrow, value, editing);
	}

	void picked(String id, String name) {
		s.hasFilter = true;
		s.setClearButtonBackground(true);
	}
}

final class BoleFilterCityListener extends BoleFilterPick {
	BoleFilterCityListener(WAL_BoleFilter s) { super(s, s.cityLayout, s.cityLabel, s.cityGoto, s.cityTxv); }

	/**
	 * The new picker is also stored on the screen; the other bole rows do the same with their own
	 * picker fields.
	 */
	OptionPicker picker() { return s.cityPicker = new CityPicker(s); }

	void picked(String id, String name) {
		// The same id goes into regionId, which the url uses, and into cityId.
		s.regionId = id;
		s.cityId = id;
		super.picked(id, name);
	}
}

final class BoleFilterIndustryListener extends BoleFilterPick {
	BoleFilterIndustryListener(WAL_BoleFilter s) { super(s, s.industryLayout, s.industryLabel, s.industryGoto, s.industryTxv); }

	OptionPicker picker() { return s.industryPicker = new IndustryPicker(s); }

	void picked(String id, String name) {
		s.industryId = id;
		super.picked(id, name);
	}
}

final class BoleFilterPositionListener extends BoleFilterPick {
	BoleFilterPositionListener(WAL_BoleFilter s) { super(s, s.positionLayout, s.positionLabel, s.positionGoto, s.positionTxv); }

	OptionPicker picker() { return s.positionPicker = new PositionPicker(s); }

	void picked(String id, String name) {
		s.positionId = id;
		super.picked(id, name);
	}
}

final class BoleFilterTypeListener extends BoleFilterPick {
	BoleFilterTypeListener(WAL_BoleFilter s) { super(s, s.typeLayout, s.typeLabel, s.typeGoto, s.typeTxv); }

	OptionPicker picker() { return s.typePicker = new TypePicker(s); }

	void picked(String id, String name) {
		s.typeId = id;
		super.picked(id, name);
	}
}

final class BoleFilterBackListener implements View.OnClickListener {
	private final WAL_BoleFilter s;

	BoleFilterBackListener(WAL_BoleFilter s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

/** 搜索: the search is handed on, its results shown, and kept (url_back, options_back) for the next time this screen opens. */
final class BoleFilterSearchListener implements View.OnClickListener {
	private final WAL_BoleFilter s;

	BoleFilterSearchListener(WAL_BoleFilter s) { this.s = s; }

	/**
	 * A blank row reads as "-1", the same marker the ids use when unset.
	 */
	private static String value(TextView t) {
		String v = t.getText().toString().trim();
		return v.length() == 0 ? "-1" : v;
	}

	public void onClick(View v) {
		// Ids only, always four parts: region "3" with nothing else chosen gives "3&-1&-1&-1". The
		// keyword appears only as the fifth part of options.
		String url = s.regionId + "&" + s.industryId + "&" + s.positionId + "&" + s.typeId;
		String options = value(s.cityTxv) + "&" + value(s.industryTxv) + "&" + value(s.positionTxv) + "&" + value(s.typeTxv)
				+ "&" + value(s.keywordEdit);
		// Both strings are stored before the search starts.
		com.android.screen.base.AppCache.getInstance().putString("url_back", url);
		com.android.screen.base.AppCache.getInstance().putString("options_back", options);
		// A new dialog is made on every click and kept in s.dialog, replacing the earlier
		// reference.
		s.dialog = new LoadingDialog(s);
		s.dialog.show();
		s.submitSearch(url, options);
		com.android.common.core.TriggerCenter.getInstance().showResults();
	}
}

final class BoleFilterClearListener implements View.OnClickListener {
	private final WAL_BoleFilter s;

	BoleFilterClearListener(WAL_BoleFilter s) { this.s = s; }

	public void onClick(View v) {
		// Every id goes back to "-1", so the next search sends "-1&-1&-1&-1".
		s.regionId = s.cityId = s.industryId = s.positionId = s.typeId = "-1";
		for (TextView t : new TextView[] {s.cityTxv, s.industryTxv, s.positionTxv, s.typeTxv, s.keywordEdit}) {
			t.setText("");
		}
		// As in ClearButtonListener, hasFilter is reset after the texts, so the clear button ends
		// off.
		s.hasFilter = false;
		s.setClearButtonBackground(false);
	}
}

final class BoleFilterKeywordWatcher implements TextWatcher {
	private final WAL_BoleFilter s;

	BoleFilterKeywordWatcher(WAL_BoleFilter s) { this.s = s; }

	/**
	 * Works like TextChangedListener: text turns hasFilter on, and emptying the field never turns
	 * it off.
	 */
	public void afterTextChanged(Editable e) {
		if (e.length() > 0) {
			s.hasFilter = true;
		}
		s.setClearButtonBackground(s.hasFilter);
	}

	public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

	public void onTextChanged(CharSequence c, int a, int b, int d) {}
}
