/*
 * Shows the user's resume, taken from AppCache under "resume", and lets the user open the editor
 * or ask the server to refresh the resume. onCreateContent looks up the views, binds the title-bar
 * edit button and the refresh button, then fills the views. While filling, fillResume also derives
 * four completion flags, which openResumeEdit later writes into the same resume object before
 * caching it again. A refresh takes two server calls: a status check whose result chooses either a
 * prompt dialog or the refresh call itself. One LoadingDialog stays up from the tap until a
 * callback or a prompt branch closes it.
 */
package com.pelratix.screen.dest.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.ImageLoader;
import com.android.common.util.RequestConstants;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.ConfirmDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.bean.Education;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.bean.Experience;
import com.pelratix.job.net.api.resume.ResumeRefreshApi;
import com.pelratix.job.network.request.ReturnApiResult;

/**
 * 
 * 我的简历（显示简历，可以点击右上角的笔图标修改简历，可以点刷新简历）
 * 
 */

public class WAL_MyEmployeeResume extends BaseActivity {
	private CommonTitleBar titleBar = null;
	ImageView avatarImage;
	private TextView nameView;
	private TextView locationView;
	private TextView positionView;
	private TextView companyView;
	private TextView emailView;
	private TextView mobileView;
	private TextView completenessText;
	private ProgressBar completenessProgress;
	private ResumeView resumeView;
	private Button refreshButton = null;
	/**
	 * Read from AppCache in onCreateContent; openResumeEdit changes this same object and caches it
	 * again.
	 */
	ResumeData resume;
	/**
	 * Set by fillResume and copied into the resume by openResumeEdit; these flags stay false until
	 * fillResume has run.
	 */
	boolean basicInfoComplete;
	boolean fullInfoComplete;
	boolean hasEducation;
	boolean hasWorkExperience = false;
	int sourceType;
	int sourceId;
	private ResumeData cachedResume = null;
	private String avatarUrl = "";
	boolean pendingRefresh = false;
	boolean pendingEdit = false;
	/**
	 * Set by showStatusDialog: 1 means complete and seeking (the refresh is sent), 2 means the
	 * profile is incomplete, 3 means complete but not seeking.
	 */
	private int dialogState = 0;
	/**
	 * Created anew on each refresh tap, and each later branch of the refresh flow dismisses it, so
	 * it must be assigned before refreshResume runs.
	 */
	LoadingDialog loadingDialog = null;
	private ScrollView scrollView = null;

	/**
	 * 填充简历信息
	 * 
	 * @param data
	 */
	private void fillResume(ResumeData data) {
		// These fallbacks come from the first work experience and stay empty when there is none.
		String currentCompany = "", currentPosition = "";
		Experience[] workExperiences = data.getWorkExperiences();
		if (workExperiences != null && workExperiences.length > 0) {
			currentCompany = workExperiences[0].getCompany();
			currentPosition = workExperiences[0].getPosition();
		}
		
		// A position that is empty or the literal text "null" falls back to the first experience's
		// position. For example, position "null" with a first-experience position "Engineer" shows
		// "Engineer"; if that one is also empty or "null", the view is cleared.
		if (!TextUtils.isEmpty(data.getPosition()) && !data.getPosition().equals("null")
				&& data.getPosition() != null) {
			positionView.setText(data.getPosition());
		} else {
			if (TextUtils.isEmpty(currentPosition) || currentPosition.equals("null") || currentPosition == null) {
				positionView.setText("");
			} else {
				positionView.setText(currentPosition);
			}
		}
		// Same fallback rule, applied to the company name.
		if (!TextUtils.isEmpty(data.getCompany()) && !data.getCompany().equals("null")
				&& data.getCompany() != null) {
			companyView.setText(data.getCompany());
		} else {
			if (TextUtils.isEmpty(currentCompany) || currentCompany.equals("null") || currentCompany == null) {
				companyView.setText("");
			} else {
				companyView.setText(currentCompany);
			}
		}
		avatarUrl = data.getAvatarUrl();
		loadAvatar(avatarUrl);
		nameView.setText(data.getName());
		locationView.setText(data.getLocation());
		// getContact() is dereferenced here and again below, so the cached resume must carry
		// contact details.
		emailView.setText(data.getContact().getEmail());
		mobileView.setText(data.getContact().getMobile());
		// Completeness must be a decimal integer string: "85" shows as "85%" and sets the progress
		// to 85, while a non-numeric value makes parseInt throw.
		completenessText.setText(String.valueOf(Integer.parseInt(data.getCompleteness()))
				+ "%");
		completenessProgress.setProgress(Integer.parseInt(data.getCompleteness()));
		resumeView.setData(data);
		// Basic info counts as complete only when all nine fields are non-empty; a single empty
		// field, such as gender, makes it false.
		if (TextUtils.isEmpty(data.getName())
				|| TextUtils.isEmpty(data.getGender())
				|| TextUtils.isEmpty(data.getBirthday())
				|| TextUtils.isEmpty(data.getDegree())
				|| TextUtils.isEmpty(data.getContact().getEmail())
				|| TextUtils.isEmpty(data.getContact().getMobile())
				|| TextUtils.isEmpty(data.getWorkYears())
				|| TextUtils.isEmpty(data.getLocation())
				|| TextUtils.isEmpty(data.getJobStatus())) {
			basicInfoComplete = false;
		} else {
			basicInfoComplete = true;
		}
		// getJobIntention() must be non-null here; full info needs all six intention fields plus
		// the job status.
		if (TextUtils.isEmpty(data.getJobIntention().getIndustry())
				|| TextUtils.isEmpty(data.getJobIntention().getFunction())
				|| TextUtils.isEmpty(data.getJobIntention().getCity())
				|| TextUtils.isEmpty(data.getJobIntention().getSalary())
				|| TextUtils.isEmpty(data.getJobIntention().getJobType())
				|| TextUtils.isEmpty(data.getJobIntention().getArrivalTime())
				|| TextUtils.isEmpty(data.getJobStatus())) {
			fullInfoComplete = false;
		} else {
			fullInfoComplete = true;
		}
		// hasEducation and hasWorkExperience are true only for non-null, non-empty arrays.
		Education[] educations = data.getEducations();
		if (educations != null && educations.length > 0) {
			hasEducation = true;
		} else {
			hasEducation = false;
		}
		Experience[] workExperiences3 = data.getWorkExperiences();
		if (workExperiences3 != null && workExperiences3.length > 0) {
			hasWorkExperience = true;
		} else {
			hasWorkExperience = false;
		}
	}

