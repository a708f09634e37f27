/*
 * Shows a conversation for the ChatSession stored in AppCache under "chat", with no input of its
 * own. On create the views are set up and a first page is fetched by sendMessage, which loads
 * messages: its argument goes to loadPrivateMessages as the session id together with the chat's
 * peer id. Between resume and pause, a thread wakes every 5 s and posts to a main-looper handler.
 * That handler fetches the same page and shows a hint when the last message id differs from the
 * one on screen; tapping the hint hides it and loads again.
 */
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
import com.pelratix.job.bean.MyLettersBean;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.network.request.ReturnApiResult;

import java.util.ArrayList;

public class WAL_PelratixConservationActivity extends BaseActivity implements
        PullRefreshListener {

    private CommonTitleBar titleBar = null;
    ArrayList messages = new ArrayList();
    /**
     * Read in initViews and used without a null check by every request.
     */
    ChatSession chat = null;
    XListView listView;
    PelratixConversationAdapter adapter;
    /**
     * Messages per request, always page 1: 20 at first, plus 20 after each successful pull-down
     * refresh; nothing here sets it back.
     */
    int pageSize = 20;
    /**
     * Non-null only while polling; its null check stops a second thread on repeated resumes.
     */
    private Thread pollThread = null;
    boolean running = true;
    View newMsgHint = null;


    /**
     * Fetches page 1 at the current pageSize behind a dialog, for the session id passed as msg;
     * the load callback replaces the list and dismisses the dialog.
     */
    private void sendMessage(String msg) {
        final LoadingDialog loadingDlg = new LoadingDialog(this);
        loadingDlg.show();
        MessageApi.getInstance().loadPrivateMessages(pageSize, 1,msg, chat.getPeerId(),
                new PelratixLoadCallback(this,loadingDlg));
    }

    private void bindListeners() {
        newMsgHint.setOnClickListener(new PelratixNewMsgClickListener(this));
        titleBar.setLeftBtnClickEvent(new PelratixBackClickListener(this));
    }

    private Runnable pollTask = new PelratixPollTask(this);
    
    /**
     * running is restored first because stopPolling left it false, and the new loop would
     * otherwise exit at once.
     */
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
            pollThread.interrupt();
            pollThread = null;
        }
    }

    /**
     * Main-looper handler, so ticks posted from the background thread are handled on the UI
     * thread.
     */
    Handler pollHandler = new PelratixPollHandler(this);
    private void initViews() {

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
   
    /**
     * Views come first because the initial load needs chat, which initViews reads, and its
     * callback uses the list and adapter.
     */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.wal_pelratix_conservation_layout);
        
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
    
    /**
     * Same request as the first load, but with no dialog; the refresh callback ends the list's
     * refresh state either way.
     */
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
        super.onPauseActivity();
    }
    
    /**
     * Stores 54 under "trigger_id" on destroy as well, after the base class runs.
     */
    @Override
    protected void onDestroyActivity() {
        super.onDestroyActivity();
        AppCache.getInstance().put("trigger_id", 54);
    }

	class PelratixConversationAdapter extends ChatMessageAdapter {
		PelratixConversationAdapter(WAL_PelratixConservationActivity s, ArrayList m) { super(s, m); }
	}

	/** A page of the conversation replaces the list shown. */
	class PelratixLoadCallback extends ReturnApiResult<ArrayList<MyLettersBean>> {
		final LoadingDialog dialog;

		PelratixLoadCallback(WAL_PelratixConservationActivity s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * Replaces the list rather than appending, because each request asks for page 1 at the
		 * full size, then scrolls to the last row. No loading flag exists here, so polls are never
		 * held back.
		 */
		@SuppressWarnings("unchecked")
		protected void onSucceed(ArrayList<MyLettersBean> page) {
			if (dialog != null) {
				dialog.dismiss();
			}
			messages.clear();
			messages.addAll(page);
			adapter.notifyDataSetChanged();
			listView.setSelection(messages.size() - 1);
		}

		protected void onFailed(String code, String message) {
			if (dialog != null) {
				dialog.dismiss();
			}
			ToastHelper.show(WAL_PelratixConservationActivity.this, message, 2000);
		}
	}

	/** Pulling down shows the page again and asks for 20 more next time. */
	class PelratixRefreshCallback extends PelratixLoadCallback {
		PelratixRefreshCallback(WAL_PelratixConservationActivity s) { super(s, null); }

		/**
		 * The size grows only after success, e.g. 20 to 40, so the next refresh and every later
		 * poll fetch 40; a failure leaves it unchanged.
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

	/** While the screen shows, the conversation is asked for every 5 s. */
	class PelratixPollTask implements Runnable {
		PelratixPollTask(WAL_PelratixConservationActivity s) {}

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
	class PelratixPollHandler extends Handler {
		PelratixPollHandler(WAL_PelratixConservationActivity s) { super(android.os.Looper.getMainLooper()); }

		/**
		 * Leaves the list alone and compares only last message ids: different ids, or an empty
		 * list with a non-empty page, show the hint; an empty page never does. Failures are
		 * ignored.
		 */
		public void handleMessage(android.os.Message msg) {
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

	class PelratixNewMsgClickListener implements View.OnClickListener {
		PelratixNewMsgClickListener(WAL_PelratixConservationActivity s) {}

		/**
		 * Fetches again at the current pageSize, which may have grown through refreshes, and
		 * replaces the list.
		 */
		public void onClick(View v) {
			newMsgHint.setVisibility(View.GONE);
			sendMessage(chat.getSessionId());
		}
	}

	class PelratixBackClickListener implements View.OnClickListener {
		PelratixBackClickListener(WAL_PelratixConservationActivity s) {}

		public void onClick(View v) {
			AppCache.getInstance().put("trigger_id", 54);
			finish();
		}
	}
}
