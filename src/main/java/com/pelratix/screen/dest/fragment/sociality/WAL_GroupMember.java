/*
 * Lists the members of the circle cached as "groupBean", a page at a time. onCreated turns the
 * group's type and filter id into a query fragment in filterUrl, then finds the views, creates the
 * adapter over memberList and binds the listeners. The first onResumed loads page 1. Scrolling
 * raises page and loads the next, and each reply's contacts are added through the adapter. Tapping
 * a member caches it and opens the comment screen.
 */
package com.pelratix.screen.dest.fragment.sociality;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.IScrollViewCallback;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.api.HttpFutureCallBack;
import com.pelratix.job.api.account.AccountManager;
import com.pelratix.job.api.social.ComeApi;
import com.pelratix.job.api.social.AttentionApi;
import com.pelratix.job.model.ContactBean;
import com.pelratix.job.model.FilterBean;
import com.pelratix.job.model.GroupBean;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Comment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 群成员列表
 * 
 */
public class WAL_GroupMember extends BaseActivity {
	WListView listView = null;
	private CommonTitleBar titleBar = null; // 顶部title
	private View emptyView = null;

	private GroupBean groupBean = null;
	GroupMemberAdapter adapter;
	ArrayList memberList;

	/**
	 * 页码
	 */
	int page = 1;
	/**
	 * Static, so every instance of this screen shares the value.
	 */
	static int pageSize = 20;

	LoadingDialog loadingDialog = null;

	private boolean firstLoad = true;

	/**
	 * buildFilter replaces it for group types "1" to "5". Any other type keeps this starting
	 * value, which loadPage then sends as the filter.
	 */
	private String filterUrl = "http://api.host.example/renmai";
	
	/**
	 * Set true when a member is tapped.
	 */
	boolean shouldReload = true;												//判断进来到底加载哪个数据
	
