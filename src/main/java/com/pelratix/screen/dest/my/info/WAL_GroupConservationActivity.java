/*
 * Shows one circle's group conversation for the ChatBean stored in AppCache under "chat", lets the
 * user post to it, and watches for newer messages while on screen. On create the views are wired
 * and a first page of up to pageSize messages is loaded, and each load callback replaces the
 * shared messages list. Between resume and pause, a background thread wakes every 5 s and posts to
 * a main-looper handler. That handler fetches the same page and raises a hint when its last
 * message id differs from the one shown. Tapping the hint resets the page size and reloads, and
 * the loading flag stops polls from fetching while that reload is pending.
 */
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
import com.pelratix.job.bean.MyLettersBean;
import com.pelratix.job.network.request.ReturnApiResult;
import com.android.core.app.ActivityNavigator;
import com.pelratix.screen.dest.fragment.sociality.WAL_GroupMember;

import java.util.ArrayList;

public class WAL_GroupConservationActivity extends BaseActivity implements
        PullRefreshListener {

    private CommonTitleBar titleBar = null;
    /**
     * Messages on screen: replaced wholesale by each load callback and appended to by a successful
     * send; raw list, cast to MyLettersBean where read.
     */
    ArrayList messages = new ArrayList();
    /**
     * Read in initViews and used without a null check by the title and every request, so it is
     * expected to be in AppCache before this screen is created.
     */
    ChatBean chat = null;
    XListView listView;
    MessageAdapter adapter;
    private Button sendButton = null;
    EditText msgEdit = null;
    /**
     * Messages asked for per request, always at page 1: starts at 20, grows by 20 after each
     * successful pull-down refresh (20, 40, 60) and drops back to 20 in reloadHistory; polls use
     * whatever value it holds.
     */
    int pageSize = 20;
    /**
     * Non-null only between startPolling and stopPolling; that null check keeps repeated resumes
     * from starting a second thread.
     */
    private Thread loadThread = null;
    boolean running = true;
    View newMsgHint = null;
    /**
     * Set by reloadHistory and cleared by any GroupLoadCallback result; while true the poll
     * handler skips its fetch.
     */
    boolean loading = false;

    /**
     * Loads page 1 for the given group id behind a dialog that the callback dismisses on success
     * or failure.
     */
    private void loadHistory(String mono) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        MessageApi.getInstance().loadGroupMessages(pageSize, 1,mono,
                new GroupLoadCallback(this,dialog));
    }
    
    /**
     * Must follow setContentView, since every view is looked up by id; it also reads the chat bean
     * that gives the title and the group id for every later request.
     */
    private void initViews() {
        sendButton = (Button) findViewById(R.id.wal_conversation_send_btn);
        msgEdit = (EditText) findViewById(R.id.wal_conversation_msg_edit);
        
        chat = (ChatBean) AppCache.getInstance().get("chat");
        
        titleBar = (CommonTitleBar) findViewById(R.id.wal_info_conservation);
        titleBar.setBarTitle(chat.getGroupName());
        titleBar.setCollectBtnBackground(R.drawable.group_member_click);
        titleBar.setCollectBtnText("成员");
        titleBar.setCollectBtnVisiblity(true);
        listView = (XListView) findViewById(R.id.rl_bottom);
        listView.setDividerHeight(0);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new MessageAdapter(this,messages);
        listView.setAdapter(adapter);
        newMsgHint= findViewById(R.id.newmsg_hint);
      
    }

    /**
     * The listeners read fields that initViews assigns, so this must run after it.
     */
    private void bindListeners() {
        sendButton.setOnClickListener(new GroupSendClickListener(this));
        titleBar.setLeftBtnClickEvent(new GroupBackClickListener(this));
        titleBar.setCollectBtnClick(new GroupCollectClickListener(this));
        newMsgHint.setOnClickListener(new GroupNewMsgClickListener(this));
       
    }

    private Runnable pollTask = new GroupPollTask(this);
    
    /**
     * running is set back to true before starting because an earlier stopPolling left it false,
     * and the new thread's loop would otherwise end at once.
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
     * Clears the flag and interrupts the thread, so a thread stopped by a pause ends before a new one
     * starts on resume.
     */
    private void stopPolling(){
        if (loadThread != null) {
            running = false;
            loadThread.interrupt();
            loadThread = null;
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though ticks are
     * posted from the poll thread.
     */
    Handler pollHandler = new GroupPollHandler(this);
    
    /**
     * Order matters: the layout must exist before initViews finds views and reads chat, and
     * loadHistory needs chat's group id.
     */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.wal_conservation_layout);
        
        initViews();
        bindListeners();
        loadHistory(chat.getGroupId()); 

    }

    /**
     * Posts the text to the group behind a dialog; GroupSendCallback dismisses it and, on success,
     * appends the returned message.
     */
    protected void sendMessage(String msg) {
        final LoadingDialog loadingDlg = new LoadingDialog(this);
        loadingDlg.show();
        MessageApi.getInstance().sendGroupMessage(msg, chat.getGroupId(),
                new GroupSendCallback(this,loadingDlg));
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
     * Whitespace-only text counts as empty: the field is cleared, a toast is shown for 3000 ms,
     * and false keeps the click handler from sending.
     */
    protected boolean checkInput(String msg) {
        if (TextUtils.isEmpty(msg.trim())) {
            msgEdit.setText("");
            ToastHelper.show(this, "输入内容不能为空", 3000);
            return false;
        }
        return true;
    }
    
    
    /**
     * Same request as the first load but with no dialog; it does not set loading, so polls are not
     * held back while it runs.
     */
    @Override
    public void onRefresh() {
       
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
     * Restarts from a 20-message page, dropping growth from earlier refreshes; loading is set
     * before the request so polls arriving meanwhile do nothing.
     */
    protected void reloadHistory(){
        final LoadingDialog dialog = new LoadingDialog(this);
        loading=true;
        dialog.show();
        pageSize=20;
        MessageApi.getInstance().loadGroupMessages(pageSize, 1,chat.getGroupId(),
                new GroupReloadCallback(this,dialog));
    }
    
    /**
     * Polling runs only while in the foreground: started here, stopped in onPauseActivity before
     * the base class pauses.
     */
    @Override
    protected void onResumeActivity() {
        super.onResumeActivity();
        startPolling();
    }
    
    @Override
    protected void onPauseActivity() {
        stopPolling();
        super.onPauseActivity();
    }
    
    @Override
    protected void onDestroyActivity() {
        super.onDestroyActivity();
    }
    
 

	class MessageAdapter extends ChatMessageAdapter {
		MessageAdapter(WAL_GroupConservationActivity s, ArrayList m) { super(s, m); }
	}

	/** A page of the circle's conversation replaces the list shown. */
	class GroupLoadCallback extends ReturnApiResult<ArrayList<MyLettersBean>> {
		final LoadingDialog dialog;

		GroupLoadCallback(WAL_GroupConservationActivity s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * Replaces rather than appends because every request asks for page 1 with the whole size,
		 * e.g. after one refresh a 40-message page replaces the 20 shown; then scrolls to the last
		 * row. dialog is null for refreshes.
		 */
		@SuppressWarnings("unchecked")
		protected void onSucceed(ArrayList<MyLettersBean> page) {
			if (dialog != null) {
				dialog.dismiss();
			}
			loading = false;
			messages.clear();
			messages.addAll(page);
			adapter.notifyDataSetChanged();
			listView.setSelection(messages.size() - 1);
		}

		/**
		 * The list keeps what it had; only the server's message is shown.
		 */
		protected void onFailed(String code, String message) {
			if (dialog != null) {
				dialog.dismiss();
			}
			loading = false;
			ToastHelper.show(WAL_GroupConservationActivity.this, message, 2000);
		}
	}

	/** Pulling down shows the page again and asks for 20 more next time. */
	class GroupRefreshCallback extends GroupLoadCallback {
		GroupRefreshCallback(WAL_GroupConservationActivity s) { super(s, null); }

		/**
		 * Grows the size only after the list has been replaced, so a failed refresh keeps it; both
		 * outcomes end the list's refresh state.
		 */
		protected void onSucceed(ArrayList<MyLettersBean> page) {
			super.onSucceed(page);
			finishLoading();
			pageSize += 20;
		}

		protected void onFailed(String code, String message) {
			super.onFailed(code, message);
			finishLoading();
		}
	}

	/**
	 * Same handling as the first load, including clearing the loading flag that reloadHistory set.
	 */
	class GroupReloadCallback extends GroupLoadCallback {
		GroupReloadCallback(WAL_GroupConservationActivity s, LoadingDialog dialog) { super(s, dialog); }
	}

	/** The message sent joins the list and the field empties. */
	class GroupSendCallback extends ReturnApiResult<MyLettersBean> {
		final LoadingDialog dialog;

		GroupSendCallback(WAL_GroupConservationActivity s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * Appends the returned message instead of reloading; the field is emptied only here, so
		 * text from a failed send stays for another try.
		 */
		@SuppressWarnings("unchecked")
		protected void onSucceed(MyLettersBean m) {
			dialog.dismiss();
			msgEdit.setText("");
			messages.add(m);
			adapter.notifyDataSetChanged();
			listView.setSelection(messages.size() - 1);
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_GroupConservationActivity.this, message, 2000);
		}
	}

	/** While the screen shows, the conversation is asked for every 5 s. */
	class GroupPollTask implements Runnable {
		GroupPollTask(WAL_GroupConservationActivity s) {}

		/**
		 * Sleeps first, so the first tick comes 5 s after resume; an interrupt from stopPolling
		 * during the sleep ends the thread, and the running and isInterrupted checks drop a tick
		 * that races with it.
		 */
		public void run() {
			while (running) {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					return;
				}
				if (running && !Thread.currentThread().isInterrupted()) {
					pollHandler.sendEmptyMessage(0);
				}
			}
		}
	}

	/** A newer last message than the one shown raises the new-message hint. */
	class GroupPollHandler extends Handler {
		GroupPollHandler(WAL_GroupConservationActivity s) { super(android.os.Looper.getMainLooper()); }

		/**
		 * Fetches the shown page and compares only last message ids: shown "m7" against fetched
		 * "m8" raises the hint, equal ids do nothing, an empty fetch never does, and any fetch
		 * onto an empty list does. The list is left as it is and failures are ignored.
		 */
		public void handleMessage(android.os.Message msg) {
			if (loading) {
				return;
			}
			MessageApi.getInstance().loadGroupMessages(pageSize, 1, chat.getGroupId(), new ReturnApiResult<ArrayList<MyLettersBean>>() {
				protected void onSucceed(ArrayList<MyLettersBean> page) {
					if (!page.isEmpty() && (messages.isEmpty() || !page.get(page.size() - 1).getMessageId()
							.equals(((MyLettersBean) messages.get(messages.size() - 1)).getMessageId()))) {
						showNewMsgHint();
					}
				}

				protected void onFailed(String code, String message) {}
			});
		}
	}

	class GroupSendClickListener implements View.OnClickListener {
		GroupSendClickListener(WAL_GroupConservationActivity s) {}

		public void onClick(View v) {
			String msg = msgEdit.getText().toString();
			if (checkInput(msg)) {
				sendMessage(msg);
			}
		}
	}

	class GroupBackClickListener implements View.OnClickListener {
		GroupBackClickListener(WAL_GroupConservationActivity s) {}

		public void onClick(View v) {
			AppCache.getInstance().put("trigger_id", 55);
			finish();
		}
	}

	/** The title button lists the circle's members. */
	class GroupCollectClickListener implements View.OnClickListener {
		GroupCollectClickListener(WAL_GroupConservationActivity s) {}

		/**
		 * Hands the member screen a GroupBean through AppCache under "groupBean": id from the
		 * group id, name from getName, and type as its String.valueOf text.
		 */
		public void onClick(View v) {
			com.pelratix.job.model.GroupBean group = new com.pelratix.job.model.GroupBean();
			group.setId(chat.getGroupId());
			group.setName(chat.getName());
			group.setType(String.valueOf(chat.getType()));
			AppCache.getInstance().put("groupBean", group);
			ActivityNavigator.getInstance().start(WAL_GroupMember.class);
		}
	}

	class GroupNewMsgClickListener implements View.OnClickListener {
		GroupNewMsgClickListener(WAL_GroupConservationActivity s) {}

		/**
		 * Hides the hint, then reloads a 20-message page behind a dialog.
		 */
		public void onClick(View v) {
			hideNewMsgHint();
			reloadHistory();
		}
	}
}
