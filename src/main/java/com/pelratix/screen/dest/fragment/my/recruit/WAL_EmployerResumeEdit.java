/*
 * Resume editing hub. Each time the screen resumes, it either uploads a new avatar left in
 * AppCache by the crop screen, or reloads the user's resume and labels four sections as complete
 * or incomplete. Tapping a section row fetches that section, stores it in AppCache under its own
 * key and opens that section's editor, which reads it from there. The avatar path runs gallery
 * pick (request 1) or camera (request 2) through onResult to WAL_PicZoom, then back through
 * onScreenResume to uploadPhoto. The completeness flags are shared state: checkResumeComplete
 * writes them and updateStatusLabels reads them, so the two must run in that order on the same
 * resume.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.lib.util.AlertHelper;
import com.android.library.util.WLog;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.api.UICallBack;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.api.user.request.PhotoApi;
import com.pelratix.job.api.user.request.ResumeInfoApi;
import com.pelratix.job.model.resume.EducationInfo;
import com.pelratix.job.model.resume.ResumeBasicInfo;
import com.pelratix.job.model.resume.ResumeDetail;
import com.pelratix.job.model.resume.ResumePersonalInfo;
import com.pelratix.job.model.resume.WorkExperienceInfo;
import com.pelratix.screen.main.view.WAL_MainActivity;
import com.pelratix.screen.dest.fragment.my.photo.WAL_PicZoom;

import java.io.ByteArrayOutputStream;

/**
 * 类描述：编辑档案
 */
public class WAL_EmployerResumeEdit extends BaseActivity
{
	private CommonTitleBar titleBar = null;//标题
	ImageView headImageView = null;//头像
	private View basicInfoView = null;//基本信息
	private View hireBriefView = null;//求职意向
	private View eduExperienceView = null;//教育经历
	private View workExperienceView = null;//工作经历
	private View saveView = null;//保存
	private TextView basicInfoStatus = null;//基本信息是否完整
	private TextView hireBriefStatus = null;//求职意向是否完整
	private TextView workExperienceStatus = null;
	private TextView eduExperienceStatus = null;//教育经历是否完整
	/**
	 * Written only by checkResumeComplete and read by updateStatusLabels; the labels are correct
	 * only after checkResumeComplete has run on the current resume.
	 */
	private boolean basicInfoComplete;
	private boolean hireBriefComplete;
	private boolean workExperienceComplete;
	LoadingDialog loadingDialog = null;
	String uploadedPhotoUrl = "";//个人头像网络连接
	
	/**
	 * 裁剪之后获取到的图片
	 * @param picdata
	 */
	private void handleCroppedPhoto(Intent picdata)
	{
		// Handles request code 3. A result with no extras leaves the avatar unchanged.
		Bundle bundle = picdata.getExtras();
		
		if(bundle != null)
		{
			Bitmap photo = bundle.getParcelable("data");

			BitmapDrawable drawable = new BitmapDrawable(photo);
			
			WLog.debug("xxx", "photo = "+photo.toString());
			WLog.debug("xxx", "drawable = "+drawable.toString());
			headImageView.setBackgroundDrawable(drawable);//设置头像
		}
	}
	
	/**
	 * 跳转到图片裁剪Activity
	 * @param uri
	 */
	private void openPhotoZoom(Uri uri,String from)
	{
		// Leaves the uri as text under "uri" and its source, "album" or "camera", under "from" in
		// AppCache, then opens the crop screen. The cropped image comes back through the "bitmap"
		// cache entry read in onScreenResume.
		AppCache cache = AppCache.getInstance();
		cache.putString("uri",uri+"");
		cache.putString("from",from);
		ActivityNavigator.getInstance().setMode(-1);
		ActivityNavigator.getInstance().open(WAL_PicZoom.class);
	}

