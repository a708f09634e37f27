/*
 * Searches school names as the user types and returns the picked one through AppCache to the
 * screen that opened it. The screen reuses the company search layout and its view ids, changing
 * only the hint. At start it reads "trigger_id", focuses the field and toggles the keyboard.
 * SchoolTextWatcher turns each change into a first-page request through search, and
 * SchoolSearchCallback fills the items list the adapter shows. A pick writes the name under
 * "value" and the start trigger under "trigger_id"; cancel writes trigger 0, so
 * WAL_MyPelratixToPublish routes the name only after a pick.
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

public class WAL_SearchScroolName extends BaseActivity {

    private TextView cancelView = null;
    EditText searchEdit = null;
    private ListView resultList = null;
    private ImageView deleteButton = null;
    String keyword = "";
    String lastKeyword = "";
    SchoolSearchAdapter adapter = null;
    /**
     * The adapter shows this very list, so every change here needs notifyDataSetChanged before it
     * appears.
     */
    ArrayList items = new ArrayList();
    /**
     * Last page requested. The text watcher resets it to 0 and search adds one, so each search
     * asks for page 1.
     */
    int page = 0;
    /**
     * Trigger read at start and written back unchanged on a pick.
     */
    int triggerId = 0;

    @Override
    protected void initScreen(Bundle savedInstanceState) {

        super.initScreen(savedInstanceState);
        // This is the company search layout, so the ids looked up in initViews are the company
        // screen's ids.
        this.setContentView(R.layout.wal_search_company_name);
        triggerId = AppCache.getInstance().getInt("trigger_id");
        initViews();
        setListeners();
        focusInput();
    }

    /**
     * The same search call as for companies, with "school" as an added argument. page is raised
     * first, so a reset to 0 becomes page 1.
     */
    private void search(String keyword){

        page++;
        CompanyApi.getInstance().searchCompany(page, keyword, "school", 20, 1,
                                               new SchoolSearchCallback(this, keyword));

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
        searchEdit.setHint("请输入学校名称");
        resultList = (ListView) findViewById(R.id.wal_search_company_name_show);
        resultList.setDividerHeight(0);
        deleteButton = (ImageView) findViewById(R.id.company_name_serch_delete);
        // The adapter is built over the items list the field initializer created, so adapter and
        // callbacks share one list.
        adapter = new SchoolSearchAdapter(WAL_SearchScroolName.this);
        resultList.setAdapter(adapter);
    }

    private void setListeners() {

        resultList.setOnItemClickListener(new SchoolItemClickListener(this));
        cancelView.setOnClickListener(new SchoolCancelClickListener(this));
        deleteButton.setOnClickListener(new SchoolDeleteClickListener(this));
        searchEdit.addTextChangedListener(new SchoolTextWatcher(this));
    }

	class SchoolSearchAdapter extends android.widget.ArrayAdapter<String> {
		@SuppressWarnings("unchecked")
		SchoolSearchAdapter(WAL_SearchScroolName s) { super(s, android.R.layout.simple_list_item_1, s.items); }
	}

	/** A page of names holding the keyword; the first page replaces the list, and the reply to a keyword no longer in the field is dropped. */
	class SchoolSearchCallback extends ReturnApiResult<ArrayList<String>> {
		final String keyword;

		SchoolSearchCallback(WAL_SearchScroolName s, String keyword) { this.keyword = keyword; }

		@SuppressWarnings("unchecked")
		protected void onSucceed(ArrayList<String> names) {
			// Example: after typing "ab" quickly, a late reply for "a" no longer matches the field
			// and is dropped.
			if (!keyword.equals(WAL_SearchScroolName.this.keyword)) {
				return;
			}
			if (page == 1) {
				items.clear();
			}
			items.addAll(names);
			adapter.notifyDataSetChanged();
		}

		protected void onFailed(String code, String message) { ToastHelper.show(WAL_SearchScroolName.this, message, 2000); }
	}

	/** The picked name goes back under "value" with the trigger the opening screen set. */
	class SchoolItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		SchoolItemClickListener(WAL_SearchScroolName s) {}

		/**
		 * position indexes items directly, because the adapter displays that list.
		 */
		public void onItemClick(android.widget.AdapterView<?> parent, android.view.View v, int position, long id) {
			AppCache.getInstance().put("value", items.get(position));
			AppCache.getInstance().put("trigger_id", triggerId);
			finish();
		}
	}

	class SchoolCancelClickListener implements android.view.View.OnClickListener {
		SchoolCancelClickListener(WAL_SearchScroolName s) {}

		public void onClick(android.view.View v) {
			// Trigger 0 tells the opening screen that nothing was picked.
			AppCache.getInstance().put("trigger_id", 0);
			finish();
		}
	}

	class SchoolDeleteClickListener implements android.view.View.OnClickListener {
		SchoolDeleteClickListener(WAL_SearchScroolName s) {}

		/**
		 * Clearing the text fires afterTextChanged with an empty keyword, which empties the list
		 * and hides this button.
		 */
		public void onClick(android.view.View v) { searchEdit.setText(""); }
	}

	/** Each change asks again from the first page; an empty field clears the list. */
	class SchoolTextWatcher implements android.text.TextWatcher {
		SchoolTextWatcher(WAL_SearchScroolName s) {}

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
