/*
 * An activity for a search filter with a keyword box, four pick rows (city, industry, position,
 * type), and search and clear buttons. onInit sets the layout, reads the previous filter strings
 * "url_back" and "options_back" from AppCache, and finds the views. initData then restores the
 * filter from those strings and binds the listeners, so it relies on onInit having run first.
 * submitSearch writes the chosen url and options back to AppCache and finishes the activity.
 */
package com.pelratix.screen.dest.fragment.position;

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

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.picker.CityPicker;
import com.android.screen.component.picker.IndustryPicker;
import com.android.screen.component.picker.PositionPicker;
import com.android.screen.component.picker.TypePicker;
import com.android.core.app.ActivityNavigator;
import com.pelratix.job.R;

import java.util.ArrayList;

/**
 * 搜索伯乐
 */
public class WAL_BoleFilter extends BaseActivity {
	
	private CommonTitleBar titleBar=null;
	private Button searchButton;

	EditText keywordEdit = null;
	private Button clearButton = null;

	RelativeLayout cityLayout = null;
	RelativeLayout industryLayout = null;
	RelativeLayout positionLayout = null;
	RelativeLayout typeLayout = null;

	TextView cityLabel = null;
	TextView industryLabel = null;
	TextView positionLabel = null;
	TextView typeLabel = null;

	TextView cityTxv = null;
	TextView industryTxv = null;
	TextView positionTxv = null;
	TextView typeTxv = null;

	ImageView cityGoto = null;
	ImageView industryGoto = null;
	ImageView positionGoto = null;
	ImageView typeGoto = null;

	private PopupWindow popupWindow = null;

	CityPicker cityPicker = null;
	IndustryPicker industryPicker = null;
	PositionPicker positionPicker = null;
	TypePicker typePicker = null;

	String cityValue = "";
	String industryValue = "";

	LoadingDialog dialog = null;
	
	private ArrayList itemList = null;

	/**
	 * Each id defaults to "-1", which restoreFilter treats as "no selection".
	 */
	public String regionId = "-1";
	String industryId = "-1";
	String positionId = "-1";
	String typeId = "-1";
	String cityId = "-1";
	String salaryId = "-1";
	String experienceId = "-1";
	String educationId = "-1";

	// 从缓存恢复的筛选参数
	private String urlBack = "";
    /**
     * Both strings are "&"-joined. options holds five fields (city, industry, position, type,
     * keyword), and url holds four (region, industry, position, type).
     */
    private String optionsBack = "";

    /**
     * Set to true once any restored option field differs from "-1"; it picks the clear button's
     * background.
     */
    boolean hasFilter = false;
    /**
     * 根据页面情况 选择背景及字颜色
     */
    final void applyFilterStyle(View layout, TextView label,
			ImageView gotoimg, TextView txv, boolean hasFil) {
		// The active style uses the pressed input box, green label and value text, and a down
		// arrow; the inactive style uses the plain box with black and grey text.
		if (hasFil) {
			layout.setBackgroundResource(R.drawable.inputbox_down);
			label.setTextColor(Color.parseColor("#1c9f6a"));
			gotoimg.setImageResource(R.drawable.search_arrow_down);
			txv.setTextColor(Color.parseColor("#1c9f6a"));
			txv.setHintTextColor(Color.parseColor("#1c9f6a"));
		} else {
			layout.setBackgroundResource(R.drawable.inputbox);
			label.setTextColor(Color.BLACK);
			gotoimg.setImageResource(R.drawable.search_arrow);
			txv.setTextColor(Color.parseColor("#46484a"));
			txv.setHintTextColor(Color.parseColor("#717171"));
		}
	}

	void setClearButtonBackground(boolean hasFilter) {
		if (hasFilter) {
			clearButton.setBackgroundResource(R.drawable.search_clear);
		} else {
			clearButton.setBackgroundResource(R.drawable.inputbox);
		}
	}

