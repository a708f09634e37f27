/*
 * Builds a job search filter screen with a keyword box, seven filter rows (city, industry,
 * position, salary, experience, company type and source) and up to three recent-search rows read
 * from the SearchHistory singleton. initScreen inflates the layout, looks up the views, fills the
 * history rows and attaches listeners that each receive this activity. Later, unless AppCache
 * flags a first launch, refreshScreen copies the newest saved record back into the filter rows and
 * into the key and id fields for each filter. Filter state lives in fields that start at the "-1"
 * sentinel for unset, and openUrl hands a URL and options to TriggerCenter through AppCache.
 */
package com.pelratix.screen.dest.fragment.position;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.util.WLog;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.job.R;

public class WAL_PositionFilter extends BaseActivity {
	private CommonTitleBar titleBar = null;// 标题
	EditText searchEdit = null;// 编辑框
	TextView moreText = null;// 更多选项
	private Button clearButton = null;// 清空按钮
	ImageView pullDownIcon = null;// 下拉按钮

	RelativeLayout cityLayout = null;// 城市
	RelativeLayout industryLayout = null;// 行业
	RelativeLayout positionLayout = null;// 岗位
	RelativeLayout salaryLayout = null;// 薪资
	RelativeLayout experienceLayout = null;// 工作经验
	RelativeLayout companyLayout = null;// 公司性质
	RelativeLayout sourceLayout = null;// 来源
	RelativeLayout history1Layout = null;
	RelativeLayout history2Layout = null;
	RelativeLayout history3Layout = null;

	private TextView history1Text = null;
	private TextView history2Text = null;
	private TextView history3Text = null;
	private ImageView deleteIcon = null;

	TextView cityText = null;// 城市
	TextView positionText = null;// 岗位
	TextView industryText = null;// 行业
	TextView experienceText = null;// 工作经验
	TextView companyText = null;// 公司性质
	TextView salaryText = null;// 薪资
	TextView sourceText = null;// 来源

	LinearLayout hideArea = null;// 隐藏区域
	LinearLayout resultLayout = null;// 历史记录区域

	String searchKeyword = "";// 搜索关键词
	String searchUrl = "";// 搜索url

	// 历史记录
	private String[] firstHistory = null;
	private String[] secondHistory = null;
	private String[] thirdHistory = null;

	String[] filterValues = new String[9];

	String[] salaryOptions = new String[8];

	/**
	 * Reference array passed to isSame: showHistory and restoreSavedFilters treat any record that
	 * isSame reports equal to it as an empty slot. No shown code writes to it, so all nine entries
	 * stay null.
	 */
	private String[] historyKeys = new String[9];
	// 存储forKey
	String cityKey = "-1";
	/**
	 * Each key field holds a stored record key in name=value form, or "-1" while that filter is
	 * unset.
	 */
	String positionKey = "-1";
	String industryKey = "-1";
	String salaryKey = "-1";
	String experienceKey = "-1";
	String companyKey = "-1";
	String sourceKey = "-1";

	/**
	 * Ids are cut from the key fields. For a stored key "city=12", restoreSavedFilters sets cityId
	 * to "12". "-1" still means no choice.
	 */
	String cityId = "-1";// ID
	String positionId = "-1";
	String industryId = "-1";
	String salaryId = "-1";
	String experienceId = "-1";
	String companyId = "-1";
	String sourceId = "-1";

	/**
	 * Display text restored from the newest record; salarySelected plays the same role for salary.
	 */
	String cityName = "-1";// Name
	String industryName = "-1";
	String positionName = "-1";
	String salarySelected = "-1";
	String experienceName = "-1";
	String companyName = "-1";
	String sourceName = "-1";

	/**
	 * Set to true by restoreSavedFilters when any of the eight saved values is present. No shown
	 * code sets it back to false, and updateClearButton reads it.
	 */
	boolean hasFilter = false;// 清空标志, 是否有筛选条件

	// 首次启动的标记
	private boolean isFirstLaunch = false;

	/**
	 * Label and arrow views for each row; highlightFilterItem restyles them as its label and arrow
	 * arguments.
	 */
	TextView cityLabel = null;
	TextView positionLabel = null;
	TextView industryLabel = null;
	TextView experienceLabel = null;
	TextView companyLabel = null;
	TextView salaryLabel = null;
	TextView sourceLabel = null;

	ImageView cityGoIcon = null;
	ImageView positionGoIcon = null;
	ImageView industryGoIcon = null;
	ImageView experienceGoIcon = null;
	ImageView companyGoIcon = null;
	ImageView salaryGoIcon = null;
	ImageView sourceGoIcon = null;

