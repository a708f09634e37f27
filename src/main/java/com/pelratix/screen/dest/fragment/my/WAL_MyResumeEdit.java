/*
 * Shows the user's resume summary: completeness percent and bar, a complete or incomplete label
 * per section, the privacy rows, and the avatar. The resume is requested on create and on every
 * resume; ResumeLoadCallback caches it in AppCache under "resume" and drives the labels through
 * checkCompleteness then updateCompletenessLabels. Each section row first fetches that section and
 * hands the result, a cache key and its editor screen to a SectionLoadCallback. Avatar photos from
 * album or camera go to the zoom screen through AppCache "uri" and "from", and come back as
 * "bitmap" bytes that onResumed shows and uploads. Back, from the key or the title bar, always
 * returns to the main screen.
 */
package com.pelratix.screen.dest.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.library.util.WLog;
import com.android.core.util.MessageHelper;
import com.android.core.util.UserSession;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.ProgressTipDialog;
import com.android.screen.component.popup.AvatarPicker;
import com.android.screen.component.popup.AvatarSheet;
import com.pelratix.job.R;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.bean.Experience;
import com.pelratix.job.bean.Education;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.net.service.resume.ResumeQueryApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.job.bean.JobIntention;
import com.pelratix.screen.setting.view.WAL_Secret;
import com.pelratix.job.net.api.SettingApi;
import com.pelratix.job.component.dialog.ToastHelper;

import java.util.ArrayList;
import com.pelratix.screen.main.view.WAL_MainActivity;
import com.pelratix.screen.dest.fragment.my.photo.WAL_PicZoom;

import java.io.ByteArrayOutputStream;

public class WAL_MyResumeEdit extends BaseActivity
{
	private CommonTitleBar titleBar = null;
	ProgressBar completenessProgress = null;
	TextView completenessText = null;
	ImageView headIcon = null;
	private View basicInfoLayout=null,jobIntentLayout=null,educationLayout=null;
	private View workLayout = null;
	private View contactLayout = null;
	private View privacyLayout = null;
	ProgressTipDialog progressDialog = null; 
	TextView contactText = null;
	TextView privacyText = null;
	
	AvatarPicker avatarPicker = null;
	AvatarSheet avatarSheet = null;
	private TextView workStatus;
	private TextView basicInfoStatus,jobIntentStatus,educationStatus;
	
	/**
	 * Used for crop results: the picture is taken from the "data" extra as a Bitmap; with no
	 * extras the avatar stays unchanged.
	 */
	private void showCroppedPhoto(Intent data)
	{
		Bundle extras = data.getExtras();
		if (extras != null)
		{
			Bitmap photo = extras.getParcelable("data");
			BitmapDrawable d = new BitmapDrawable(photo);
			WLog.debug("xxx", "photo = " + photo.toString());
			WLog.debug("xxx", "drawable = " + d.toString());
			headIcon.setImageDrawable(d);
		}
	}

	private void openPhotoZoom(Uri uri, String from)
	{
		AppCache app = AppCache.getInstance();
		// The URI is stored as a string; a null URI becomes the text "null" through concatenation.
		app.putString("uri", uri+"");
		app.putString("from", from);
		
		ActivityNavigator.getInstance().setAnimation(-1);
		ActivityNavigator.getInstance().start(WAL_PicZoom.class);
	}
	
	/**
	 * When the message finishes, MessageFinishListener clears the cached photo bytes.
	 */
	private void showMessage(String message) // 提示的方法
	{
		MessageHelper effect = new MessageHelper(this);
		effect.show(null, message, 0, new MessageFinishListener(this));
	}
	
