/*
 * Drives the older program's company pages end to end under Robolectric. Each test starts from the
 * host built in setUp, walks from the start screen to position 1's company section, taps a list
 * row, and checks what the detail or publish screen shows and what lands in the test backend's
 * store. All navigation, typing, clicking and waiting goes through static helpers borrowed from
 * OldPositionScreensTest, so these tests depend on its start-to-position path. Form tests submit
 * once per validation rule and assert each rejecting toast before a valid submit closes the
 * screen. The filter test instead reads back what the filter screen leaves in AppCache.
 */
package com.pelratix.screen.dest.fragment.consultion;

import static com.pelratix.screen.dest.fragment.position.OldPositionScreensTest.click;
import static com.pelratix.screen.dest.fragment.position.OldPositionScreensTest.open;
import static com.pelratix.screen.dest.fragment.position.OldPositionScreensTest.tapRow;
import static com.pelratix.screen.dest.fragment.position.OldPositionScreensTest.text;
import static com.pelratix.screen.dest.fragment.position.OldPositionScreensTest.type;
import static com.pelratix.screen.dest.fragment.position.OldPositionScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.android.library.util.SharedPreferenceTool;
import com.android.screen.AppViewManager;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.job.model.CompanyInfo;
import com.pelratix.job.model.ExperienceInfo;
import com.pelratix.job.model.JobDetail;
import com.pelratix.job.testutil.Dialogs;
import com.pelratix.job.testutil.HostFlags;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_Comment_More;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_Experience_More;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_PublishNewComment;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_PublishNewExperience;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_PublishNewSalary;
import com.pelratix.screen.dest.fragment.consultion.detaillist.WAL_Salary_More;
import com.pelratix.screen.dest.fragment.position.OldPositionScreensTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.Store;

/** The older program's company reviews, interview experiences and salaries, reached from a position's page. */
@RunWith(RobolectricTestRunner.class)
public class OldCompanyScreensTest {
	/**
	 * Account the filter test opens its screens under; the other tests reach their screens through
	 * fromStart instead.
	 */
	static final String SEEKER = "seeker@pelratix.example";

	/**
	 * Runs before every test in this order: local activities are allowed and the backend is
	 * started before the host activity is built. The first-start preference is written before the
	 * build, because building the host runs its setup with whatever value the preference holds at
	 * that moment. idleMainLooper then runs the work posted during setup, so each test begins on a
	 * settled screen.
	 */
	@Before
	public void setUp() {
		HostFlags.allowLocalActivities();
		// count and the assertions call start() again only to reach its store, so rows the screens
		// write during a test must be visible through those later calls.
		TestBackend.start();
		SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
		Robolectric.buildActivity(AppViewManager.class).setup();
		ShadowLooper.idleMainLooper();
	}

	/** The company section of position 1 (company 1) reached from the start, the row with the given id tapped. */
	static void company(int row) {
		// fromStart("1") yields position 1's page and click taps the given id on it, so row must
		// be one of that page's company-section layouts.
		click(OldPositionScreensTest.fromStart("1"), row);
	}

	/**
	 * Counts the rows in table whose key column equals value, read from the store at call time.
	 * For example, count("comment_replies", "commentId", 1) gives 4 once the test's reply is
	 * saved.
	 */
	static int count(String table, String key, Object value) {
		return TestBackend.start().store.find(table, key, value).size();
	}

	@Test
	public void readAndReplyToACompanyReview() {
		company(R.id.position_view_company_comment_layout);
		// Picks the row whose CompanyInfo id is "1"; the cast holds because the review list's rows
		// are CompanyInfo.
		tapRow(waitFor(WAL_Comment_More.class), r -> "1".equals(((CompanyInfo) r).getId()));
		WAL_Comment_Detail detail = waitFor(WAL_Comment_Detail.class);
		assertEquals("北京云帆科技有限公司点评", text(detail, R.id.comment_detail_comment_companyname));
		LinearLayout replies = detail.findViewById(R.id.comment_detail_allreply_list);
		// The detail first shows 2 replies. show_more must load the third, and its layout hides
		// once nothing is left to load.
		assertEquals(2, replies.getChildCount());
		click(detail, R.id.show_more);
		Wait.until(() -> replies.getChildCount() == 3 && !detail.showMoreLayout.isShown(), 5000);
		// An empty send is refused with a toast and adds nothing, so the later wait sees the count
		// rise only once, from 3 to 4.
		click(detail, R.id.comment_detail_send);
		assertEquals("请输入回复内容", Dialogs.toast());
		type(detail, R.id.comment_detail_editcontent, "谢谢分享，很有帮助");
		click(detail, R.id.comment_detail_send);
		Wait.until(() -> replies.getChildCount() == 4, 5000);
		// Four stored replies for comment 1 match the four rows on screen, showing the reply was
		// saved and not only drawn.
		assertEquals(4, count("comment_replies", "commentId", 1));
	}