	// 筛选项选中状态的样式切换
	final void highlightFilterItem(View layout, TextView label, ImageView arrow, TextView valueText, boolean isEditing) {
		// When true, the row gets the pressed background, the down arrow and the accent color on
		// label, value and hint. When false, it gets the default background, the plain arrow, a
		// black label and the default value and hint colors. All four views are dereferenced, so
		// none may be null.
		if (isEditing) {
			layout.setBackgroundResource(R.drawable.inputbox_down);
			label.setTextColor(Color.parseColor("#1c9f6a"));
			arrow.setImageResource(R.drawable.search_arrow_down);
			valueText.setTextColor(Color.parseColor("#1c9f6a"));
			valueText.setHintTextColor(Color.parseColor("#1c9f6a"));

		} else {
			layout.setBackgroundResource(R.drawable.inputbox);
			label.setTextColor(Color.BLACK);
			arrow.setImageResource(R.drawable.search_arrow);
			valueText.setTextColor(Color.parseColor("#46484a"));
			valueText.setHintTextColor(Color.parseColor("#717171"));
		}
	}

	/**
	 * Shows the search_clear background while a filter is set, and the plain input-box background
	 * otherwise.
	 */
	void updateClearButton(boolean isFilter) {
		if (isFilter) {
			clearButton.setBackgroundResource(R.drawable.search_clear);
		} else {
			clearButton.setBackgroundResource(R.drawable.inputbox);
		}
	}

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout and finds
	 * nothing before it. showHistory, setListeners and restoreSavedFilters all dereference these
	 * fields.
	 */
	private void initViews() {// 初始化控件
		titleBar = (CommonTitleBar) this.findViewById(R.id.wal_position_filter_bar);
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("搜索");
		searchEdit = (EditText) findViewById(R.id.wal_position_filter_edit);
		pullDownIcon = (ImageView) findViewById(R.id.pull_down);
		moreText = (TextView) findViewById(R.id.wal_position_filter_more);
		searchButton = (Button) findViewById(R.id.wal_position_filter_search);
		clearButton = (Button) findViewById(R.id.wal_position_filter_clear);
		cityLayout = (RelativeLayout) findViewById(R.id.wal_position_filter_city);
		industryLayout = (RelativeLayout) findViewById(R.id.wal_position_filter_indeustry);
		positionLayout = (RelativeLayout) findViewById(R.id.wal_position_filter_position);
		salaryLayout = (RelativeLayout) findViewById(R.id.wal_position_filter_salary);
		experienceLayout = (RelativeLayout) findViewById(R.id.wal_position_filter_experience);
		companyLayout = (RelativeLayout) findViewById(R.id.wal_position_filter_company);
		sourceLayout = (RelativeLayout) findViewById(R.id.wal_position_filter_source);

		hideArea = (LinearLayout) findViewById(R.id.wal_position_filter_hide_area);

		// history层
		history1Layout = (RelativeLayout) findViewById(R.id.wal_position_filter_histroy1_layout);
		history2Layout = (RelativeLayout) findViewById(R.id.wal_position_filter_histroy2_layout);
		history3Layout = (RelativeLayout) findViewById(R.id.wal_position_filter_histroy3_layout);
		resultLayout = (LinearLayout) findViewById(R.id.wal_position_filter_result_layout);
		history1Text = (TextView) findViewById(R.id.wal_position_filter_histroy1);
		history2Text = (TextView) findViewById(R.id.wal_position_filter_histroy2);
		history3Text = (TextView) findViewById(R.id.wal_position_filter_histroy3);
		deleteIcon = (ImageView) findViewById(R.id.wal_position_filter_delete);

		cityText = (TextView) findViewById(R.id.wal_position_filter_city_txv);
		positionText = (TextView) findViewById(R.id.wal_position_filter_position_txv);
		industryText = (TextView) findViewById(R.id.wal_position_filter_indeustry_txv);
		experienceText = (TextView) findViewById(R.id.wal_position_filter_experience_txv);
		companyText = (TextView) findViewById(R.id.wal_position_filter_company_txv);
		salaryText = (TextView) findViewById(R.id.wal_position_filter_salary_txv);
		sourceText = (TextView) findViewById(R.id.wal_position_filter_source_txv);

		cityLabel = (TextView) findViewById(R.id.wal_position_filter_city_label);
		positionLabel = (TextView) findViewById(R.id.wal_position_filter_position_label);
		industryLabel = (TextView) findViewById(R.id.wal_position_filter_indeustry_label);
		experienceLabel = (TextView) findViewById(R.id.wal_position_filter_experience_label);
		companyLabel = (TextView) findViewById(R.id.wal_position_filter_company_label);
		salaryLabel = (TextView) findViewById(R.id.wal_position_filter_salary_label);
		sourceLabel = (TextView) findViewById(R.id.wal_position_filter_source_label);

		cityGoIcon = (ImageView) findViewById(R.id.wal_position_filter_city_goto);
		positionGoIcon = (ImageView) findViewById(R.id.wal_position_filter_position_goto);
		industryGoIcon = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto);
		experienceGoIcon = (ImageView) findViewById(R.id.wal_position_filter_experience_goto);
		companyGoIcon = (ImageView) findViewById(R.id.wal_position_filter_company_goto);
		salaryGoIcon = (ImageView) findViewById(R.id.wal_position_filter_salary_goto);
		sourceGoIcon = (ImageView) findViewById(R.id.wal_position_filter_source_goto);
	}

	private Button searchButton;

	/**
	 * Runs only after initViews, because a null view here would throw. Each listener is
	 * constructed with this activity, so it can reach the non-private fields. searchEdit gets both
	 * a text watcher and a click listener.
	 */
	private void setListeners() {
		searchButton.setOnClickListener(new SearchListener(this));// 搜索按钮
		history1Layout.setOnClickListener(new History1Listener(this));// 历史记录1
		history2Layout.setOnClickListener(new History2Listener(this));// 历史记录2
		history3Layout.setOnClickListener(new History3Listener(this));// 历史记录3
		moreText.setOnClickListener(new MoreListener(this));// 更多
		cityLayout.setOnClickListener(new CityListener(this));// 城市
		positionLayout.setOnClickListener(new PositionListener(this));// 岗位
		industryLayout.setOnClickListener(new IndustryListener(this));// 行业
		companyLayout.setOnClickListener(new CompanyListener(this));// 公司性质
		experienceLayout.setOnClickListener(new ExperienceListener(this));// 工作经验
		salaryLayout.setOnClickListener(new SalaryListener(this));// 薪资
		sourceLayout.setOnClickListener(new SourceListener(this));// 来源
		deleteIcon.setOnClickListener(new DeleteIconListener(this));
		clearButton.setOnClickListener(new ClearButtonListener(this));
		searchEdit.addTextChangedListener(new TextChangedListener(this));
		searchEdit.setOnClickListener(new editTextClickListener(this));// 编辑框
	}

	/**
	 * Record slots are tested from the first one on. If the first matches historyKeys, there is no
	 * history and the whole area is hidden. Otherwise the first slot that matches decides how many
	 * rows show. Example: first and second records filled and third matching historyKeys leads to
	 * the third branch, with rows 1 and 2 visible and row 3 gone.
	 */
	private void showHistory() {
		SearchHistory.getInstance().load();// 初始化
		if (SearchHistory.getInstance().isSame(SearchHistory.getInstance().getFirstRecord(), historyKeys)) {
			resultLayout.setVisibility(View.GONE);// 没有搜索历史记录
		} else if (SearchHistory.getInstance().isSame(SearchHistory.getInstance().getSecondRecord(), historyKeys)) {
			resultLayout.setVisibility(View.VISIBLE);
			history1Layout.setVisibility(View.VISIBLE);
			history2Layout.setVisibility(View.GONE);
			history3Layout.setVisibility(View.GONE);
			// 第一层的处理
			firstHistory = SearchHistory.getInstance().getFirstRecord();
			// Each visible row shows its record's values joined by " , ".
			history1Text.setText(SearchHistory.getInstance().join(firstHistory, " , "));
		} else if (SearchHistory.getInstance().isSame(SearchHistory.getInstance().getThirdRecord(), historyKeys)) {
			resultLayout.setVisibility(View.VISIBLE);
			history1Layout.setVisibility(View.VISIBLE);
			history2Layout.setVisibility(View.VISIBLE);
			history3Layout.setVisibility(View.GONE);
			firstHistory = SearchHistory.getInstance().getFirstRecord();
			history1Text.setText(SearchHistory.getInstance().join(firstHistory, " , "));
			secondHistory = SearchHistory.getInstance().getSecondRecord();
			history2Text.setText(SearchHistory.getInstance().join(secondHistory, " , "));
		} else {
			resultLayout.setVisibility(View.VISIBLE);
			history1Layout.setVisibility(View.VISIBLE);
			history2Layout.setVisibility(View.VISIBLE);
			history3Layout.setVisibility(View.VISIBLE);
			firstHistory = SearchHistory.getInstance().getFirstRecord();
			history1Text.setText(SearchHistory.getInstance().join(firstHistory, " , "));
			secondHistory = SearchHistory.getInstance().getSecondRecord();
			history2Text.setText(SearchHistory.getInstance().join(secondHistory, " , "));
			thirdHistory = SearchHistory.getInstance().getThirdRecord();
			history3Text.setText(SearchHistory.getInstance().join(thirdHistory, " , "));
		}
	}

	/**
	 * Record values are indexed 0 city, 1 industry, 2 position, 3 salary, 4 experience, 5 company,
	 * 6 source and 7 keyword. A "-1" entry leaves that field at its default, and any other entry
	 * fills both the row text and its name field.
	 */
	private void restoreSavedFilters() {
		SearchHistory.getInstance().load();// 初始化
		String[] historyDefaultValues = SearchHistory.getInstance().getFirstRecord();
		if (!SearchHistory.getInstance().isSame(historyDefaultValues, historyKeys)) {
			if (!historyDefaultValues[0].equals("-1")) {
				cityText.setText(historyDefaultValues[0]);
				cityName = historyDefaultValues[0];
				hasFilter = true;
			}
			if (!historyDefaultValues[1].equals("-1")) {
				industryText.setText(historyDefaultValues[1]);
				industryName = historyDefaultValues[1];
				hasFilter = true;
			}
			if (!historyDefaultValues[2].equals("-1")) {
				positionText.setText(historyDefaultValues[2]);
				positionName = historyDefaultValues[2];
				hasFilter = true;
			}
			if (!historyDefaultValues[3].equals("-1")) {
				salaryText.setText(historyDefaultValues[3]);
				salarySelected = historyDefaultValues[3];
				hasFilter = true;
			}
			if (!historyDefaultValues[4].equals("-1")) {
				experienceText.setText(historyDefaultValues[4]);
				experienceName = historyDefaultValues[4];
				hasFilter = true;
			}
			if (!historyDefaultValues[5].equals("-1")) {
				companyText.setText(historyDefaultValues[5]);
				companyName = historyDefaultValues[5];
				hasFilter = true;
			}
			if (!historyDefaultValues[6].equals("-1")) {
				sourceText.setText(historyDefaultValues[6]);
				sourceName = historyDefaultValues[6];
				hasFilter = true;
			}
			// The keyword has no name field; it goes only into the edit box.
			if (!historyDefaultValues[7].equals("-1")) {
				searchEdit.setText(historyDefaultValues[7]);
				hasFilter = true;
			}

			// getRecordKeys uses a different order from the value record: index 1 is position and
			// index 2 is industry. Each key must contain '=', and split("=")[1] takes the text
			// between the first and second '='.
			String[] forNumber = SearchHistory.getInstance().getRecordKeys();
			if (!forNumber[0].equals("-1")) {
				cityKey = forNumber[0];
				cityId = cityKey.split("=")[1];
			}
			if (!forNumber[1].equals("-1")) {
				positionKey = forNumber[1];
				positionId = positionKey.split("=")[1];
			}
			if (!forNumber[2].equals("-1")) {
				industryKey = forNumber[2];
				industryId = industryKey.split("=")[1];
			}
			if (!forNumber[3].equals("-1")) {
				salaryKey = forNumber[3];
				salaryId = salaryKey.split("=")[1];
			}
			if (!forNumber[4].equals("-1")) {
				experienceKey = forNumber[4];
				experienceId = experienceKey.split("=")[1];
			}
			if (!forNumber[5].equals("-1")) {
				companyKey = forNumber[5];
				companyId = companyKey.split("=")[1];
			}
			if (!forNumber[6].equals("-1")) {
				sourceKey = forNumber[6];
				sourceId = sourceKey.split("=")[1];
			}
		}
		// Runs even when the record is empty, so the button reflects whatever hasFilter already
		// held.
		updateClearButton(hasFilter);// 更新清空按钮状态
	}

	@Override
	protected void initScreen(Bundle savedInstanceState) {
		// setContentView must come before initViews, and initViews before showHistory and
		// setListeners. History rows and listeners are set up only here, while restoring filters
		// waits for refreshScreen.
		super.initScreen(savedInstanceState);
		setContentView(R.layout.wal_position_filter);
		// A true "isFirst" value makes refreshScreen skip restoring saved filters.
		isFirstLaunch = AppCache.getInstance().getBoolean("isFirst");
		initViews();
		showHistory();
		setListeners();
	}

	/**
	 * Passes the request through AppCache rather than as arguments. The trigger id, url and
	 * options are stored under fixed keys before TriggerCenter.trigger() is called, so the puts
	 * must come first.
	 */
	public void openUrl(String url, String options) {
		WLog.debug("xxx", "url和options=" + url + "," + options);
		AppCache.getInstance().putInt("trigger_id", 50);
		AppCache.getInstance().putString("url", url);
		AppCache.getInstance().putString("options", options);
		com.android.common.core.TriggerCenter.getInstance().trigger();
	}

	/**
	 * On first launch the restore is skipped, but updateClearButton still runs so the button
	 * matches hasFilter. When the restore does run, the button is updated twice with the same
	 * value.
	 */
	@Override
	protected void refreshScreen() {
		super.refreshScreen();
		if (!isFirstLaunch) {
			restoreSavedFilters();// 恢复所存的条件
		}
		updateClearButton(hasFilter);// 更新清空按钮状态
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