	/**
	 * The parameter is not read; the labels come from the four flags, so checkCompleteness must
	 * run first for the current resume.
	 */
	private void updateCompletenessLabels(ResumeData info)
	{
		if(basicInfoComplete)
		{
			basicInfoStatus.setText("完整");
			basicInfoStatus.setTextColor(Color.parseColor("#46484a"));
		}
		else
		{
			basicInfoStatus.setText("不完整");
			basicInfoStatus.setTextColor(Color.RED);
		}
		
		if(jobIntentComplete)
		{
			jobIntentStatus.setText("完整");
			jobIntentStatus.setTextColor(Color.parseColor("#46484a"));
		}
		else
		{
			jobIntentStatus.setText("不完整");
			jobIntentStatus.setTextColor(Color.RED);
		}
		
		if(workComplete)
		{
			workStatus.setText("完整");
			workStatus.setTextColor(Color.parseColor("#46484a"));
		}
		else
		{
			workStatus.setText("不完整");
			workStatus.setTextColor(Color.RED);
		}
		
		if(educationComplete)
		{
			educationStatus.setText("完整");
			educationStatus.setTextColor(Color.parseColor("#46484a"));
		}
		else
		{
			educationStatus.setText("不完整");
			educationStatus.setTextColor(Color.RED);
		}
	}
	
	/**
	 * Sends the photo as base64 with its own loading dialog; success shows a message, failure a
	 * two-second toast.
	 */
	private void uploadPhoto(String base64){ // 上传头像
		final  LoadingDialog dialog=new LoadingDialog(this);
		dialog.show();
		ResumeApi.getInstance().uploadPhoto(base64, "jpg",new UploadPhotoCallback(this, dialog));
	}
	
	/**
	 * Written only by checkCompleteness and read by updateCompletenessLabels.
	 */
	private boolean basicInfoComplete=false,jobIntentComplete=false,educationComplete=false,workComplete=false;
	
	/**
	 * Raw privacy codes from the last resume load; showPrivacy stores them and turns them into row
	 * text.
	 */
	private int contactPrivacy;
	private int jobIntentPrivacy;
	// 根据隐私设置显示联系方式与求职意向的公开范围
	private void showPrivacy(ResumeData info) 
	{ 
		// Contact privacy: 1 shows "open to followed recruiters", 2 "fully confidential", and any
		// other value, including 0, leaves the row empty.
		contactPrivacy = info.getContactPrivacy();
		jobIntentPrivacy = info.getJobIntentPrivacy();
		WLog.debug("隐私：",contactPrivacy+"&"+jobIntentPrivacy);
		if(contactPrivacy == 1)
		{
			contactText.setText("对关注的伯乐公开");
		}
		else if(contactPrivacy == 2)
		{
			contactText.setText("完全保密");
		}
		else
		{
			contactText.setText("");
		}
		// Job-intent privacy also maps 0 to "open to all recruiters"; values outside 0 to 2 leave
		// the row empty.
		if(jobIntentPrivacy == 0)
		{
			privacyText.setText("对所有伯乐公开");
		}
		else if(jobIntentPrivacy == 1)
		{
			privacyText.setText("对关注的伯乐公开");
		}
		else if(jobIntentPrivacy == 2)
		{
			privacyText.setText("完全保密");
		}
		else
		{
			privacyText.setText("");
		}
	}
	
	/**
	 * Requests the signed-in user's resume without a user id; the result goes through the same
	 * handling as loadUserResume.
	 */
	private void loadResume()
	{
		LoadingDialog dialog=new LoadingDialog(this);
		dialog.show();
		ResumeQueryApi.getInstance().requestResume(new ResumeLoadCallback(this,dialog));
	}
	
	/**
	 * Asks for the resume of the current session user; UserResumeLoadCallback handles the result
	 * like ResumeLoadCallback.
	 */
	final void loadUserResume()
	{
		LoadingDialog dialog=new LoadingDialog(this);
		dialog.show();
		ResumeQueryApi.getInstance().requestUserResume(UserSession.current.getUserId(),new UserResumeLoadCallback(this,dialog));
	}
	
