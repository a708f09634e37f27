/*
 * Search filter screen shared by four lists, with filterType choosing which one. It reads the
 * filter type and the previous search from AppCache, sets the keyword hint and hides the pickers
 * that do not apply. On each resume it restores the previous choices and attaches click listeners
 * to the city, industry and company type rows and to the search button. submitSearch writes a
 * trigger id with url and options strings back to AppCache and finishes; WAL_MainActivity reads
 * these on its next resume to learn which page to search. highlight toggles the pressed look of
 * one picker row.
 */
package com.pelratix.screen.dest.fragment.consultion;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.picker.CityPicker;
import com.android.screen.component.picker.CompanyTypePicker;
import com.android.screen.component.picker.IndustryPicker;
import com.pelratix.job.R;

public class WAL_CommentFilter extends BaseActivity
{
	private CommonTitleBar titleBar = null;
	EditText keywordEdit = null;
	private Button searchButton = null;
	// 三个筛选控件
	TextView cityText = null;
	TextView companyTypeText = null;
	TextView industryText = null;
	// 三个布局
	RelativeLayout cityLayout = null;
	RelativeLayout industryLayout = null;
	RelativeLayout companyTypeLayout = null;

	private PopupWindow popupWindow = null;
	CityPicker cityPicker = null; // 地区选择器
	CompanyTypePicker companyTypePicker = null; // 企业性质选择器
	IndustryPicker industryPicker = null; // 行业选择器

	String keyword = "";
	/**
	 * 键入的关键字
	 */
	String pendingKeyword = ""; 
	/**
	 * 选中城市
	 */
	String urlCityId = "-1"; 
	/**
	 * 选中行业
	 */
	String urlIndustryId = "-1"; 
	/**
	 * 选中企业性质
	 */
	String urlCompanyTypeId = "-1"; 
	/**
	 * 选中城市
	 */
	String optionCityId = "-1"; 
	/**
	 * 选中行业
	 */
	String optionIndustryId = "-1"; 
	/**
	 * 选中企业性质
	 */
	String optionCompanyTypeId = "-1"; 
	/**
	 * 上次点击的筛选条件Id
	 */
	private String lastSelectedId = "-1";
	/**
	 * Hold the previous search, read once in handleCreate and re-applied on every resume.
	 */
	private String backUrl = "";
	private String backOptions = "";
	/**
	 * 标题、箭头等变色
	 * @param container
	 * @param label
	 * @param arrow
	 * @param text
	 * @param isDown
	 */
	final void highlight(View container, TextView label,
			ImageView arrow, TextView text, boolean isDown) {

		// When isDown is true, the row gets the inputbox_down background, the down arrow and
		// colour #1c9f6a on its label and text. When it is false, the row goes back to inputbox,
		// the plain arrow and the default colours.
		if (isDown) {
			container.setBackgroundResource(R.drawable.inputbox_down);
			label.setTextColor(Color.parseColor("#1c9f6a"));
			arrow.setImageResource(R.drawable.search_arrow_down);
			text.setTextColor(Color.parseColor("#1c9f6a"));
			text.setHintTextColor(Color.parseColor("#1c9f6a"));
		} else {
			container.setBackgroundResource(R.drawable.inputbox);
			label.setTextColor(Color.BLACK);
			arrow.setImageResource(R.drawable.search_arrow);
			text.setTextColor(Color.parseColor("#46484a"));
			text.setHintTextColor(Color.parseColor("#717171"));
		}
	}
	
	/**
	 * 恢复选择
	 * @param url
	 * @param options
	 */
	private void restoreSelection(String url, String options) {
		// options holds four "&"-separated tokens in the order city, industry, company type,
		// keyword, and "-1" leaves a slot at its default. For example, "A&-1&B&-1" shows A as the
		// city and B as the company type, stores both as option ids, and leaves industry and
		// keyword alone. Fewer than four tokens throws ArrayIndexOutOfBoundsException.
		if (!TextUtils.isEmpty(options)) {
			String[] ss_options = options.split("&");
			if (!ss_options[0].equals("-1")) {
				cityText.setText(ss_options[0]);
				optionCityId = ss_options[0];
			}
			if (!ss_options[1].equals("-1")) {
				industryText.setText(ss_options[1]);
				optionIndustryId = ss_options[1];
			}
			if (!ss_options[2].equals("-1")) {
				companyTypeText.setText(ss_options[2]);
				optionCompanyTypeId = ss_options[2];
			}
			// 关键字
			if (!ss_options[3].equals("-1")) {
				keywordEdit.setText(ss_options[3]);
			}
		}
		// url uses the same order for its first three tokens. It fills only the url ids, changes
		// no view, and needs at least three tokens.
		if (!TextUtils.isEmpty(url)) {
			String[] ssUrl = url.split("&");
			if (!ssUrl[0].equals("-1")) {
				urlCityId = ssUrl[0];
			}
			if (!ssUrl[1].equals("-1")) {
				urlIndustryId = ssUrl[1];
			}
			if (!ssUrl[2].equals("-1")) {
				urlCompanyTypeId = ssUrl[2];
			}
		}
	}
	
