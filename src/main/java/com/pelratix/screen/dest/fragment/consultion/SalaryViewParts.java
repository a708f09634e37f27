/*
 * Helper types for a salary view (`SalaryView`): its rows, animated progress bars, "more" taps and
 * the request that loads a job's salaries. Three `SalaryBarTask`s each post ten growing progress
 * values, pausing between them, to one `SalaryHandler`. Because that handler is bound to the main
 * looper, the tasks can run on any thread while `setProgress` runs on the UI thread. Taps reach
 * the screen through the view's `moreSalaryListener`. `SalaryCallback` stores the loaded job on
 * the view and in `AppCache`, then refills the view.
 */
package com.pelratix.screen.dest.fragment.consultion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.JobDetail;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** The parts of the salary view: its rows, the bar animations and the answers it asks for. */
interface MoreSalaryListener {
	/** "More salaries" was tapped; enabled is false when the view was opened from the salary list itself. */
	void onMoreSalary(boolean enabled);
}

/** One shared salary: position, work location and amount, with a line under it. */
final class SalaryRow extends LinearLayout {
	private final TextView position, location, salary;
	private final View line;

	/**
	 * The inner row uses zero widths with weights 2:1:1, so position takes half the width and
	 * location and amount a quarter each.
	 */
	SalaryRow(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout row = new LinearLayout(context);
		row.addView(position = new TextView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
		row.addView(location = new TextView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row.addView(salary = new TextView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(row);
		addView(line = new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, 1));
		line.setBackgroundColor(Color.LTGRAY);
	}

	public void setPosition(String text) { position.setText(text); }
	public void setLocation(String text) { location.setText(text); }
	public void setSalary(String text) { salary.setText(text); }
	public void setLineVisible(boolean visible) { line.setVisibility(visible ? VISIBLE : GONE); }
}

/** Sets a bar's progress: what 0 is the average bar, 1 the highest, 2 the lowest. */
final class SalaryHandler extends Handler {
	private final SalaryView v;

	SalaryHandler(SalaryView v) {
		// Bound to the main looper, so messages from the bar threads are handled on the UI thread.
		super(Looper.getMainLooper());
		this.v = v;
	}

	/**
	 * Any `what` other than 0 or 1 falls through to the lowest bar.
	 */
	public void handleMessage(Message m) {
		(m.what == 0 ? v.averageProgress : m.what == 1 ? v.highestProgress : v.lowestProgress).setProgress(m.arg1);
	}
}

/** Fills one bar up to its value in ten steps. */
abstract class SalaryBarTask implements Runnable {
	private final SalaryView v;
	private final int what;

	SalaryBarTask(SalaryView v, int what) {
		this.v = v;
		this.what = what;
	}

	abstract int value();

	public void run() {
		// Step `i` sends `value() * i / 10` in integer maths. For 57 that gives 5, 11, 17, 22, 28,
		// 34, 39, 45, 51 and 57, and the last step always equals the value. `value()` is read
		// again at every step.
		for (int i = 1; i <= 10; i++) {
			v.handler.obtainMessage(what, value() * i / 10, 0).sendToTarget();
			try {
				// With ten 20 ms pauses, a bar fills in about 200 ms.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the fill early, leaving the bar at its last posted step.
				return;
			}
		}
	}
}

/**
 * Despite its name, this task drives bar 0, the average bar. `SalaryCountTask` drives bar 1
 * (highest) and `SalaryStatsTask` drives bar 2 (lowest).
 */
final class SalaryLoadTask extends SalaryBarTask {
	private final SalaryView v;

	SalaryLoadTask(SalaryView v) {
		super(v, 0);
		this.v = v;
	}

	int value() { return v.averageValue; }
}

final class SalaryCountTask extends SalaryBarTask {
	private final SalaryView v;

	SalaryCountTask(SalaryView v) {
		super(v, 1);
		this.v = v;
	}

	int value() { return v.highestValue; }
}

final class SalaryStatsTask extends SalaryBarTask {
	private final SalaryView v;

	SalaryStatsTask(SalaryView v) {
		super(v, 2);
		this.v = v;
	}

	int value() { return v.lowestValue; }
}

final class MoreSalaryClick implements View.OnClickListener {
	private final SalaryView v;

	MoreSalaryClick(SalaryView v) { this.v = v; }

	public void onClick(View view) {
		// With no listener set, the tap does nothing.
		if (v.moreSalaryListener != null) {
			v.moreSalaryListener.onMoreSalary(true);
		}
	}
}

final class MoreSalaryDisabledClick implements View.OnClickListener {
	private final SalaryView v;

	MoreSalaryDisabledClick(SalaryView v) { this.v = v; }

	public void onClick(View view) {
		// Reports `false`, which `SalaryMoreClickListener` treats as closing the screen rather
		// than opening the list.
		if (v.moreSalaryListener != null) {
			v.moreSalaryListener.onMoreSalary(false);
		}
	}
}

/** A shared salary opens the salaries of its job. */
final class SalaryRowClick implements View.OnClickListener {
	private final SalaryView v;
	private final String salaryId;

	SalaryRowClick(SalaryView v, String salaryId) {
		this.v = v;
		this.salaryId = salaryId;
	}

	/**
	 * The row's `salaryId` is captured at construction and passed on unchanged.
	 */
	public void onClick(View view) { v.requestSalaries(salaryId); }
}

final class SalaryCallback extends RequestCallback {
	private final SalaryView v;
	private final LoadingDialog dialog;

	SalaryCallback(SalaryView v, LoadingDialog dialog) {
		this.v = v;
		this.dialog = dialog;
	}

	/**
	 * The dialog is closed on every path; on failure the view keeps the job it had.
	 */
	public void onResult(boolean status, String errorMsg, ResultData data) {
		dialog.dismiss();
		if (!status) {
			ToastHelper.show(v.getContext(), errorMsg, 2000);
			return;
		}
		v.job = data.as(JobDetail.class);
		// Cached so the "more salaries" listener can read the company id from it.
		AppCache.getInstance().put("salaryDetail", v.job);
		v.setInfo(v.job);
	}
}
