/*
 * Searches company names as the user types and returns the picked one through AppCache to the
 * screen that opened it. At start it reads "trigger_id", focuses the field and toggles the
 * keyboard. Each text change goes through SearchTextWatcher to search, which asks CompanyApi for
 * the keyword's first page. CompanySearchCallback fills the shared items list, which the adapter
 * shows directly. A pick writes the name under "value" and the start trigger under "trigger_id";
 * cancel writes trigger 0, so WAL_MyPelratixToPublish can tell the two apart on its next refresh.
 */
package com.pelratix.screen.dest.fragment.my.topublish;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.job.b.d.a.CompanyApi;

import java.util.ArrayList;

public class WAL_SearchCompanyName extends BaseActivity {

    private TextView cancelView = null;
    EditText searchEdit = null;
    private ListView resultList = null;
    private ImageView deleteButton = null;
    String keyword = "";
    String lastKeyword = "";
    CompanySearchAdapter adapter = null;
    /**
     * The adapter shows this very list, so every change here needs notifyDataSetChanged before it
     * appears.
     */
    ArrayList items = new ArrayList();
    /**
     * Number of the last page requested. The text watcher resets it to 0 and search adds one, so
     * each search asks for page 1.
     */
    int page = 0;
    /**
     * Trigger read at start and written back unchanged when a name is picked.
     */
    int triggerId = 0;

    @Override
    protected void initScreen(Bundle savedInstanceState) {

        super.initScreen(savedInstanceState);
        this.setContentView(R.layout.wal_search_company_name);
        triggerId = AppCache.getInstance().getInt("trigger_id");
        initViews();
        setListeners();
        focusInput();
    }

    /**
     * page is raised before the call, so a reset to 0 becomes a request for page 1. The callback
     * captures the keyword so it can check it when the reply comes.
     */
    private void search(String keyword){

        page++;
        CompanyApi.getInstance().searchCompany(page, keyword, 20, 1,
                                               new CompanySearchCallback(this, keyword));

    }


    private void focusInput() {

        searchEdit.requestFocus();
        // toggleSoftInput flips the keyboard's state, so it shows the keyboard when the keyboard
        // is hidden at start.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initViews() {

        cancelView = (TextView) findViewById(R.id.wal_search_company_name_cancel);
        searchEdit = (EditText) findViewById(R.id.wal_search_company_name_edit);
        resultList = (ListView) findViewById(R.id.wal_search_company_name_show);
        resultList.setDividerHeight(0);
        deleteButton = (ImageView) findViewById(R.id.company_name_serch_delete);
        // The field initializer has already created items, so the adapter and the callbacks share
        // the same list.
        adapter = new CompanySearchAdapter(WAL_SearchCompanyName.this);
        resultList.setAdapter(adapter);
    }

    private void setListeners() {

        resultList.setOnItemClickListener(new ResultItemClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

	class CompanySearchAdapter extends android.widget.ArrayAdapter<String> {
		@SuppressWarnings("unchecked")
		CompanySearchAdapter(WAL_SearchCompanyName s) { super(s, android.R.layout.simple_list_item_1, s.items); }
	}

	/** A page of names holding the keyword; the first page replaces the list, and the reply to a keyword no longer in the field is dropped. */
	class CompanySearchCallback extends ReturnApiResult<ArrayList<String>> {
		final String keyword;

		CompanySearchCallback(WAL_SearchCompanyName s, String keyword) { this.keyword = keyword; }

		@SuppressWarnings("unchecked")
		protected void onSucceed(ArrayList<String> names) {
			// Example: typing "ab" quickly sends requests for "a" and then "ab". If the reply for
			// "a" arrives while the field reads "ab", it is dropped.
			if (!keyword.equals(WAL_SearchCompanyName.this.keyword)) {
				return;
			}
			if (page == 1) {
				items.clear();
			}
			items.addAll(names);
			adapter.notifyDataSetChanged();
		}

		protected void onFailed(String code, String message) { ToastHelper.show(WAL_SearchCompanyName.this, message, 2000); }
	}

	/** The picked name goes back under "value" with the trigger the opening screen set. */
	class ResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		ResultItemClickListener(WAL_SearchCompanyName s) {}

		/**
		 * position indexes items directly, because the adapter displays that list.
		 */
		public void onItemClick(android.widget.AdapterView<?> parent, android.view.View v, int position, long id) {
			AppCache.getInstance().put("value", items.get(position));
			AppCache.getInstance().put("trigger_id", triggerId);
			finish();
		}
	}

	class CancelClickListener implements android.view.View.OnClickListener {
		CancelClickListener(WAL_SearchCompanyName s) {}

		public void onClick(android.view.View v) {
			// Trigger 0 tells the opening screen that nothing was picked.
			AppCache.getInstance().put("trigger_id", 0);
			finish();
		}
	}

	class DeleteClickListener implements android.view.View.OnClickListener {
		DeleteClickListener(WAL_SearchCompanyName s) {}

		/**
		 * Clearing the text fires afterTextChanged with an empty keyword, which empties the list
		 * and hides this button.
		 */
		public void onClick(android.view.View v) { searchEdit.setText(""); }
	}

	/** Each change asks again from the first page; an empty field clears the list. */
	class SearchTextWatcher implements android.text.TextWatcher {
		SearchTextWatcher(WAL_SearchCompanyName s) {}

		public void afterTextChanged(android.text.Editable e) {
			// The text is trimmed, so "  abc " searches for "abc" and a field of only spaces
			// counts as empty.
			keyword = e.toString().trim();
			deleteButton.setVisibility(keyword.length() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
			page = 0;
			if (keyword.length() == 0) {
				items.clear();
				adapter.notifyDataSetChanged();
			} else {
				search(keyword);
			}
		}

		public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

		public void onTextChanged(CharSequence c, int a, int b, int d) {}
	}
}