	/**
	 * 加载用户头像(获取用户头像)
	 * 
	 * @param url
	 */
	private void loadAvatar(String url) {
		ImageLoader imageLoader = new ImageLoader(this);
		// The callback sets the bitmap onto avatarImage only when one arrives, so a failed load
		// leaves the current image in place.
		imageLoader.load(null, url, 0, new AvatarLoadListener(this));
	}

	/**
	 * 通过判断用户授权信息确定是否弹出简历编辑的对话框
	 * 
	 * @param isCompleted
	 *            : 档案是否完善
	 * @param isJobSeeking
	 *            : 是否处于求职状态
	 */
	private void showStatusDialog(final boolean isCompleted,
			final boolean isJobSeeking) {
		// An incomplete profile wins whatever the seeking flag says; for example, complete=true
		// with seeking=false gives state 3.
		if (isCompleted) {// 如果档案信息完善
			if (isJobSeeking) {// 如果是求职状态
				dialogState = 1;
			} else {// 如果不是求职状态
				dialogState = 3;
			}
		} else {// 如果档案信息不完善
			dialogState = 2;
		}
		// For states 2 and 3 the loading dialog closes before the prompt shows. Both prompts'
		// positive buttons open the resume editor, and their negative buttons only close the
		// prompt.
		if (dialogState == 2) {
			loadingDialog.dismiss();
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitleText("提示");
			dialog.setPositiveButton("立即完善", new CompleteProfileClickListener(this));
			dialog.setNegativeButton("暂不完善", null);
			dialog.setMessage("您的求职档案还不完善，刷新简历请先完善求职档案。");
			dialog.show();
		} else if (dialogState == 3) {
			loadingDialog.dismiss();
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitleText("提示");
			dialog.setPositiveButton("立即修改", new ModifyStatusClickListener(this));
			dialog.setNegativeButton("暂不修改", null);
			dialog.setMessage("您的求职状态为“暂时不想找工作”，不能刷新，是否修改？");
			dialog.show();
		} else if (dialogState == 1) {
			// State 1 leaves the loading dialog open; RefreshResumeCallback dismisses it on both
			// success and failure.
			ResumeRefreshApi.getInstance().refresh(new RefreshResumeCallback(this));
		}

	}

	/**
	 * 绑定点击事件
	 */
	private void bindListeners(ResumeData data) {
		// initViews must run before this, or these fields are still null; the collect button opens
		// the editor because initViews relabels it as edit.
		titleBar.setCollectBtnClick(new EditResumeClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
	}

	private void initViews() {
		// The title bar's collect button is reconfigured here to act as the edit button.
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_bar);
		titleBar.setCollectBtnVisiblity(true);
		titleBar.setCollectBtnBackground(R.drawable.resume_edit);
		titleBar.setCollectBtnText("编辑");
		titleBar.setBarTitle("我的简历");
		avatarImage = (ImageView) findViewById(R.id.resume_avatar_img);
		nameView = (TextView) findViewById(R.id.resume_user_name_text_view);
		locationView = (TextView) findViewById(R.id.resume_user_location_text_view);
		positionView = (TextView) findViewById(R.id.resume_user_position_text_view);
		companyView = (TextView) findViewById(R.id.resume_user_company_text_view);
		emailView = (TextView) findViewById(R.id.resume_user_email_text_view);
		mobileView = (TextView) findViewById(R.id.resume_user_mobile_text_view);
		completenessText = (TextView) findViewById(R.id.employee_resume_completence_text);
		completenessProgress = (ProgressBar) findViewById(R.id.employee_resume_completence_progress);
		resumeView = (ResumeView) findViewById(R.id.wal_employee_resume);
		refreshButton = (Button) findViewById(R.id.wal_employee_resume_refresh);
		scrollView = (ScrollView) findViewById(R.id.wal_my_employee_scrool_view);
	}

