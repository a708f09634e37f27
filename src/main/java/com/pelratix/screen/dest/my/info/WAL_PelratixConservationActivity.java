package com.pelratix.screen.dest.my.info;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.PullRefreshListener;
import com.android.screen.component.XListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.http.api.MessageApi;
import com.pelratix.job.model.ChatSession;

import java.util.ArrayList;

/**
 * Conversation screen without an input box: the history request is issued through sendMessage, and
 * polling follows resume and pause.
 */
public class WAL_PelratixConservationActivity extends BaseActivity implements
        PullRefreshListener {

    private CommonTitleBar titleBar = null;
    ArrayList messages = new ArrayList();
    ChatSession chat = null;
    XListView listView;
    PelratixConversationAdapter adapter;
    int pageSize = 20;
    private Thread pollThread = null;
    boolean running = true;
    View newMsgHint = null;


    private void sendMessage(String msg) {
        final LoadingDialog loadingDlg = new LoadingDialog(this);
        loadingDlg.show();
        // The msg argument goes into the session-id slot of loadPrivateMessages; onCreate passes
        // the session id here, so this is a page-1 history load.
        MessageApi.getInstance().loadPrivateMessages(pageSize, 1,msg, chat.getPeerId(),
                new PelratixSendCallback(this,loadingDlg));
    }

    private void bindListeners() {
        newMsgHint.setOnClickListener(new PelratixNewMsgClickListener(this));
        titleBar.setLeftBtnClickEvent(new PelratixBackClickListener(this));
    }

    private Runnable pollTask = new PelratixPollTask(this);
    
    private void startPolling() {
        if (pollThread == null) {
            pollThread = new Thread(pollTask);
            if(!running){
                running = true;
            }
            pollThread.start();
        }
    }

    private void stopPolling() {
        if (pollThread != null) {
            running = false;
            pollThread = null;
        }
    }

    Handler pollHandler = new PelratixPollHandler(this);
    private void initViews() {

        // The session is read without a null check; onCreateActivity dereferences it immediately
        // after.
        chat = (ChatSession) AppCache.getInstance().get("chat");        
        titleBar = (CommonTitleBar) findViewById(R.id.wal_info_conservation);
        titleBar.setBarTitle("对话");
        listView = (XListView) findViewById(R.id.rl_bottom);
        listView.setDividerHeight(0);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new PelratixConversationAdapter(this, messages);
        listView.setAdapter(adapter);
        newMsgHint = findViewById(R.id.newmsg_hint);
    }
    final void showNewMsgHint(){
        newMsgHint.setVisibility(View.VISIBLE);
    }
   
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.wal_pelratix_conservation_layout);
        
        // initViews must run first because it sets chat, which the next call reads.
        initViews();
        sendMessage(chat.getSessionId());
        bindListeners();

    }

    final void finishLoading(){
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppCache.getInstance().put("trigger_id", 54);
        }
        return super.onKeyDownEvent(keyCode, event);
    }
    
    @Override
    public void onRefresh() {
       
      MessageApi.getInstance().loadPrivateMessages(pageSize, 1,chat.getSessionId(), chat.getPeerId(),
              new PelratixRefreshCallback(this));

    }

    @Override
    public void onLoadMore() {
        // Loading more is disabled for this list.
    }
    
    @Override
    protected void onResumeActivity() {
        super.onResumeActivity();
        startPolling();
    }
    
    @Override
    protected void onPauseActivity() {
        stopPolling();
        // Polling stops before the base pause, matching the other chat screens.
        super.onPauseActivity();
    }
    
    @Override
    protected void onDestroyActivity() {
        super.onDestroyActivity();
        // Writes 54 under "trigger_id" on destroy as well, so the value is set even when the
        // screen closes without the back key.
        AppCache.getInstance().put("trigger_id", 54);
    }

}
