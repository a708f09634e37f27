/*
 * Builds a scrolling résumé display as a LinearLayout that inflates resume_view into itself and
 * fills it from a ResumeData through setData. Basic info and job intention rows show a text value,
 * or are hidden (GONE) when the value is empty or the literal string "null". Section lists add one
 * item view per array entry, and empty sections are hidden or their headers made non-clickable.
 * The nested ItemView classes draw each entry as newline-joined lines above a one-pixel divider.
 * setData appends list items without clearing the layouts first, so calling it twice on one view
 * adds every entry a second time.
 */
package com.pelratix.screen.dest.fragment.my;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.model.resume.Certificate;
import com.pelratix.job.bean.Education;
import com.pelratix.job.model.resume.ItSkill;
import com.pelratix.job.bean.JobIntention;
import com.pelratix.job.model.resume.LanguageAbility;
import com.pelratix.job.model.resume.ProjectExperience;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.model.resume.Training;
import com.pelratix.job.bean.Experience;

public class ResumeView
  extends LinearLayout
{
  private TextView ageText;
  private LinearLayout ageView;
  private LinearLayout certificateLayout;
  private LinearLayout degreeView;
  private LinearLayout educationLayout;
  private LinearLayout experienceView;
  private TextView genderText;
  private LinearLayout genderView;
  private View languageView = null;
  private View itSkillView = null;
  private View certificateView = null;
  private View trainingView = null;
  private View interestingView = null;
  private Context context;
  private TextView certificateDetailText;
  private TextView heightText;
  private LinearLayout heightView;
  private TextView householdText;
  private TextView interestingDetailText;
  private LinearLayout itSkillLayout;
  private LinearLayout languageLayout;
  private TextView liveNowText;
  private LinearLayout livehoodView;
  private LinearLayout locationLayout;
  private TextView locationText;
  private TextView maritalText;
  private LinearLayout marriageView;
  private LinearLayout positionLayout;
  private TextView positionText;
  private LinearLayout projectLayout;
  private LinearLayout salaryLayout;
  private TextView salaryText;
  private TextView schoolText;
  private LinearLayout scrollView;
  private TextView selfAssessmentText;
  private LinearLayout selfAssessmentView;
  private LinearLayout statusLayout;
  private TextView statusText;
  private LinearLayout timeLayout;
  private TextView timeText;
  private LinearLayout trainingLayout;
  private LinearLayout workExperienceLayout;
  private LinearLayout industryLayout;
  private TextView industryText;
  private LinearLayout houseHoldView;
  private TextView experienceText;
  private TextView degreeText;
  private LinearLayout interestingLayout;
  
  /**
   * Every constructor stores the context and inflates at once, so all view fields are bound as
   * soon as construction returns.
   */
  public ResumeView(Context context)
  {
    super(context);
    this.context = context;
    inflateView();
  }
  
  public ResumeView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    inflateView();
  }
  
  public ResumeView(Context context, AttributeSet attrs, int defStyle)
  {
    // Only context and attrs are passed to super here; defStyle does not reach the superclass.
    super(context, attrs);
    this.context = context;
    inflateView();
  }
  
  private void inflateView()
  {
    // Inflating with this as root attaches the layout's children to this view and returns this
    // view. That is why bindViews can mix view.findViewById and plain findViewById and search the
    // same tree.
    bindViews(((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.resume_view, this));
    afterInflate();
  }
  
  private void afterInflate() {}
  
  /**
   * Looks up every child used later. Each setter relies on these fields being non-null, so the
   * layout must contain all of these ids.
   */
  private void bindViews(View view)
  {
    this.languageView = view.findViewById(R.id.resume_view_language_txt);
    this.itSkillView = view.findViewById(R.id.resume_view_it_skill_txt);
    this.certificateView = view.findViewById(R.id.resume_view_certificate_txt);
    this.certificateDetailText = ((TextView)view.findViewById(R.id.resume_view_certificate_detail));
    this.trainingView = view.findViewById(R.id.resume_view_training_txt);
    this.interestingView = view.findViewById(R.id.resume_view_interesting_txt);
    this.interestingDetailText = ((TextView)view.findViewById(R.id.resume_view_interesting_detail));
    this.workExperienceLayout = ((LinearLayout)view.findViewById(R.id.resume_view_job_experience));
    this.educationLayout = ((LinearLayout)view.findViewById(R.id.resume_view_education_experience));
    this.projectLayout = ((LinearLayout)view.findViewById(R.id.resume_view_project_experience));
    this.languageLayout = ((LinearLayout)view.findViewById(R.id.resume_view_laguage_ability));
    this.itSkillLayout = ((LinearLayout)view.findViewById(R.id.resume_view_it_skill));
    this.certificateLayout = ((LinearLayout)view.findViewById(R.id.resume_view_certificate));
    this.trainingLayout = ((LinearLayout)view.findViewById(R.id.resume_view_training));
    this.interestingLayout = ((LinearLayout)view.findViewById(R.id.resume_view_interesting));
    this.genderText = ((TextView)findViewById(R.id.resume_view_basic_info_gender));
    this.heightText = ((TextView)findViewById(R.id.resume_view_basic_info_height));
    this.ageText = ((TextView)findViewById(R.id.resume_view_basic_info_age));
    this.maritalText = ((TextView)findViewById(R.id.resume_view_basic_info_marital));
    this.householdText = ((TextView)findViewById(R.id.resume_view_basic_info_household));
    this.liveNowText = ((TextView)findViewById(R.id.resume_view_basic_info_livenow));
    this.degreeText = ((TextView)findViewById(R.id.resume_view_basic_info_degree));
    this.schoolText = ((TextView)findViewById(R.id.resume_view_basic_info_school));
    this.experienceText = ((TextView)findViewById(R.id.resume_view_basic_info_experience));
    this.selfAssessmentText = ((TextView)findViewById(R.id.resume_view_basic_info_selfassessment));
    
    this.genderView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_gender_view));
    this.heightView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_height_view));
    this.ageView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_age_view));
    this.marriageView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_marriage_view));
    this.houseHoldView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_house_hold_view));
    this.livehoodView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_livehood_view));
    this.degreeView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_degree_view));
    // Despite its field name, this row is the one hidden when the school value is missing.
    this.scrollView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_scrool_view));
    this.experienceView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_experience_view));
    this.selfAssessmentView = ((LinearLayout)findViewById(R.id.resume_view_basic_info_selfassessment_view));
    
    this.statusText = ((TextView)findViewById(R.id.resume_view_job_intention_status));
    this.industryText = ((TextView)findViewById(R.id.resume_view_job_intention_industry));
    this.positionText = ((TextView)findViewById(R.id.resume_view_job_intention_position));
    this.locationText = ((TextView)findViewById(R.id.resume_view_job_intention_location));
    this.salaryText = ((TextView)findViewById(R.id.resume_view_job_intention_salary));
    this.timeText = ((TextView)findViewById(R.id.resume_view_job_intention_time));
    
    this.statusLayout = ((LinearLayout)findViewById(R.id.resume_view_job_intention_status_view));
    this.industryLayout = ((LinearLayout)findViewById(R.id.resume_view_job_intention_industry_view));
    this.positionLayout = ((LinearLayout)findViewById(R.id.resume_view_job_intention_position_view));
    this.locationLayout = ((LinearLayout)findViewById(R.id.resume_view_job_intention_location_view));
    this.salaryLayout = ((LinearLayout)findViewById(R.id.resume_view_job_intention_salary_view));
    this.timeLayout = ((LinearLayout)findViewById(R.id.resume_view_job_intention_time_view));
  }
  
  /**
   * getJobIntention must return non-null, because the household value is read from it. Each row
   * either gets its text or is hidden; nothing here sets a hidden row back to VISIBLE.
   */
  private void setBasicInfo(ResumeData resumeData)
  {
    String gender = resumeData.getSex_name();
    String height = resumeData.getHeight();
    String age = resumeData.getAge();
    String marital = resumeData.getMarriage_name();
    String household = resumeData.getJobIntention().getHousehold();
    String liveNow = resumeData.getLiveNow();
    String degree = resumeData.getDegree();
    String school = resumeData.getSchool();
    String experience = resumeData.getExperience();
    String selfAssessment = resumeData.getSelfAssessment();
    // Built even when age is hidden. For example, birth year 1990, month 5 and day 3 give "
    // (1990-5-3)", so age "30" shows as "30 岁 (1990-5-3)".
    String birthday = " (" + resumeData.getBirthYear() + "-" + resumeData.getBirthMonth() + "-" + resumeData.getBirthDay() + ")";
    if ((!TextUtils.isEmpty(gender)) && (!gender.equals("null"))) {
      this.genderText.setText(gender);
    } else {
      this.genderView.setVisibility(8);
    }
    // Height also treats "0" as missing. A value of "175" shows as "175 cm".
    if ((!TextUtils.isEmpty(height)) && (!height.equals("null")) && (!height.equals("0"))) {
      this.heightText.setText(height + " cm");
    } else {
      this.heightView.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(age)) && (!age.equals("null"))) {
      this.ageText.setText(age + " 岁" + birthday);
    } else {
      this.ageView.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(marital)) && (!marital.equals("null"))) {
      this.maritalText.setText(marital);
    } else {
      this.marriageView.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(household)) && (!household.equals("null"))) {
      this.householdText.setText(household);
    } else {
      this.houseHoldView.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(liveNow)) && (!liveNow.equals("null"))) {
      this.liveNowText.setText(liveNow);
    } else {
      this.livehoodView.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(degree)) && (!degree.equals("null"))) {
      this.degreeText.setText(degree);
    } else {
      this.degreeView.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(school)) && (!school.equals("null"))) {
      this.schoolText.setText(school);
    } else {
      this.scrollView.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(experience)) && (!experience.equals("null"))) {
      this.experienceText.setText(experience);
    } else {
      this.experienceView.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(selfAssessment)) && (!selfAssessment.equals("null"))) {
      this.selfAssessmentText.setText(selfAssessment);
    } else {
      this.selfAssessmentView.setVisibility(8);
    }
  }
  
  /**
   * With no certificates, the header is made non-clickable and the detail text hidden.
   * certificateLayout itself is left as inflated.
   */
  private void setCertificate(ResumeData resumeData)
  {
    Certificate[] certificates = resumeData.getCertificates();
    if ((certificates != null) && (certificates.length > 0))
    {
      this.certificateDetailText.setVisibility(0);
      // Joins the certificate names with commas.
      String names = "";
      int i = 0;
      while (i < certificates.length)
      {
        String name = certificates[i].getName();
        // For names A, B and C: after i=0 names is "A", after i=1 it is "A,B", and after i=2 it is
        // "A,B,C". Only entries after the first get a leading comma.
        if (i != 0) {
          name = names + "," + name;
        }
        i += 1;
        names = name;
      }
      this.certificateDetailText.setText(names);
      return;
    }
    this.certificateView.setClickable(false);
    this.certificateDetailText.setVisibility(8);
  }
  
  /**
   * Adds one EducationItemView per entry. The last one has its divider hidden so no line sits
   * under the final entry. A null or empty array adds nothing and leaves the layout as inflated.
   */
  private void setEduExperience(ResumeData resumeData)
  {
    Education[] experiences = resumeData.getEducationExperiences();
    if ((experiences != null) && (experiences.length > 0))
    {
      int i = 0;
      while (i < experiences.length)
      {
        EducationItemView itemView = new EducationItemView(this.context);
        itemView.setData(experiences[i]);
        if (i == experiences.length - 1) {
          itemView.setBottomLineVisiablity(false);
        }
        this.educationLayout.addView(itemView);
        i += 1;
      }
    }
  }
  
  /**
   * Shows and fills the skill list, or hides it and makes the header non-clickable. Every skill
   * item keeps its divider, because none is turned off for the last entry.
   */
  private void setITSkill(ResumeData resumeData)
  {
    ItSkill[] skills = resumeData.getItSkills();
    if ((skills != null) && (skills.length > 0))
    {
      this.itSkillLayout.setVisibility(0);
      int i = 0;
      while (i < skills.length)
      {
        ItSkillItemView itemView = new ItSkillItemView(this.context);
        itemView.setData(skills[i]);
        this.itSkillLayout.addView(itemView);
        i += 1;
      }
      return;
    }
    this.itSkillLayout.setVisibility(8);
    this.itSkillView.setClickable(false);
  }
  
  /**
   * Hobby and interest are joined with no separator: "reading" and "music" give "readingmusic".
   * When both are empty, the header becomes non-clickable and the detail is hidden, while
   * interestingLayout keeps its inflated visibility. When text exists, both the layout and the
   * detail are made visible.
   */
  private void setInterest(ResumeData resumeData)
  {
    String hobby = resumeData.getHobby();
    String interest = resumeData.getInterest();
    String text = "";
    if (!TextUtils.isEmpty(hobby)) {
      text = "".concat(hobby);
    }
    if (!TextUtils.isEmpty(interest)) {
      text = text + interest;
    }
    if (TextUtils.isEmpty(text))
    {
      this.interestingView.setClickable(false);
      this.interestingDetailText.setVisibility(8);
      return;
    }
    this.interestingDetailText.setText(text);
    this.interestingLayout.setVisibility(0);
    this.interestingDetailText.setVisibility(0);
  }
  
  /**
   * jobIntention must be non-null, since every value here is read from it. Each of the six rows
   * follows the same rule as the basic info: it is hidden when the value is empty or "null".
   */
  private void setJobIntent(ResumeData resumeData)
  {
    JobIntention jobIntention = resumeData.getJobIntention();
    String status = jobIntention.getStatus();
    String industry = jobIntention.getIndustry_name();
    String position = jobIntention.getPosition();
    String location = jobIntention.getLocation_name();
    jobIntention.getJobType();
    String salary = jobIntention.getSalary();
    String time = jobIntention.getArrivalTime();
    if ((!TextUtils.isEmpty(status)) && (!status.equals("null"))) {
      this.statusText.setText(status);
    } else {
      this.statusLayout.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(industry)) && (!industry.equals("null"))) {
      this.industryText.setText(industry);
    } else {
      this.industryLayout.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(position)) && (!position.equals("null"))) {
      this.positionText.setText(position);
    } else {
      this.positionLayout.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(location)) && (!location.equals("null"))) {
      this.locationText.setText(location);
    } else {
      this.locationLayout.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(salary)) && (!salary.equals("null"))) {
      this.salaryText.setText(salary);
    } else {
      this.salaryLayout.setVisibility(8);
    }
    if ((!TextUtils.isEmpty(time)) && (!time.equals("null"))) {
      this.timeText.setText(time);
    } else {
      this.timeLayout.setVisibility(8);
    }
  }
  
  /**
   * Same pattern as the IT skill section: items are added under a visible layout, or the layout is
   * hidden and its header made non-clickable.
   */
  private void setLanguageAbility(ResumeData resumeData)
  {
    LanguageAbility[] abilities = resumeData.getLanguageAbilities();
    if ((abilities != null) && (abilities.length > 0))
    {
      this.languageLayout.setVisibility(0);
      int i = 0;
      while (i < abilities.length)
      {
        LanguageItemView itemView = new LanguageItemView(this.context);
        itemView.setData(abilities[i]);
        this.languageLayout.addView(itemView);
        i += 1;
      }
      return;
    }
    this.languageLayout.setVisibility(8);
    this.languageView.setClickable(false);
  }
  
  /**
   * Unlike the work and education sections, this one hides its whole layout when there are no
   * projects. When there are projects, the last item drops its divider.
   */
  private void setProjectExperience(ResumeData resumeData)
  {
    ProjectExperience[] projects = resumeData.getProjectExperiences();
    if ((projects != null) && (projects.length > 0))
    {
      int i = 0;
      while (i < projects.length)
      {
        ProjectItemView itemView = new ProjectItemView(this.context);
        itemView.setData(projects[i]);
        if (i == projects.length - 1) {
          itemView.setBottomLineVisiablity(false);
        }
        this.projectLayout.addView(itemView);
        i += 1;
      }
      return;
    }
    this.projectLayout.setVisibility(8);
  }
  
  /**
   * The training layout is shown and filled, or hidden when the array is null or empty. No item
   * has its divider removed.
   */
  private void setTraining(ResumeData resumeData)
  {
    Training[] trainings = resumeData.getTrainings();
    if ((trainings != null) && (trainings.length > 0))
    {
      this.trainingLayout.setVisibility(0);
      int i = 0;
      while (i < trainings.length)
      {
        TrainingItemView itemView = new TrainingItemView(this.context);
        itemView.setData(trainings[i]);
        this.trainingLayout.addView(itemView);
        i += 1;
      }
      return;
    }
    this.trainingLayout.setVisibility(8);
  }
  
  /**
   * A null or empty array leaves the work layout untouched. Otherwise the last item's divider is
   * hidden.
   */
  private void setWorkExperience(ResumeData resumeData)
  {
    Experience[] experiences = resumeData.getWorkExperiences();
    if ((experiences != null) && (experiences.length > 0))
    {
      int i = 0;
      while (i < experiences.length)
      {
        WorkItemView itemView = new WorkItemView(this.context);
        itemView.setData(experiences[i]);
        if (i == experiences.length - 1) {
          itemView.setBottomLineVisiablity(false);
        }
        this.workExperienceLayout.addView(itemView);
        i += 1;
      }
    }
  }
  
  /**
   * Each section is filled independently. setBasicInfo and setJobIntent both dereference
   * getJobIntention, so a ResumeData without one fails in the first call.
   */
  public void setData(ResumeData resumeData)
  {
    setBasicInfo(resumeData);
    setJobIntent(resumeData);
    setWorkExperience(resumeData);
    setEduExperience(resumeData);
    setProjectExperience(resumeData);
    setLanguageAbility(resumeData);
    setITSkill(resumeData);
    setCertificate(resumeData);
    setTraining(resumeData);
    setInterest(resumeData);
  }

  /** One entry of a section: its lines of text over a divider. */
  static class ItemView extends LinearLayout
  {
    final TextView text;
    final View line;

    ItemView(Context context)
    {
      super(context);
      setOrientation(VERTICAL);
      addView(this.text = new TextView(context));
      addView(this.line = new View(context), new LayoutParams(-1, 1));
      this.line.setBackgroundColor(0xffdddddd);
    }

    /**
     * Skips parts that are empty or exactly "null" and joins the rest with newlines. A newline is
     * added only when the builder already has text, so a skipped first part leaves no blank
     * leading line. For example, ("2019-01 - 至今", "null", "Engineer") becomes "2019-01 -
     * 至今\nEngineer".
     */
    void show(String... parts)
    {
      StringBuilder b = new StringBuilder();
      for (String p : parts) {
        if (!TextUtils.isEmpty(p) && !p.equals("null")) {
          b.append(b.length() == 0 ? "" : "\n").append(p);
        }
      }
      this.text.setText(b.toString());
    }

    /**
     * false uses GONE (8), so a hidden divider also takes no space.
     */
    public void setBottomLineVisiablity(boolean visible)
    {
      this.line.setVisibility(visible ? 0 : 8);
    }
  }

  /**
   * An end date of "0000-00-00" is shown as 至今 ("up to now"). For example, ("2018-03-01",
   * "0000-00-00") gives "2018-03-01 - 至今", while any other end value is printed as is.
   */
  static String period(String start, String end)
  {
    return start + " - " + ("0000-00-00".equals(end) ? "至今" : end);
  }

  static class EducationItemView extends ItemView
  {
    EducationItemView(Context c) { super(c); }

    /**
     * Three lines: the period, the school name, and the major and degree joined by a space.
     */
    void setData(Education e) { show(period(e.getStartDate(), e.getEndDate()), e.getSchoolName(), e.getMajor() + " " + e.getDegreeName()); }
  }

  static class WorkItemView extends ItemView
  {
    WorkItemView(Context c) { super(c); }

    /**
     * Four lines: the period, the company, the position and the description; empty or "null" parts
     * are dropped by show.
     */
    void setData(Experience e) { show(period(e.getStartTime(), e.getEndTime()), e.getCompanyName(), e.getPosition(), e.getDescription()); }
  }

  static class ProjectItemView extends ItemView
  {
    ProjectItemView(Context c) { super(c); }

    /**
     * Three lines: the period, the project name and its description.
     */
    void setData(ProjectExperience p) { show(period(p.getStartDate(), p.getEndDate()), p.getName(), p.getDescription()); }
  }

  static class TrainingItemView extends ItemView
  {
    TrainingItemView(Context c) { super(c); }

    /**
     * Three lines: the period, the training name and its description.
     */
    void setData(Training t) { show(period(t.getStartDate(), t.getEndDate()), t.getName(), t.getDescription()); }
  }

  static class LanguageItemView extends ItemView
  {
    LanguageItemView(Context c) { super(c); }

    /**
     * A single line of name and level joined by a space, for example "English CET-6".
     */
    void setData(LanguageAbility l) { show(l.getName() + " " + l.getLevel()); }
  }

  static class ItSkillItemView extends ItemView
  {
    ItSkillItemView(Context c) { super(c); }

    /**
     * A single line of skill name and level joined by a space, the same form as the language
     * items.
     */
    void setData(ItSkill s) { show(s.getName() + " " + s.getLevel()); }
  }
}
