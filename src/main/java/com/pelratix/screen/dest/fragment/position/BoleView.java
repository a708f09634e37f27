/*
 * Shows one person's profile in a single inflated layout: setBole fills its text fields, up to two
 * current job cards, appended rows of work and education history, and the attention, fan and
 * comment counts. Each constructor stores the context, inflates the layout into this view, looks
 * up the children and then attaches click listeners, in that order, so every view field is set
 * before setBole runs. The owner's id and name and the ids of the shown jobs are kept in fields
 * next to the views.
 */
package com.pelratix.screen.dest.fragment.position;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.util.WLog;
import com.android.screen.b.ProfileDates;
import com.pelratix.job.R;
import com.pelratix.job.model.BoleItem;
import com.pelratix.job.net.api.BoleApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BoleView extends LinearLayout {
	private TextView nowTime1, attendCount, fansCount;
	private ImageView positionLine;
	private LinearLayout summaryLayout, positionLayout, experienceLayout,
			educationLayout, nowPositionLayout1;
	private TextView attention, fans, comments, industry, position, status;
	private RelativeLayout attentionLayout, fansLayout, commentsLayout,
			positionMore;
	private LinearLayout nowPositionLayout2 = null;
	private TextView nowPosition1, nowPosition2, nowSalary1, nowSalary2,
			nowCompany1, nowCompany2, nowContent1, nowContent2;
	private TextView introduce = null;
	private TextView nowTime2 = null;
	private TextView commentCount = null;
	private ProfileDates dateHelper = new ProfileDates();

	/**
	 * These hold only the most recently built row; each loop pass replaces the field after the
	 * previous row has already been added to its layout.
	 */
	private ExperienceItemView experienceItem = null;
	private EducationItemView educationItem = null;

	/**
	 * Copied from the profile in setBole and empty until then.
	 */
	String ownerId = "";
	String ownerName = "";

	/**
	 * Ids of the jobs in the first and second cards. With a one-job list only firstJobId is
	 * assigned, so secondJobId keeps its earlier value, which is the empty string at first.
	 */
	String firstJobId="", secondJobId="";

	public BoleView(Context context) {
		super(context);
		// The context must be assigned before initialize, which reads it to get the inflater; the
		// field is declared further down, but it is assigned here.
		this.context = context;
		initialize();
	}

	public BoleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize();
	}

	public BoleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.context = context;
		initialize();
	}

	Context context;

	private void initialize() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this view as root, inflate attaches the layout to this view and returns the view
		// itself, so lookups on v and on this in bindViews search the same tree.
		View v = inflater.inflate(R.layout.bole_view, this);
		bindViews(v);
		setClickListeners();
	}

	private void bindViews(View v) {

		attention = (TextView) findViewById(R.id.bole_attention);
		fans = (TextView) findViewById(R.id.bole_fans);
		comments = (TextView) findViewById(R.id.bole_comments);
		industry = (TextView) findViewById(R.id.bole_view_industry);
		position = (TextView) findViewById(R.id.bole_view_position);
		status = (TextView) findViewById(R.id.bole_view_status);
		introduce = (TextView) findViewById(R.id.bole_view_introduce);

		attentionLayout = (RelativeLayout) findViewById(R.id.bole_attention_layout);
		fansLayout = (RelativeLayout) findViewById(R.id.bole_fans_layout);
		commentsLayout = (RelativeLayout) findViewById(R.id.bole_comments_layout);
		positionMore = (RelativeLayout) findViewById(R.id.bole_view_for_position_more);

		summaryLayout = (LinearLayout) v
				.findViewById(R.id.bole_view_for_summary);
		positionLayout = (LinearLayout) v
				.findViewById(R.id.bole_view_for_position);
		experienceLayout = (LinearLayout) v
				.findViewById(R.id.bole_view_exprience);
		educationLayout = (LinearLayout) v
				.findViewById(R.id.bole_view_education);
		nowPositionLayout1 = (LinearLayout) v
				.findViewById(R.id.bole_view_now_position_layout1);
		nowPositionLayout2 = (LinearLayout) v
				.findViewById(R.id.bole_view_now_position_layout2);

		nowPosition1 = (TextView) v.findViewById(R.id.bole_view_now_position1);
		nowPosition2 = (TextView) v.findViewById(R.id.bole_view_now_position2);
		nowSalary1 = (TextView) v.findViewById(R.id.bole_view_now_salary1);
		nowSalary2 = (TextView) v.findViewById(R.id.bole_view_now_salary2);
		nowCompany1 = (TextView) v.findViewById(R.id.bole_view_now_company1);
		nowCompany2 = (TextView) v.findViewById(R.id.bole_view_now_company2);
		nowContent1 = (TextView) v.findViewById(R.id.bole_view_now_content1);
		nowContent2 = (TextView) v.findViewById(R.id.bole_view_now_content2);
		nowTime1 = (TextView) v.findViewById(R.id.bole_view_now_time1);
		nowTime2 = (TextView) v.findViewById(R.id.bole_view_now_time2);
		positionLine = (ImageView) v
				.findViewById(R.id.bole_view_now_position_line);

		attendCount = (TextView) v.findViewById(R.id.bole_attend_count);
		fansCount = (TextView) v.findViewById(R.id.bole_fans_count);
		commentCount = (TextView) v.findViewById(R.id.bole_comment_count);
	}

	// 加载伯乐详细数据
	private void loadBoleDetail(String id) {
		BoleApi.getInstance().requestBoleDetail(id, new LoadBoleCallback(this));

	}

	/**
	 * This must run after bindViews because it dereferences the layouts found there; each listener
	 * is handed this view.
	 */
	private void setClickListeners() {
		attentionLayout.setOnClickListener(new AttentionClickListener(this));
		fansLayout.setOnClickListener(new FansClickListener(this));
		commentsLayout.setOnClickListener(new CommentsClickListener(this));
		positionMore.setOnClickListener(new PositionMoreClickListener(this));
		nowPositionLayout1.setOnClickListener(new NowPosition1ClickListener(this));
		nowPositionLayout2.setOnClickListener(new NowPosition2ClickListener(this));
	}

	public void setBole(com.pelratix.job.model.BoleInfo bole) {
		ownerId = bole.getOwnerId();
		ownerName = bole.getOwnerName();
		industry.setText(bole.getIndustry());
		position.setText(bole.getPosition());
		status.setText(bole.getStatus());
		introduce.setText(bole.getIntroduce());

		List<BoleItem> jobList = bole.getJobList();
		WLog.debug("jobList=", "" + jobList);
		
		// A null or empty job list hides both job cards and the line between them.
		if (jobList != null && !jobList.isEmpty()) {
			// 获取今天的日期
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH) + 1;
			int date = c.get(Calendar.DATE);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = new java.util.Date();

			// Both cards show today's date as a four-digit year, two-digit month and two-digit
			// day, not a date taken from the job entries.
			String currentTime1 = sdf.format(curDate);

			// Exactly one job fills only the first card. Two or more jobs fill both cards from
			// entries 0 and 1, and any further entries are not shown.
			if (jobList.size() == 1) {
				nowPositionLayout1.setVisibility(View.VISIBLE);
				nowPositionLayout2.setVisibility(View.GONE);
				positionLine.setVisibility(View.GONE);

				firstJobId = jobList.get(0).getJobId();
				nowCompany1.setText(jobList.get(0).getJobCompany());
				nowPosition1.setText(jobList.get(0).getJobName());
				nowTime1.setText(currentTime1);
				// A minimum salary of "-1" shows a fixed label in the sub color instead of a
				// range. Otherwise min and max are joined by a dash, so "5000" and "8000" give
				// "5000-8000" in a fixed color.
				if (jobList.get(0).getSalaryMin().equals("-1")) {
					nowSalary1.setText("面议");
					nowSalary1.setTextColor(context.getResources().getColor(R.color.sub));
				} else {
					nowSalary1.setText(jobList.get(0).getSalaryMin() + "-"
							+ jobList.get(0).getSalaryMax());
					nowSalary1.setTextColor(Color.parseColor("#fb8d12"));
				}
				// Summary and detail are shown as one text joined by a comma.
				nowContent1.setText(jobList.get(0).getJobSummary() + ","
						+ jobList.get(0).getJobDetail());
			} else {
				positionLine.setVisibility(View.VISIBLE);
				nowPositionLayout1.setVisibility(View.VISIBLE);
				nowPositionLayout2.setVisibility(View.VISIBLE);

				firstJobId = jobList.get(0).getJobId();
				nowCompany1.setText(jobList.get(0).getJobCompany());
				nowPosition1.setText(jobList.get(0).getJobName());
				nowTime1.setText(currentTime1);
				if (jobList.get(0).getSalaryMin().equals("-1")) {
					nowSalary1.setText("面议");
					nowSalary1.setTextColor(context.getResources().getColor(R.color.sub));
				} else {
					nowSalary1.setText(jobList.get(0).getSalaryMin() + "-"
							+ jobList.get(0).getSalaryMax());
					nowSalary1.setTextColor(Color.parseColor("#fb8d12"));
				}
				nowContent1.setText(jobList.get(0).getJobSummary() + ","
						+ jobList.get(0).getJobDetail());

				// The second card repeats the first card's steps, using entry 1.
				secondJobId = jobList.get(1).getJobId();
				nowCompany2.setText(jobList.get(1).getJobCompany());
				nowPosition2.setText(jobList.get(1).getJobName());
				nowTime2.setText(currentTime1);
				if (jobList.get(1).getSalaryMin().equals("-1")) {
					nowSalary2.setText("面议");
					nowSalary2.setTextColor(context.getResources().getColor(R.color.sub));
				} else {
					nowSalary2.setText(jobList.get(1).getSalaryMin() + "-"
							+ jobList.get(1).getSalaryMax());
					nowSalary2.setTextColor(Color.parseColor("#fb8d12"));
				}
				nowContent2.setText(jobList.get(1).getJobSummary() + ","
						+ jobList.get(1).getJobDetail());
			}
		} else {
			positionLine.setVisibility(View.GONE);
			nowPositionLayout1.setVisibility(View.GONE);
			nowPositionLayout2.setVisibility(View.GONE);
		}

		List<BoleItem> list = bole.getExperienceList();
		if (list != null && list.size() != 0 && !list.equals("")) {
			// Rows are added to whatever the layout already holds. Nothing here clears it, so a
			// second call to setBole adds a second set of rows.
			for (int i = 0; i < list.size(); i++) {
				experienceItem = new ExperienceItemView(context);
				String startDate = list.get(i).getWorkFrom();
				String endDate = list.get(i).getWorkTo();
				WLog.debug("工作经历时间：", startDate + "-" + endDate);
				// Start date is passed to ProfileDates.toYearMonth without a null check, unlike the end date below.
				String time = ProfileDates.toYearMonth(startDate);
				experienceItem.setTimeFrom(time);

				if (endDate != null && !endDate.equals("")) {
					// An end date of "0000-00-00" shows a fixed label for a job that is still
					// ongoing, instead of a converted month.
					if (endDate.equals("0000-00-00")) {
						experienceItem.setTimeTo("至今");
					} else {
						String finalDate = ProfileDates.toYearMonth(endDate);
						experienceItem.setTimeTo(finalDate);
					}
				}
				experienceItem.setPosition(list.get(i).getWorkPosition());
				experienceItem.setCompany(list.get(i).getWorkCompany());

				// Every row but the last shows its divider line; with three entries, rows 0 and 1
				// show it and row 2 does not.
				if (i < list.size() - 1) {
					experienceItem.setLineVisible(true);
				} else {
					experienceItem.setLineVisible(false);
				}

				experienceLayout.addView(experienceItem);
			}
		}

		List<BoleItem> educationList = bole.getEducationList();
		// Only null is checked here; an empty list just runs the loop zero times and adds no rows.
		if (educationList != null) {
			for (int k = 0; k < educationList.size(); k++) {
				educationItem = new EducationItemView(context);
				String startDate = educationList.get(k).getStudyFrom();
				String endDate = educationList.get(k).getStudyTo();

				String time = ProfileDates.toYearMonth(startDate);
				educationItem.setTimeFrom(time);
				// As with experience, a null or empty study end date leaves the end time unset.
				if (endDate != null && !endDate.equals("")) {
					// The same "0000-00-00" rule as in work history marks a study period that is
					// still ongoing.
					if (endDate.equals("0000-00-00")) {
						educationItem.setTimeTo("至今");
					} else {
						String finalDate = ProfileDates.toYearMonth(endDate);
						educationItem.setTimeTo(finalDate);
					}
				}
				educationItem.setSchool(educationList.get(k).getSchool());
				educationItem.setMajor(educationList.get(k).getMajor());

				// The divider rule is the same as for experience rows: it is hidden only on the
				// last one.
				if (k < educationList.size() - 1) {
					educationItem.setLineVisible(true);
				} else {
					educationItem.setLineVisible(false);
				}

				educationLayout.addView(educationItem);
			}
		}

		String attend = bole.getAttendCount();
		// This local String shadows the fans TextView field for the rest of the method.
		String fans = bole.getFansCount();
		String content = bole.getCommentCount();

		// TextUtils.isEmpty treats null as empty, so a count that is null, empty or "0" gets a
		// fixed placeholder label. Any other value is shown with a suffix, so "12" becomes "12人".
		// The same rule applies to attention and fans below.
		if (TextUtils.isEmpty(content) || content.equals("0")) {
			commentCount.setText("还没有评价");
		} else {
			commentCount.setText(content + "人");
		}
		if (TextUtils.isEmpty(attend) || attend.equals("0")) {
			attendCount.setText("还没有关注");
		} else {
			attendCount.setText(attend + "人");
		}
		if (TextUtils.isEmpty(fans) || fans.equals("0")) {
			fansCount.setText("还没有粉丝");
		} else {
			fansCount.setText(fans + "人");
		}
	}
}
