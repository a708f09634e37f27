/*
 * Lets the user pick a date and a 24-hour time, holding the choice in package-visible fields. The
 * change listeners update these fields, and the confirm listener reads and formats them for the
 * callback. The fields are seeded from the current time or from constructor values, then pushed
 * into the pickers. The pickers' inner text fields are disabled so they cannot be typed into.
 */
package com.pelratix.job.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.pelratix.job.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DateTimePickerDialog extends Dialog {

	private DatePicker datePicker;
	private TimePicker timePicker;
	private Button confirmButton;
	int year;
	int month;
	int day;
	int hour;
	int minute;
	DateTimeCallback callback;
	private Calendar calendar = Calendar.getInstance(Locale.CHINA);

	public DateTimePickerDialog(Context context) {
		// A -1 in the first slot tells the varargs constructor to start from the current time.
		this(context, -1);
	}

	public DateTimePickerDialog(Context context, int... time) {
		super(context, R.style.full_screen_dialog);
		setContentView(R.layout.date_time_picker_dialog);
		initViews();
		if (time[0] == -1) {
			initCurrentTime();
		} else {
			// Up to five values are read in the order year, 0-based month, day, hour, minute.
			// Missing ones stay 0, so passing only year, month and day starts at hour 0, minute 0.
			int j = time.length;
			int[] temptime = new int[5];
			for (int i = 0; i < j; i++) {
				temptime[i] = time[i];
			}
			year = temptime[0];
			month = temptime[1];
			day = temptime[2];
			hour = temptime[3];
			minute = temptime[4];
		}
		initPickers();
	}

	private void initPickers() {
		datePicker.init(year, month, day, new DateChangeListener(this));
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		timePicker.setOnTimeChangedListener(new TimeChangeListener(this));
	}

	private void collectEditTexts(View v, ArrayList<EditText> editTexts) {
		// Walks the view tree depth first, collecting every EditText; other leaf views are
		// skipped.
		if (v instanceof EditText) {
			editTexts.add((EditText) v);
		} else if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				collectEditTexts(vg.getChildAt(i), editTexts);
			}
		}
	}

	private void initViews() {
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		timePicker = (TimePicker) findViewById(R.id.time_picker);
		// 24-hour mode keeps the picker's hour in the same 0-23 range as the hour field taken from
		// HOUR_OF_DAY.
		timePicker.setIs24HourView(true);
		confirmButton = (Button) findViewById(R.id.confirm_button);

		ArrayList<EditText> editTexts = new ArrayList<EditText>();
		collectEditTexts(datePicker, editTexts);
		collectEditTexts(timePicker, editTexts);
		// Make the whole input UNEDITABLE
		for (int i = 0; i < editTexts.size(); i++) {
			editTexts.get(i).setClickable(false);
			editTexts.get(i).setEnabled(false);
		}
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	private void initCurrentTime() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
	}

	public void setCallback(DateTimeCallback callback) {
		this.callback = callback;
	}

}