	private void bindViews()
	{
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_bar);
		titleBar.setBarTitle("编辑简历");
		completenessProgress = (ProgressBar)findViewById(R.id.employee_resume_edit_completence_progress);
		headIcon = (ImageView) findViewById(R.id.resume_edit_head_icon);
		basicInfoLayout=findViewById(R.id.employee_my_resume_edit_basic_info);
		jobIntentLayout=findViewById(R.id.employee_my_resume_edit_job_intent);
		educationLayout=findViewById(R.id.employee_my_resume_education_experience);
		workLayout = findViewById(R.id.employee_my_resume_work_experience);
		contactLayout = findViewById(R.id.employee_my_resume_edit_contact);
		privacyLayout = findViewById(R.id.employee_my_resume_edit_job_intent_privicy_policy);
		contactText = (TextView) findViewById(R.id.employee_my_resume_edit_contact_yxv);
		privacyText = (TextView) findViewById(R.id.employee_my_resume_edit_job_intent_privicy_policy_txv);
		completenessText = (TextView) findViewById(R.id.employee_resume_edit_completence_text);
		basicInfoStatus=(TextView) findViewById(R.id.employee_my_resume_edit_basic_info_if);
		jobIntentStatus=(TextView) findViewById(R.id.employee_my_resume_edit_job_intent_if);
		educationStatus=(TextView) findViewById(R.id.employee_my_resume_education_experience_if);
		workStatus=(TextView) findViewById(R.id.employee_my_resume_work_experience_if);
	}

	private void bindListeners()
	{
		headIcon.setOnClickListener(new HeadIconClickListener(this));
		
		this.basicInfoLayout.setOnClickListener(new BasicInfoClickListener(this));
		
		this.jobIntentLayout.setOnClickListener(new JobIntentClickListener(this));
		
		this.educationLayout.setOnClickListener(new EducationClickListener(this));
		
		this.workLayout.setOnClickListener(new WorkExperienceClickListener(this));
		
		contactLayout.setOnClickListener(new ContactClickListener(this));
		
		privacyLayout.setOnClickListener(new PrivacyClickListener(this));

		titleBar.setLeftBtnClickEvent(new EditTitleBackListener(this));
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise an empty string.
	 */
	final String getExternalStoragePath()
	{
		String externalPath = "";
		boolean isExternalAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(isExternalAvailable)
		{
			externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			WLog.debug("xxx", "external path = " + externalPath);
		}
		else
		{
			WLog.debug("xxx", "SD card is not avaiable/writeable right now.");
			return externalPath;
		}
		return externalPath;
	}
	
	/**
	 * Encodes the whole bitmap as PNG (lossless, so the quality value has no effect) and returns
	 * it as base64 text.
	 */
	public String bitmapToBase64(Bitmap bitmap)
	{   
		ByteArrayOutputStream baos = new ByteArrayOutputStream();   
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);   
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);   
	}   

	/**
	 * Request codes: 1 is an album pick whose URI goes to the zoom screen, 3 is a crop result
	 * shown as the avatar, and 2 is the camera, which returns no intent.
	 */
	@Override
	protected void onResultReceived(int requestCode, int resultCode, Intent intent)
	{
		WLog.debug("xxx", "onActivityResult code = " + requestCode);
		if(intent != null)
		{
			WLog.debug("xxx", "onActivityResult data = " + intent.toString());
			Uri uri = intent.getData();
			WLog.debug("xxx", "uri = " + uri);
			switch (requestCode)
			{
				// The album URI is forwarded as is; cropping happens on the zoom screen.
				case 1:
					openPhotoZoom(uri, "album");
					break;
				case 3:
						showCroppedPhoto(intent);
					break; 
				default:
					break; 
			}
		}
		else// 拍照返回时，数据对象为空
		{
			// A camera result is accepted only when it arrives without an intent and reports
			// RESULT_OK; the photo is read from Temp.jpg in the public DCIM folder.
			if(requestCode == 2 && resultCode == Activity.RESULT_OK)
			{
				String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/Temp.jpg";
				openPhotoZoom(Uri.parse(path), "camera");
			}
		}
	}
	
	/**
	 * The user resume is requested right after the views and listeners are bound.
	 */
	@Override
	protected void onCreated(Bundle savedInstanceState)
	{
		super.onCreated(savedInstanceState);
		setContentView(R.layout.wal_my_employee_resume_edit);
		bindViews();
		bindListeners(); 
		loadUserResume();
	}
	
	/**
	 * 1 判断基本资料是否完整<br/>
	 * 2 岗位意向是否完整<br/>
	 * 3 教育经历、4 工作经历是否完整，出现一条完整的记录时，则不再判断<br/>
	 * @param resume
	 */
	protected void checkCompleteness(ResumeData resume)
	{
		
        // getJobIntent() is dereferenced directly, so the resume model must
        // return objects for them rather than null.
        if(!(TextUtils.isEmpty(resume.getName())
     	 ||TextUtils.isEmpty(resume.getGender())
     	 ||TextUtils.isEmpty(resume.getBirthday())
     	 ||TextUtils.isEmpty(resume.getWorkYears())
     	 ||TextUtils.isEmpty(resume.getLocation())
     	 ||TextUtils.isEmpty(resume.getPhone())
     	 ||TextUtils.isEmpty(resume.getEmail())
     	 ||TextUtils.isEmpty(resume.getEducationLevel())))
        {
        	// Basic info counts as complete only when all eight fields are non-empty; any null or
        	// empty one makes it incomplete.
        	this.basicInfoComplete=true;
        }
        else
        {
        	this.basicInfoComplete=false;
        }
		// Job intent needs all six of type, industry, position, city, salary and status to be
		// non-empty.
		if(!(TextUtils.isEmpty(resume.getJobIntent().getJobType())
			 ||TextUtils.isEmpty(resume.getJobIntent().getIndustry())
			 ||TextUtils.isEmpty(resume.getJobIntent().getPosition())
			 ||TextUtils.isEmpty(resume.getJobIntent().getCity())
			 ||TextUtils.isEmpty(resume.getJobIntent().getSalary())
			 ||TextUtils.isEmpty(resume.getJobIntent().getStatus())))
		{
			this.jobIntentComplete=true;
		}
		else
		{
			this.jobIntentComplete=false;
		}
		Education[] educations=resume.getEducations();
		// Reset before the scan, so a resume without education entries always shows incomplete.
		this.educationComplete=false;
		if(educations!=null&&educations.length>0)
		{
			// One entry with all six fields filled is enough; the loop stops at the first such
			// entry.
			for(int i=0;i<educations.length;i++)
			{
				Education experience=educations[i];
				String schoolName=experience.getSchoolName();
				String educationName=experience.getEducationName();
				String professionName=experience.getProfessionName();
				String startTime=experience.getStartTime();
				String endTime=experience.getEndTime();
				String specialty=experience.getSpecialty();
				if(!(TextUtils.isEmpty(schoolName)
					 ||TextUtils.isEmpty(educationName)
					 ||TextUtils.isEmpty(professionName)
					 ||TextUtils.isEmpty(startTime)
					 ||TextUtils.isEmpty(endTime)
					 ||TextUtils.isEmpty(specialty)))
				{
					this.educationComplete=true;
					break;
				}
			}
		}
		else
		{
			this.educationComplete=false;
		}
		// Work experience follows the same rule with five fields: company, industry, start, end
		// and position.
		Experience[] works=resume.getWorkExperiences();
		this.workComplete=false;
		if(works!=null&&works.length>0)
		{
			for(int i=0;i<works.length;i++)
			{
				Experience experience=works[i];
				String companyName=experience.getCompanyName();
				String industryName=experience.getIndustryName();
				String startTime=experience.getStartTime();
				String endTime=experience.getEndTime();
				String positionName=experience.getPositionName();
				if(!(TextUtils.isEmpty(companyName)
						 ||TextUtils.isEmpty(industryName)
						 ||TextUtils.isEmpty(startTime)
						 ||TextUtils.isEmpty(endTime)
						 ||TextUtils.isEmpty(positionName)))
						{
							this.workComplete=true;
							break;
						}
			}
		}
		else
		{
			this.workComplete=false;
		}
	}
	@Override
     public boolean onKeyPressed(int keyCode, KeyEvent event){
         if(keyCode==KeyEvent.KEYCODE_BACK){
             // Trigger 80 is left for the main screen only when it reports itself active; the
             // navigation back happens in either case and the key is consumed.
             if(WAL_MainActivity.active){
                 AppCache.getInstance().putInt("trigger_id", 80);
             }
             ActivityNavigator.getInstance().backTo(WAL_MainActivity.class);
             return true;
         }
         return super.onKeyPressed(keyCode, event);
     }

	@Override
	protected void onResumed()
	{
		super.onResumed();
		WLog.debug("xxx", "my resume edit onresume"); 
		// Photo bytes left in AppCache by the zoom screen take priority: they are shown, encoded
		// and uploaded instead of reloading the user resume.
		final byte[] b=(byte[])AppCache.getInstance().get("bitmap");
		if(b!=null&&b.length!=0){
			Bitmap bitmap=BitmapFactory.decodeByteArray(b, 0, b.length);
			headIcon.setImageBitmap(bitmap);
			String base=bitmapToBase64(bitmap);
			uploadPhoto(base);
		}else{
			
			loadUserResume();
		}
		// Runs on every resume, with or without a photo, so the labels and percentage reflect
		// edits made on the section screens.
		loadResume();
	}

	@Override
	protected void onDestroyed()
	{
		super.onDestroyed();
		System.gc();
	}

	/**
	 * Each section loader shows its own loading dialog and gives the callback the dialog, the
	 * AppCache key and the editor screen to open.
	 */
	protected void loadBasicInfo()
	{
		LoadingDialog dialog=new LoadingDialog(this);
		dialog.show();
		ResumeApi.getInstance().requestBasicInfo(new BasicInfoLoadCallback(this,dialog));
	}
	
	protected void loadJobIntent()
	{
		LoadingDialog dialog=new LoadingDialog(this);
		dialog.show();
		ResumeApi.getInstance().requestJobIntent(new JobIntentLoadCallback(this,dialog));
	}
	
	protected void loadEducation()
	{
		LoadingDialog dialog=new LoadingDialog(this);
		dialog.show();
		ResumeApi.getInstance().requestEducation(new EducationLoadCallback(this,dialog));
	}
	
	protected void loadWorkExperience()
	{
		
		LoadingDialog dialog=new LoadingDialog(this);
		dialog.show();
		ResumeApi.getInstance().requestWorkExperience(new WorkExperienceLoadCallback(this,dialog));
	} 

	/** After the upload message the picked photo is used up, so the next resume does not send it again. */
	class MessageFinishListener implements MessageHelper.OnFinish {
		MessageFinishListener(WAL_MyResumeEdit s) {}

		/**
		 * Clears the cached photo so the next onResumed loads the resume instead of uploading
		 * again.
		 */
		public void onFinish() { AppCache.getInstance().put("bitmap", null); }
	}

	class UploadPhotoCallback extends ReturnApiResult<String> {
		final LoadingDialog dialog;

		UploadPhotoCallback(WAL_MyResumeEdit s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * The returned URL is not used; the avatar already shows the local bitmap.
		 */
		protected void onSucceed(String url) {
			dialog.dismiss();
			showMessage("\u5934\u50cf\u4e0a\u4f20\u6210\u529f");
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyResumeEdit.this, message, 2000);
		}
	}

	/** The resume: completeness of each part, the privacy rows, and the cache the editors read. */
	class ResumeLoadCallback extends ReturnApiResult<ResumeData> {
		final LoadingDialog dialog;

		ResumeLoadCallback(WAL_MyResumeEdit s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * The completeness must be a decimal integer string, or Integer.parseInt throws before the
		 * labels and privacy rows are updated.
		 */
		protected void onSucceed(ResumeData resume) {
			dialog.dismiss();
			// Cached before the labels are drawn, under the same "resume" key that the settings
			// fetch and the basic-info callback also use, so the entry holds whichever result
			// arrived last.
			AppCache.getInstance().put("resume", resume);
			completenessText.setText(resume.getCompleteness() + "%");
			completenessProgress.setProgress(Integer.parseInt(resume.getCompleteness()));
			// checkCompleteness must run before updateCompletenessLabels, which reads only the
			// flags it sets.
			checkCompleteness(resume);
			updateCompletenessLabels(resume);
			showPrivacy(resume);
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyResumeEdit.this, message, 2000);
		}
	}

	/**
	 * Only the request differs; success and failure are handled exactly as in ResumeLoadCallback.
	 */
	class UserResumeLoadCallback extends ResumeLoadCallback {
		UserResumeLoadCallback(WAL_MyResumeEdit s, LoadingDialog dialog) { super(s, dialog); }
	}

	class HeadIconClickListener implements View.OnClickListener {
		HeadIconClickListener(WAL_MyResumeEdit s) {}

		/**
		 * A new picker and sheet are built on every tap; the chosen photo returns through
		 * onResultReceived.
		 */
		public void onClick(View v) {
			avatarPicker = new AvatarPicker(WAL_MyResumeEdit.this);
			avatarSheet = new AvatarSheet(WAL_MyResumeEdit.this, avatarPicker);
			avatarSheet.show();
		}
	}

	class BasicInfoClickListener implements View.OnClickListener {
		BasicInfoClickListener(WAL_MyResumeEdit s) {}

		public void onClick(View v) { loadBasicInfo(); }
	}

	class JobIntentClickListener implements View.OnClickListener {
		JobIntentClickListener(WAL_MyResumeEdit s) {}

		public void onClick(View v) { loadJobIntent(); }
	}

	class EducationClickListener implements View.OnClickListener {
		EducationClickListener(WAL_MyResumeEdit s) {}

		public void onClick(View v) { loadEducation(); }
	}

	class WorkExperienceClickListener implements View.OnClickListener {
		WorkExperienceClickListener(WAL_MyResumeEdit s) {}

		public void onClick(View v) { loadWorkExperience(); }
	}

	/** Both privacy rows open the privacy settings with the values the server keeps. */
	class ContactClickListener implements View.OnClickListener {
		ContactClickListener(WAL_MyResumeEdit s) {}

		public void onClick(View v) {
			final LoadingDialog dialog = new LoadingDialog(WAL_MyResumeEdit.this);
			dialog.show();
			SettingApi.getInstance().getSettings(new ReturnApiResult<java.util.HashMap<String, Object>>() {
				protected void onSucceed(java.util.HashMap<String, Object> settings) {
					dialog.dismiss();
					AppCache.getInstance().put("contact", settings.get("contact"));
					// Overwrites the cached resume with the settings entry under the same key; the
					// next loadResume writes the full resume back.
					AppCache.getInstance().put("resume", settings.get("resume"));
					ActivityNavigator.getInstance().start(WAL_Secret.class);
				}

				protected void onFailed(String code, String message) {
					dialog.dismiss();
					ToastHelper.show(WAL_MyResumeEdit.this, message, 2000);
				}
			});
		}
	}

	/**
	 * Inherits the settings fetch unchanged, so the job-intent privacy row and the contact row
	 * behave identically.
	 */
	class PrivacyClickListener extends ContactClickListener {
		PrivacyClickListener(WAL_MyResumeEdit s) { super(s); }
	}

	class EditTitleBackListener implements View.OnClickListener {
		EditTitleBackListener(WAL_MyResumeEdit s) {}

		/**
		 * Routes through onKeyPressed with a null event, so the title-bar back button follows the
		 * same path as the hardware back key.
		 */
		public void onClick(View v) { onKeyPressed(KeyEvent.KEYCODE_BACK, null); }
	}

	/**
	 * Basic info is cached under "resume", the key the resume loads also use.
	 */
	class BasicInfoLoadCallback extends SectionLoadCallback<ResumeData> {
		BasicInfoLoadCallback(WAL_MyResumeEdit s, LoadingDialog d) { super(s, d, "resume", WAL_MyResumeEditBasicInfo.class); }
	}

	class JobIntentLoadCallback extends SectionLoadCallback<JobIntention> {
		JobIntentLoadCallback(WAL_MyResumeEdit s, LoadingDialog d) { super(s, d, "jobIntent", WAL_MyResumeEditJobIntent.class); }
	}

	class EducationLoadCallback extends SectionLoadCallback<ArrayList<Education>> {
		EducationLoadCallback(WAL_MyResumeEdit s, LoadingDialog d) { super(s, d, "educations", WAL_MyResumeEditEduList.class); }
	}

	class WorkExperienceLoadCallback extends SectionLoadCallback<ArrayList<Experience>> {
		WorkExperienceLoadCallback(WAL_MyResumeEdit s, LoadingDialog d) { super(s, d, "work_experience", WAL_MyResumeEditWorkList.class); }
	}
}