	private int filterType;
	/**
	 * 初始化搜索条件
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_comment_filter_bar);
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("搜索");
		keywordEdit = (EditText) findViewById(R.id.wal_comment_filter_edit);
		// Types 1 and 2 share the same hint; a type outside 0 to 3 keeps the layout's own hint.
		switch (filterType) {
		case 0:
			keywordEdit.setHint("公司名称关键字");
			break;
		case 1:
			keywordEdit.setHint("职位、公司名称关键字");
			break;
		case 2:
			keywordEdit.setHint("职位、公司名称关键字");
			break;
		case 3:
			keywordEdit.setHint("被评价者姓名");
			break;
		}
		searchButton = (Button) findViewById(R.id.wal_comment_filter_search);
		cityText = (TextView) findViewById(R.id.wal_comment_filter_city_txv);
		companyTypeText = (TextView) findViewById(R.id.wal_comment_filter_company_type_txv);
		industryText = (TextView) findViewById(R.id.wal_comment_filter_indeustry_txv);
		cityLabel = (TextView)findViewById(R.id.wal_comment_filter_city_label);
		companyTypeLabel = (TextView)findViewById(R.id.wal_comment_filter_company_type_label);
		industryLabel = (TextView)findViewById(R.id.wal_comment_filter_indeustry_label);
		
		cityArrow = (ImageView)findViewById(R.id.wal_comment_filter_city_goto);
		companyTypeArrow = (ImageView)findViewById(R.id.wal_comment_filter_company_type_goto);
		industryArrow = (ImageView)findViewById(R.id.wal_comment_filter_indeustry_goto);
		
		cityLayout = (RelativeLayout) findViewById(R.id.wal_comment_filter_city);
		industryLayout = (RelativeLayout) findViewById(R.id.wal_comment_filter_indeustry);
		companyTypeLayout = (RelativeLayout) findViewById(R.id.wal_comment_filter_company_type);

		// The popup is full width and 400 pixels high with a grey background; it is only
		// configured here.
		popupWindow = new PopupWindow(this);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(400);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(R.color.grey)));
	}



	TextView cityLabel = null;
	TextView companyTypeLabel = null;
	TextView industryLabel = null;
	ImageView cityArrow = null;
	ImageView companyTypeArrow = null;
	ImageView industryArrow = null;
	/**
	 * 绑定按钮事件
	 */
	private void bindListeners() {
		cityLayout.setOnClickListener(new CityClickListener(this));
		industryLayout.setOnClickListener(new IndustryClickListener(this));
		companyTypeLayout.setOnClickListener(new CompanyTypeClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	protected void handleCreate(Bundle savedInstanceState)
	{
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.wal_comment_filter);
	
		// Read before initViews, because the keyword hint chosen there depends on it.
		filterType = AppCache.getInstance().getInt("flag");// 0企业点评，1求职经验，2薪资福利，3我的点评
		backUrl = AppCache.getInstance().getString("url_back");
		backOptions = AppCache.getInstance().getString("options_back");
		initViews();
		
		// Types 1 and 2 hide only the company type row. Type 3 hides all three picker rows,
		// leaving just the keyword. Type 0 and unknown types keep every row.
		switch (filterType) {
			case 0:
				break;
			case 1:
			case 2:
				companyTypeLayout.setVisibility(View.GONE);
				break;
			case 3:// 我的点评时
				cityLayout.setVisibility(View.GONE);
				industryLayout.setVisibility(View.GONE);
				companyTypeLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
	
	protected void submitSearch(String url, String options){
		// Each filter type maps to one trigger id: 0 to 60, 1 to 61, 2 to 62 and 3 to 63. These
		// match the branches in WAL_MainActivity.handleResume that route to company reviews,
		// experience, salary and my reviews. Any other type writes nothing, and the screen stays
		// open.
		if(filterType == 0){
			AppCache.getInstance().putInt("trigger_id", 60);			
			AppCache.getInstance().putString("url", url);
			AppCache.getInstance().putString("options", options);	
			ActivityNavigator.getInstance().finishCurrentActivity();
		}else if (filterType == 1) {
			AppCache.getInstance().putInt("trigger_id", 61);
			AppCache.getInstance().putString("url", url);
			AppCache.getInstance().putString("options", options);
			ActivityNavigator.getInstance().finishCurrentActivity();
		} else if (filterType == 2) {
			AppCache.getInstance().putInt("trigger_id", 62);
			AppCache.getInstance().putString("url", url);
			AppCache.getInstance().putString("options", options);
			ActivityNavigator.getInstance().finishCurrentActivity();
		} else if (filterType == 3) {
			AppCache.getInstance().putInt("trigger_id", 63);
			AppCache.getInstance().putString("url", url);
			AppCache.getInstance().putString("options", options);	
			ActivityNavigator.getInstance().finishCurrentActivity();
		}
	}

	@Override
	protected void handleResume()
	{
		super.handleResume();
		
		// Restoring runs on every resume and re-applies the saved previous search. The listeners
		// are set again each time, and each setOnClickListener call replaces the earlier one.
		restoreSelection(backUrl, backOptions);
		bindListeners();
	}
	

	@Override
	protected void onStart() {
		super.onStart();
	}
}
