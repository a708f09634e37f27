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

public class WAL_SearchScroolName extends BaseActivity {

    private TextView cancelView = null;
    EditText searchEdit = null;
    private ListView resultList = null;
    private ImageView deleteButton = null;
    String keyword = "";
    String lastKeyword = "";
    SchoolSearchAdapter adapter = null;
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
        CompanyApi.getInstance().searchCompany(page, keyword, "school", 20, 1,
                                               new SchoolSearchCallback(this));

    }


    private void focusInput() {

        searchEdit.requestFocus();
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
        adapter = new SchoolSearchAdapter(WAL_SearchScroolName.this);
        resultList.setAdapter(adapter);
    }

    private void setListeners() {

        resultList.setOnItemClickListener(new SchoolItemClickListener(this));
        cancelView.setOnClickListener(new SchoolCancelClickListener(this));
        deleteButton.setOnClickListener(new SchoolDeleteClickListener(this));
        searchEdit.addTextChangedListener(new SchoolTextWatcher(this));
    }


}
