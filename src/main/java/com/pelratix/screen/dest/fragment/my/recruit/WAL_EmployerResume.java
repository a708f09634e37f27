/*
 * Shows a read-only recruiter profile built from one ResumeDetail taken from AppCache.
 * onScreenCreate finds the views, wires the title bar's edit button, and binds the header, the
 * four profile rows and the two experience lists in turn. It then starts an asynchronous head
 * image load whose callback fills headImage. Binding the header and the profile rows writes two
 * completeness flags back onto that same ResumeDetail. Experience entries use small nested
 * LinearLayout subclasses that share one text-over-divider layout.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.ImageLoader;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.job.R;
import com.pelratix.job.bean.Education;
import com.pelratix.job.bean.Experience;
import com.pelratix.job.model.resume.ResumeBasicInfo;
import com.pelratix.job.model.resume.ResumeDetail;
import com.pelratix.job.model.resume.ResumePersonalInfo;

/**
 * Shows the recruiter profile for the ResumeDetail held in AppCache under "resume", filling header
 * fields, profile rows and experience lists once at creation.
 */
public class WAL_EmployerResume extends BaseActivity {
	
	private CommonTitleBar titleBar = null;
	
	private ImageView statusLeftImage;
	
	private ImageView statusRightImage;
	
	private TextView nameText;
	private TextView currentStatusText;
	private TextView positionText;
	private TextView companyNameText;
	
	private TextView resumeStatusText;
	private TextView resumeIndustryText;
	private TextView resumePositionText;
	private TextView resumeIntroduceText; 
	
	private LinearLayout resumeStatusView;
	private LinearLayout resumeIndustryView;
	private LinearLayout resumePositionView;
	private LinearLayout resumeIntroduceView;
	
	private LinearLayout workExperienceLayout = null;
	
	private LinearLayout eduExperienceLayout = null;
	
	/**
	 * Set once in onScreenCreate and then read by every bind step.
	 */
	private ResumeDetail resume;
	
