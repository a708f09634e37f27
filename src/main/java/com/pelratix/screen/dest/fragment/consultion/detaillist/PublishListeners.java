/*
 * Listeners of the forms that publish a review, an interview experience and a salary. Each picker
 * field turns on its focus style when tapped and creates its picker on first use, then reuses it;
 * the picker's dismissal turns the style off again. A pick writes the chosen id or item into the
 * form's fields and shows its name. The review form sends only after `validate()` passes, with a
 * `LoadingDialog` shown that `PublishCallback` dismisses. On success the callback closes the form;
 * on failure it shows the server message and the form stays open.
 */
package com.pelratix.screen.dest.fragment.consultion.detaillist;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.android.screen.component.DatePickerDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.picker.CityPicker;
import com.android.screen.component.picker.OptionPicker;
import com.android.screen.component.picker.PickerItem;
import com.pelratix.job.R;
import com.pelratix.job.b.d.a.CompanyApi;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** Listeners of the forms that publish a company review, an interview experience and a salary. */
final class RelationshipClickListener implements View.OnClickListener, OptionPicker.OnPickCallback {
	private final WAL_PublishNewComment s;

	RelationshipClickListener(WAL_PublishNewComment s) { this.s = s; }

	public void onClick(View v) {
		// The focus style is set before the picker opens, and the dismiss listener below clears it
		// whichever way the picker closes.
		s.setFocusStyle(s.relationshipLayout, s.relationshipText, s.relationshipArrow, s.relationship, true);
		// The picker is created only once per form and kept in `s.ratingView`; later taps show the
		// same picker with its listeners already set.
		if (s.ratingView == null) {
			s.ratingView = new OptionPicker(s, "您与该公司的关系", s.getResources().getStringArray(R.array.wal_company_relations));
			s.ratingView.setOnPickCallback(this);
			s.ratingView.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					s.setFocusStyle(s.relationshipLayout, s.relationshipText, s.relationshipArrow, s.relationship, false);
				}
			});
		}
		s.ratingView.show();
	}

	/**
	 * The id is kept in `s.relation`, and only the name is shown in the field.
	 */
	public void onPick(String id, String name) {
		s.relation = id;
		s.relationship.setText(name);
	}
}

final class PublishCommentClickListener implements View.OnClickListener {
	private final WAL_PublishNewComment s;

	PublishCommentClickListener(WAL_PublishNewComment s) { this.s = s; }

	public void onClick(View v) {
		// When validation fails, nothing is sent and no dialog is shown.
		if (s.validate()) {
			LoadingDialog dialog = new LoadingDialog(s);
			dialog.show();
			// The rating is sent as a string, and the relationship is sent as its shown text;
			// `s.relation` is not passed in this call.
			CompanyApi.getInstance().publishComment(s.company.getCompanyId(), String.valueOf(s.rating),
					s.relationship.getText().toString(), s.commentContent.getText().toString(), new PublishCallback(s, dialog));
		}
	}
}

/** The published entry is stored: the form closes; a refusal is shown and the form stays. */
class PublishCallback extends RequestCallback {
	private final Activity s;
	private final LoadingDialog dialog;

	PublishCallback(Activity s, LoadingDialog dialog) {
		this.s = s;
		this.dialog = dialog;
	}

	public void onResult(boolean status, String errorMsg, ResultData data) {
		dialog.dismiss();
		ToastHelper.show(s, status ? "发布成功" : errorMsg, 2000);
		if (status) {
			s.finish();
		}
	}
}

/**
 * Neither subclass adds behaviour; both close their form on success exactly as `PublishCallback`
 * does.
 */
final class PublishSalaryCallback extends PublishCallback {
	PublishSalaryCallback(Activity s, LoadingDialog dialog) { super(s, dialog); }
}

final class PublishExperienceHandler extends PublishCallback {
	PublishExperienceHandler(Activity s, LoadingDialog dialog) { super(s, dialog); }
}