	/**
	 * 更新档案页面上的状态
	 * @param resume
	 */
	private void updateStatusLabels(final ResumeDetail resume)
	{
		// Each label reads "完整" in dark grey when its flag is true and "不完整" in red otherwise. The
		// resume's tip is then shown in a dialog every time.
		if(basicInfoComplete)
		{
			basicInfoStatus.setText("完整");
			basicInfoStatus.setTextColor(Color.parseColor("#46484a"));
		}else
		{
			basicInfoStatus.setText("不完整");
			basicInfoStatus.setTextColor(Color.RED);
		}
		
		if(hireBriefComplete)
		{
			hireBriefStatus.setText("完整");
			hireBriefStatus.setTextColor(Color.parseColor("#46484a"));
		}else
		{
			hireBriefStatus.setText("不完整");
			hireBriefStatus.setTextColor(Color.RED);
		}
		
		if(workExperienceComplete)
		{
			workExperienceStatus.setText("完整");
			workExperienceStatus.setTextColor(Color.parseColor("#46484a"));
		}else
		{
			workExperienceStatus.setText("不完整");
			workExperienceStatus.setTextColor(Color.RED);
		}
		
		if(eduExperienceComplete)
		{
			eduExperienceStatus.setText("完整");
			eduExperienceStatus.setTextColor(Color.parseColor("#46484a"));
		}else
		{
			eduExperienceStatus.setText("不完整");
			eduExperienceStatus.setTextColor(Color.RED);
		}
		
		showAlert(resume.getTip());
	}
	
	/**
	 * 显示一个输入提示对话框
	 * @param text
	 */
	private void showAlert(String text) 
	{
		AlertHelper alertDialog = new AlertHelper(this);
		alertDialog.show(null, text, 0, new InputDialog.InputSelectCallBack() {

			@Override
			public void onSelect(EditText edit, String text, int stringOption) 
			{
				// Only option 0 produces a toast; other options close the dialog without any
				// action.
				if(stringOption == 0)
				{
					ToastHelper.show(WAL_EmployerResumeEdit.this, "把事情写在脸上",3000);
				}
			}
		});
	}

	/**
	 * 更换头像
	 * @param payload
	 */
	private void uploadPhoto(String payload)
	{
		// payload is the Base64 text from encodeBitmapToBase64. Success calls fetchBasicInfo,
		// which fetches basic info and opens its editor. Failure only shows a toast, while the
		// avatar view already shows the new image.
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		PhotoApi.getInstance().upload(payload, "jpg", new UICallBack<String>() {

			@Override
			public void onSuccess(String t) {
				dialog.dismiss();
				fetchBasicInfo();
			}

			@Override
			public void onError(int httpCode, int errorCode, String error) {
				dialog.dismiss();
				ToastHelper.show(WAL_EmployerResumeEdit.this,"更新头像失败,请稍候重试",3000);
			}
		});
	}
	
