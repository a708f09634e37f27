/*
 * Shows one person's homepage. onCreateScreen reads the target id and name from AppCache, builds
 * every view and wires the click listeners, and onResumeScreen shows a loading state and asks
 * PeopleApi for the homepage while firstLoad is true. bindPeopleInfo then fills the header,
 * contact block, follow/entrust/support buttons, labels, position list and a newly built radar
 * graph from a PeopleInfoBean. Five radar items act as tabs: showTab highlights one item and fills
 * the matching page of a five-page view pager. Each server request hands this activity to a
 * separate callback object, and the request helpers share one lazily created loading dialog.
 */
package com.pelratix.screen.people.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.screen.base.BaseActivity;
import com.android.core.util.ImageLoader;
import com.android.library.util.WLog;
import com.android.core.util.UserSession;
import com.android.screen.base.AppCache;
import com.android.library.util.DensityUtils;
import com.pelratix.job.component.CircleImageView;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.screen.dest.fragment.my.published.PublishedPagerAdapter;
import com.android.screen.component.WViewPagerNoMove;
import com.android.screen.component.PelratixRadarGraph;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.MessageDialog;
import com.android.screen.component.refreshscrollview.PullToRefreshScrollView;
import com.pelratix.job.R;
import com.pelratix.job.net.http.api.PeopleApi;
import com.pelratix.job.bean.people.HomePageTagBean;
import com.pelratix.job.bean.people.HomepageContactBean;
import com.pelratix.job.bean.people.PeopleInfoBean;
import com.pelratix.screen.people.adapter.LabelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks only on the five radar items itself. Every other clickable view gets its own
 * listener object, built with a reference to this activity.
 */