	@Test
	public void readAndReplyToAnInterviewExperience() {
		company(R.id.position_view_company_experience_layout);
		tapRow(waitFor(WAL_Experience_More.class), r -> "1".equals(((ExperienceInfo) r).getId()));
		WAL_Exprience_Detail detail = waitFor(WAL_Exprience_Detail.class);
		assertEquals("北京云帆科技有限公司-Java开发工程师", text(detail, R.id.experience_detail_experience_from));
		assertEquals("成功", text(detail, R.id.experience_detail_experience_result));
		type(detail, R.id.experience_detail_editcontent, "请问笔试难吗");
		// The detail starts with one reply, so two rows after sending means the typed question was
		// posted and listed.
		click(detail, R.id.experience_detail_send);
		LinearLayout replies = detail.findViewById(R.id.experience_detail_allreply_list);
		Wait.until(() -> replies.getChildCount() == 2, 5000);
		assertEquals(2, count("experience_replies", "experienceId", 1));
	}

	@Test
	public void browseTheCompanysSalaries() {
		company(R.id.position_view_company_salary_layout);
		// The salary list is matched by the JobDetail's position title rather than by id.
		tapRow(waitFor(WAL_Salary_More.class), r -> "Java开发工程师".equals(((JobDetail) r).getPosition()));
		WAL_Salary_Detail detail = waitFor(WAL_Salary_Detail.class);
		// The highest and lowest figures for that position are shown with a currency sign in
		// front.
		assertEquals("￥18000", text(detail, R.id.highest_salary));
		assertEquals("￥12000", text(detail, R.id.lowest_salary));
		assertEquals("Java开发工程师 - 北京", text(detail, R.id.salary_detail_position));
		LinearLayout rows = detail.findViewById(R.id.salaty_detail_moresalary);
		// Only a lower bound on the rows is asserted, not an exact number.
		assertTrue(rows.getChildCount() >= 3);
	}

	@Test
	public void writeACompanyReviewWithStarsRelationshipAndText() {
		company(R.id.position_view_company_comment_layout);
		// Opens review 2's detail; its title bar's right button leads to the publish form for the
		// same company.
		tapRow(waitFor(WAL_Comment_More.class), r -> "2".equals(((CompanyInfo) r).getId()));
		click(waitFor(WAL_Comment_Detail.class), R.id.common_titlt_bar_right);
		WAL_PublishNewComment form = waitFor(WAL_PublishNewComment.class);
		assertEquals("北京云帆科技有限公司", text(form, R.id.frg_comment_to_publish_company_name));
		// The form checks its fields in a fixed order, and each submit stops at the first one that
		// fails: star rating, then text of at least 10 characters, then relationship. The
		// two-character text below therefore fails only once a star has been chosen.
		click(form, R.id.frg_comment_to_publish_btn);
		assertEquals("请选择综合点评星级", Dialogs.toast());
		click(form, R.id.frg_comment_to_publish_star4);
		type(form, R.id.frg_comment_to_publish_comment_content, "还行");
		click(form, R.id.frg_comment_to_publish_btn);
		assertEquals("点评内容不能少于10个字", Dialogs.toast());
		type(form, R.id.frg_comment_to_publish_comment_content, "办公环境舒适，同事之间相处融洽。");
		click(form, R.id.frg_comment_to_publish_btn);
		assertEquals("请选择您与该公司的关系", Dialogs.toast());
		click(form, R.id.frg_comment_to_publish_relationship_layout);
		Dialogs.pick("现任员工");
		click(form, R.id.frg_comment_to_publish_btn);
		// isFinishing becomes true only after all checks pass and the form closes itself.
		Wait.until(form::isFinishing, 5000);
		// The new row is matched on both rating 4 and the exact text, so exactly one stored review
		// must fit.
		assertEquals(1, TestBackend.start().store.find("company_comments",
				r -> Store.same(r.get("rating"), 4) && "办公环境舒适，同事之间相处融洽。".equals(r.get("content"))).size());
	}

