/*
 * Shows the account's fans as a paged list. onCreated finds the views and sets up the adapter,
 * which also binds the listeners, and the first onResumed loads page 1. Scrolling to the end
 * raises page and loads the next page. Each page is appended to fansList, which the adapter
 * displays and item clicks index into, so row positions follow load order. Tapping a row caches
 * the contact and opens the comment screen; tapping the empty view reloads the current page.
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
 * 我的粉丝
 * 
 * 
 */
public class WAL_Fans extends BaseActivity {
	
	private CommonTitleBar titleBar = null;						// 顶部title
	
	WListView listView = null;										// 联系人列表
	private View emptyView = null;
	
	/**
	 * Grows across pages and nothing in this class clears it. A JSON failure empties the adapter
	 * but leaves this list as it was.
	 */
	ArrayList fansList = new ArrayList();						// 联系人内容
	
	ContactsAdapter adapter;
	
	/**
	 * Lets onResumed load data on the first resume only.
	 */
	private boolean firstLoad = true;												// 第一次进来
	
	//加载关注的数据
	private void loadFans(UserInfo user){
		// Appends one bean per array element, with the counts turned into strings and follow
		// status 1. It does not notify the adapter, so the rows appear only at the next refresh. A
		// bad element stops parsing and keeps what was added before it.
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
						fansList.add(bean);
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
	
	//我的粉丝number
	private void loadFansList(UserInfo user){
		// Only toggles visibility. A non-empty JSON array shows the list; a null reply, an empty
		// array or unparseable text shows the empty view.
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
		titleBar.setBarTitle("我的粉丝");
	}

	private void initAdapter() {
		if (adapter == null) {	//type 值：2是我的粉丝列表
			adapter = new ContactsAdapter(this, 2);
		}
		// Listeners are bound right after the adapter is set, and the current list is handed over.
		// On first creation that list is still empty.
		listView.setAdapter(adapter);
		bindListeners();
		adapter.setData(fansList);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 进来加载数据
	 */
	int page = 1;																					// 页码
	/**
	 * Created only for page 1 and dismissed in the reply's finally block.
	 */
	LoadingDialog loadingDialog = null;

	final void loadData() {
		  listView.setStateDataIsLoading(true);
		  if(page == 1){
		   loadingDialog = new LoadingDialog(this);
		   loadingDialog.show();
		  }
		  // 20 is the page size. A null reply clears the loading flag and the dialog is dismissed
		  // in finally.
		  AccountManager.getInstance().loadFans(20, page, new HttpFutureCallBack(null, (String message) -> {
		    try{
		     if(message == null){
		      listView.setStateDataIsLoading(false);
		      return;
		     }
		     // Each page's items are appended. An empty page marks the list fully loaded and
		     // raises the error flag, while the empty view depends on the total size. For example,
		     // if page 3 returns [] after 40 rows, loading stops and the 40 rows stay visible.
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
		      fansList.add(bean);
		     }
		     adapter.setData(fansList);
		     adapter.notifyDataSetChanged();
		     listView.setStateDataIsLoading(false);
		     listView.setStateDataAllLoaded(jsonArray.length() == 0);
		     listView.setStateDataLoadedError(jsonArray.length() == 0);
		     setEmptyState(fansList.size() > 0);
		    }catch(JSONException exception){
		     // On bad JSON the adapter gets null while fansList keeps its rows, and the empty view
		     // is shown.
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
				WAL_Fans.this.loadData();
			}
		});

		listView.setScrollListenerCallback(new IScrollViewCallback() {
			
			@Override
			public void onLoadNextPage() {
				// page only rises here, one step per end-of-list callback, before the request goes
				// out.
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
				// The position indexes fansList directly. The contact is cached as "evaluate" and
				// "review", and its id as "uid", for the comment screen.
				ContactBean contact = (ContactBean) fansList.get(position);
				AppCache.getInstance().put("evaluate", contact);
				AppCache.getInstance().put("review", contact);
				// 评价他的时候
				AppCache.getInstance().put("uid", contact.getUserId());
				ActivityNavigator.getInstance().start(com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Comment.class);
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
		// Only the first resume loads, so coming back from another screen keeps the list as it is.
		if (firstLoad) {
			loadData();
			firstLoad = false;
		}
	}

	@Override
	public void onStopped() {
		super.onStopped();
	}

}