	/**
	 * 刷新简历
	 */
	final void refreshResume() {
		// First step of a refresh: the status is requested under RESUME_STATUS, and
		// StatusCheckCallback passes the result to showStatusDialog.
		ResumeRefreshApi.getInstance().checkStatus(RequestConstants.RESUME_STATUS, new StatusCheckCallback(this));
	}

	/**
	 * 更新简历的完善状态并放入缓存
	 */
	final void openResumeEdit() {
		// Copies the flags computed by fillResume into the resume, so fillResume must already have
		// run on it.
		resume.setBasicInfoComplete(basicInfoComplete);
		resume.setFullInfoComplete(fullInfoComplete);
		resume.setHasEducation(hasEducation);
		resume.setHasWorkExperience(hasWorkExperience);
		// The old completeness is kept as the previous value, and the latest completeness becomes
		// the current one.
		resume.setPreviousCompleteness(resume.getCompleteness());
		resume.setCompleteness(resume.getLatestCompleteness());
		resume.setSourceType(sourceType);
		resume.setSourceId(sourceId);
		// Stored back under the same "resume" key that onCreateContent reads, then the editor
		// screen starts.
		AppCache.getInstance().put("resume", resume);
		ActivityNavigator.getInstance().start(WAL_MyResumeEdit.class);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.wal_my_employee_resume);
		// When nothing is cached under "resume", the views are never looked up or bound and only a
		// toast shows.
		resume = (ResumeData) AppCache.getInstance().getObject("resume");
		if (resume != null) {
			// Order matters here: bindListeners and fillResume use the view fields that initViews
			// assigns.
			initViews();
			bindListeners(resume);
			fillResume(resume);
		} else {
			ToastHelper.show(this, "请求失败，请重试...", 2000);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
	}

	/** The avatar once loaded. */
	class AvatarLoadListener implements ImageLoader.ImageCallback {
		AvatarLoadListener(WAL_MyEmployeeResume s) {}

		public void imageLoaded(android.graphics.Bitmap bitmap, ImageView view) {
			if (bitmap != null) {
				avatarImage.setImageBitmap(bitmap);
			}
		}
	}

	/** "Complete now" and "change now" both lead to the resume editor. */
	class CompleteProfileClickListener implements android.content.DialogInterface.OnClickListener {
		CompleteProfileClickListener(WAL_MyEmployeeResume s) {}

		public void onClick(android.content.DialogInterface dialog, int which) { openResumeEdit(); }
	}

	class ModifyStatusClickListener extends CompleteProfileClickListener {
		ModifyStatusClickListener(WAL_MyEmployeeResume s) { super(s); }
	}

	class EditResumeClickListener implements android.view.View.OnClickListener {
		EditResumeClickListener(WAL_MyEmployeeResume s) {}

		public void onClick(android.view.View v) { openResumeEdit(); }
	}

	class RefreshClickListener implements android.view.View.OnClickListener {
		RefreshClickListener(WAL_MyEmployeeResume s) {}

		public void onClick(android.view.View v) {
			// Each tap replaces the field with a new dialog instead of reusing the old one.
			loadingDialog = new LoadingDialog(WAL_MyEmployeeResume.this);
			loadingDialog.show();
			refreshResume();
		}
	}

	/** Whether the resume is complete and its owner seeking, which decides the dialog or the refresh. */
	class StatusCheckCallback extends ReturnApiResult<java.util.HashMap<String, Boolean>> {
		StatusCheckCallback(WAL_MyEmployeeResume s) {}

		protected void onSucceed(java.util.HashMap<String, Boolean> status) {
			// Boolean.TRUE.equals treats a missing or null entry as false, so an absent "complete"
			// key leads to the incomplete prompt.
			showStatusDialog(Boolean.TRUE.equals(status.get("complete")), Boolean.TRUE.equals(status.get("seeking")));
		}

		protected void onFailed(String code, String message) {
			// A failed status check ends the flow: the loading dialog closes and the server's
			// message shows for 2000 ms.
			loadingDialog.dismiss();
			ToastHelper.show(WAL_MyEmployeeResume.this, message, 2000);
		}
	}

	class RefreshResumeCallback extends ReturnApiResult<Void> {
		RefreshResumeCallback(WAL_MyEmployeeResume s) {}

		protected void onSucceed(Void v) {
			// Both outcomes close the loading dialog that RefreshClickListener opened.
			loadingDialog.dismiss();
			ToastHelper.show(WAL_MyEmployeeResume.this, "\u5237\u65b0\u6210\u529f", 2000);
		}

		protected void onFailed(String code, String message) {
			loadingDialog.dismiss();
			ToastHelper.show(WAL_MyEmployeeResume.this, message, 2000);
		}
	}
}
