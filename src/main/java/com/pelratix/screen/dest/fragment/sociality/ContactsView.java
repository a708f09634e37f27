/*
 * Custom LinearLayout that inflates a resume layout into itself and fills it from a ContactBean.
 * Construction inflates the layout, caches the child views in fields through findViews, and
 * attaches click listeners to five section headers, so setData can only follow construction.
 * setData fills the sections in a fixed order: basic info, then the job-intention block, then
 * work, education, project, language, IT skill, certificate, training and interest. A single-value
 * field hides its row (GONE) when the value is empty or the literal text "null". A list section is
 * filled with one item view per ResumeItem, or set GONE when its list is null or empty.
 */
package com.pelratix.screen.dest.fragment.sociality;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.model.ContactBean;
import com.pelratix.job.model.ResumeItem;

import java.util.List;

public class ContactsView extends LinearLayout {
	/**
	 * Each *Layout field in this group is a whole row that setBasicInfo sets GONE when its value
	 * is missing; otherwise the matching TextView declared further down gets the text.
	 */
	private LinearLayout heightLayout;
	private LinearLayout ageLayout;
	private LinearLayout marriageLayout;
	private LinearLayout houseHoldLayout;
	/**
	 * Row for the current-residence value (liveNow), not for a livelihood field.
	 */
	private LinearLayout liveHoodLayout;
	private LinearLayout degreeLayout;
	/**
	 * Row for the school value; setBasicInfo hides it when the school string is missing.
	 */
	private LinearLayout scrollLayout;
	private LinearLayout experienceLayout;
	private LinearLayout selfAssessmentLayout;
	// 求职意向
	private TextView jobStatusText;
	private TextView jobIndustryText;
	private TextView jobPositionText;
	private TextView jobLocationText;
	private TextView jobSalaryText;
	private TextView jobTimeText;

	/**
	 * Row containers for the job-intention TextViews above; setJobIntention hides a row rather
	 * than leave an empty label.
	 */
	private LinearLayout jobStatusLayout;
	private LinearLayout jobIndustryLayout;
	private LinearLayout jobPositionLayout;
	private LinearLayout jobLocationLayout;
	private LinearLayout jobSalaryLayout;
	private LinearLayout jobTimeLayout;

	// 证书、兴趣
	private TextView certificateDetailText;
	private TextView interestingDetailText;

	// 简历理的几大经历
	private LinearLayout workExperienceLayout;// 工作经验
	private LinearLayout eduExperienceLayout;// 教育经验
	private LinearLayout projectExperienceLayout;// 项目经验
	/**
	 * These five section containers are package-visible, unlike the other fields; each set* method
	 * shows or hides its section as a whole.
	 */
	LinearLayout languageAbilityLayout;
	LinearLayout itSkillLayout;
	LinearLayout certificateLayout;
	LinearLayout trainingLayout;
	LinearLayout interestingLayout;
	// 基本信息
	private TextView genderText, heightText, ageText, maritalText,
			householdText, liveNowText, degreeText, schoolText, experienceText,
			selfAssessmentText;
	private LinearLayout genderLayout;
	/**
	 * Section header views that receive the click listeners in bindListeners; the language, IT
	 * skill, certificate and interest headers are made non-clickable when their section is empty.
	 */
	private View languageAbilityText = null;
	private View itSkillText = null;
	private View certificateText = null;
	private View trainingText = null;
	private View interestingText = null;
	// 控制简历是否显示求职意向的那个view
	private LinearLayout jobIntentionLayout = null;
	/**
	 * Kept from the constructor for inflation in init and for building child item views in the
	 * set* methods.
	 */
	private Context context;