	/**
	 * 根据缓存参数恢复筛选条件
	 */
	private void restoreFilter(String url, String options) {
		// For example, options "12&-1&-1&-1&java" sets the city row text and cityId to "12" and
		// the keyword to "java", and sets hasFilter to true. The row shows the raw field value.
		// Five fields are required: split drops trailing empty fields, so a string like "a&b&c&d&"
		// yields four, and params[4] throws.
		if (TextUtils.isEmpty(options)) {
			hasFilter = false;
		} else {
			String[] params = options.split("&");
			if (!params[0].equals("-1")) {
				cityTxv.setText(params[0]);
				cityId = params[0];
				hasFilter = true;
			}
			if (!params[1].equals("-1")) {
				industryTxv.setText(params[1]);
				industryId = params[1];
				hasFilter = true;
			}
			if (!params[2].equals("-1")) {
				positionTxv.setText(params[2]);
				positionId = params[2];
				hasFilter = true;
			}
			if (!params[3].equals("-1")) {
				typeTxv.setText(params[3]);
				typeId = params[3];
				hasFilter = true;
			}

			if (!params[4].equals("-1")) {
				keywordEdit.setText(params[4]);
				hasFilter = true;
			}
		}

		// Fields from url overwrite the industry, position and type ids taken from options, and
		// fill regionId. They never change hasFilter.
		if (!TextUtils.isEmpty(url)) {
			String[] params = url.split("&");
			if (!params[0].equals("-1")) {
				regionId = params[0];
			}
			if (!params[1].equals("-1")) {
				industryId = params[1];
			}
			if (!params[2].equals("-1")) {
				positionId = params[2];
			}
			if (!params[3].equals("-1")) {
				typeId = params[3];
			}
		}

		setClearButtonBackground(hasFilter);

	}
	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleBar= (CommonTitleBar) findViewById(R.id.wal_bole_filter_bar);
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("搜索");


		keywordEdit = (EditText) findViewById(R.id.wal_bole_filter_edit);
		keywordEdit.setHint("伯乐姓名、公司、招聘职位搜索");
		searchButton = (Button) findViewById(R.id.wal_bole_filter_search);
		clearButton = (Button) findViewById(R.id.wal_bole_filter_clear);

		cityLayout = (RelativeLayout) findViewById(R.id.wal_bole_filter_city);
		industryLayout = (RelativeLayout) findViewById(R.id.wal_bole_filter_indeustry);
		positionLayout = (RelativeLayout) findViewById(R.id.wal_bole_filter_position);
		typeLayout = (RelativeLayout) findViewById(R.id.wal_bole_filter_type);

		cityTxv = (TextView) findViewById(R.id.wal_bole_filter_city_txv);
		industryTxv = (TextView) findViewById(R.id.wal_bole_filter_indeustry_txv);
		positionTxv = (TextView) findViewById(R.id.wal_bole_filter_position_txv);
		typeTxv = (TextView) findViewById(R.id.wal_bole_filter_type_txv);

		cityLabel = (TextView) findViewById(R.id.wal_bole_filter_city_label);
		industryLabel = (TextView) findViewById(R.id.wal_bole_filter_indeustry_label);
		positionLabel = (TextView) findViewById(R.id.wal_bole_filter_position_label);
		typeLabel = (TextView) findViewById(R.id.wal_bole_filter_type_label);

		cityGoto = (ImageView) findViewById(R.id.wal_bole_filter_city_goto);
		industryGoto = (ImageView) findViewById(R.id.wal_bole_filter_indeustry_goto);
		positionGoto = (ImageView) findViewById(R.id.wal_bole_filter_position_goto);
		typeGoto = (ImageView) findViewById(R.id.wal_bole_filter_type_goto);

		// The popup is full width, 400 pixels tall, on a grey background; the code shown only
		// configures it.
		popupWindow = new PopupWindow(this);
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setHeight(400);
		popupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.grey)));
	}

	private void bindListeners() {
		titleBar.setLeftBtnClickEvent(new BoleFilterBackListener(this));
		cityLayout.setOnClickListener(new BoleFilterCityListener(this));
		positionLayout.setOnClickListener(new BoleFilterPositionListener(this));
		industryLayout.setOnClickListener(new BoleFilterIndustryListener(this));
		typeLayout.setOnClickListener(new BoleFilterTypeListener(this));
		searchButton.setOnClickListener(new BoleFilterSearchListener(this));
		clearButton.setOnClickListener(new BoleFilterClearListener(this));
		keywordEdit.addTextChangedListener(new BoleFilterKeywordWatcher(this));
	}
	/**
	 * 重写父类的方法
	 */
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.wal_bole_filter);
		// 从缓存取得
		urlBack = AppCache.getInstance().getString("url_back");
		optionsBack = AppCache.getInstance().getString("options_back");
		initViews();
	}

	protected void submitSearch(String url, String options) {
		// The trigger id, url and options are cached before the activity finishes.
		AppCache.getInstance().putInt("trigger_id", 52);
		AppCache.getInstance().putString("url", url);
		AppCache.getInstance().putString("options", options);
		ActivityNavigator.getInstance().finishCurrentActivity();

		// dialog must have been set before this runs, since it is dismissed without a null check.
		dialog.dismiss();
	}

	/**
	 * 重写父类的方法
	 */
	@Override
	protected void initData() {
		super.initData();
		// Restoring before binding means the restored keyword's setText does not reach
		// BoleFilterKeywordWatcher.
		restoreFilter(urlBack, optionsBack);
		bindListeners();
	}
	/**
	 * 重写父类的方法
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

}
