/*
 * Shows a paged list of contacts from AccountManager.loadInterested. onCreated finds the views and
 * sets up the adapter, which binds the listeners, and the first onResumed loads page 1. Scrolling
 * raises page and appends the next page to interestedList, which the adapter displays and item
 * clicks index into. Tapping a row caches the contact and opens WAL_Contacts_Detail, which reads
 * those cache entries.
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
import com.pelratix.job.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我感兴趣的人
 * 
 * 
 */
public class WAL_Inserseted extends BaseActivity {
	
	private CommonTitleBar titleBar = null;						// 顶部title
	
	WListView listView = null;										// 联系人列表
	private View emptyView = null;
	
	/**
	 * Grows across pages and nothing in this class clears it. A JSON failure empties the adapter
	 * but keeps these rows.
	 */
	ArrayList interestedList = new ArrayList();						// 联系人内容
	
	ContactsAdapter adapter;
	
	/**
	 * Lets onResumed load data on the first resume only.
	 */
	private boolean firstLoad = true;												// 第一次进来
	
	//加载关注的数据
	private void loadInterested(UserInfo user){
		// Appends one bean per array element, with the counts as strings and follow status 1,
		// without notifying the adapter. A bad element stops parsing and keeps the beans added
		// before it.
		AttentionApi.getInstance().loadAttention(user.getUserId(), new HttpFutureCallBack(null, (String message) -> {
			if (message != null) {
				try {
					JSONArray jsonArray = new JSONArray(message);
					for (int index = 0; index < jsonArray.length(); index++) {
						JSONObject jsonObject = jsonArray.getJSONObject(index);
						ContactBean bean = new ContactBean();
						bean.setUserId(jsonObject.optString("id"));
						bean.setName(jsonObject.optString("name"));
						bean.setHeadUrl(jsonObject.optString("head"));
						bean.setTitle(jsonObject.optString("last_title"));
						bean.setPositionTitle(jsonObject.optString("last_title"));
						bean.setLocationName(jsonObject.optString("location_name"));
						bean.setLocationId(jsonObject.optString("location_id"));
						bean.setCompanyName(jsonObject.optString("last_company_name"));
						bean.setAttentionCount(String.valueOf(jsonObject.optInt("follow_count")));
						bean.setFansCount(String.valueOf(jsonObject.optInt("followed_count")));
						bean.setCommentCount(String.valueOf(jsonObject.optInt("comment_count")));
						bean.setTags(jsonObject.optString("tags"));
						bean.setMobile(jsonObject.optString("mobile"));
						bean.setEmail(jsonObject.optString("email"));
						bean.setFollowStatus(1);
						interestedList.add(bean);
					}
				} catch (JSONException localJSONException) {
				}
			}
		}));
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
	
	private void loadInterestedList(UserInfo user){
		// Only toggles visibility. A non-empty JSON array shows the list; a null, empty or
		// unparseable reply shows the empty view.
		ComeApi.getInstance().loadFansCount(user.getUserId(), new HttpFutureCallBack(null, (String message) -> {
			if (message == null) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				return;
			}
			try {
				JSONArray array = new JSONArray(message);
				if (array.length() > 0) {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}));
	}
	/**
	 * 　方法名： initViews　功能：初始化UI　参数：无
	 */
	private void initViews() {
		listView = (WListView) findViewById(R.id.frg_suit_postion_listview);
		titleBar = (CommonTitleBar) findViewById(R.id.wal_contacts_filter_bar);
		emptyView = findViewById(R.id.no_found_layout);

		// 初始化标题栏
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("感兴趣的人");
	}

	private void initAdapter() {
		if (adapter == null) {	//type 值：4是我感兴趣的列表
			adapter = new ContactsAdapter(this, 4);
		}
		// Listeners are bound once the adapter is set. The list handed over is still empty on
		// first creation.
		listView.setAdapter(adapter);
		bindListeners();
		adapter.setData(interestedList);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 进来加载数据
	 */
	int page = 1;																					// 页码
	/**
	 * Created only for page 1.
	 */
	LoadingDialog loadingDialog = null;

	final void loadData() {
		  listView.setStateDataIsLoading(true);
		  if(page == 1){
		   loadingDialog = new LoadingDialog(this);
		   loadingDialog.show();
		  }
		  // Page size 20. A null reply dismisses the dialog and clears the loading state
		  // before returning.
		  AccountManager.getInstance().loadInterested(20, page, new HttpFutureCallBack(null, (String message) -> {
		    // The null case dismisses the dialog itself because the finally block below covers
		    // only the parsing path.
		    if(message == null){
		     listView.setStateDataIsLoading(false);
		     if(loadingDialog != null){
		      loadingDialog.dismiss();
		      loadingDialog = null;
		     }
		     return;
		    }

		    try{
		     JSONArray jsonArray = new JSONArray(message);
		     for(int index = 0; index < jsonArray.length(); index++){
		      JSONObject jsonObject = jsonArray.getJSONObject(index);
		      ContactBean bean = new ContactBean();
		      bean.setUserId(jsonObject.optString("id"));
		      bean.setName(jsonObject.optString("name"));
		      bean.setHeadUrl(jsonObject.optString("head"));
		      bean.setTitle(jsonObject.optString("last_title"));
		      bean.setPositionTitle(jsonObject.optString("last_title"));
		      bean.setLocationName(jsonObject.optString("location_name"));
		      bean.setLocationId(jsonObject.optString("location_id"));
		      bean.setCompanyName(jsonObject.optString("last_company_name"));
		      bean.setAttentionCount(String.valueOf(jsonObject.optInt("follow_count")));
		      bean.setFansCount(String.valueOf(jsonObject.optInt("followed_count")));
		      bean.setCommentCount(String.valueOf(jsonObject.optInt("comment_count")));
		      bean.setTags(jsonObject.optString("tags"));
		      interestedList.add(bean);
		     }
		     adapter.setData(interestedList);
		     adapter.notifyDataSetChanged();
		     listView.setStateDataIsLoading(false);
		     // An empty page marks the list fully loaded and raises the error flag, while the
		     // empty view depends on the total size. For example, if page 2 returns [] after 20
		     // rows, paging stops and those rows stay.
		     listView.setStateDataAllLoaded(jsonArray.length() == 0);
		     listView.setStateDataLoadedError(jsonArray.length() == 0);
		     setEmptyState(interestedList.size() > 0);
		    }catch(JSONException exception){
		     // On bad JSON the adapter gets null while interestedList keeps its rows, and the
		     // empty view is shown.
		     adapter.setData(null);
		     adapter.notifyDataSetChanged();
		     listView.setStateDataIsLoading(false);
		     listView.setStateDataAllLoaded(true);
		     setEmptyState(false);
		    }finally{
		     if(loadingDialog != null){
		      loadingDialog.dismiss();
		      loadingDialog = null;
		     }
		    }
		   }));
		 }
	
	/** 
	 * 　方法名：　bindListeners 　　功能：处理控件点击事件　　参数：无
	 */
	private void bindListeners() {
		emptyView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reloads with the current page number; page is not reset.
				WAL_Inserseted.this.loadData();
			}
		});

		listView.setScrollListenerCallback(new IScrollViewCallback() {
			
			@Override
			public void onLoadNextPage() {
				// page only rises here, one step per end-of-list callback.
				page++;
				loadData();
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ContactBean contact = (ContactBean) interestedList.get(position);
				// WAL_Contacts_Detail reads "evaluate" in onCreated and passes "contactBean" to
				// its attention, fans and comment screens.
				AppCache.getInstance().put("contactBean", contact);
				AppCache.getInstance().put("evaluate", contact);
				// trigger_id 6 makes the detail screen prompt for an upgrade on its actions.
				AppCache.getInstance().put("trigger_id", 6);
				ActivityNavigator.getInstance().startWithData(WAL_Contacts_Detail.class, contact);
			}
		});
	}
	
	/** 
	 * 　方法名：　onCreated 　　功能：创建此界面，初始化各控件及其事件监听　　参数： @param savedInstanceState
	 */
	@Override
	public void onCreated(Bundle savedInstanceState) {
		super.onCreated(savedInstanceState);
		this.setContentView(R.layout.frg_contacts_list);
		this.initViews();
		this.initAdapter();
	}

	/**
	 * 　方法名：　onResumed 　　功能：目标重新启动　　参数：无
	 */
	@Override
	protected void onResumed() {
		super.onResumed();
		if (firstLoad) {
			// Only the first resume loads, so returning from the detail screen keeps the list as
			// it is.
			loadData();
			firstLoad = false;
		}
	}

}