	/**
	 * Parses the reply for the filter's id, then calls loadMemberList with the same filter. A null
	 * reply or a parse failure ends without that call.
	 */
	private void loadMembers(
			final FilterBean filter) {
		AttentionApi.getInstance().loadAttention(filter.getId(), new HttpFutureCallBack(null, (final String message) -> {
			if (message == null) {
				return;
			}

			try {
				JSONArray jsonArray = new JSONArray(message);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						ContactBean contact = new ContactBean();
						contact.setUserId(jsonObject.optString("id"));
						contact.setName(jsonObject.optString("name"));
						contact.setHeadUrl(jsonObject.optString("head"));
						contact.setTitle(jsonObject.optString("last_title"));
						// Here the position title comes from post_title, while loadPage uses
						// last_title for both titles.
						contact.setPositionTitle(jsonObject.optString("post_title"));
						contact.setLocationName(jsonObject.optString("location_name"));
						contact.setLocationId(jsonObject.optString("location_id"));
						contact.setCompanyName(jsonObject.optString("last_company_name"));
						contact.setAttentionCount(jsonObject.optString("follow_count"));
						contact.setFansCount(jsonObject.optString("followed_count"));
						contact.setCommentCount(jsonObject.optString("comment_count"));
						contact.setFollowStatus(1);
					}
				}
				loadMemberList(filter);
			} catch (Exception exception) {

			}

		}));
	}

	/**
	 * 　方法名：　buildFilter 　　功能：创建查询时的条件　　参数：无
	 */
	private void buildFilter(GroupBean group) {
		// Maps the type to one query parameter. For type "5" the id must contain an underscore:
		// "12_34" yields "&household=12&location=34", and an id without one fails when the second
		// part is read. Types outside "1" to "5" leave filterUrl unchanged.
		String type = group.getType();
		String id = group.getFilterId();
		if (type.equals("1")) {
			filterUrl = "&last_company_id=" + id;
		} else if (type.equals("2")) {
			filterUrl = "&industry=" + id;
		} else if (type.equals("3")) {
			filterUrl = "&last_school_id=" + id;
		} else if (type.equals("4")) {
			filterUrl = "&last_major_id=" + id;
		} else if (type.equals("5")) {
			String[] locationID = id.split("_");
			filterUrl = "&household=" + locationID[0] + "&location="
					+ locationID[1];
		}
	}
	
	private void setEmptyState(boolean isHaveData) {
		if (isHaveData) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE); 
		}	
	}
	
	private void loadMemberList(FilterBean f){
		// Only toggles visibility. A non-empty JSON array shows the list; a null, empty or
		// unparseable reply shows the empty view.
		ComeApi.getInstance().loadFansCount(f.getId(), new HttpFutureCallBack(null, (final String m) -> {
			if (m == null) {
				setEmptyState(false);
				return;
			}
			try{
				JSONArray array = new JSONArray(m);
				if(array.length() == 0){
					setEmptyState(false);
				}else{
					setEmptyState(true);
				}
			}catch(Exception e){
				setEmptyState(false);
			}
		}));
	}
	
	/**
	 * 　方法名： initViews　功能：初始化UI　参数：无
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_detail_list_filter_bar);
		// The list is created here and handed to the adapter, and item clicks read it back by
		// position.
		memberList = new ArrayList();
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("群成员");
		emptyView = findViewById(R.id.no_found_layout);
		listView = (WListView) findViewById(R.id.wal_detail_listview);
		// 加载UI控件
		adapter = new GroupMemberAdapter(this, memberList);
		listView.setAdapter(adapter);
	}

	/**
	 * 　方法名： bindListeners　功能：处理控件点击事件　参数：无
	 */
	private void bindListeners() {
		emptyView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries the current page; page is not reset.
				WAL_GroupMember.this.loadPage();
			}
		});

		listView.setScrollListenerCallback(new IScrollViewCallback() {

			@Override
			public void onLoadNextPage() {
				// page rises before the request, so loadPage sends the new number.
				page++;
				loadPage();
			}

			@Override
			public void onCallMinSpeed() {
			}

			@Override
			public void onCallMaxSpeed() {
			}

			@Override
			public void onCallFlingSpeed() {
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent,
					android.view.View view, int position, long id) {
				shouldReload = true;
				ContactBean contact = (ContactBean) memberList.get(position);
				AppCache.getInstance().put("evaluate", contact);
				AppCache.getInstance().put("review", contact);
				// 评价他的时候
				AppCache.getInstance().put("uid", contact.getUserId());
				ActivityNavigator.getInstance().start(WAL_Bole_Comment.class);
			}
		});
	}

	/**
	 * The dialog shows for page 1 and closes on a reply while page is 1 or 2. Each reply is parsed
	 * into a fresh list passed to addData, and an empty page marks everything loaded. A null
	 * reply, bad JSON or a non-object element each end with the list marked loaded and in error.
	 */
	final void loadPage() {
		listView.setStateDataIsLoading(true);
		if (page == 1) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
		AccountManager.getInstance().loadGroupMembers(filterUrl, pageSize, page, new HttpFutureCallBack(null, (final String m) -> {
			if (page <= 2 && loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			try {
				if (m == null) {
					listView.setStateDataIsLoading(false);
					listView.setStateDataAllLoaded(true);
					listView.setStateDataLoadedError(true);
					return;
				}
				ArrayList list = new ArrayList();
				JSONArray array = new JSONArray(m);

				for (int index = 0; index < array.length(); index++) {
					JSONObject jsonObject = array.optJSONObject(index);
					ContactBean contact = new ContactBean();

					contact.setUserId(jsonObject.optString("id"));
					contact.setName(jsonObject.optString("name"));
					contact.setHeadUrl(jsonObject.optString("head"));
					contact.setTitle(jsonObject.optString("last_title"));
					contact.setPositionTitle(jsonObject.optString("last_title"));
					contact.setLocationName(jsonObject.optString("location_name"));
					contact.setLocationId(jsonObject.optString("location_id"));
					contact.setCompanyName(jsonObject.optString("last_company_name"));
					contact.setAttentionCount(jsonObject.optString("follow_count"));
					contact.setFansCount(jsonObject.optString("followed_count"));
					contact.setCommentCount(jsonObject.optString("comment_count"));
					contact.setTags(jsonObject.optString("tags"));
					// Members loaded here start with follow status 0.
					contact.setFollowStatus(0);

					list.add(contact);
				}

				adapter.addData(list);
				adapter.notifyDataSetChanged();

				listView.setStateDataIsLoading(false);
				listView.setStateDataAllLoaded(list.size() == 0);
				// The error flag is set true on successful pages as well.
				listView.setStateDataLoadedError(true);

			} catch (Exception e) {
				listView.setStateDataIsLoading(false);
				listView.setStateDataAllLoaded(true);
				listView.setStateDataLoadedError(true);
			}

		}));
	}

	@Override
	protected void onCreated(Bundle savedInstanceState) {
		super.onCreated(savedInstanceState);
		this.setContentView(R.layout.wal_detail_list);
		
		//群成员   传递过来的单个实体类
		groupBean = (GroupBean) AppCache.getInstance().get("groupBean");
		
		// buildFilter runs before initViews and before the first loadPage in onResumed, so
		// filterUrl is ready when paging starts. The cached groupBean must be present.
		buildFilter(groupBean);
		initViews();
		bindListeners();
	}

	@Override
	protected void onResumed() {
		super.onResumed();
		if (firstLoad) {
			loadPage();
			firstLoad = false;
			
		}
		
		// Runs on every resume, not just the first.
		listView.requestFocusFromTouch();
	}
}
