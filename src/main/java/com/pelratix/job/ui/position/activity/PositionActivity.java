/*
 * Main position search list. It keeps a keyword, a city and seven filter values, turns them into a
 * request map in buildSearchParams, and hands that map with the page index to
 * PositionPagePresenter in loadData. initView restores the last city from preferences and takes a
 * keyword passed through Navigator, loads the first page and then wires the listeners.
 * onConfigLoaded receives the chosen filters as ConfigBean lists keyed by slot, folds each into
 * joined ids, stores them and reloads from the top through refreshList.
 */
package com.pelratix.job.ui.position.activity;

import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.CommonUtil;
import com.android.library.util.PrefKey;
import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.PositionListPage;
import com.pelratix.job.component.ConfigListView;
import com.pelratix.job.component.FilterPopupWindow;
import com.pelratix.job.component.SearchDialog;
import com.pelratix.job.component.SingleFilterPopupWindow;
import com.pelratix.job.component.pulltorefresh.PtrClassicFrameLayout;
import com.pelratix.job.component.pulltorefresh.WListView;
import com.pelratix.job.model.bean.ConfigBean;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.main.adapter.PositionAdapter;
import com.pelratix.job.ui.position.PositionPagePresenter;
import com.pelratix.job.ui.position.PositionPageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职位首页列表.
 * 
 */
