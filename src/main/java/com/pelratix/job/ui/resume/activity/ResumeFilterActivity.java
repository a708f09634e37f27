/*
 * Provides a keyword search for a company, school or major. The filter type and the previous
 * keyword are read from AppCache, and ResumeFilterPresenter runs the search and fills
 * FilterAdapter's list. Separate listener objects, each given this activity, handle back, done,
 * text changes, item clicks and clearing. On Done, the typed text is stored in AppCache under a
 * key chosen by the filter type before the screen closes.
 */
package com.pelratix.job.ui.resume.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratix.job.R;
import com.android.screen.base.AppCache;
import com.pelratix.job.base.mvp.BaseActivity;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.ui.resume.ResumeFilterPresenter;

import java.util.List;

public class ResumeFilterActivity extends BaseActivity {
	private Button backButton;
	EditText keywordEdit;
	private ImageView deleteView;
	private TextView doneView;
	private ListView listView;
	FilterAdapter adapter;
	private int filterType;
	private String keyword;

	/**
	 * The filter type maps to a storage key: 0 to "company", 1 to "school", 2 to "major". For
	 * example, type 1 with the text "Physics" stores "Physics" under "school". Any other type
	 * keeps the initial key.
	 */
	final void onDoneClicked() {
		keyword = keywordEdit.getText().toString();
		String key = "";
		switch (filterType) {
		case 0:
			key = "company";
			break;
		case 1:
			key = "school";
			break;
		case 2:
			key = "major";
			break;
		}
		// The text is stored before back() closes the screen.
		AppCache.getInstance().putString(key, keyword);// 保存用户的输入

		back();
	}

	@Override
	public void setData(Object data, boolean isGettingCache) {
		// This is an unchecked cast. A list holding anything other than strings only fails later,
		// when its elements are used as strings.
		setData((List<String>)data, isGettingCache);
	}
	public void setData(List<String> list, boolean isGettingCache) {
		adapter.setData(list, isGettingCache);
	}

	@Override
	public void showLoading(boolean isGettingCache) {
		// Here showLoading starts a search with the current text and filter type instead of
		// showing an indicator. The local keyword shadows the field, so the field keeps the value
		// from initView or the last Done.
		String keyword = keywordEdit.getText().toString();
		((ResumeFilterPresenter) myPresenter).search(keyword, filterType);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_resume_filter);
		filterType = AppCache.getInstance().getInt("filterType");
		keyword = AppCache.getInstance().getString("keyword");// 之前输入的keyword

		backButton = (Button) findView(R.id.btn_resume_filter_back);
		keywordEdit = (EditText) findView(R.id.edit_resume_filter);
		// The box is prefilled with the keyword from the previous visit.
		keywordEdit.setText(keyword);
		deleteView = (ImageView) findView(R.id.img_resume_filter_delete);
		doneView = (TextView) findView(R.id.text_resume_filter_done);
		listView = (ListView) findView(R.id.list_view);

		adapter = new FilterAdapter(this);
		listView.setAdapter(adapter);

		backButton.setOnClickListener(new BackClickListener(this));
		doneView.setOnClickListener(new DoneClickListener(this));
		keywordEdit.addTextChangedListener(new KeywordWatcher(this));
		listView.setOnItemClickListener(new FilterItemClickListener(this));
		deleteView.setOnClickListener(new ClearClickListener(this));
	}
	
	public ResumeFilterPresenter newPresenter() {
		return new ResumeFilterPresenter(this);
	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}
}