	/**
	 * 检查档案是否完整
	 * @return
	 */
	private boolean checkResumeComplete(ResumeDetail resume) 
	{
		// The personal info decides hireBriefComplete below, and the basic info decides
		// basicInfoComplete.
		ResumePersonalInfo basicInfo = resume.getPersonalInfo();
		
		String name = basicInfo.getName();
		String gender = basicInfo.getGender();
		String age = basicInfo.getAge();
		String telePhone = basicInfo.getPhone();
		
		ResumeBasicInfo resumeBasicInfo = resume.getBasicInfo();
		//毕业时间
        String graduateTime = resumeBasicInfo.getGraduateTime();
        //毕业院校
        String graduateSchool = resumeBasicInfo.getGraduateSchool();
        //所学专业
        String major= resumeBasicInfo.getMajor();
        //学历
        String degree = resumeBasicInfo.getDegree();
        //职业能力证书
        String cerition = resumeBasicInfo.getCertificate();
        //参加培训
        String training = resumeBasicInfo.getTraining();
        //政治面貌
        String politicalStatus = resumeBasicInfo.getPoliticalStatus();
        //出生地
        String birthplace = resumeBasicInfo.getBirthplace();
        //电子邮箱
        String email = resumeBasicInfo.getEmail();
        //紧急联系人
        String urgeConcatMan = resumeBasicInfo.getUrgentContact();
        //紧急联系人电话
        String urgeConcatManPhoneNumber = resumeBasicInfo.getUrgentContactPhone();
        
        // Basic info counts as complete only when all eleven fields are non-empty; a single empty
        // one, such as the email, marks the whole section incomplete.
        if(TextUtils.isEmpty(graduateTime) 
        		||TextUtils.isEmpty(graduateSchool) 
        		||TextUtils.isEmpty(major) 
        		||TextUtils.isEmpty(degree) 
        		||TextUtils.isEmpty(cerition) 
        		||TextUtils.isEmpty(training) 
        		||TextUtils.isEmpty(politicalStatus) 
        		||TextUtils.isEmpty(birthplace) 
        		||TextUtils.isEmpty(email) 
        		||TextUtils.isEmpty(urgeConcatMan) 
        		||TextUtils.isEmpty(urgeConcatManPhoneNumber))
        {
        	basicInfoComplete = false;
        }else
        {
        	basicInfoComplete = true;
        }
        
        // Work and education are judged by presence alone: any non-null object counts as complete,
        // without looking at its contents.
        if(resume.getWorkExperience() == null)
        {
        	workExperienceComplete = false;
        }else
        {
        	workExperienceComplete = true;
        }
        
        if(resume.getEducation() == null)
        {
        	eduExperienceComplete = false;
        }else
        {
        	eduExperienceComplete = true;
        }
		
		
		// The hire-brief flag depends on the four personal fields name, gender, age and phone, and
		// all must be non-empty.
		if(TextUtils.isEmpty(name) || TextUtils.isEmpty(gender) 
				|| TextUtils.isEmpty(age) 
				|| TextUtils.isEmpty(telePhone))
		{
			hireBriefComplete = false;
		}else
		{
			hireBriefComplete = true;
		}
		
		// Returns true only when all four section flags are true; the flags stay set on the
		// instance whatever the caller does with the result.
		boolean result  = basicInfoComplete && hireBriefComplete 
				&& workExperienceComplete && eduExperienceComplete;
		return result;
	}

	/**
	 * 请求档案信息
	 */
	final void loadResumeInfo() 
	{
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		// Loads the resume of the user held in UserSession.current. Either callback dismisses the
		// dialog.
		ResumeInfoApi.getInstance().load(UserSession.current.getUserId(),new UICallBack<ResumeDetail>() {

			@Override
			public void onSuccess(final ResumeDetail resume) 
			{
				dialog.dismiss();
				
				// A null resume leaves the labels as they were; the profile screen reads the loaded one.
				if(resume != null)
				{
					AppCache.getInstance().put("resume", resume);
					checkResumeComplete(resume);
					updateStatusLabels(resume);
				}
			}

			@Override
			public void onError(int httpCode, int errorCode, String error) 
			{
				dialog.dismiss();
				ToastHelper.show(WAL_EmployerResumeEdit.this, "获取档案信息失败,请稍候重试", 3000);
			}
		});
	}

	/**
	 * 初始化view
	 */
	private void initViews()
	{
		titleBar = (CommonTitleBar)findViewById(R.id.wal_employer_edit_bar);
		titleBar.setBarTitle("编辑档案");
		
		headImageView = (ImageView)findViewById(R.id.wal_employer_edit_head_img);
		basicInfoView = findViewById(R.id.employer_resume_edit_basic_info);
		hireBriefView = findViewById(R.id.employer_resume_edit_hire_brief);
		workExperienceView = findViewById(R.id.employer_resume_work_experience);
		eduExperienceView = findViewById(R.id.employer_resume_edu_experience);
		saveView = findViewById(R.id.employer_resume_edit_save_btn);
		
		basicInfoStatus = (TextView)findViewById(R.id.employer_resume_edit_basic_info_status_txv);
		hireBriefStatus = (TextView)findViewById(R.id.employer_resume_edit_hire_brief_status_txv);
		workExperienceStatus = (TextView)findViewById(R.id.employer_resume_work_experience_status_txv);
		eduExperienceStatus = (TextView)findViewById(R.id.employer_resume_edu_experience_status_txv);
	}
	
