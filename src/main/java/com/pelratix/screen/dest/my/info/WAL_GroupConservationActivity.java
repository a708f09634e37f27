package com.pelratix.screen.dest.my.info;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.PullRefreshListener;
import com.android.screen.component.XListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.http.api.MessageApi;
import com.pelratix.job.bean.ChatBean;

import java.util.ArrayList;

/**
 * Group chat screen: loads the newest page of group messages, polls on a worker thread while
 * resumed, and sends messages to the group read from AppCache under "chat".
 */
public class WAL_GroupConservationActivity extends BaseActivity implements
        PullRefreshListener {

    private CommonTitleBar titleBar = null;
    ArrayList messages = new ArrayList();
    ChatBean chat = null;
    XListView listView;
    MessageAdapter adapter;
    private Button sendButton = null;
    EditText msgEdit = null;
    int pageSize = 20;
    private Thread loadThread = null;
    boolean running = true;
    View newMsgHint = null;
    boolean loading = false;

    private void loadHistory(String mono) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        MessageApi.getInstance().loadGroupMessages(pageSize, 1,mono,
                new GroupSendCallback(this,dialog));
    }
    
    private void initViews() {
        sendButton = (Button) findViewById(R.id.wal_conversation_send_btn);
        msgEdit = (EditText) findViewById(R.id.wal_conversation_msg_edit);
        
        // The group comes from AppCache, not the intent; a missing entry makes the next title call
        // and loadHistory throw, since nothing here checks for null.
        chat = (ChatBean) AppCache.getInstance().get("chat");
        
        titleBar = (CommonTitleBar) findViewById(R.id.wal_info_conservation);
        titleBar.setBarTitle(chat.getGroupName());
        titleBar.setCollectBtnBackground(R.drawable.group_member_click);
        titleBar.setCollectBtnVisiblity(true);
        listView = (XListView) findViewById(R.id.rl_bottom);
        listView.setDividerHeight(0);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new MessageAdapter(this,messages);
        listView.setAdapter(adapter);
        newMsgHint= findViewById(R.id.newmsg_hint);
      
    }

    private void bindListeners() {
        sendButton.setOnClickListener(new GroupSendClickListener(this));
        titleBar.setLeftBtnClickEvent(new GroupBackClickListener(this));
        titleBar.setCollectBtnClick(new GroupCollectClickListener(this));
        newMsgHint.setOnClickListener(new GroupNewMsgClickListener(this));
       
    }

    private Runnable pollTask = new GroupPollTask(this);
    
    /**
     * Starts at most one poll thread; a second resume while one is tracked does nothing. The
     * running flag is re-armed so a thread stopped by an earlier pause can be replaced.
     */
    private void startPolling() {
        if (loadThread == null) {
            loadThread = new Thread(pollTask);
            if(!running){
                running = true;
            }
            loadThread.start();
        }
    }

    /**
     * Only clears the flag and the reference; the thread is not interrupted, so the poll task must
     * check running to end. A new thread may start on resume before the old one has seen the flag.
     */
    private void stopPolling(){
        if (loadThread != null) {
            running = false;
            loadThread = null;
        }
    }

    Handler pollHandler = new GroupPollHandler(this);
    
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.wal_conservation_layout);
        
        // Views must exist before bindListeners attaches to them, and chat must be set by
        // initViews before loadHistory reads its group id.
        initViews();
        bindListeners();
        loadHistory(chat.getGroupId()); 

    }

    protected void sendMessage(String msg) {
        final LoadingDialog loadingDlg = new LoadingDialog(this);
        loadingDlg.show();
        MessageApi.getInstance().sendGroupMessage(msg, chat.getGroupId(),
                new GroupSendCallback2(this,loadingDlg));
    }
    
    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        // Back leaves 55 under "trigger_id" in AppCache before the base class handles the key; the
        // private and Pelratix screens leave 54.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppCache.getInstance().put("trigger_id", 55);
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    /**
     * Whitespace-only input counts as empty: the box is cleared, a toast shows for 3000 ms and
     * false is returned. A null msg throws on trim.
     */
    protected boolean checkInput(String msg) {
        if (TextUtils.isEmpty(msg.trim())) {
            msgEdit.setText("");
            ToastHelper.show(this, "输入内容不能为空", 3000);
            return false;
        }
        return true;
    }
    
    
    @Override
    public void onRefresh() {
       
       // A pull-to-refresh reloads page 1 at the current pageSize without a loading dialog, unlike
       // loadHistory and reloadHistory.
       MessageApi.getInstance().loadGroupMessages(pageSize, 1,chat.getGroupId(), new GroupRefreshCallback(this));
    }

    @Override
    public void onLoadMore() {
        // Loading more is disabled for this list.
    }
    final void finishLoading(){
        listView.stopRefresh();
        listView.stopLoadMore();
    }
    
    final void showNewMsgHint(){
        newMsgHint.setVisibility(View.VISIBLE);
    }
    
    final void hideNewMsgHint(){
        newMsgHint.setVisibility(View.GONE);
    }

    /**
     * Resets pageSize to 20 and sets loading before the request, so later loads fetch one 20-item
     * first page again.
     */
    protected void reloadHistory(){
        final LoadingDialog dialog = new LoadingDialog(this);
        loading=true;
        dialog.show();
        pageSize=20;
        MessageApi.getInstance().loadGroupMessages(pageSize, 1,chat.getGroupId(),
                new GroupReloadCallback(this,dialog));
    }
    
    @Override
    protected void onResumeActivity() {
        super.onResumeActivity();
        startPolling();
    }
    
    @Override
    protected void onPauseActivity() {
        // Polling stops before the base pause runs, so no new poll starts while paused.
        stopPolling();
        super.onPauseActivity();
    }
    
    @Override
    protected void onDestroyActivity() {
        super.onDestroyActivity();
    }
    
 
}