public class WAL_Personal_Homepage extends BaseActivity implements
		View.OnClickListener{	
	PullToRefreshScrollView refreshScrollView = null;
	private CommonTitleBar titleBar = null;
	private TextView lookButton = null;
	private TextView nameText = null;
	private TextView competitiveText = null;
	private TextView positionText = null;
	private TextView companyText = null;
	private TextView positionLabel = null;
	private TextView companyLabel = null;
	private TextView industryText = null;
	private TextView locationText = null;
	TextView phoneText = null;
	TextView emailText = null;
	private TextView competitiveNumText = null;
	private TextView connectionsText = null;
	private TextView prestigeText = null;
	private TextView educationText = null;
	private TextView workText = null;
	private TextView activityText = null;
	private ImageView sexIcon = null;
	private TextView goText = null;
	private ImageView nullImage;
	TextView loadFailText;
	TextView getContactButton;
	private ImageView backgroundImage = null;
	private ImageView identityIcon = null;
	private CircleImageView headIcon = null;
	private ViewStub buttonStub = null;
	/**
	 * Set by bindPeopleInfo: 1 for your own candidate page, 2 when a non-candidate views a
	 * candidate, 3 for any recruiter page. A candidate viewing another candidate leaves the
	 * earlier value, which is 0 on the first bind.
	 */
	int identityMode;
	private LinearLayout supportLayout;
	ImageView supportIcon;
	TextView supportText;
	private LinearLayout entrustLayout;
	ImageView entrustIcon;
	TextView entrustText;
	boolean notEntrusted;
	private LinearLayout attendLayout = null;
	ImageView attendIcon = null;
	TextView attendText = null;
	GridView labelGrid = null;
	View uncompleteView = null;
	private TextView uncompleteToast = null;
	private TextView addLabelButton = null;
	LabelAdapter labelAdapter = null;
	TextView moreLabelButton = null;
	ImageView settingIcon = null;
	TextView settingOverText = null;
	private LinearLayout radarLayout = null;
	private PelratixRadarGraph radarGraph = null;
	private WViewPagerNoMove viewPager = null;
	/**
	 * Flipped by toggleLabels. bindPeopleInfo passes the current value, so a rebind keeps the
	 * label grid expanded or collapsed as the user left it.
	 */
	boolean labelsExpanded = false;
	/**
	 * bindPeopleInfo replaces this with the response's tag list, which may be null. toggleLabels
	 * passes it to the adapter unchanged.
	 */
	List<HomePageTagBean> tagList = new ArrayList<HomePageTagBean>();
	private HeadPage headPage = null;
	private InfoPage infoPage = null;
	private EduPage eduPage = null;
	private WorkPage workPage = null;
	private ActivityPage activityPage = null;
	private LinearLayout radarItemLayout1 = null;
	private LinearLayout radarItemLayout2 = null;
	private LinearLayout radarItemLayout3 = null;
	private LinearLayout radarItemLayout4 = null;
	private LinearLayout radarItemLayout5 = null;
	private TextView radarLabelText1 = null;
	private TextView radarLabelText2 = null;
	private TextView radarLabelText3 = null;
	private TextView radarLabelText4 = null;
	private TextView radarLabelText5 = null;
	private ImageView radarIcon1 = null;
	private ImageView radarIcon2 = null;
	private ImageView radarIcon3 = null;
	private ImageView radarIcon4 = null;
	private ImageView radarIcon5 = null;
	/**
	 * radarTexts and radarIcons are filled in tab order in initViews. Index i of each list, page i
	 * of pageViews and showTab(i) all refer to the same category.
	 */
	private ArrayList<TextView> radarTexts = new ArrayList<TextView>();
	private ArrayList<ImageView> radarIcons = new ArrayList<ImageView>();
	LoadingDialog loadingDialog = null;
	/**
	 * The tab pages in showTab read this field. bindPeopleInfo's parameter of the same name
	 * shadows it and does not write to it.
	 */
	PeopleInfoBean peopleInfo = new PeopleInfoBean();
	LinearLayout contentLayout = null;
	private LinearLayout letterLayout;
	private ArrayList<View> pageViews;
	private boolean isOwnPage;
	private LinearLayout extraLayout = null;
	public ImageLoader imageLoader = null;
	private LinearLayout positionsLayout = null;
	private LinearLayout bolePositionsLayout = null;
	private TextView morePositionButton = null;
	/**
	 * Indexed by the user's identity in the recruiter branch of bindPeopleInfo. Identities 1 to 3
	 * pick a badge, and entry 0 is never read there. An identity above 3 would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] identityIcons = { 0, R.drawable.personal_manage_lie,
			R.drawable.personal_manage_hr, R.drawable.personal_manage };
	private int pageMode = 0;// 0:本人候选人，1：其他人候选人，2：我查看候选人，4：本人招聘者，5：他人招聘者
	String userId = UserSession.current.getUserId();
	String userName = "";
	
	@Override
	protected void onCreateScreen(Bundle savedInstanceState) {
		super.onCreateScreen(savedInstanceState);
		setContentView(R.layout.frg_personal);
		// The id comes from the stored "homepage_id". If it is absent, getObject is tried next.
		// It replaces the logged-in user id set in the field initializer, so a null result from
		// both reads leaves userId null for every request.
		userId = (String) AppCache.getInstance().get("homepage_id");
		if (userId == null) {
			userId = (String) AppCache.getInstance().getObject("homepage_id");
		}
		WLog.debug("uid = " + userId);
		// For other people's pages this name is the title until a bound response supplies the real
		// name.
		userName = AppCache.getInstance().getString("homepage_name");
		// initViews must run before initListeners, because the listeners are attached to the
		// fields that initViews fills.
		initViews();
		initListeners();
	}

	private void initViews() {
		imageLoader = new ImageLoader(this);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_personal_homepage_parent);
		// Pull-to-refresh is handled by a separate listener object. bindPeopleInfo ends the
		// refresh animation with onRefreshComplete.
		refreshScrollView.setOnRefreshListener(new RefreshListener(this));
		lookButton = (TextView) findViewById(R.id.txv_persoanl_homepage_look);
		titleBar = (CommonTitleBar) findViewById(R.id.personal_title_bar);
		titleBar.setTitleBarBackground(R.color.half_black);
		// bringToFront raises the title bar in its parent's drawing order, so scrolled content is
		// drawn beneath it.
		titleBar.bringToFront();
		// Your own page gets the icon and a fixed title. Any other page gets a back button and the
		// cached name.
		if (isOwnPage) {
			titleBar.setIconVisable(true);
			titleBar.setBarTitle("个人主页");
		} else {
			titleBar.setBackVisable(true);
			titleBar.setBarTitle(userName);
		}
		titleBar.setCollectBtnVisiblity(false);
		nullImage = (ImageView) findViewById(R.id.img_personal_homepage_null);
		loadFailText = (TextView) findViewById(R.id.text_search_fail_load_data);
		getContactButton = (TextView) findViewById(R.id.bt_personal_homepage_get_contact);
		backgroundImage = (ImageView) findViewById(R.id.img_personal_homepage_main);
		nameText = (TextView) findViewById(R.id.txv_personal_homepage_name);
		competitiveText = (TextView) findViewById(R.id.txv_personal_homepage_competitive);
		positionText = (TextView) findViewById(R.id.txv_personal_homepage_position);
		companyText = (TextView) findViewById(R.id.txv_personal_homepage_company);
		positionLabel = (TextView) findViewById(R.id.txv_personal_homepage_position_label);
		companyLabel = (TextView) findViewById(R.id.txv_personal_homepage_company_label);
		industryText = (TextView) findViewById(R.id.txv_personal_homepage_industry);
		locationText = (TextView) findViewById(R.id.txv_personal_homepage_location);
		phoneText = (TextView) findViewById(R.id.txv_personal_homepage_phone_num);
		emailText = (TextView) findViewById(R.id.txv_personal_homepage_email);
		competitiveNumText = (TextView) findViewById(R.id.tv_personal_homepage_competitive_num);
		connectionsText = (TextView) findViewById(R.id.txv_personal_homepage_radar1);
		prestigeText = (TextView) findViewById(R.id.txv_personal_homepage_radar3);
		educationText = (TextView) findViewById(R.id.txv_personal_homepage_radar5);
		workText = (TextView) findViewById(R.id.txv_personal_homepage_radar4);
		activityText = (TextView) findViewById(R.id.txv_personal_homepage_radar2);
		identityIcon = (ImageView) findViewById(R.id.txv_personal_homepage_indentity);
		contentLayout = (LinearLayout) findViewById(R.id.layout_personal_homepage_show);
		headIcon = (CircleImageView) findViewById(R.id.img_personal_homepage_head_icon);
		headIcon.bringToFront();
		buttonStub = (ViewStub) findViewById(R.id.vs_personal_homepage_three_button);
		// A ViewStub's layout is not in the view tree until inflate is called, so any views from
		// it can only be found after this call.
		buttonStub.inflate();
		attendLayout = (LinearLayout) findViewById(R.id.layout_personal_homepage_attend);
		entrustLayout = (LinearLayout) findViewById(R.id.layout_personal_homepage_entrust);
		supportLayout = (LinearLayout) findViewById(R.id.layout_personal_homepage_supporst);
		attendIcon = (ImageView) findViewById(R.id.img_personal_homepage_attend);
		entrustIcon = (ImageView) findViewById(R.id.img_personal_homepage_entrust);
		supportIcon = (ImageView) findViewById(R.id.img_personal_homepage_supporst);
		attendText = (TextView) findViewById(R.id.txv_personal_homepage_attend);
		entrustText = (TextView) findViewById(R.id.txv_personal_homepage_entrust);
		supportText = (TextView) findViewById(R.id.txv_personal_homepage_supporst);
		sexIcon = (ImageView) findViewById(R.id.img_personal_homepage_sex);
		goText = (TextView) findViewById(R.id.txv_personal_homepage_go);
		letterLayout = (LinearLayout) findViewById(R.id.layout_letter);
		labelGrid = (GridView) findViewById(R.id.gv_personal_homepage_label_grid);
		uncompleteView = findViewById(R.id.view_personal_homepage_uncomplete);
		uncompleteToast = (TextView) findViewById(R.id.txv_personal_homepage_uncomplete_toast);
		addLabelButton = (TextView) findViewById(R.id.txv_personal_homepage_uncomplete_action);
		moreLabelButton = (TextView) findViewById(R.id.bt_personal_homepage_more_label);
		settingIcon = (ImageView) findViewById(R.id.iv_personal_homepage_setting);
		settingOverText = (TextView) findViewById(R.id.tv_personal_homepage_setting_over);
		radarLayout = (LinearLayout) findViewById(R.id.pic_personal_homepage_radargraph);
		viewPager = (WViewPagerNoMove) findViewById(R.id.vp_personal_homepage_different_view);
		positionsLayout = (LinearLayout) findViewById(R.id.layout_personal_homepage_positions);
		bolePositionsLayout = (LinearLayout) findViewById(R.id.layout_bole_psitions);
		morePositionButton = (TextView) findViewById(R.id.bt_personal_homepage_more_position);
		labelAdapter = new LabelAdapter(this);
		labelGrid.setAdapter(labelAdapter);
		radarItemLayout1 = (LinearLayout) findViewById(R.id.layout_personal_homepage_radar1);
		radarItemLayout2 = (LinearLayout) findViewById(R.id.layout_personal_homepage_radar2);
		radarItemLayout3 = (LinearLayout) findViewById(R.id.layout_personal_homepage_radar3);
		radarItemLayout4 = (LinearLayout) findViewById(R.id.layout_personal_homepage_radar4);
		radarItemLayout5 = (LinearLayout) findViewById(R.id.layout_personal_homepage_radar5);
		radarIcon1 = (ImageView) findViewById(R.id.img_personal_homepage_radar1);
		radarIcon2 = (ImageView) findViewById(R.id.img_personal_homepage_radar2);
		radarIcon3 = (ImageView) findViewById(R.id.img_personal_homepage_radar3);
		radarIcon4 = (ImageView) findViewById(R.id.img_personal_homepage_radar4);
		radarIcon5 = (ImageView) findViewById(R.id.img_personal_homepage_radar5);
		// The text order work, activity, connections, prestige, education defines tabs 0 to 4. The
		// ids are radar4, radar2, radar1, radar3 and radar5 in that order.
		radarTexts.add(workText);
		radarTexts.add(activityText);
		radarTexts.add(connectionsText);
		radarTexts.add(prestigeText);
		radarTexts.add(educationText);
		// Icons follow the same tab order. Item 4, 2, 1, 3, 5 matches the text ids above.
		radarIcons.add(radarIcon4);
		radarIcons.add(radarIcon2);
		radarIcons.add(radarIcon1);
		radarIcons.add(radarIcon3);
		radarIcons.add(radarIcon5);
		radarItemLayout1.setOnClickListener(this);
		radarItemLayout2.setOnClickListener(this);
		radarItemLayout3.setOnClickListener(this);
		radarItemLayout4.setOnClickListener(this);
		radarItemLayout5.setOnClickListener(this);
		pageViews = new ArrayList<View>();

		headPage = new HeadPage(this, viewPager);
		// Only the head page is given the target user id directly. The other pages get their data
		// later through showTab.
		headPage.setUid(userId);
		infoPage = new InfoPage(this, viewPager);
		eduPage = new EduPage(this, viewPager);
		workPage = new WorkPage(this, viewPager);
		activityPage = new ActivityPage(this, viewPager);
		// Page order must match the radar text and icon order, because showTab uses one index for
		// all three.
		pageViews.add(workPage);
		pageViews.add(activityPage);
		pageViews.add(headPage);
		pageViews.add(infoPage);
		pageViews.add(eduPage);
		viewPager.setAdapter(new PublishedPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
	}

	private void initListeners() {
		// Each listener receives this activity, so it can call the package-private request and
		// dialog methods below.
		titleBar.setCollectBtnClick(new CollectClickListener(this));
		settingIcon.setOnClickListener(new SettingClickListener(this));
		settingOverText.setOnClickListener(new SettingOverClickListener(this));
		moreLabelButton.setOnClickListener(new MoreLabelClickListener(this));
		labelGrid.setOnItemClickListener(new LabelItemClickListener(this));
		addLabelButton.setOnClickListener(new AddLabelClickListener(this));
		supportLayout.setOnClickListener(new SupportClickListener(this));
		attendLayout.setOnClickListener(new AttendClickListener(this));
		lookButton.setOnClickListener(new LookResumeClickListener(this));
		morePositionButton.setOnClickListener(new MorePositionClickListener(this));
		letterLayout.setOnClickListener(new LetterClickListener(this));
		entrustLayout.setOnClickListener(new EntrustClickListener(this));
		getContactButton.setOnClickListener(new GetContactClickListener(this));
		loadFailText.setOnClickListener(new LoadFailClickListener(this));
	}
	
	/**
	 * Fills the page from one homepage response. The first branch handles identity 0 (candidate),
	 * the other branch handles recruiter identities, and a separate split is made between viewing
	 * your own page and viewing someone else's. Each call replaces the radar graph in radarLayout
	 * with a new one.
	 */
	protected void bindPeopleInfo(PeopleInfoBean peopleInfo) {
		// Identity 0 is a candidate profile. Inside each branch, comparing the profile's id with
		// the session user's id separates your own page from someone else's.
		if (peopleInfo.getUserIdentity() == 0) {
			if (peopleInfo.getUserId().equals(UserSession.current.getUserId())) {
				buttonStub.setVisibility(View.GONE);
				letterLayout.setVisibility(View.GONE);
				lookButton.setText("求职简历管理");
				lookButton.setVisibility(View.GONE);
				identityMode = 1;
				pageMode = 0;
			} else {
				entrustLayout.setVisibility(View.GONE);
				settingIcon.setVisibility(View.GONE);
				// The viewer's own identity is a string in the session, and "0" marks a candidate
				// viewer. A candidate viewing another candidate gets pageMode 1 and no resume
				// button.
				if (UserSession.current.getUserIdentity().equals("0")) {
					lookButton.setVisibility(View.GONE);
					pageMode = 1;
				} else {
					identityMode = 2;
					lookButton.setText("查看求职简历");
					pageMode = 2;
				}
			}
			// Candidates show their total score here. The recruiter branch puts the recruit
			// intention in the same view instead.
			competitiveText.setText("职场竞争力：" + peopleInfo.getTotal());
			if (peopleInfo.getIsTakeAway() == 1) {
				goText.setVisibility(View.VISIBLE);
			} else {
				goText.setVisibility(View.GONE);
			}
		} else {
			if (peopleInfo.getUserId().equals(UserSession.current.getUserId())) {
				buttonStub.setVisibility(View.GONE);
				letterLayout.setVisibility(View.GONE);
				pageMode = 4;
				lookButton.setVisibility(View.GONE);
			} else {
				settingIcon.setVisibility(View.GONE);
				pageMode = 5;
			}
			lookButton.setText("查看招聘档案");
			identityMode = 3;
			competitiveText
					.setText(peopleInfo.getRecruitIntention() + "...");
			// The recruiter branch sets this color. The candidate branch does not reset it, so the
			// color stays if a later bind shows a candidate.
			competitiveText.setTextColor(Color.parseColor("#ff9c00"));
			identityIcon.setVisibility(View.VISIBLE);
			identityIcon
					.setBackgroundResource(identityIcons[peopleInfo
							.getUserIdentity()]);
			// The list is cleared before refilling, so a rebind or refresh does not stack
			// duplicate position rows.
			bolePositionsLayout.removeAllViews();
			ArrayList<HomepageContactBean> posList = peopleInfo
					.getPositionList();
			if (posList == null || posList.size() == 0) {
				positionsLayout.setVisibility(View.GONE);
			} else {
				positionsLayout.setVisibility(View.VISIBLE);
				int count = posList.size();
				String total = peopleInfo.getPositionAllCount();
				// The total is compared as text. "0", "1" and "2" hide the more button, while "3"
				// or "12" show it. A value such as "02" also shows it, because only exact strings
				// match.
				if (total == null
						|| total.isEmpty()
						|| total.equals("0")
						|| total.equals("1")
						|| total.equals("2")) {
					morePositionButton.setVisibility(View.GONE);
				} else {
					morePositionButton.setVisibility(View.VISIBLE);
				}
				// Builds one PositionItemView per position in list order. Each view's click is
				// bound to that position's pid.
				for (int i = 0; i < count; i ++) {
					PositionItemView piv = new PositionItemView(this);
					piv.setTitle(posList.get(i).getTitle());
					piv.setSalary(posList.get(i).getSalaryName());
					piv.setPlace(posList.get(i).getLocationName());
					bolePositionsLayout.addView(piv);
					bindPositionClick(piv, posList.get(i).getPid());
				}
			}
		}
		loadImage(backgroundImage, peopleInfo.getBackground(), 0);
		loadImage(headIcon, peopleInfo.getUserIcon(), 1);
		userName = peopleInfo.getUserName();
		if (!isOwnPage) {
			titleBar.setBarTitle(userName);
		}
		nameText.setText(peopleInfo.getUserName());
		String lastPosition = peopleInfo.getLastPosition();
		String lastCompany = peopleInfo.getLastCompany();
		String lastMajor = peopleInfo.getLastMajor();
		String lastSchool = peopleInfo.getLastSchool();
		// The first row falls back from position to major. For example, an empty lastPosition with
		// lastMajor "Law" shows the major label and "Law". If both are empty, it shows the
		// placeholder text.
		if (lastPosition != null && !lastPosition.isEmpty()) {
			positionLabel.setText("职位：");
			positionText.setText(lastPosition);
		} else {
			positionLabel.setText("专业：");
			if (lastMajor != null && !lastMajor.isEmpty()) {
				positionText.setText(lastMajor);
			} else {
				positionText.setText("无");
			}
		}
		// The same fallback applies from company to school, with the placeholder when both are
		// empty.
		if (lastCompany != null && !lastCompany.isEmpty()) {
			companyLabel.setText("公司：");
			companyText.setText(lastCompany);
		} else {
			companyLabel.setText("学校：");
			if (lastSchool != null && !lastSchool.isEmpty()) {
				companyText.setText(lastSchool);
			} else {
				companyText.setText("无");
			}
		}
		industryText.setText(peopleInfo.getIndustry());
		locationText.setText(peopleInfo.getRegionName());
		// Any value other than "F" or "M" hides the icon. Nothing here makes it visible again, so
		// it stays hidden on later binds.
		if (peopleInfo.getSex().equals("F")) {
			sexIcon.setImageResource(R.drawable.sex_girl);
		} else if (peopleInfo.getSex().equals("M")) {
			sexIcon.setImageResource(R.drawable.sex_boy);
		} else {
			sexIcon.setVisibility(View.GONE);
		}
		if (peopleInfo.getIsShowContact() == 1) {
			// The literal text "null" is treated the same as a missing number, so the phone line
			// is hidden for it as well.
			if (peopleInfo.getMobile() == null
					|| peopleInfo.getMobile().isEmpty()
					|| peopleInfo.getMobile().equals("null")) {
				phoneText.setVisibility(View.GONE);
			} else {
				phoneText.setText(peopleInfo.getMobile());
				phoneText.setVisibility(View.VISIBLE);
			}
			if (peopleInfo.getEmail() == null
					|| peopleInfo.getEmail().isEmpty()
					|| peopleInfo.getEmail().equals("null")) {
				emailText.setVisibility(View.GONE);
			} else {
				emailText.setText(peopleInfo.getEmail());
				emailText.setVisibility(View.VISIBLE);
			}
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			// When contacts are hidden, a viewer whose identity is not "0" gets the get-contact
			// button. Candidate viewers only see the block hidden.
			if (!(UserSession.current.getUserIdentity().equals("0"))) {
				contentLayout.setVisibility(View.GONE);
				getContactButton.setVisibility(View.VISIBLE);
			} else {
				contentLayout.setVisibility(View.GONE);
			}
		}
		// Each of the three toggles uses the value 1 for the active state, showing the grey icon
		// and cancel text. Any other value shows the orange call to action.
		if (peopleInfo.getIsConcert() == 1) {
			attendIcon.setImageResource(R.drawable.icon_attention_cancel);
			attendText.setText("取消关注");
			attendText.setTextColor(getResources().getColor(R.color.c_input));
		} else {
			attendIcon.setImageResource(R.drawable.icon_attention);
			attendText.setText("关注");
			attendText.setTextColor(getResources().getColor(R.color.orange));
		}
		if (peopleInfo.getIsEntrust() == 1) {
			entrustIcon.setImageResource(R.drawable.icon_record_grey);
			entrustText.setText("已委托");
			entrustText.setTextColor(getResources().getColor(
					R.color.already_entrust));
		} else {
			// Binding only ever sets this flag to true. After one bind without an entrust, it stays true
			// even if a later bind reports an entrust.
			notEntrusted = true;
			entrustIcon.setImageResource(R.drawable.icon_record);
			entrustText.setText("委托档案");
			entrustText.setTextColor(getResources().getColor(R.color.orange));
		}
		if (peopleInfo.getIsSupport() == 1) {			
			supportIcon.setImageResource(R.drawable.icon_support_grey);
			supportText.setText("取消支持");
			supportText.setTextColor(getResources()
					.getColor(R.color.c_input));
		} else {
			supportIcon.setImageResource(R.drawable.icon_support);
			supportText.setText("支持");
			supportText
					.setTextColor(getResources().getColor(R.color.orange));
		}
		competitiveNumText.setText("TA的职场竞争力：" + peopleInfo.getTotal());
		connectionsText.setText("人脉" + "\n" + peopleInfo.getConnections());
		prestigeText.setText("影响力" + "\n" + peopleInfo.getPrestige());
		educationText.setText("教育经历" + "\n" + peopleInfo.getEducation());
		workText.setText("工作经历" + "\n" + peopleInfo.getWork());
		activityText.setText("活跃度" + "\n" + peopleInfo.getActivity());
		tagList = peopleInfo.getTagsList();
		// The more-labels button appears only with 8 or more tags. For example, 7 tags hide it and
		// 8 show it.
		if (tagList == null || tagList.isEmpty() || tagList.size() < 8) {
			moreLabelButton.setVisibility(View.GONE);
		} else {
			moreLabelButton.setVisibility(View.VISIBLE);
		}
		// Both texts for the empty-label prompt are chosen on every bind. The prompt itself is
		// shown only when there are no tags.
		if (peopleInfo.getUserId().equals(UserSession.current.getUserId())) {
			uncompleteToast.setText("丰富的标签有助于让人全方位的了解您！\n快来给自己贴标签吧~~");
			addLabelButton.setText("+ 添加");
		} else {
			uncompleteToast.setText("TA还没有标签~~快帮TA贴一个吧~");
			addLabelButton.setText("+ 添加");
		}
		// With no tags, the grid and both setting controls are hidden and the prompt is shown.
		// Otherwise the adapter gets the tags without animation, keeping the current expansion.
		if (tagList == null || tagList.size() == 0) {
			labelGrid.setVisibility(View.GONE);
			uncompleteView.setVisibility(View.VISIBLE);
			settingIcon.setVisibility(View.GONE);
			settingOverText.setVisibility(View.GONE);
		} else {
			labelGrid.setVisibility(View.VISIBLE);
			uncompleteView.setVisibility(View.GONE);
			labelAdapter.setTags(tagList, labelsExpanded, false);
		}
		refreshScrollView.onRefreshComplete(0, 0L);
		float contectionScore = peopleInfo.getConnections();
		float activityScore = peopleInfo.getActivity();
		float workScore = peopleInfo.getWork();
		float educationScore = peopleInfo.getEducation();
		float prestigeScore = peopleInfo.getPrestige();
		// The graph receives scores in the order prestige, connections, activity, work, education.
		// This order differs from the tab order used by radarTexts.
		float[] score = { prestigeScore, contectionScore, activityScore,
				workScore, educationScore };
		// The 99 dp graph width is converted to pixels for the current screen density before the
		// graph is built.
		int width = DensityUtils.dp2px(this, 99.0F);
		PelratixRadarGraph radar = new PelratixRadarGraph(this, width);
		radar.setValues(score);
		// Removing the old graph first keeps exactly one graph in radarLayout across repeated
		// binds.
		if (radarGraph != null) {
			radarLayout.removeView(radarGraph);
		}
		radarGraph = radar;
		radarLayout.addView(radar);
		// Each bind returns to tab 0, the work page.
		showTab(0);
		showTab(0);
	}
	
	/**
	 * Highlights the item first, then fills the chosen page from the peopleInfo field and scrolls
	 * the pager to it. An index outside 0 to 4 fills no page but still sets the pager item.
	 */
	void showTab(int tabNumber) {
		highlightTab(tabNumber);
		switch (tabNumber) {
		case 0:
			workPage.setWorkList(peopleInfo);
			break;
		case 1:
			activityPage.setNums(peopleInfo.getActivityList());
			break;
		case 2:
			headPage.setHeadIcon(peopleInfo);
			break;
		case 3:
			infoPage.setInfo(peopleInfo);
			break;
		case 4:
			eduPage.setEduList(peopleInfo);
			break;
		default:
			break;
		}
		viewPager.setCurrentItem(tabNumber);
	}
	
	/**
	 * source 0 means the background image, which is loaded with bound type -1 and set as the
	 * view's background. Any other source is treated as a CircleImageView, loaded with bound type
	 * 0 and set as its image.
	 */
	private void loadImage(View view, String url, int source) {
		ImageView iv = null;
		int boundType = 0;
		if (source == 0) {
			iv = (ImageView) view;
			boundType = -1;
		} else {
			iv = (CircleImageView) view;
		}
		// The url is stored on the view as its tag before any load. A null or empty url stops
		// after this, leaving whatever image the view already had.
		iv.setTag(url);
		if (url != null && !url.equals("")) {
			Drawable drawable = imageLoader.loadDrawable(iv, url, boundType,
					new ImageLoadCallback(this, url, source));

			// A non-null result is applied at once. Otherwise the result is left to
			// ImageLoadCallback, which receives the url and source.
			if (drawable != null) {
				if (source == 0) {
					iv.setBackgroundDrawable(drawable);
				} else {
					iv.setImageDrawable(drawable);
				}
			}
		}
	}
	
	/**
	 * Each row gets its own listener that carries the pid of that row's position.
	 */
	private void bindPositionClick(PositionItemView piv, String pid) {
		piv.setOnClickListener(new PositionClickListener(this, pid));
	}
	
	/**
	 * type selects the button text: 0 for acknowledge, 1 and 3 share the download text, 2 for
	 * contact and 4 for complete. Other values leave the button text unset, and the callback still
	 * receives the type.
	 */
	void showDialog(String content, int type) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setContent(content);
		switch (type) {
		case 0:
			dialog.setButtonText("我知道了");
			break;
		case 1:
			dialog.setButtonText("立即下载");
			break;
		case 2:
			dialog.setButtonText("立即联系");
			break;
		case 3:
			dialog.setButtonText("立即下载");
			break;
		case 4:
			dialog.setButtonText("立即完善");
			break;
		default:
			break;
		}
		dialog.setCallback(new MessageDialogCallback(this, dialog, type));
		dialog.show();
	}
	
	@Override
	protected void onResumeScreen() {
		super.onResumeScreen();
		// Only while firstLoad is true does a resume hide the content, show the loading dialog and
		// request the homepage.
		if (firstLoad) {
			// Calling this with false shows loadFailText, and the next line gives it the loading
			// drawable. The failure view therefore doubles as the loading indicator.
			setContentVisibility(false, false);
			loadFailText.setBackgroundResource(R.drawable.loading);
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			requestHomepage(false);
		}
	};
	
	/**
	 * There are three states. A failure shows only the retry text. Success without info shows the
	 * empty image. Success with info shows the scroll content and the resume button.
	 */
	void setContentVisibility(boolean succeed, boolean haveInfo) {
		if (succeed) {
			loadFailText.setVisibility(View.GONE);
			if (!haveInfo) {
				nullImage.setVisibility(View.VISIBLE);
				refreshScrollView.setVisibility(View.GONE);
				lookButton.setVisibility(View.GONE);
			} else {
				nullImage.setVisibility(View.GONE);
				refreshScrollView.setVisibility(View.VISIBLE);
				lookButton.setVisibility(View.VISIBLE);
			}
		} else {
			nullImage.setVisibility(View.GONE);
			refreshScrollView.setVisibility(View.GONE);
			lookButton.setVisibility(View.GONE);
			loadFailText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both lists must hold at least five entries. The chosen index gets the green text and a
	 * visible icon, and every other item is greyed with an invisible icon, so an index outside 0
	 * to 4 leaves none highlighted.
	 */
	private void highlightTab(int index) {
		for ( int i = 0; i < 5; i ++ ) {
			if ( i == index ) {
				radarTexts.get(i).setTextColor(getResources().getColor(R.color.about_neighbor_green));
				radarIcons.get(i).setVisibility(View.VISIBLE);
			} else {
				radarTexts.get(i).setTextColor(getResources().getColor(R.color.radar_txv));
				radarIcons.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * The flag is flipped before the adapter is updated, so the adapter receives the new state.
	 * isAnim decides whether the change is animated.
	 */
	void toggleLabels(boolean isAnim) {
		labelsExpanded = !labelsExpanded;
		labelAdapter.setTags(tagList, labelsExpanded, isAnim);
	}
	
	/**
	 * Shows a dialog with a single button and no content. Its result goes to
	 * CompleteDialogCallback together with the dialog.
	 */
	final void showCompleteDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.hideContent();
		dialog.setButtonText("完成");
		dialog.setCallback(new CompleteDialogCallback(this, dialog));
		dialog.show();
	}
	
	/**
	 * All four request helpers create the shared dialog only when it is null, show it before
	 * calling PeopleApi, and do not dismiss it themselves. type is passed on to TabDataCallback.
	 */
	private void requestTabData(int type) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
		PeopleApi.getInstance().tabData(userId, new TabDataCallback(this, type));
	}

	/**
	 * The attention, entrust and support requests send only userId. Any toggle result is handled
	 * by the matching callback object.
	 */
	final void requestAttention() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
		PeopleApi.getInstance().attention(userId, new AttentionCallback(this));
	}
	
	final void requestEntrust() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
		PeopleApi.getInstance().entrust(userId, new EntrustCallback(this));
	}
	
	final void requestSupport() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
		PeopleApi.getInstance().support(userId, new SupportCallback(this));
	}
	
	/**
	 * No loading dialog is shown here; onResumeScreen shows it before the first call. isFresh is
	 * passed on to HomepageCallback.
	 */
	public void requestHomepage(final boolean isFresh) {
		PeopleApi.getInstance().homepage(userId, new HomepageCallback(this, isFresh));
	}

	/**
	 * This flag starts true, so the first onResumeScreen triggers a load.
	 */
	boolean firstLoad = true;
	
	@Override
	public void onClick(View v) {
		// The radar item ids map to tabs in the same order as radarTexts: radar4 to 0, radar2 to
		// 1, radar1 to 2, radar3 to 3 and radar5 to 4.
		switch (v.getId()) {
		case R.id.layout_personal_homepage_radar4:
			showTab(0);
			break;
		case R.id.layout_personal_homepage_radar2:
			showTab(1);
			break;
		case R.id.layout_personal_homepage_radar1:
			showTab(2);
			break;
		case R.id.layout_personal_homepage_radar3:
			showTab(3);
			break;
		case R.id.layout_personal_homepage_radar5:
			showTab(4);
			break;
		default:
			break;
		}
	}
	
}
