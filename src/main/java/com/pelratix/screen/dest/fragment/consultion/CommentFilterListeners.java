/*
 * Picker listeners and the search button for WAL_CommentFilter. CommentFilterPick holds the shared
 * tap flow: highlight the row, build the subclass's picker once and hook its callbacks, then show
 * it. A pick writes the name to the row and passes id and name to picked, where each subclass
 * stores them in its url and option fields on the screen. SearchClickListener joins those fields
 * and the keyword into the two strings, caches them and submits.
 */
package com.pelratix.screen.dest.fragment.consultion;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.component.picker.OptionPicker;

/**
 * Listeners of the review, experience and salary search (WAL_CommentFilter). The search leaves url
 * "city&industry&companyType" (ids) and options "city&industry&companyType&keyword" (names), "-1" for each one
 * not chosen, and keeps them (url_back, options_back) for the next time the screen opens.
 */
abstract class CommentFilterPick implements View.OnClickListener, OptionPicker.OnPickCallback {
	final WAL_CommentFilter s;
	private final View layout;
	private final TextView label, value;
	private final ImageView arrow;
	/**
	 * Built on the first tap and reused, so the pick callback and dismiss listener are attached
	 * only once.
	 */
	private OptionPicker picker;

	CommentFilterPick(WAL_CommentFilter s, View layout, TextView label, ImageView arrow, TextView value) {
		this.s = s;
		this.layout = layout;
		this.label = label;
		this.arrow = arrow;
		this.value = value;
	}

	abstract OptionPicker picker();

	abstract void picked(String id, String name);

	public void onClick(View v) {
		// Highlighted on tap and unhighlighted only by the dismiss listener, so every closing of
		// the picker, with a pick or without, clears it.
		s.highlight(layout, label, arrow, value, true);
		if (picker == null) {
			picker = picker();
			picker.setOnPickCallback(this);
			picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) { s.highlight(layout, label, arrow, value, false); }
			});
		}
		picker.show();
	}

	public void onPick(String id, String name) {
		// The row shows the name, while picked stores both; the id goes into the url string and
		// the name into options.
		value.setText(name);
		picked(id, name);
	}
}

final class CityClickListener extends CommentFilterPick {
	CityClickListener(WAL_CommentFilter s) { super(s, s.cityLayout, s.cityLabel, s.cityArrow, s.cityText); }

	/**
	 * The new picker is also kept in the screen's cityPicker field, then returned for reuse.
	 */
	OptionPicker picker() { return s.cityPicker = new com.android.screen.component.picker.CityPicker(s); }

	void picked(String id, String name) {
		s.urlCityId = id;
		// optionCityId holds the city name, which ends up in the options string.
		s.optionCityId = name;
	}
}

final class IndustryClickListener extends CommentFilterPick {
	IndustryClickListener(WAL_CommentFilter s) { super(s, s.industryLayout, s.industryLabel, s.industryArrow, s.industryText); }

	OptionPicker picker() { return s.industryPicker = new com.android.screen.component.picker.IndustryPicker(s); }

	void picked(String id, String name) {
		s.urlIndustryId = id;
		s.optionIndustryId = name;
	}
}

final class CompanyTypeClickListener extends CommentFilterPick {
	CompanyTypeClickListener(WAL_CommentFilter s) {
		super(s, s.companyTypeLayout, s.companyTypeLabel, s.companyTypeArrow, s.companyTypeText);
	}

	OptionPicker picker() { return s.companyTypePicker = new com.android.screen.component.picker.CompanyTypePicker(s); }

	void picked(String id, String name) {
		s.urlCompanyTypeId = id;
		s.optionCompanyTypeId = name;
	}
}

final class SearchClickListener implements View.OnClickListener {
	private final WAL_CommentFilter s;

	SearchClickListener(WAL_CommentFilter s) { this.s = s; }

	public void onClick(View v) {
		// The keyword is trimmed, so spaces alone count as empty and become "-1" in options.
		s.keyword = s.keywordEdit.getText().toString().trim();
		// Example: city id 10 with nothing else picked gives url 10&-1&-1, and with keyword java
		// the options read the city name, then -1, -1 and java.
		String url = s.urlCityId + "&" + s.urlIndustryId + "&" + s.urlCompanyTypeId;
		String options = s.optionCityId + "&" + s.optionIndustryId + "&" + s.optionCompanyTypeId + "&"
				+ (s.keyword.length() == 0 ? "-1" : s.keyword);
		AppCache.getInstance().putString("url_back", url);
		AppCache.getInstance().putString("options_back", options);
		s.submitSearch(url, options);
	}
}