	ImageView headImage;
	
	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);
		setContentView(R.layout.wal_my_employer_resume);
		
		// The cast needs a ResumeDetail stored under "resume" before this screen opens, because
		// every later step dereferences it without a null check.
		resume = (ResumeDetail)AppCache.getInstance().getObject("resume");
		
		// The views must be looked up first, because initListeners and every bind method write to
		// the fields filled here.
		initViews();
		
		initListeners();
		
		bindBaseInfo(resume);
		
		bindResumeInfo(resume);
		
		addEduExperiences(resume);
		
		addWorkExperiences(resume);
		
		// The image arrives later through HeadImageLoadCallback, so the screen first shows
		// whatever head image the layout defines.
		loadHeadImage(resume.getHeadImageUrl());
	}
	
	@Override
	protected void onScreenResume() {
		super.onScreenResume();
	}
	
	private void initViews() {
		titleBar = (CommonTitleBar)findViewById(R.id.wal_my_employer_bar);
		titleBar.setCollectBtnVisiblity(true);
		titleBar.setCollectBtnBackground(R.drawable.resume_edit);
		titleBar.setCollectBtnText("编辑");
		titleBar.setBarTitle("我的招聘档案");
		
		headImage = (ImageView)findViewById(R.id.wal_my_employer_head_img);
		
		nameText = (TextView)findViewById(R.id.wal_my_employer_name);
		currentStatusText = (TextView)findViewById(R.id.wal_my_employer_current_status);
		positionText = (TextView)findViewById(R.id.wal_my_employer_position);
		companyNameText = (TextView)findViewById(R.id.wal_my_employer_comapny_name);
		statusLeftImage = (ImageView)findViewById(R.id.wal_my_employer_status_left);
		statusRightImage = (ImageView)findViewById(R.id.wal_my_employer_status_right);
		
		resumeStatusText = (TextView)findViewById(R.id.wal_my_employer_resume_status);
		resumeIndustryText = (TextView)findViewById(R.id.wal_my_employer_resume_industry);
		resumePositionText = (TextView)findViewById(R.id.wal_my_employer_resume_position);
		resumeIntroduceText = (TextView)findViewById(R.id.wal_my_employer_resume_introduce);
		
		resumeStatusView = (LinearLayout)findViewById(R.id.wal_my_employer_resume_status_view);
		resumeIndustryView = (LinearLayout)findViewById(R.id.wal_my_employer_resume_industry_view);
		resumePositionView = (LinearLayout)findViewById(R.id.wal_my_employer_resume_position_view);
		resumeIntroduceView = (LinearLayout)findViewById(R.id.wal_my_employer_resume_introduce_view);
		
		workExperienceLayout = (LinearLayout)findViewById(R.id.wal_my_employer_work_experience);
		
		eduExperienceLayout = (LinearLayout)findViewById(R.id.wal_my_employer_edu_experience);
	}
	
	private void initListeners(){
		titleBar.setCollectBtnClick(new CollectButtonClickListener(this));
	}
	
	/**
	 * Fills the header from the resume's basic info and top-level fields, picks the status text
	 * and role badge, and records whether the header is complete. Position and company fall back
	 * to the first work experience. For example, an empty resume position with a first experience
	 * position of "X" shows "X".
	 */
	private void bindBaseInfo(ResumeDetail resume) {
		ResumeBasicInfo resumeBasic = resume.getBasic();
		String currentName = resumeBasic.getName();
		String headImageUrl = resume.getHeadImageUrl();
		String position = resume.getPosition();
		String companyName = resume.getCompanyName();
		String headIcon = resumeBasic.getPositionType();
		String currentStatus = resume.getStatus();
		boolean statusLetfVisibity = resume.isStatusLeftVisible();
		String myCompanyName = "";
		String currentPosition = "";
		// Only element 0 is used as the fallback source; later experiences never feed the header.
		Experience[] workExperiences = resume.getWorkExperiences();
		if(workExperiences != null && workExperiences.length > 0){
			Experience workExperience = workExperiences[0];
			myCompanyName = workExperience.getCompanyName();
			currentPosition = workExperience.getPosition();
		}
		
		// Both the literal text "null" and an empty value count as missing, so either falls
		// through to the work-experience value and finally to an empty label.
		if(!TextUtils.isEmpty(position) && !position.equals("null") && position != null){
			positionText.setText(position);
		}else if(!TextUtils.isEmpty(currentPosition) && !currentPosition.equals("null") && currentPosition != null){
			positionText.setText(currentPosition);
		}else{
			positionText.setText("");
		}
		if(!TextUtils.isEmpty(companyName) && !companyName.equals("null") && companyName != null){
			companyNameText.setText(companyName);
		}else if(!TextUtils.isEmpty(myCompanyName) && !myCompanyName.equals("null") && myCompanyName != null){
			companyNameText.setText(myCompanyName);
		}else{
			companyNameText.setText("");
		}
		nameText.setText(currentName);
		// currentStatus must be non-null here. A status matching none of these branches leaves the
		// label with whatever the layout set.
		if(currentStatus.endsWith("0")){
			currentStatusText.setText("未提交");
		}else if(currentStatus.equals("1")){
			currentStatusText.setText("审核不通过");
		}else if(currentStatus.equals("2")){
			currentStatusText.setText("审核中");
		}else if(currentStatus.equals("3")){
			currentStatusText.setText("审核通过 ");
		}else if(currentStatus.equals("4")){
			currentStatusText.setText("未提交 ");
		}
		
		// Any position type other than "1" or "2", including an empty one, gets the guan badge,
		// but a null value would throw.
		if(headIcon.equals("1")){
			statusRightImage.setBackgroundResource(R.drawable.lie);
		}else if(headIcon.equals("2")){
			statusRightImage.setBackgroundResource(R.drawable.hr);
		}else{
			statusRightImage.setBackgroundResource(R.drawable.guan);
		}
		
		if(statusLetfVisibity){
			statusLeftImage.setVisibility(View.VISIBLE);
		}else{
			statusLeftImage.setVisibility(View.GONE);
		}
		
		// Completeness uses the resume's own position and company, not the fallbacks shown above.
		// A resume with an empty position but a work experience therefore displays a position yet
		// is marked incomplete.
		if (!TextUtils.isEmpty(currentName) &&
				!TextUtils.isEmpty(position) &&
				!TextUtils.isEmpty(companyName) &&
				!TextUtils.isEmpty(headIcon) &&
				!TextUtils.isEmpty(currentStatus)) {
			resume.setBasicComplete(true);
		} else {
			resume.setBasicComplete(false);
		}
	}
	
	/**
	 * Each of the four profile rows is hidden when its text is empty and filled otherwise. Rows
	 * are only ever hidden, never re-shown, which is enough because this runs once per screen. The
	 * profile counts as complete only when all four values are present.
	 */
	private void bindResumeInfo(ResumeDetail resume) {
		ResumePersonalInfo resumeProfile = resume.getProfile();
		String resumeStatus = resumeProfile.getStatus();
		String resumeIndustry = resumeProfile.getIndustry();
		String resumePosition = resumeProfile.getPosition();
		String resumeIntroduce = resumeProfile.getIntroduce();
		
		if(TextUtils.isEmpty(resumeStatus)){
			resumeStatusView.setVisibility(View.GONE);
		}else{
			resumeStatusText.setText(resumeStatus);
		}
		
		if(TextUtils.isEmpty(resumeIndustry)){
			resumeIndustryView.setVisibility(View.GONE);
		}else{
			resumeIndustryText.setText(resumeIndustry);
		}
		
		if(TextUtils.isEmpty(resumePosition)){
			resumePositionView.setVisibility(View.GONE);
		}else{
			resumePositionText.setText(resumePosition);
		}
		
		if(TextUtils.isEmpty(resumeIntroduce)){
			resumeIntroduceView.setVisibility(View.GONE);
		} else {
			resumeIntroduceText.setText(resumeIntroduce);
		}

		if (!TextUtils.isEmpty(resumeStatus) && !TextUtils.isEmpty(resumeIndustry) && !TextUtils.isEmpty(resumePosition) && !TextUtils.isEmpty(resumeIntroduce)) {
			resume.setProfileComplete(true);
		} else {
			resume.setProfileComplete(false);
		}
	}
	
	/**
	 * Adds one WorkExperienceItemView per entry in array order and drops the divider under the
	 * last entry, so a single entry shows no divider. A null or empty array adds nothing.
	 */
	private void addWorkExperiences(ResumeDetail resume){
		Experience[] workExperiences = resume.getWorkExperiences();
		if(workExperiences != null && workExperiences.length > 0){
			for (int i=0;i<workExperiences.length;i++) {
				WorkExperienceItemView workExperienceItemView = new WorkExperienceItemView(WAL_EmployerResume.this);
				workExperienceItemView.setData(workExperiences[i]);
				if(i == workExperiences.length-1){
					workExperienceItemView.setBottomLineVisiablity(false);
				}
				eduExperienceLayout.addView(workExperienceItemView);
			}
		}
	}
	
	/**
	 * Same pattern for education entries: one EduExperienceItemView each, with the last one shown
	 * without its bottom line.
	 */
	private void addEduExperiences(ResumeDetail resume){
		Education[] workExperiences = resume.getEduExperiences();
		if(workExperiences != null && workExperiences.length > 0){
			for (int i = 0;i<workExperiences.length;i++) {
				EduExperienceItemView eduExperienceItemView = new EduExperienceItemView(WAL_EmployerResume.this);
				eduExperienceItemView.setData(workExperiences[i]);
				if(i == workExperiences.length-1){
					eduExperienceItemView.setBottomLineVisiablity(false);
				}
				workExperienceLayout.addView(eduExperienceItemView);
			}
		}
	}
	
	/**
	 * The ImageLoader result goes to HeadImageLoadCallback rather than straight to a view.
	 */
	private void loadHeadImage(String headImageUrl){
		new ImageLoader(this).load(null,headImageUrl, 0, new HeadImageLoadCallback(this));
	}
	
	/** The title bar's edit button opens the profile's editor. */
	class CollectButtonClickListener implements View.OnClickListener {
		/**
		 * The argument is ignored; the listener needs nothing from this screen to open the editor.
		 */
		CollectButtonClickListener(WAL_EmployerResume s) {}

		public void onClick(View v) { ActivityNavigator.getInstance().start(WAL_EmployerResumeEdit.class); }
	}

	/**
	 * Ignores the view passed back and writes to this screen's headImage field through the outer
	 * instance. A null bitmap keeps the current image.
	 */
	class HeadImageLoadCallback implements ImageLoader.ImageCallback {
		HeadImageLoadCallback(WAL_EmployerResume s) {}

		public void imageLoaded(Bitmap bitmap, ImageView view) {
			if (bitmap != null) {
				headImage.setImageBitmap(bitmap);
			}
		}
	}

	/** One entry of an experience list: its dates and place over a divider. */
	static class ExperienceItemView extends LinearLayout {
		final TextView text;
		final View line;

		ExperienceItemView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			addView(text = new TextView(context));
			addView(line = new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, 1));
			line.setBackgroundColor(0xffdddddd);
		}

		/**
		 * Joins the four parts into one line. For example, start "2015-09", end null, place "P"
		 * and what "W" give "2015-09 - 至今  P  W". A null end shows 至今 just as a 0000 end does.
		 */
		void setText(String start, String end, String place, String what) {
			// An end year of 0000 marks an entry that is still going on.
			text.setText(start + " - " + (end == null || end.startsWith("0000") ? "至今" : end) + "  " + place + "  " + what);
		}

		/**
		 * GONE removes the line's 1-pixel height from the layout, unlike INVISIBLE.
		 */
		void setBottomLineVisiablity(boolean visible) { line.setVisibility(visible ? VISIBLE : GONE); }
	}

	static class WorkExperienceItemView extends ExperienceItemView {
		WorkExperienceItemView(Context context) { super(context); }

		/**
		 * Company name fills the place slot and position fills the description slot.
		 */
		void setData(Experience w) { setText(w.getStart_date(), w.getEnd_date(), w.getCompanyName(), w.getPosition()); }
	}

	static class EduExperienceItemView extends ExperienceItemView {
		EduExperienceItemView(Context context) { super(context); }

		/**
		 * School name fills the place slot and major fills the description slot.
		 */
		void setData(Education e) { setText(e.getStart_date(), e.getEnd_date(), e.getSchoolName(), e.getMajor()); }
	}
}
