/*
 * Loads one section of the user's resume from ResumeApi and, on success, hands it to that
 * section's editor screen through AppCache. Each static open method shows a loading dialog, builds
 * a callback carrying the cache key and the editor class, and starts the request. Whichever of
 * onSucceed and onFailed runs dismisses that same dialog.
 */
package com.pelratix.screen.dest.fragment.my;

import java.util.ArrayList;

import android.content.Context;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.bean.Education;
import com.pelratix.job.bean.Experience;
import com.pelratix.job.bean.JobIntention;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.network.request.ReturnApiResult;

/** One part of my resume: its data goes to the cache under the name its editor reads, then the editor opens. */
public class SectionLoadCallback<T> extends ReturnApiResult<T> {
	final Context context;
	final LoadingDialog dialog;
	final String key;
	final Class<?> editor;

	SectionLoadCallback(Context context, LoadingDialog dialog, String key, Class<?> editor) {
		this.context = context;
		this.dialog = dialog;
		this.key = key;
		this.editor = editor;
	}

	protected void onSucceed(T data) {
		dialog.dismiss();
		// The data is stored under key before the editor starts, so it is already in AppCache when
		// the editor opens.
		AppCache.getInstance().put(key, data);
		ActivityNavigator.getInstance().start(editor);
	}

	protected void onFailed(String code, String message) {
		dialog.dismiss();
		// Only the server message shows, for 2000 ms, and no screen opens. Whatever was cached
		// under key before stays as it was.
		ToastHelper.show(context, message, 2000);
	}

	/**
	 * The dialog is already showing when it is returned, so it is up before the request starts.
	 */
	static LoadingDialog shown(Context context) {
		LoadingDialog d = new LoadingDialog(context);
		d.show();
		return d;
	}

	// the four editors of my resume, opened with their data
	public static void openBasicInfo(Context c) {
		// The trailing {} makes each callback an anonymous subclass. Its type argument, such as
		// ArrayList<Education>, then stays recorded in the class's generic superclass instead of
		// being erased.
		ResumeApi.getInstance().requestBasicInfo(new SectionLoadCallback<ResumeData>(c, shown(c), "resume", WAL_MyResumeEditBasicInfo.class) {});
	}

	public static void openJobIntent(Context c) {
		ResumeApi.getInstance().requestJobIntent(new SectionLoadCallback<JobIntention>(c, shown(c), "jobIntent", WAL_MyResumeEditJobIntent.class) {});
	}

	public static void openEducations(Context c) {
		ResumeApi.getInstance().requestEducation(new SectionLoadCallback<ArrayList<Education>>(c, shown(c), "educations", WAL_MyResumeEditEduList.class) {});
	}

	public static void openWorks(Context c) {
		ResumeApi.getInstance().requestWorkExperience(new SectionLoadCallback<ArrayList<Experience>>(c, shown(c), "work_experience", WAL_MyResumeEditWorkList.class) {});
	}
}