public class PositionActivity extends PositionListPage implements PopupWindow.OnDismissListener, ConfigListView,
		PositionPageView {
	/**
	 * 搜索按钮
	 */
	private Button searchButton;

	/**
	 * 搜索文本框
	 */
	TextView searchInput;

	/**
	 * 搜索图标
	 */
	private ImageView filterIcon;

	/**
	 * 更多 职位类型
	 */
	TextView jobTypeView;

	/**
	 * 地区-搜索
	 */
	TextView locationView;

	/**
	 * 菜单-过滤
	 */
	FilterPopupWindow filterView;

	/**
	 * 菜单-地区
	 */
	SingleFilterPopupWindow sortFilter;

	/**
	 * 搜索对话框
	 */
	private SearchDialog searchDialog;
	/**
	 * 关键词(key=keyword)
	 */
	private String keyword;

	/**
	 * 所在城市ID
	 */
	private String locationId;

	/**
	 * 所在城市名称
	 */
	private String locationName;

	/**
	 * 期望薪资(key=salary)
	 */
	private String salary;

	/**
	 * 要求工作经验(key=year_limit)
	 */
	private String yearLimit;

	/**
	 * 要求学历(key=edu_limit)
	 */
	private String eduLimit;

	/**
	 * 职位性质(key=property)
	 */
	private String property;

	/**
	 * 期望行业(key=industry)
	 */
	private String industry;

	/**
	 * 期望职位(key=job_duty)
	 */
	private String jobDuty;

	/**
	 * 发布时间(key=pub_time)
	 */
	private String publishTime;

	/**
	 * 数据为空提示，用于显示
	 *
	 */
	private TextView emptyText;
	private ImageView emptyImage;

	/**
	 * 关闭弹出窗口
	 * @param window
	 */
	void dismissPopup(PopupWindow window) {
		// Does nothing for a null window or one that is already hidden.
		if (null != window && window.isShowing()) {
			window.dismiss();
		}
	}

	/**
	 * 使用加号拼接多个配置参数
	 * @param configList
	 * @return 配置参数数组
	 */
	private String[] joinConfigs(List<ConfigBean> configList) {
		// Returns {names, ids}, with names joined by "+" and ids by ","; for example [(1,A),(2,B)]
		// gives {"A+B", "1,2"}. A null or empty list gives two empty strings, which
		// buildSearchParams then leaves out.
		String[] configs;
		if (configList == null || configList.size() == 0) {
			configs = new String[] { "", "" };
		} else {
			StringBuilder sbName = new StringBuilder();
			StringBuilder sbId = new StringBuilder();
			for (int i = 0; i < configList.size(); i++) {
				ConfigBean bean = configList.get(i);
				sbName.append(bean.getName());
				sbId.append(bean.getId());
				// The separators go only between items, so nothing trails the last one.
				if (i < configList.size() - 1) {
					sbName.append("+");
					sbId.append(",");
				}
			}
			configs = new String[] { sbName.toString(), sbId.toString() };
		}
		return configs;
	}

	/**
	 * 构造请求参数
	 * @return 请求参数
	 */
	private Map<String, String> buildSearchParams() {
		Map<String, String> tmp = new HashMap<String, String>();

		// The keyword is read again from the input on every load, and the hint text "请输入关键字"
		// counts as no keyword.
		keyword = searchInput.getText().toString();
		if (!CommonUtil.isEmptyOrNull(keyword) && !"请输入关键字".equals(keyword)) {
			tmp.put("kw", keyword);
		}

		// Each value enters the map only when it is non-empty, so a filter cleared to null or to
		// "" leaves its key out of the request.
		if (!CommonUtil.isEmptyOrNull(locationId)) {
			tmp.put("city", locationId);
		}

		if (!CommonUtil.isEmptyOrNull(salary)) {
			tmp.put("salary", salary);
		}

		if (!CommonUtil.isEmptyOrNull(yearLimit)) {
			tmp.put("year_limit", yearLimit);
		}

		if (!CommonUtil.isEmptyOrNull(eduLimit)) {
			tmp.put("edu_limit", eduLimit);
		}

		if (!CommonUtil.isEmptyOrNull(property)) {
			tmp.put("property", property);
		}

		if (!CommonUtil.isEmptyOrNull(industry)) {
			tmp.put("industry", industry);
		}

		if (!CommonUtil.isEmptyOrNull(jobDuty)) {
			tmp.put("job_duty", jobDuty);
		}

		if (!CommonUtil.isEmptyOrNull(publishTime)) {
			tmp.put("pub_time", publishTime);
		}
		return tmp;
	}

	/**
	 * Reverses joinConfigs on the stored city by pairing the i-th id with the i-th name, so
	 * locationName must have as many "+" parts as locationId has "," parts. An empty id string
	 * gives an empty list.
	 */
	final List<ConfigBean> buildLocationConfigs() {
		List<ConfigBean> beans = new ArrayList<ConfigBean>();
		if (!CommonUtil.isEmptyOrNull(locationId)) {
			String[] ids = locationId.split(",");
			String[] names = locationName.split("\\+");
			for (String s : ids) {
				ConfigBean bean = new ConfigBean();
				bean.setId(s);
				bean.setName(names[beans.size()]);
				beans.add(bean);
			}
		}
		return beans;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return createPositionAdapter();
	}

	@Override
	public void onConfigLoaded(SparseArray<List<ConfigBean>> configs) {
		// Slots 0 to 6 are the seven filters and slot 7 is the city; slot 8 falls to default and
		// is ignored. A missing filter slot yields an empty id, which clears that filter.
		for (int i = 0; i < 9; i++) {
			List<ConfigBean> configList = configs.get(i, null);
			String[] joined = joinConfigs(configList);
			String name = joined[0];
			String id = joined[1];
			switch (i) {
			case 0:
				salary = id;
				break;
			case 1:
				yearLimit = id;
				break;
			case 2:
				eduLimit = id;
				break;
			case 3:
				property = id;
				break;
			case 4:
				industry = id;
				break;
			case 5:
				jobDuty = id;
				break;
			case 6:
				publishTime = id;
				break;
			case 7:
				// Unlike the filters, the city changes only when slot 7 is present, so a missing
				// slot keeps the previous city.
				if (configList != null) {
					// Preferences are written only when the city ids differ; initView reads them
					// back the next time the list opens.
					if (!id.equals(locationId)) {
						// 保存配置
						PrefKey.putString(PrefKey.SEARCH_HISTORY_LOCATION, name);
						PrefKey.putString(PrefKey.SEARCH_HISTORY_LOCATION_ID, id);
					} 
					// 更新视图
					locationView.setText(name);
					locationId = id;
					locationName = name;
				}
				break;
			default:
				break;
			}
		}
		// Reloads with the new filters and scrolls to the top.
		refreshList();
	}

	@Override
	protected void onItemClick(AdapterView adapterView, View view, int position, long id) {
		UmengAnalytics.onEvent(this, "click_jobDetail", "search_result");

		PositionBean bean = ((PositionAdapter) adapter).getItem(position);
		if (null != bean) {
			Navigator.getInstance().putString("positionId", bean.getPositionId());
			MenuControl.getInstance().pushScreen(PositionDetailActivity.class);
		}
	}

	/**
	 * Callback for returning data.
	 */
	@Override
	public void showData(List reports, boolean isRefresh) {
		super.showData(reports, isRefresh);

		// Stops requesting further pages once the page index passes 500.
		if (pageIndex > 500) {
			listView.disableLoadMore();
		}
	}

	@Override
	public void initListeners() {
		super.initListeners();
		searchInput.setOnClickListener(new SearchTextClickListener(this));
		filterIcon.setOnClickListener(new ShowSearchClickListener(this));
		jobTypeView.setOnClickListener(new MoreSelectClickListener(this));
		locationView.setOnClickListener(new AreaSelectClickListener(this));

		searchDialog.setOnSelectListener(new KeywordSelectListener(this));
		searchDialog.setOnDismissListener(new DropdownDismissListener(this));

		searchButton.setOnClickListener(new BackClickListener(this));
	}

	protected PositionAdapter createPositionAdapter() {
		return new PositionAdapter(this);
	}

	public void showFilterPopup() {
		searchDialog.setKeyword(searchInput.getText().toString());
		searchDialog.show();
	}

	public PositionPagePresenter createPresenter() {
		return new PositionPagePresenter(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	public void onFilterReset() {

	}

	/**
	 * The scroll is posted to the list's message queue rather than run at once; loadData(true)
	 * then reloads with the loading indicator shown.
	 */
	public void refreshList() {
		// 滚动到最上方
		listView.post(new ScrollToTopRunnable(this));
		// 更新状态
		((PtrClassicFrameLayout) contentView).refreshComplete();
		// 更新数据
		loadData(true);
	}

	@Override
	public void initView() {
		setContentView(R.layout.job_list_content);
		initNrcView();
		searchButton = (Button) findView(R.id.job_fun_search_button);
		searchInput = (TextView) findView(R.id.searchinput_button);
		filterIcon = (ImageView) findView(R.id.job_fun_filter_icon);
		jobTypeView = (TextView) findView(R.id.filter_job_type_more);
		locationView = (TextView) findView(R.id.job_list_search_area);
		listView = (WListView) findView(R.id.nrc_list_view);

		adapter = new PositionAdapter(this);
		listView.setAdapter(adapter);

		// Popped, so a keyword passed in is applied only once and is also put into the search
		// dialog.
		keyword = Navigator.getInstance().popString("keyword");
		searchDialog = new SearchDialog(this);
		if (!CommonUtil.isEmptyOrNull(keyword)) {
			searchInput.setText(keyword);
			searchDialog.setKeyword(keyword);
		}

		// Restores the city saved by onConfigLoaded; both values default to empty, which means no
		// city filter.
		locationId = PrefKey.getString(PrefKey.SEARCH_HISTORY_LOCATION_ID, "");
		locationName = PrefKey.getString(PrefKey.SEARCH_HISTORY_LOCATION, "");
		locationView.setText(locationName);

		// The first load runs before the listeners are set; it needs only searchInput and the city
		// fields assigned above.
		loadData(false);
		initListeners();
		
		emptyText = (TextView) findView(R.id.false_msg);
		emptyImage = (ImageView) findView(R.id.image_show);
		emptyText.setText("抱歉，未找到符合条件的内容，\n不如修改搜索条件试试吧！");
		emptyText.setBackgroundResource(2131165217);
		emptyImage.setImageResource(R.drawable.alarm_sleep);
	}

	/**
	 * Clears the seven filters but keeps the keyword and the city; the next buildSearchParams
	 * leaves out their keys. filterView is reset only if it has been created.
	 */
	public void resetFilters() {
		salary = null;
		yearLimit = null;
		eduLimit = null;
		property = null;
		industry = null;
		jobDuty = null;
		publishTime = null;
		if (null != filterView) {
			filterView.reset();
		}
	}

	@Override
	public void loadData(boolean showLoading) {
		super.loadData(showLoading);

		// Every load, paging included, logs a search_result event and rebuilds the parameter map
		// from the current state.
		UmengAnalytics.onEvent(this, "search_result");
		((PositionPagePresenter) myPresenter).loadPositionPage(pageIndex, buildSearchParams(), showLoading);
	}

	@Override
	public void onDismiss() {
		// When a popup closes, the location and job type tabs lose their selected state.
		locationView.setSelected(false);
		jobTypeView.setSelected(false);
	}

	@Override
	public void setDataInfo(Object object, boolean showError) {
		// The presenter delivers a List; showError is passed on as showData's isRefresh argument.
		showData((List) object, showError);
	}
}