	/**
	 * 绑定listener
	 */
	private void bindListeners()
	{
		//跳转到上传头像代码
		headImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// The gallery opens only when external storage is mounted; otherwise the tap does
				// nothing. Request code 1 routes the picked image to openPhotoZoom in onResult.
				String state = Environment.getExternalStorageState();
				if (state.equals(Environment.MEDIA_MOUNTED))
				{  
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent,1);
				}
				
			}
			
		});
		
		basicInfoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				fetchBasicInfo();
			}
		});
		
		hireBriefView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fetchHireBrief();
			}
		});
		
		eduExperienceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fetchEducation();
			}
		});
		
		workExperienceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fetchWorkExperience();
			}
		});
		
		saveView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This button sends no request; it only shows a toast and opens
				// WAL_EmployerResume.
				ToastHelper.show(WAL_EmployerResumeEdit.this, "档案编辑保存成功",3000);
				jumpTo(WAL_EmployerResume.class);
			}
		});
		
		titleBar.setLeftBtnClickEvent(new CommonTitleBar.TitleBarClickListener() {
			@Override
			public void onTitleBartBarClick(View view) {
				// The title bar's back button opens the main screen directly, without setting the
				// trigger_id that the hardware back key sets.
				jumpTo(WAL_MainActivity.class);
			}
		});
	}
	
	final String getExternalStoragePath()
    {
        // Returns "" rather than null when storage is not mounted, so callers must check for an
        // empty path.
        String externalStoragePath = "";
 
        // 检查是否有外置SDCard可用
        if( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) )
        {
            externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            WLog.debug("xxx", "external path = "+externalStoragePath);
        }
        else
            WLog.debug("xxx", "SD card is not avaiable/writeable right now.");
 
        return externalStoragePath;
    }
	
	 /** 
     * bitmap to base64 string
     * @param bitmap 
     * @return base64 string
     */  
    public String encodeBitmapToBase64(Bitmap bitmap)  
    {  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        // PNG is lossless, so the quality value 100 has no effect. The whole image is encoded in
        // memory before being converted.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);  
          
        //转换为数组
        byte[] bitmapBytes = baos.toByteArray();  
        
        // Base64.DEFAULT inserts line breaks into long output, so the payload is multi-line text.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);  
    }  
	
    /**
     * 接收选择或者裁剪之后的图片并进行处理
     */
	@Override
	protected void onResult(int requestCode, int resultCode, Intent data) 
	{
		WLog.debug("xxx", "onActivityResult code = "+requestCode);
		Uri uri ;
		// With data present, request 1 (gallery) goes to cropping tagged "album", request 3
		// applies the cropped image, and other codes are ignored; resultCode is not checked in
		// this branch.
		if(data != null)
		{
			WLog.debug("xxx", "onActivityResult data = "+data.toString());
			
			uri = data.getData();
			WLog.debug("xxx", "uri = "+uri);
			
			switch(requestCode)
			{
			case 1:
				openPhotoZoom(uri, "album");		
				break;
			case 3:
				handleCroppedPhoto(data);
				break;
			default:
				break;	
			}
		}else
		{
			/*   
			 * 照相时其Intent无data。所以，此时从sdcard中的指定拍照时图片保存路径中获取图片
			 */
			 if(requestCode == 2 && resultCode == RESULT_OK)
			 {
				 //打开截图界面
				 uri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)  
							+ "/Temp.jpg"); 
				 
				openPhotoZoom(uri, "camera");
			 }
		}
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState)
	{
		super.onInit(savedInstanceState);
		
		setContentView(R.layout.wal_my_employer_resume_edit);
		
		initViews();
		bindListeners();
	}
	
	@Override
	public boolean onKeyPressed(int keyCode, KeyEvent event) 
	{
		// The back key is consumed here. It sets trigger_id to 80 only while
		// WAL_MainActivity.active is true, then opens the main screen; other keys go to the base
		// class.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(WAL_MainActivity.active)
			{
				AppCache.getInstance().putInt("trigger_id", 80);
			}
			jumpTo(WAL_MainActivity.class);
			return true;
		}else
		{
			return super.onKeyPressed(keyCode, event);
		}
	}
	
	@Override
	protected void onScreenResume() 
	{
		super.onScreenResume();
		
		Object bitmapObject = AppCache.getInstance().getObject("bitmap");
		
		// Any non-empty byte array found here is decoded, shown and uploaded once; the entry is
		// cleared, and the resume reload is skipped this time.
		if(bitmapObject != null && ((byte[])bitmapObject).length != 0)
		{
			AppCache.getInstance().put("bitmap", null);
			byte[] bitmapBytes = (byte[])bitmapObject;
			Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0,bitmapBytes.length);
			headImageView.setImageBitmap(bitmap);
			
			uploadPhoto(encodeBitmapToBase64(bitmap));
		}else//获取头像
		{
			// Every other resume reloads the resume. Returning from a section editor, including
			// after WAL_EmployerResumeAddOneWork adds an entry, therefore refreshes the labels.
			loadResumeInfo();
		}
	}
	
	/**
	 * 获取基本信息
	 */
	protected void fetchBasicInfo()
	{
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		ResumeApi.getInstance().getBasicInfo(new UICallBack<ResumeBasicInfo>() {

			@Override
			public void onSuccess(ResumeBasicInfo t) {
				// The editor reads the fetched data from the cache; it opens before the dialog is
				// dismissed.
				AppCache.getInstance().put("basic_info", t);
				jumpTo(WAL_EmployerResumeEditBasicInfo.class);
				dialog.dismiss();
			}

			@Override
			public void onError(int httpCode, int errorCode, String error) 
			{
				dialog.dismiss();
				ToastHelper.show(WAL_EmployerResumeEdit.this,"获取基本信息失败,请稍候重试",3000);
			}
		});
	}

	/**
	 * 获取求职意向
	 */
	protected void fetchHireBrief()
	{
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		// Same pattern as fetchBasicInfo, with the personal info cached under "hire_info" for its
		// editor.
		ResumeApi.getInstance().getHireBrief(new UICallBack<ResumePersonalInfo>() {

			@Override
			public void onSuccess(ResumePersonalInfo t) {
				AppCache.getInstance().put("hire_info", t);
				jumpTo(WAL_EmployerResumeEditHireBrief.class);
				dialog.dismiss();
			}

			@Override
			public void onError(int httpCode, int errorCode, String error) 
			{
				dialog.dismiss();
				ToastHelper.show(WAL_EmployerResumeEdit.this,"获取求职意向失败,请稍候重试",3000);
			}
		});
	}
	
	/**
	 * 获取教育经历
	 */
	protected void fetchEducation()
	{
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		// The education data is cached under "educations" before the education list editor opens.
		ResumeApi.getInstance().getEducation(new UICallBack<EducationInfo>() {

			@Override
			public void onSuccess(EducationInfo t) {
				AppCache.getInstance().put("educations", t);
				jumpTo(WAL_EmployerResumeEditEduList.class);
				dialog.dismiss();
			}

			@Override
			public void onError(int httpCode, int errorCode, String error) 
			{
				dialog.dismiss();
				ToastHelper.show(WAL_EmployerResumeEdit.this,"获取教育经历失败,请稍候重试",3000);
			}
		});
	}
	
	/**
	 * 获取工作经验
	 */
	protected void fetchWorkExperience()
	{
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		// The work data is cached under "work_experience" before the work list editor opens.
		ResumeApi.getInstance().getWorkExperience(new UICallBack<WorkExperienceInfo>() {

			@Override
			public void onSuccess(WorkExperienceInfo t) {
				AppCache.getInstance().put("work_experience", t);
				jumpTo(WAL_EmployerResumeEditWorkList.class);
				dialog.dismiss();
			}

			@Override
			public void onError(int httpCode, int errorCode, String error) 
			{
				dialog.dismiss();
				ToastHelper.show(WAL_EmployerResumeEdit.this,"获取工作经验失败,请稍候重试",3000);
			}
		});
	}
	
	
	/**
	 * Starts false and is set by checkResumeComplete along with the other three flags;
	 * updateStatusLabels reads it for the education label.
	 */
	private boolean eduExperienceComplete = false;
}
