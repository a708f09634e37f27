/*
 * Lets the user pick a major by typing a keyword and tapping one of the matches the server returns
 * from its dictionary search for "major". Each edit of the field stores the trimmed keyword in
 * pendingName, resets paging and starts a request. The reply callback checks its own keyword
 * against pendingName before using the data. A non-error status replaces majorNames, which the row
 * click reads to send the chosen name back through setResult before finishing. Cancel finishes
 * without setting a result.
 */
package com.pelratix.screen.resume.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.core.app.AppActManager;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.PrefsStore;
import com.pelratix.job.R;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.data.remote.api.ResumeEditApi;

import java.util.ArrayList;

public class WAL_SearchlMajorName extends BaseActivity {
	private TextView wal_search_company_name_cancel = null;//取消按钮
	EditText wal_search_company_name_edit = null;//输入框
	private ListView wal_search_company_name_show = null;;//显示每一条名称查询结果的ListView
	private ImageView company_name_serch_delete;//输入框右边的删除按钮
	/**
	 * Set by the text watcher before each request; a reply whose keyword differs from it is
	 * ignored.
	 */
	String pendingName = "";//正在查询的欲查询的字符串
	String pendingHint = "";//正在查询的欲查询的输入框的提示文字
	MajorNameAdapter majorAdapter = null;//专业名称搜索适配器
	/**
	 * Replaced outright by each successful reply; the row click indexes into it by position.
	 */
	ArrayList<String> majorNames = new ArrayList<String>();//专业名称搜索数据源
	/**
	 * Each edit resets this to 0 and the search increments it, so typing always requests page 1.
	 */
	int pageIndex = 0;//搜索数据的页数
	int triggerId = 0;//查看哪个页面跳转到这个页面
	
	//根据输入关键字查询专业列表信息
	private void searchMajors(final String friendName) {
		// Incrementing before the call means the page sent is one past the caller's value: after a
		// watcher reset, 0 becomes 1.
		pageIndex++;
		// "major" selects the dictionary searched; the keyword is captured as friendName for the
		// callback's check.
		ResumeEditApi.getInstance().searchDictionary(pageIndex, friendName,"major", 20, 1,
				new ResponseCallback() {

					@Override
					protected void onConetntFetchSuccess(final String secToken) {
						// The reply to a keyword no longer in the field is dropped.
						if (!friendName.equals(pendingName)) {
							return;
						}
						// A null parse result runs none of the branches below, so the reply is
						// dropped.
						RespSearchMajorList envelop = ResumeApi.getInstance()
								.parseServiceResp(secToken,
										RespSearchMajorList.class);
						if (envelop != null) {
							// An empty keyword, as after the delete button, only shows the
							// server's message.
							if (TextUtils.isEmpty(pendingName)) {
								AppToastMgr.shortToast(WAL_SearchlMajorName.this,
										envelop.getData().getMessage());
								return;
							} else {
								// Status -1 or 0 keeps majorNames and refreshes only when
								// pageIndex is 2; any other status installs the returned list.
								int status = envelop.getData().getStatus();
								if (status == -1) {
									if(pageIndex == 2){
										majorAdapter.notifyDataSetChanged();
									}

								} else if (status == 0) {
									if(pageIndex == 2){
										majorAdapter.notifyDataSetChanged();
									}
								} else {
									// For example, keyword "law" with status 1: majorNames becomes
									// the returned list, the adapter is notified, or created if
									// null, then set on the ListView again.
									majorNames = (ArrayList<String>) envelop
											.getData().getData();
									if(majorAdapter != null){
										majorAdapter.notifyDataSetChanged();
									}else{
										majorAdapter = new MajorNameAdapter(
												WAL_SearchlMajorName.this);
									}
									wal_search_company_name_show.setAdapter(majorAdapter);
								}
							}
						}
					}

					@Override
					protected void onFailure(final String message) {
						// Failures with a null message display nothing.
						if (message != null) {
							AppToastMgr
									.shortToast(WAL_SearchlMajorName.this, message);
						}
					}
				});
	}
	
	private void showKeyboard() {
		wal_search_company_name_edit.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's state once the field has focus.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.wal_search_company_name);
		// The trigger id is read from PrefsStore instead of the launching Intent.
		triggerId = PrefsStore.getInstance().getIntValue("trigger_id");
		initViews();
		initListeners();
		showKeyboard();
	}

	private void initViews() {
		wal_search_company_name_cancel = (TextView) findViewById(R.id.wal_search_company_name_cancel);
		wal_search_company_name_edit = (EditText) findViewById(R.id.wal_search_company_name_edit);
		// The company-search layout is reused, so the hint is replaced with a prompt for a major.
		wal_search_company_name_edit.setHint("请输入专业名称");
		wal_search_company_name_show = (ListView) findViewById(R.id.wal_search_company_name_show);
		wal_search_company_name_show.setDividerHeight(0);
		company_name_serch_delete = (ImageView) findViewById(R.id.company_name_serch_delete);
		majorAdapter = new MajorNameAdapter(WAL_SearchlMajorName.this);
		wal_search_company_name_show.setAdapter(majorAdapter);
		String namereturn = PrefsStore.getInstance().getString("name");
		// This runs before the watcher is attached, so the starting name appears without a search
		// and without updating the delete button.
		wal_search_company_name_edit.setText(namereturn);

	}

	private void initListeners() {
		wal_search_company_name_show.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (wal_search_company_name_show != null) {
					Intent intent = new Intent();
					// The tapped position indexes majorNames; the result goes back under
					// result_name with code RESUME_MAJOR_NAME.
					intent.putExtra("result_name", majorNames.get(position));
					setResult(RESUME_MAJOR_NAME, intent);
					AppActManager.getInstance().finish(
							WAL_SearchlMajorName.this);
				}
			}
		});
		wal_search_company_name_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AppActManager.getInstance().finish(WAL_SearchlMajorName.this);
			}
		});
		company_name_serch_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires the watcher, which searches for the empty keyword;
				// majorNames is not cleared here.
				wal_search_company_name_edit.setText("");
				majorAdapter.notifyDataSetChanged();
			}
		});
		wal_search_company_name_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String keyword = s.toString().trim();
				// Set before the request so the reply for this keyword passes the callback's
				// check.
				pendingName = keyword;
				pageIndex = 0;// 控制上拉加载更多
				searchMajors(keyword);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The untrimmed length is tested, so spaces alone keep the delete button visible.
				if (s.toString().length() > 0) {
					company_name_serch_delete.setVisibility(View.VISIBLE);
				} else {
					company_name_serch_delete.setVisibility(View.GONE);
				}
			}
		});
	}

}