	/**
	 * Every constructor stores the context before init, because init and the set* methods read
	 * this field.
	 */
	public ContactsView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ContactsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ContactsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * Inflating with this as root attaches resume_view's children to this view and returns this
	 * view, so sliderView is this layout itself. findViews must run before bindListeners, which
	 * dereferences the header fields findViews assigns.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View sliderView = inflater.inflate(R.layout.resume_view, this);
		findViews(sliderView);
		bindListeners();
	}

	/**
	 * Some lookups go through resumeView and others through this view's own findViewById; since
	 * resumeView is this view (see init), both search the same tree. The casts assume the layout
	 * declares these ids with matching widget types.
	 */
	private void findViews(View resumeView) {
		languageAbilityText = resumeView
				.findViewById(R.id.resume_view_language_txt);
		itSkillText = resumeView.findViewById(R.id.resume_view_it_skill_txt);
		certificateText = resumeView
				.findViewById(R.id.resume_view_certificate_txt);
		certificateDetailText = (TextView) resumeView
				.findViewById(R.id.resume_view_certificate_detail);
		trainingText = resumeView.findViewById(R.id.resume_view_training_txt);
		interestingText = resumeView
				.findViewById(R.id.resume_view_interesting_txt);
		interestingDetailText = (TextView) resumeView
				.findViewById(R.id.resume_view_interesting_detail);
		workExperienceLayout = (LinearLayout) resumeView
				.findViewById(R.id.resume_view_job_experience);
		eduExperienceLayout = (LinearLayout) resumeView
				.findViewById(R.id.resume_view_education_experience);
		projectExperienceLayout = (LinearLayout) resumeView
				.findViewById(R.id.resume_view_project_experience);
		languageAbilityLayout = (LinearLayout) resumeView
				.findViewById(R.id.resume_view_laguage_ability);
		itSkillLayout = (LinearLayout) resumeView
				.findViewById(R.id.resume_view_it_skill);
		certificateLayout = (LinearLayout) resumeView
				.findViewById(R.id.resume_view_certificate);
		trainingLayout = (LinearLayout) resumeView
				.findViewById(R.id.resume_view_training);
		interestingLayout = (LinearLayout) resumeView
				.findViewById(R.id.resume_view_interesting);
		genderText = (TextView) findViewById(R.id.resume_view_basic_info_gender);
		heightText = (TextView) findViewById(R.id.resume_view_basic_info_height);
		ageText = (TextView) findViewById(R.id.resume_view_basic_info_age);
		maritalText = (TextView) findViewById(R.id.resume_view_basic_info_marital);
		householdText = (TextView) findViewById(R.id.resume_view_basic_info_household);
		liveNowText = (TextView) findViewById(R.id.resume_view_basic_info_livenow);
		degreeText = (TextView) findViewById(R.id.resume_view_basic_info_degree);
		schoolText = (TextView) findViewById(R.id.resume_view_basic_info_school);
		experienceText = (TextView) findViewById(R.id.resume_view_basic_info_experience);
		selfAssessmentText = (TextView) findViewById(R.id.resume_view_basic_info_selfassessment);

		genderLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_gender_view);
		heightLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_height_view);
		ageLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_age_view);
		marriageLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_marriage_view);
		houseHoldLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_house_hold_view);
		liveHoodLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_livehood_view);
		degreeLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_degree_view);
		scrollLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_scrool_view);
		experienceLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_experience_view);
		selfAssessmentLayout = (LinearLayout) findViewById(R.id.resume_view_basic_info_selfassessment_view);

		jobStatusText = (TextView) findViewById(R.id.resume_view_job_intention_status);
		jobIndustryText = (TextView) findViewById(R.id.resume_view_job_intention_industry);
		jobPositionText = (TextView) findViewById(R.id.resume_view_job_intention_position);
		jobLocationText = (TextView) findViewById(R.id.resume_view_job_intention_location);
		jobSalaryText = (TextView) findViewById(R.id.resume_view_job_intention_salary);
		jobTimeText = (TextView) findViewById(R.id.resume_view_job_intention_time);

		jobStatusLayout = (LinearLayout) findViewById(R.id.resume_view_job_intention_status_view);
		jobIndustryLayout = (LinearLayout) findViewById(R.id.resume_view_job_intention_industry_view);
		jobPositionLayout = (LinearLayout) findViewById(R.id.resume_view_job_intention_position_view);
		jobLocationLayout = (LinearLayout) findViewById(R.id.resume_view_job_intention_location_view);
		jobSalaryLayout = (LinearLayout) findViewById(R.id.resume_view_job_intention_salary_view);
		jobTimeLayout = (LinearLayout) findViewById(R.id.resume_view_job_intention_time_view);
		jobIntentionLayout = (LinearLayout) findViewById(R.id.resume_view_job_intention_layout);
	}

	/**
	 * Each listener is given this view; clicks are handled inside those listener classes.
	 */
	private void bindListeners() {
		languageAbilityText.setOnClickListener(new LanguageAbilityClickListener(this));
		itSkillText.setOnClickListener(new ItSkillClickListener(this));
		certificateText.setOnClickListener(new CertificateClickListener(this));
		trainingText.setOnClickListener(new TrainingClickListener(this));
		interestingText.setOnClickListener(new InterestClickListener(this));
	}

	/**
	 * Height and age are composed before the check: height 170 becomes "170 cm", and age 28 with
	 * birthday B becomes "28 岁 (B)". A missing row is only set GONE here, and a present value is
	 * only set as text.
	 */
	private void setBasicInfo(ContactBean bean) {
		String genderName = bean.getGender();
		String h = bean.getHeight() + " cm";
		String a = bean.getAge() + " 岁 " + "(" + bean.getBirthday() + ")";
		String m = bean.getMarital();
		String hh = bean.getHousehold();
		String ln = bean.getLiveNow();
		String d = bean.getDegree();
		String sc = bean.getSchool();
		String ex = bean.getExperience();

		// TextUtils.isEmpty is true for both null and "", and it runs first, so equals is never
		// called on null; the literal text "null" also counts as missing.
		if (TextUtils.isEmpty(genderName) || genderName.equals("null")
				|| genderName.equals("")) {
			genderLayout.setVisibility(View.GONE);
		} else {
			genderText.setText(genderName);
		}

		if (TextUtils.isEmpty(h) || h.equals("null") || h.equals("")) {
			heightLayout.setVisibility(View.GONE);
		} else {
			heightText.setText(h);
		}

		if (TextUtils.isEmpty(a) || a.equals("null") || a.equals("")) {
			ageLayout.setVisibility(View.GONE);
		} else {
			ageText.setText(a);
		}

		if (TextUtils.isEmpty(m) || m.equals("null") || m.equals("")) {
			marriageLayout.setVisibility(View.GONE);
		} else {
			maritalText.setText(m);
		}

		if (TextUtils.isEmpty(hh) || hh.equals("null") || hh.equals("")) {
			houseHoldLayout.setVisibility(View.GONE);
		} else {
			householdText.setText(hh);
		}

		if (TextUtils.isEmpty(ln) || ln.equals("null") || ln.equals("")) {
			liveHoodLayout.setVisibility(View.GONE);
		} else {
			liveNowText.setText(ln);
		}

		if (TextUtils.isEmpty(d) || d.equals("null") || d.equals("")) {
			degreeLayout.setVisibility(View.GONE);
		} else {
			degreeText.setText(d);
		}

		if (TextUtils.isEmpty(sc) || sc.equals("null") || sc.equals("")) {
			scrollLayout.setVisibility(View.GONE);
		} else {
			schoolText.setText(sc);
		}

		if (TextUtils.isEmpty(ex) || ex.equals("null") || ex.equals("")) {
			experienceLayout.setVisibility(View.GONE);
		} else {
			experienceText.setText(ex);
		}
	}

	/**
	 * Joins the certificate names with commas and no spaces, then shows them in one TextView.
	 */
	private void setCertificate(ContactBean bean) {
		String[] item = bean.getCertificates();

		if (item != null && item.length > 0) {
			certificateLayout.setVisibility(View.VISIBLE);
			String content = "";
			// Element 0 is taken as it is, so no leading comma appears: {"A","B","C"} gives "A",
			// then "A,B", then "A,B,C".
			for (int i = 0; i < item.length; i++) {
				String all = item[i];
				if (i != 0) {
					all = content + "," + all;
				}
				content = all;
			}
			certificateDetailText.setText(content);
		} else {
			// On a null or empty array the header stops responding to clicks and the whole
			// certificate section is hidden.
			certificateText.setClickable(false);
			certificateLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds one EduExperienceItemView per entry, in list order, after any children
	 * eduExperienceLayout already holds.
	 */
	private void setEduExperience(ContactBean bean) {
		List<ResumeItem> itemEducationExperiences = bean.getEduExperiences();

		if (itemEducationExperiences != null
				&& itemEducationExperiences.size() > 0) {
			eduExperienceLayout.setVisibility(View.VISIBLE);

			for (int i = 0; i < itemEducationExperiences.size(); i++) {
				EduExperienceItemView item = new EduExperienceItemView(context);
				ResumeItem itemV = itemEducationExperiences.get(i);
				item.setData(itemV);
				// Only the last item hides its separator line. With three entries, items 0 and 1
				// show it and item 2 does not, so no divider trails the section.
				if (i == itemEducationExperiences.size() - 1) {
					item.setLineVisible(false);
				} else {
					item.setLineVisible(true);
				}
				eduExperienceLayout.addView(item);
			}
		} else {
			eduExperienceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * IT skill items are added in list order with no separator handling, unlike the experience
	 * sections.
	 */
	private void setITSkill(ContactBean bean) {
		List<ResumeItem> itemITKills = bean.getItSkills();

		if (itemITKills != null && itemITKills.size() > 0) {
			itSkillLayout.setVisibility(View.VISIBLE);

			for (int i = 0; i < itemITKills.size(); i++) {
				ItSkillItemView item = new ItSkillItemView(context);
				ResumeItem itemS = itemITKills.get(i);
				item.setData(itemS);
				itSkillLayout.addView(item);
			}
		} else {
			itSkillText.setClickable(false);
			itSkillLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the same missing-value rule as the basic info rows: null, "" or the text "null" hides
	 * the section and makes its header non-clickable.
	 */
	private void setInterest(ContactBean bean) {
		String item = bean.getInterest();

		if (TextUtils.isEmpty(item) || item.equals("null") || item.equals("")) {
			interestingText.setClickable(false);
			interestingLayout.setVisibility(View.GONE);
		} else {
			interestingLayout.setVisibility(View.VISIBLE);
			interestingDetailText.setText(item);
		}
	}

	/**
	 * Each of the six rows is hidden on its own, so the block can appear with only some rows
	 * filled; setData decides whether the block itself is shown.
	 */
	private void setJobIntention(ContactBean bean) {
		String s = bean.getJobStatus();
		String i = bean.getJobIndustry();
		String p = bean.getJobPosition();
		String l = bean.getJobLocation();
		String sa = bean.getJobSalary();
		String t = bean.getJobTime();
		if (TextUtils.isEmpty(s) || s.equals("null") || s.equals("")) {
			jobStatusLayout.setVisibility(View.GONE);
		} else {
			jobStatusText.setText(s);
		}
		if (TextUtils.isEmpty(i) || i.equals("null") || i.equals("")) {
			jobIndustryLayout.setVisibility(View.GONE);
		} else {
			jobIndustryText.setText(i);
		}
		if (TextUtils.isEmpty(p) || p.equals("null") || p.equals("")) {
			jobPositionLayout.setVisibility(View.GONE);
		} else {
			jobPositionText.setText(p);
		}
		if (TextUtils.isEmpty(l) || l.equals("null") || l.equals("")) {
			jobLocationLayout.setVisibility(View.GONE);
		} else {
			jobLocationText.setText(l);
		}
		if (TextUtils.isEmpty(sa) || sa.equals("null") || sa.equals("")) {
			jobSalaryLayout.setVisibility(View.GONE);
		} else {
			jobSalaryText.setText(sa);
		}
		if (TextUtils.isEmpty(t) || t.equals("null") || t.equals("")) {
			jobTimeLayout.setVisibility(View.GONE);
		} else {
			jobTimeText.setText(t);
		}
	}

	/**
	 * One LanguageAbilityItemView per entry, appended in list order, with no separator handling.
	 */
	private void setLanguageAbility(ContactBean bean) {
		List<ResumeItem> itemLanguages = bean.getLanguages();
		if (itemLanguages != null && itemLanguages.size() > 0) {
			languageAbilityLayout.setVisibility(View.VISIBLE);

			for (int i = 0; i < itemLanguages.size(); i++) {
				LanguageAbilityItemView item = new LanguageAbilityItemView(context);
				ResumeItem itemV = itemLanguages.get(i);
				item.setData(itemV);
				languageAbilityLayout.addView(item);
			}
		} else {
			languageAbilityText.setClickable(false);
			languageAbilityLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Same last-item separator rule as the education section.
	 */
	private void setProjectExperience(ContactBean bean) {
		List<ResumeItem> items = bean.getProjectExperiences();
		if (items != null && items.size() > 0) {
			projectExperienceLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < items.size(); i++) {
				ProjectExperienceItemView item = new ProjectExperienceItemView(context);
				ResumeItem itemV = items.get(i);
				item.setData(itemV);
				if (i == items.size() - 1) {
					item.setLineVisible(false);
				} else {
					item.setLineVisible(true);
				}
				projectExperienceLayout.addView(item);
			}
		} else {
			projectExperienceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Same last-item separator rule as the education section; an empty list hides the section.
	 */
	private void setTraining(ContactBean bean) {
		List<ResumeItem> items = bean.getTrainings();
		if (items != null && items.size() > 0) {
			trainingLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < items.size(); i++) {
				TrainingItemView item = new TrainingItemView(context);
				ResumeItem itemV = items.get(i);
				item.setData(itemV);
				if (i == items.size() - 1) {
					item.setLineVisible(false);
				} else {
					item.setLineVisible(true);
				}
				trainingLayout.addView(item);
			}
		} else {
			trainingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Same last-item separator rule as the education section; a null or empty list hides the work
	 * section.
	 */
	private void setWorkExperience(ContactBean bean) {
		List<ResumeItem> items = bean.getWorkExperiences();
		if (items != null && items.size() > 0) {
			workExperienceLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < items.size(); i++) {
				WorkExperienceItemView item = new WorkExperienceItemView(context);
				ResumeItem itemV = items.get(i);
				item.setData(itemV);
				if (i == items.size() - 1) {
					item.setLineVisible(false);
				} else {
					item.setLineVisible(true);
				}
				workExperienceLayout.addView(item);
			}
		} else {
			workExperienceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * bean must be non-null, because every set* method dereferences it. The job-intention block is
	 * shown when the person is job seeking, or else when the bean reports a job intention; when it
	 * is shown, setJobIntention still hides the rows that have no value.
	 */
	public void setData(ContactBean bean) {
		setBasicInfo(bean);
		// 如果是求职状态，则显示求职意向
		if (bean.isJobSeeking()) {
			// status, industry, position, location, salary, time;
			jobIntentionLayout.setVisibility(View.VISIBLE);
			setJobIntention(bean);
		} else {
			// 如果不是求职状态但是有求职意向，则显示
			if (bean.hasJobIntention()) {
				jobIntentionLayout.setVisibility(View.VISIBLE);
				setJobIntention(bean);
			} else {
				jobIntentionLayout.setVisibility(View.GONE);
			}
		}
		setWorkExperience(bean);
		setEduExperience(bean);
		setProjectExperience(bean);
		setLanguageAbility(bean);
		setITSkill(bean);
		setCertificate(bean);
		setTraining(bean);
		setInterest(bean);
	}
}
