/*
 * Shows a one-to-one conversation for the ChatSession stored in AppCache under "chat", lets the
 * user send text to the peer, and watches for newer messages while on screen. With no stored
 * session, onCreate only sets the layout, and resume and pause skip polling. Pages are loaded by
 * session and peer id; load callbacks replace the messages list, and a successful send appends the
 * returned message. A background thread ticks every 5 s into a main-looper handler. Unless the
 * loading flag marks a refresh or reload in flight, that handler fetches the same page and raises
 * a hint on a changed last message id.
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
import com.pelratix.job.model.ChatSession;
import com.pelratix.job.bean.MyLettersBean;
import com.pelratix.job.network.request.ReturnApiResult;

import java.util.ArrayList;

public class WAL_PrivateConservationActivity extends BaseActivity implements PullRefreshListener {

    private CommonTitleBar titleBar = null;
    ArrayList messages = new ArrayList();
    ChatSession chat = null;
    XListView listView;
    ConversationAdapter adapter;
    private Button sendButton = null;
    EditText msgEdit = null;
    /**
     * 20 at first, plus 20 per successful refresh, back to 20 in reloadHistory; polls and
     * refreshes use the current value.
     */
    int pageSize = 20;
    private Thread loadThread = null;
    boolean running = true;
    View newMsgHint = null;
    /**
     * Set by onRefresh and reloadHistory and cleared by every load callback result; while true the
     * poll handler skips its fetch.
     */
    boolean loading = false;

    
    /**
     * Loads page 1 for the given session id and the chat's peer, behind a dialog that the callback
     * dismisses either way.
     */
    private void loadHistory(String mono) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        MessageApi.getInstance().loadPrivateMessages(pageSize, 1,mono, chat.getPeerId(),
                new PrivateLoadCallback(this,dialog));
    }

    private Runnable pollTask = new PrivatePollTask(this);
    /**
     * Restores running before starting, since an earlier stopPolling left it false and the new
     * loop would end at once; the null check keeps it to one thread.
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
     * Clears running and interrupts so the thread ends in or after its sleep, and drops the
     * reference so the next resume starts a fresh one.
     */
    private void stopPolling() {
        if (loadThread != null) {
            running = false;
            loadThread.interrupt();
            loadThread = null;
        }
    }
    
    private void initViews() {
        sendButton = (Button) findViewById(R.id.wal_conversation_send_btn);
        msgEdit = (EditText) findViewById(R.id.wal_conversation_msg_edit);
        titleBar = (CommonTitleBar) findViewById(R.id.wal_info_conservation);
        titleBar.setBarTitle("对话");
        listView = (XListView) findViewById(R.id.rl_bottom);
        listView.setDividerHeight(0);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new ConversationAdapter(this, messages);
        listView.setAdapter(adapter);
        newMsgHint= findViewById(R.id.newmsg_hint);
    }

    private void bindListeners() {
        sendButton.setOnClickListener(new PrivateSendClickListener(this));
        titleBar.setLeftBtnClickEvent(new PrivateBackClickListener(this));
        newMsgHint.setOnClickListener(new PrivateNewMsgClickListener(this));
    }

    final void showNewMsgHint(){
        newMsgHint.setVisibility(View.VISIBLE);
    }
    
    final void hideNewMsgHint(){
        newMsgHint.setVisibility(View.GONE);
    }
 
    Handler pollHandler = new PrivatePollHandler(this);
    
    /**
     * chat is read before initViews here, and all setup is skipped when it is null, leaving views
     * unset and listeners unbound.
     */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.wal_conservation_layout);
        
        chat = (ChatSession) AppCache.getInstance().get("chat");
        
        if(chat != null){           
        initViews();
        bindListeners();
        loadHistory(chat.getSessionId());
        }
    }

    /**
     * Chooses the receiver: the peer id, or the user's own id when the peer id is empty, or an
     * empty string if both are. E.g. peer empty and user "u1" sends to "u1". The send callback
     * appends the result.
     */
    protected void sendMessage(String msg) {
        final LoadingDialog loadingDlg = new LoadingDialog(this);
        loadingDlg.show();

        String senderNo = (TextUtils.isEmpty(chat.getUserId()) ? "" : chat.getUserId());
        String receiverNo = (TextUtils.isEmpty(chat.getPeerId()) ? senderNo : chat.getPeerId());

        MessageApi.getInstance().sendPrivateMessage(msg, receiverNo,
                new PrivateSendCallback(this, loadingDlg));
    }
    
    /**
     * Back stores 54 under "trigger_id" before the base class handles the key.
     */
    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppCache.getInstance().put("trigger_id", 54);
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Whitespace-only text counts as empty: the field is cleared and a toast is shown for 3000 ms,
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
     * Sets loading so polls pause until PrivateRefreshCallback, through its parent, clears it.
     */
    @Override
    public void onRefresh() {
        loading = true;
        MessageApi.getInstance().loadPrivateMessages(pageSize, 1,chat.getSessionId(), chat.getPeerId(), new PrivateRefreshCallback(this));
    }

    @Override
    public void onLoadMore() {
        // Loading more is disabled for this list.
    }
    
    /**
     * Polls only when a session exists, matching onCreate, which skips setup without one.
     */
    @Override
    protected void onResumeActivity() {
        super.onResumeActivity();
        if(chat != null){
        startPolling();
        }
    }
    
    @Override
    protected void onPauseActivity() {
        if(chat != null){
        stopPolling();
        }
        super.onPauseActivity();
    }

    /**
     * Returns to a 20-message page behind a dialog; loading is set before the request so a poll
     * arriving meanwhile does nothing.
     */
    protected void reloadHistory(){
        final LoadingDialog dialog = new LoadingDialog(this);
        loading=true;
        dialog.show();
        pageSize=20;
        MessageApi.getInstance().loadPrivateMessages(pageSize, 1,chat.getSessionId(), chat.getPeerId(),
                new PrivateReloadCallback(this,dialog));
    }

	class ConversationAdapter extends ChatMessageAdapter {
		ConversationAdapter(WAL_PrivateConservationActivity s, ArrayList m) { super(s, m); }
	}

	/** A page of the conversation replaces the list shown. */
	class PrivateLoadCallback extends ReturnApiResult<ArrayList<MyLettersBean>> {
		final LoadingDialog dialog;

		PrivateLoadCallback(WAL_PrivateConservationActivity s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * Replaces the list, since each request is page 1 at the full size, then clears loading
		 * and scrolls to the last row; dialog is null for refreshes.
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

		protected void onFailed(String code, String message) {
			if (dialog != null) {
				dialog.dismiss();
			}
			loading = false;
			ToastHelper.show(WAL_PrivateConservationActivity.this, message, 2000);
		}
	}

	/** Pulling down shows the page again and asks for 20 more next time. */
	class PrivateRefreshCallback extends PrivateLoadCallback {
		PrivateRefreshCallback(WAL_PrivateConservationActivity s) { super(s, null); }

		/**
		 * The size grows only after success, e.g. from 20 to 40 for the next refresh and poll;
		 * both outcomes end the list's refresh state.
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

	class PrivateReloadCallback extends PrivateLoadCallback {
		PrivateReloadCallback(WAL_PrivateConservationActivity s, LoadingDialog dialog) { super(s, dialog); }
	}

	/** While the screen shows, the conversation is asked for every 5 s. */
	class PrivatePollTask implements Runnable {
		PrivatePollTask(WAL_PrivateConservationActivity s) {}

		/**
		 * Sleeps before each tick; an interrupt during the sleep ends the thread, and the running
		 * and isInterrupted checks drop a tick that races with stopPolling.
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
	class PrivatePollHandler extends Handler {
		PrivatePollHandler(WAL_PrivateConservationActivity s) { super(android.os.Looper.getMainLooper()); }

		/**
		 * Skips while loading. Otherwise it compares only last message ids without changing the
		 * list: shown "m7" against fetched "m8" raises the hint, equal ids do nothing, an empty
		 * page never does, and any page onto an empty list does.
		 */
		public void handleMessage(android.os.Message msg) {
			if (loading) {
				return;
			}
			MessageApi.getInstance().loadPrivateMessages(pageSize, 1, chat.getSessionId(), chat.getPeerId(),
					new ReturnApiResult<ArrayList<MyLettersBean>>() {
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

	class PrivateSendClickListener implements View.OnClickListener {
		PrivateSendClickListener(WAL_PrivateConservationActivity s) {}

		public void onClick(View v) {
			String msg = msgEdit.getText().toString();
			if (checkInput(msg)) {
				sendMessage(msg);
			}
		}
	}

	/** The message sent joins the list and the field empties. */
	class PrivateSendCallback extends ReturnApiResult<MyLettersBean> {
		final LoadingDialog dialog;

		PrivateSendCallback(WAL_PrivateConservationActivity s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * Appends the returned message instead of reloading; the field is emptied only on success,
		 * so text from a failed send stays for a retry.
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
			ToastHelper.show(WAL_PrivateConservationActivity.this, message, 2000);
		}
	}

	class PrivateBackClickListener implements View.OnClickListener {
		PrivateBackClickListener(WAL_PrivateConservationActivity s) {}

		/**
		 * Stores 54 under "trigger_id" like the back key, then closes.
		 */
		public void onClick(View v) {
			AppCache.getInstance().put("trigger_id", 54);
			finish();
		}
	}

	class PrivateNewMsgClickListener implements View.OnClickListener {
		PrivateNewMsgClickListener(WAL_PrivateConservationActivity s) {}

		/**
		 * Hides the hint, then reloads a 20-message page behind a dialog.
		 */
		public void onClick(View v) {
			hideNewMsgHint();
			reloadHistory();
		}
	}
}