	@Test
	public void shareAnInterviewExperience() {
		company(R.id.position_view_company_experience_layout);
		tapRow(waitFor(WAL_Experience_More.class), r -> "2".equals(((ExperienceInfo) r).getId()));
		click(waitFor(WAL_Exprience_Detail.class), R.id.common_titlt_bar_right);
		WAL_PublishNewExperience form = waitFor(WAL_PublishNewExperience.class);
		// The interview time is checked first, so an untouched form is rejected for that before
		// any other field.
		click(form, R.id.wal_resume_edit_basic_info_send_btn);
		assertEquals("请选择面试时间", Dialogs.toast());
		click(form, R.id.employee_interview_experience_attend_time_layout);
		// Tapping the time row shows a DatePickerDialog; the test sets its date and presses the
		// positive button as a user would.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2024, 4, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(form, R.id.employee_interview_experience_company_location_layout);
		Dialogs.pick("北京");
		type(form, R.id.employee_interview_experience_position, "测试工程师");
		click(form, R.id.employee_interview_experience_result_fail);
		type(form, R.id.employee_interview_experience_question_edit, "自动化测试框架的设计思路是什么");
		// A one-character process fails the 50-character minimum; the long text below passes it.
		type(form, R.id.employee_interview_experience_process_edit, "短");
		click(form, R.id.wal_resume_edit_basic_info_send_btn);
		assertEquals("面试过程不能少于50个字", Dialogs.toast());
		type(form, R.id.employee_interview_experience_process_edit,
				"第一轮是笔试，主要考察测试用例设计；第二轮是技术面试，讨论了自动化测试和性能测试；第三轮是部门经理面试，聊了项目经历和职业规划，最后没有拿到录用。");
		click(form, R.id.wal_resume_edit_basic_info_send_btn);
		Wait.until(form::isFinishing, 5000);
		// The store keeps the failed result as "2" and the picked city as a code, not as the city
		// name shown in the picker.
		assertEquals(1, TestBackend.start().store.find("experiences",
				r -> "测试工程师".equals(r.get("position")) && "2".equals(r.get("result")) && "110".equals(r.get("location"))).size());
	}

	@Test
	public void postMySalaryBetween500And50000() {
		company(R.id.position_view_company_salary_layout);
		tapRow(waitFor(WAL_Salary_More.class), r -> "产品经理".equals(((JobDetail) r).getPosition()));
		click(waitFor(WAL_Salary_Detail.class), R.id.common_titlt_bar_right);
		WAL_PublishNewSalary form = waitFor(WAL_PublishNewSalary.class);
		assertEquals("北京云帆科技有限公司", text(form, R.id.employee_interview_salary_company_name));
		click(form, R.id.employee_interview_salary_location_layout);
		Dialogs.pick("北京");
		type(form, R.id.employee_interview_salary_position, "测试工程师");
		// A lone "." parses to no number and counts as empty. The next values then walk the range:
		// 300 is under the 500 floor, 60000 is over the 50000 ceiling, and 9000 falls between them
		// and is saved.
		type(form, R.id.employee_interview_salary_mount, ".");
		click(form, R.id.employee_interview_send_btn);
		assertEquals("请输入每月工资", Dialogs.toast());
		type(form, R.id.employee_interview_salary_mount, "300");
		click(form, R.id.employee_interview_send_btn);
		assertEquals("不支持小于500的工资发布，请修改", Dialogs.toast());
		type(form, R.id.employee_interview_salary_mount, "60000");
		click(form, R.id.employee_interview_send_btn);
		assertEquals("不支持大于50000的工资发布，请修改", Dialogs.toast());
		type(form, R.id.employee_interview_salary_mount, "9000");
		click(form, R.id.employee_interview_send_btn);
		Wait.until(form::isFinishing, 5000);
		assertEquals(1, TestBackend.start().store.find("salaries",
				r -> "测试工程师".equals(r.get("position")) && Store.same(r.get("salary"), 9000)).size());
	}

	@Test
	public void filterReviewsByCityIndustryAndCompanyType() {
		// flag 0 opens the filter for reviews; the url_back and options_back extras are passed as
		// null.
		Activity filter = open(SEEKER, WAL_CommentFilter.class, "flag", 0, "url_back", null, "options_back", null);
		click(filter, R.id.wal_comment_filter_city);
		Dialogs.pick("北京");
		click(filter, R.id.wal_comment_filter_indeustry);
		Dialogs.pick("互联网");
		click(filter, R.id.wal_comment_filter_company_type);
		Dialogs.pick("民营");
		type(filter, R.id.wal_comment_filter_edit, "云帆");
		click(filter, R.id.wal_comment_filter_search);
		assertTrue(filter.isFinishing());
		// The search leaves its result in AppCache: trigger_id 60, url joining the chosen codes
		// with "&" in city, industry and company-type order, and options joining the shown names
		// plus the typed keyword.
		assertEquals(60, AppCache.getInstance().getInt("trigger_id"));
		assertEquals("110&101&2", AppCache.getInstance().getString("url"));
		assertEquals("北京&互联网&民营&云帆", AppCache.getInstance().getString("options"));
		// With flag 2, for salaries, the company-type row is hidden, and the industry chosen on
		// the first screen shows again. The choice therefore outlives that screen.
		Activity salaries = open(SEEKER, WAL_CommentFilter.class, "flag", 2);
		assertEquals(android.view.View.GONE, salaries.findViewById(R.id.wal_comment_filter_company_type).getVisibility());
		assertEquals("互联网", text(salaries, R.id.wal_comment_filter_indeustry_txv));
	}
}
