package com.pelratix.screen.dest.my.info;

import android.os.Bundle;
import android.widget.ListView;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.bean.MyLettersBean;

import java.util.ArrayList;

/**
 * Private message management list; its single entry is built locally in loadData, not fetched.
 */
public class WAL_InfoManagerList extends BaseActivity {
    private CommonTitleBar titleBar = null;
    private ListView listView = null;
    ArrayList items = new ArrayList();
    private ManagerListAdapter adapter = null;


    private void bindListener() {
        listView.setOnItemClickListener(new ManagerItemClickListener(this));
        WLog.print("xxx", "set click ok");
    }

    /**
     * Must run after initViews, since it writes into the adapter created there. The adapter gets
     * the same list instance, then is told to redraw.
     */
    private void loadData() {
        MyLettersBean item = new MyLettersBean();
        item.setName("大黄");
        item.setContent("把哥埋在新闻联播里");
        item.setTitle("进口挖掘机");
        item.setDate("5-21");
        items.add(item);
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }
    
    private void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.wal_info_manager_bar);
        titleBar.setBarTitle("私信管理");
        titleBar.setLeftBtnClickEvent(new ManagerBackClickListener(this));
        listView = (ListView) findViewById(R.id.wal_info_manager_listview);
        adapter = new ManagerListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.wal_info_manager_list);
        initViews();
        bindListener();
        loadData();
    }
    
    @Override
    protected void onResumeActivity() {
        super.onResumeActivity();
    }
}
