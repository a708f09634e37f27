/*
 * Lists the circles returned by loadJoinedGroups and opens a screen chosen by the type of the
 * tapped circle. The first onResumed calls reloadGroups, which fetches that list and replaces
 * groupList with the reply. Each resume then sets the adapter on groupList and rebinds the
 * listeners. loadGroups, reached from the empty view and from scrolling, appends a general group
 * list and then runs reloadGroups, so the loadJoinedGroups reply replaces what it appended. A
 * type-3 event resets paging and reloads. The back key sets the shared "trigger_id" cache value to
 * 9, and the title bar does so only when the value is 6.
 */
package com.pelratix.screen.dest.fragment.sociality;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.android.core.app.ActivityNavigator;
import com.android.core.event.EventMessage;
import com.android.library.util.WLog;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.IScrollViewCallback;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.api.HttpFutureCallBack;
import com.pelratix.job.api.account.AccountManager;
import com.pelratix.job.model.GroupBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class WAL_GroupChatManage extends BaseActivity {
	
	private View emptyView = null;
	WListView listView = null;// 显示圈子的ListView
	GroupChatAdapter adapter = null;
	private CommonTitleBar titleBar = null; // 顶部title
	
	// 内容
	ArrayList groupList = new ArrayList();// 圈子集合（网络请求 拿到的信息）
	
	private boolean firstLoad = true;												// 第一次进来
	 
	private void setEmptyState(boolean isHaveData) {
		if (isHaveData) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * 　方法名： initViews　功能：初始化UI　参数：无
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_group_chat_manage_filter_bar);
		listView = (WListView) findViewById(R.id.wal_group_chat_manage_listview);
		emptyView = findViewById(R.id.no_found_layout);
		
		titleBar.setBarTitle("圈子管理");
		listView.setDividerHeight(0);
		listView.setDivider(this.getResources().getDrawable(R.drawable.line));
	}
	
	/** 
	 * 　方法名：　bindListeners 　　功能：处理控件点击事件　　参数：无
	 */
	private void bindListeners(){
		titleBar.setLeftBtnClickEvent(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				if (AppCache.getInstance().get("trigger_id").equals(6)) {
					// Leaving by the title bar changes trigger_id from 6 to 9; other values stay.
					AppCache.getInstance().put("trigger_id", 9);
				} 
				WAL_GroupChatManage.this.finish();
			}
		});
		
		emptyView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The empty view retries through loadGroups, which ends by calling reloadGroups.
				WAL_GroupChatManage.this.loadGroups();
			}
		});

		listView.setScrollListenerCallback(new IScrollViewCallback() {
			@Override
			public void onLoadNextPage() {
				// page feeds loadGroups and the dialog checks in loadPage. loadPage itself
				// requests pageCount, which nothing in this class sets to anything but 1.
				page++;
				loadGroups();
			}
			
			@Override
			public void onCallMinSpeed() {}
			
			@Override
			public void onCallMaxSpeed() {}
			
			@Override
			public void onCallFlingSpeed() {}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The group is cached as "groupBean" before dispatch. Types "1" to "5" open the
				// company, industry, school, major and domicile screens; any other type opens
				// nothing.
				GroupBean groupBean = (GroupBean) groupList.get(position);
				AppCache.getInstance().put("groupBean", groupBean);
				switch(groupBean.getType())
				{
				case "1":
					ActivityNavigator.getInstance().start(WAL_Company.class);
					break;
				case "2":
					ActivityNavigator.getInstance().start(WAL_Industry.class);
					break;
				case "3":
					ActivityNavigator.getInstance().start(WAL_Schooll.class);
					break;
				case "4":
					ActivityNavigator.getInstance().start(WAL_Major.class);
					break;
				case "5":
					ActivityNavigator.getInstance().start(WAL_Domicile_Position.class);
					break;
				}
			}
		});
	}
	
	/**
	 * 页码
	 */
	int page = 1;
	/**
	 * page and pageSize go to loadGroups; pageCount and pageSizeTwo go to loadPage.
	 */
	int pageCount = 1;
	int pageSize = 20;
	int pageSizeTwo = 20;
	/**
	 * 进来加载数据
	 */
	LoadingDialog loadingDialog = null;
	/**
	 * Both are set back to true by the type-3 event handler.
	 */
	boolean refreshPending = true;
	boolean reloadPending = true;
	
	/**
	 * A null reply marks the list loaded with an error. Otherwise each element becomes a GroupBean
	 * appended to groupList, the adapter is refreshed, and reloadGroups fetches again. Any
	 * exception, including one from a non-object element, returns silently and leaves the list in
	 * its loading state.
	 */
	final void loadGroups() {
		listView.setStateDataIsLoading(true);
		AccountManager.getInstance().loadGroupList("", pageSize,page, new HttpFutureCallBack(null, (String message) -> {
			if (message == null) {
				listView.setStateDataIsLoading(false);
				listView.setStateDataAllLoaded(true);
				listView.setStateDataLoadedError(true);
				return;
			}
			try {
				JSONArray arrays = new JSONArray(message);
				for (int index = 0; index < arrays.length(); index++) {
					JSONObject jsonObject = arrays.optJSONObject(index);
					GroupBean group = new GroupBean();
					
					group.setId(jsonObject.optString("id"));
					group.setName(jsonObject.optString("name"));
					group.setType(jsonObject.optString("type"));
					group.setFilterId(jsonObject.optString("filter_id"));
					group.setCreatedAt(jsonObject.optString("created_at"));
					// Message time and count start at "0"; loadPage overwrites the time from
					// last_message.
					group.setMessageTime("0");
					group.setCount("0");
					group.setRandom(jsonObject.optString("random"));
					// Status 1 sets both status and unread count to empty strings. Any other
					// status stores "1" and an unread count of "0".
					if (jsonObject.optInt("status") == 1) {
						group.setStatus("");
						group.setUnreadCount("");
					} else {
						group.setStatus("1");
						group.setUnreadCount("0");
					}
					
					groupList.add(group);
				}
				
				adapter.setData(groupList);
				adapter.notifyDataSetChanged();
				reloadGroups();
			} catch (Exception e) {
				return;
			}
		}));
	}
	
	final void reloadGroups() {
		loadPage();
	}

	private void loadPage() {
		listView.setStateDataIsLoading(true);
		// The loading dialog appears only for page 1.
		if (page == 1) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
		AccountManager.getInstance().loadJoinedGroups(pageSizeTwo, pageCount, new HttpFutureCallBack(
				null, (message) -> {
					// The dialog closes on the first reply while page is 1 or 2, so a dialog
					// opened for page 1 still closes if page has already moved to 2.
					if (page <= 2 && loadingDialog != null) {
						loadingDialog.dismiss();
						loadingDialog = null;
					}

					if (message == null) {
						listView.setStateDataIsLoading(false);
						listView.setStateDataAllLoaded(true);
						listView.setStateDataLoadedError(true);
						return;
					}
					try {
						JSONArray arrays = new JSONArray(message);
						// Cleared only after the reply parses as an array, so the list then holds
						// exactly this reply's groups.
						groupList.clear();// 圈子集合（网络请求 拿到的信息）
						for (int index = 0; index < arrays.length(); index++) {
							JSONObject jsonObject = arrays.optJSONObject(index);
							GroupBean group = new GroupBean();

							group.setId(jsonObject.optString("id"));
							group.setName(jsonObject.optString("name"));
							group.setType(jsonObject.optString("type"));
							group.setFilterId(jsonObject.optString("filter_id"));
							group.setCreatedAt(jsonObject.optString("created_at"));
							group.setMessageTime("0");
							group.setCount("0");
							group.setRandom(jsonObject.optString("random"));
							if (jsonObject.optInt("status") == 1) {
								group.setStatus("");
								group.setUnreadCount("");
							} else {
								group.setStatus("1");
								group.setUnreadCount("0");
							}
							// A last_message of "null" blanks the time. Otherwise
							// message_updated_at is cut to its first 10 characters, so a
							// 19-character timestamp keeps 10.
							if (!jsonObject.optString("last_message")
									.equals("null")) {
								String time = jsonObject
										.optString("message_updated_at");
								if (time.length() > 10) {
									time = time.substring(0, 10);
								}
								group.setMessageTime(time);
							} else {
								group.setMessageTime("");
							}

							groupList.add(group);
						}
						adapter.setData(groupList);
						adapter.notifyDataSetChanged();
						listView.resetLoadState();
						listView.setStateDataIsLoading(false);
						// All-loaded is judged by the length of the raw reply, so an empty array
						// "[]" (length 2) does not mark the end. The error flag is set true on
						// every successful reply.
						listView.setStateDataAllLoaded(message.length() == 0);
						listView.setStateDataLoadedError(true);

						setEmptyState(groupList.size() > 0);
					} catch (JSONException exception) {
						// On bad JSON the adapter gets null and the empty view is shown, though
						// groupList keeps its rows.
						adapter.setData(null);
						adapter.notifyDataSetChanged();
						listView.setStateDataIsLoading(false);
						listView.setStateDataAllLoaded(true);

						setEmptyState(false);
					}
				}));
	}
	
	/** 
	 * 　方法名：　onCreated 　　功能：创建此界面，初始化各控件　　参数： @param savedInstanceState
	 */
	@Override
	protected void onCreated(Bundle savedInstanceState) {
		super.onCreated(savedInstanceState);
		this.setContentView(R.layout.wal_group_chat_manage);
		this.initViews();
	}
	 
	@Override
	 public boolean onKeyPressed(int keyCode, KeyEvent event)
	 {
	  // The back key sets trigger_id to 9 whatever its value, then passes the key to the base
	  // class.
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
	   AppCache.getInstance().put("trigger_id", 9);
	  }
	  return super.onKeyPressed(keyCode, event);
	 }
	 
	@Override
	public boolean handleMessage(EventMessage message) {
		// Type 3 clears the list, scrolls to the top, resets every paging value and pending flag
		// to its starting value, and reloads.
		if (message.type == 3) {
			groupList.clear();
			listView.setSelection(0);
			listView.resetLoadState();
			page = 1;
			pageCount = 1;
			pageSize = 20;
			pageSizeTwo = 20;
			refreshPending = true;
			reloadPending = true;
			reloadGroups();
			WLog.info("xxx", "group chat manager");
			return false;
		} else {
			return super.handleMessage(message);
		}
	}
	
	/**
	 * 　方法名：　onResumed 　　功能：目标重新启动　　参数：无
	 */
	@Override
	public void onResumed() {
		// Only the first resume fetches data. Every resume creates the adapter if it is missing,
		// sets it on the list with groupList and binds the listeners again.
		if (firstLoad) {
			reloadGroups();
			firstLoad = false;
		}
		
			if (adapter == null) {
				adapter = new GroupChatAdapter(this);
			}
			listView.setAdapter(adapter);
			adapter.setData(groupList);
			bindListeners();
	}
}
