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
    ArrayList items = new ArrayList();
    int page = 0;
    int triggerId = 0;

    @Override
    protected void a(Bundle savedInstanceState) {

        super.a(savedInstanceState);
        this.setContentView(R.layout.wal_search_company_name);
        triggerId = AppCache.getInstance().getInt("trigger_id");
        initViews();
        setListeners();
        focusInput();
    }

    private void search(String keyword){

        page++;
        CompanyApi.getInstance().searchCompany(page, keyword, 20, 1,
                                               new CompanySearchCallback(this));

    }


    private void focusInput() {

        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initViews() {

        cancelView = (TextView) findViewById(R.id.wal_search_company_name_cancel);
        searchEdit = (EditText) findViewById(R.id.wal_search_company_name_edit);
        resultList = (ListView) findViewById(R.id.wal_search_company_name_show);
        resultList.setDividerHeight(0);
        deleteButton = (ImageView) findViewById(R.id.company_name_serch_delete);
        adapter = new CompanySearchAdapter(WAL_SearchCompanyName.this);
        resultList.setAdapter(adapter);
    }

    private void setListeners() {

        resultList.setOnItemClickListener(new ResultItemClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }


}