/** The work or interview place: a city picked from the city list. */
final class LocationClickListener implements View.OnClickListener, OptionPicker.OnPickCallback {
	/**
	 * Exactly one of these is non-null, depending on the constructor used. `style` and `onPick`
	 * branch on whether `salary` is null.
	 */
	private final WAL_PublishNewSalary salary;
	private final WAL_PublishNewExperience experience;
	/**
	 * Created on the first tap and reused after that, so the dismiss and pick listeners are
	 * attached only once.
	 */
	private CityPicker picker;

	LocationClickListener(WAL_PublishNewSalary s) {
		this.salary = s;
		this.experience = null;
	}

	LocationClickListener(WAL_PublishNewExperience s) {
		this.salary = null;
		this.experience = s;
	}

	private void style(boolean focused) {
		if (salary != null) {
			salary.setFocusStyle(salary.locationLayout, salary.locationTipText, salary.locationArrow, salary.locationText, focused);
		} else {
			experience.setFocusStyle(experience.companyLocationLayout, experience.companyLocationText,
					experience.companyLocationArrow, experience.companyLocation, focused);
		}
	}

	public void onClick(View v) {
		style(true);
		if (picker == null) {
			// The picker is built on whichever form this listener belongs to.
			picker = new CityPicker(salary != null ? salary : experience);
			picker.setOnPickCallback(this);
			picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) { style(false); }
			});
		}
		picker.show();
	}

	public void onPick(String id, String name) {
		if (salary != null) {
			// `PickerItem` takes the name first and the id second; the experience form keeps its
			// item in `resultHolder`.
			salary.locationPicker = new PickerItem(name, id);
			salary.locationText.setText(name);
		} else {
			experience.resultHolder = new PickerItem(name, id);
			experience.companyLocation.setText(name);
		}
	}
}

/** The interview date, shown as yyyy-MM-dd. */
final class AttendTimeSetListener implements DatePickerDialog.OnDateSet {
	private final WAL_PublishNewExperience s;

	AttendTimeSetListener(WAL_PublishNewExperience s) { this.s = s; }

	public void onDateSet(int year, int month, int day) {
		// The month is printed as received, with no offset added, so month 3 and day 5 print as
		// "-03-05". `Locale.US` keeps the digits ASCII whatever the device locale.
		s.attendTime.setText(String.format(java.util.Locale.US, "%d-%02d-%02d", year, month, day));
	}
}

final class AttendTimeDismissListener implements DialogInterface.OnDismissListener {
	private final WAL_PublishNewExperience s;

	AttendTimeDismissListener(WAL_PublishNewExperience s) { this.s = s; }

	public void onDismiss(DialogInterface dialog) {
		// Only clears the date field's focus style; the date text is set by
		// `AttendTimeSetListener`.
		s.setFocusStyle(s.attendTimeLayout, s.attendTimeText, s.attendTimeArrow, s.attendTime, false);
	}
}

/** The position and amount boxes turn green while typed in. */
final class PositionFocusListener implements View.OnFocusChangeListener {
	private final WAL_PublishNewSalary s;

	PositionFocusListener(WAL_PublishNewSalary s) { this.s = s; }

	public void onFocusChange(View v, boolean hasFocus) {
		// `green_box` is shown while the field has focus, and `inputbox` otherwise.
		s.positionLayout.setBackgroundResource(hasFocus ? R.drawable.green_box : R.drawable.inputbox);
	}
}

final class SalaryFocusListener implements View.OnFocusChangeListener {
	private final WAL_PublishNewSalary s;

	SalaryFocusListener(WAL_PublishNewSalary s) { this.s = s; }

	public void onFocusChange(View v, boolean hasFocus) {
		s.salaryLayout.setBackgroundResource(hasFocus ? R.drawable.green_box : R.drawable.inputbox);
	}
}

final class SendClickListener implements View.OnClickListener {
	private final WAL_PublishNewSalary s;

	SendClickListener(WAL_PublishNewSalary s) { this.s = s; }

	/**
	 * All checks and the request itself are left to the form's `submit`.
	 */
	public void onClick(View v) { s.submit(); }
}
