/*
 * Lists letters in a plain ListView and opens a private conversation with the sender of the tapped
 * letter. On create the title bar and adapter are set up, the click listener is attached, and
 * loadData fills the list with one letter built in code, with no request made. The adapter and the
 * click listener read the same items list, because setData keeps the reference it is given.
 */
package com.pelratix.screen.dest.my.info;

import android.os.Bundle;
import android.widget.ListView;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.bean.MyLettersBean;

import java.util.ArrayList;

public class WAL_InfoManagerList extends BaseActivity {
    private CommonTitleBar titleBar = null;
    private ListView listView = null;
    /**
     * Becomes the adapter's data in loadData; the click listener indexes it by list position.
     */
    ArrayList items = new ArrayList();
    private ManagerListAdapter adapter = null;


    private void bindListener() {
        listView.setOnItemClickListener(new ManagerItemClickListener(this));
        WLog.debug("xxx", "set click ok");
    }

    /**
     * Builds the single entry locally and hands the list to the adapter, then asks it to redraw.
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

	/** Each letter: its sender, title, text and date. */
	class ManagerListAdapter extends android.widget.BaseAdapter {
		private ArrayList data = new ArrayList();

		ManagerListAdapter(WAL_InfoManagerList s) {}

		void setData(ArrayList data) { this.data = data; }

		public int getCount() { return data.size(); }

		public Object getItem(int position) { return data.get(position); }

		public long getItemId(int position) { return position; }

		/**
		 * Builds a new TextView on every call, ignoring convertView; each row is sender, two
		 * spaces and creation time, then title and content on their own lines.
		 */
		public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
			android.widget.TextView row = new android.widget.TextView(WAL_InfoManagerList.this);
			MyLettersBean m = (MyLettersBean) data.get(position);
			row.setText(m.getFromUsername() + "  " + m.getCreateTime() + "\n" + m.getTitle() + "\n" + m.getContent());
			return row;
		}
	}

	/** A letter opens the conversation with its sender. */
	class ManagerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		ManagerItemClickListener(WAL_InfoManagerList s) {}

		/**
		 * Stores a ChatSession holding only the sender's uid as peer id under "chat", which
		 * WAL_PrivateConservationActivity reads on create.
		 */
		public void onItemClick(android.widget.AdapterView<?> parent, android.view.View v, int position, long id) {
			com.pelratix.job.model.ChatSession chat = new com.pelratix.job.model.ChatSession();
			chat.setPeerId(((MyLettersBean) items.get(position)).getFromUid());
			com.android.screen.base.AppCache.getInstance().put("chat", chat);
			com.android.core.app.ActivityNavigator.getInstance().start(WAL_PrivateConservationActivity.class);
		}
	}

	class ManagerBackClickListener implements android.view.View.OnClickListener {
		ManagerBackClickListener(WAL_InfoManagerList s) {}

		public void onClick(android.view.View v) { finish(); }
	}
}
