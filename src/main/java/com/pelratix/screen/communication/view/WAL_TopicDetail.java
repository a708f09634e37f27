/*
 * Builds a topic detail screen: the topic's replies, a reply box, and deletion of replies and of
 * the topic itself. onScreenCreate reads the topic and reply type from AppCache and builds the
 * query "&groupId=…&topicId=…". Every reply-list, detail, delete and send request carries that
 * query, so the topic must be loaded before initViews or any request. Reply targeting uses the
 * shared fields atUid, replyHint and replyTarget: when atUid is not "-1", sendReply strips
 * replyHint from the front of the text and sends atUid along.
 */
package com.pelratix.screen.communication.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.third.ShareManager;
import com.android.library.util.WLog;
import com.android.core.util.UserSession;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.AppCache;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.PullRefreshListener;
import com.android.screen.component.WListViewWithPull;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.MessageDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.bean.TopicBean;
import com.pelratix.job.api.ApiClient;
import com.pelratix.screen.communication.adapter.ReplyAdapter;

import java.util.ArrayList;

/**
 * 话题详情
 * 
 */
public class WAL_TopicDetail extends BaseActivity implements PullRefreshListener {

    /** 顶部标题栏 */
    private CommonTitleBar titleBar = null;

    /** 回复列表 */
    WListViewWithPull replyListView = null;

    /** 回复列表适配器 */
    ReplyAdapter replyAdapter = null;

    /** 回复内容列表 */
    ArrayList<TopicBean> replies = new ArrayList<TopicBean>();

    /** 编辑框 */
    EditText replyEdit;

    /** 发送按钮 */
    private TextView sendButton;

    /** 加载失败提示 */
    TextView failedText;

    /** 话题类型 */
    int replyType = 1;

    /** 话题查询参数 */
    private String query = "";

    /** 话题内容Bean */
    private TopicBean topic = null;

    /** 回复的用户id */
    String atUid = "-1";

    /** 要回复的用户 */
    String replyTarget = "";

    /** 等待Loading */
    LoadingDialog loadingDialog = null;

    /** 页码 */
    int page = 1;

    int selectedPosition;

    /** 判断是否首次加载 */
    boolean firstLoad = true;

    /** 编辑框的提示语 */
    String replyHint = "";

    /** 评论ID */
    String replyId = "-1";

    /**
     * 加载回复列表数据
     */
    private void loadReplies(final boolean isRefresh) {
        replyListView.setStateDataIsLoading(true);
        // Requests 20 replies of the current page; isRefresh tells the callback whether this load
        // came from a pull refresh.
        ApiClient.getInstance().getReplyList(query, page, 20, new ReplyListCallback(this, isRefresh));
    }

    private void showState(boolean isSuccess) {
        if (isSuccess) {
            failedText.setVisibility(View.GONE);
            replyListView.setVisibility(View.VISIBLE);
        } else {
            failedText.setBackgroundResource(R.drawable.failed_to_load);// 加载失败背景
            failedText.setVisibility(View.VISIBLE);
            replyListView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        titleBar = (CommonTitleBar) findViewById(R.id.titlebar_topic_detail);
        replyListView = (WListViewWithPull) findViewById(R.id.listview_topic_detail);
        // topic must be set before this call, because the adapter takes its groupId and the delete
        // button check reads its userId.
        replyAdapter = new ReplyAdapter(this, topic.getGroupId());
        titleBar.setBackVisable(true);
        titleBar.setBarTitle("话题详情");

        // The delete button shows only when the topic's author is the signed-in user.
        if (topic.getUserId().equals(UserSession.current.getUserId())) {
            titleBar.setCollectBtnBackground(R.drawable.circle_del);
            titleBar.setCollectBtnText("删除");
            titleBar.setCollectBtnVisiblity(true);
        }

        replyListView.setAdapter(replyAdapter);

        // Binds the shared replies list once; callbacks that change this list feed the adapter.
        replyAdapter.setData(replies, replyType);

        replyEdit = (EditText) findViewById(R.id.edit_topic_detail_msg);
        sendButton = (TextView) findViewById(R.id.tv_topic_detail_send);

        replyListView.setSelection(0);
        replyListView.setPullLoadEnable(true);
        replyListView.setXListViewListener(this);

        // 加载失败显示
        failedText = (TextView) findViewById(R.id.text_search_fail_load_data);
    }

    /**
     * 监听事件
     */
    private void bindListeners() {
        replyListView.setOnItemClickListener(new ReplyItemClickListener(this));
        replyListView.setOnItemLongClickListener(new ReplyItemLongClickListener(this));
        sendButton.setOnClickListener(new ReplySendClickListener(this));
        titleBar.setCollectBtnClick(new TopicDetailTitleClickListener(this));
        failedText.setOnClickListener(new TopicDetailReloadClickListener(this));
        replyEdit.addTextChangedListener(new ReplyTextWatcher(this));
    }

    protected void showConfirmDialog(String text, String confirmText, final int showDeleteTopic) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(text);
        dialog.setConfirmText(confirmText);
        // The flag showDeleteTopic is handed to the listener, which decides what the confirm
        // button deletes.
        dialog.setOnConfirmListener(new ConfirmDialogListener(this, dialog, showDeleteTopic));
        dialog.show();
    }

    /**
     * 加载话题详情
     */
    final void loadTopicDetail() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        ApiClient.getInstance().getTopicDetail(query, new TopicDetailCallback(this));
    }

    /**
     * 删除评论
     */
    final void deleteReply() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // Appends the chosen reply to the topic query, for example
        // "&groupId=3&topicId=9&replyId=42".
        StringBuffer sb = new StringBuffer();
        sb.append(query);
        sb.append("&replyId=" + replyId);
        ApiClient.getInstance().deleteReply(sb.toString(), new ReplyDeleteCallback(this));
    }

    /**
     * 发送回复内容
     */
    final void sendReply() {
        StringBuffer replyContent = new StringBuffer();
        // Newlines are stripped before the empty check, so text made only of line breaks is
        // refused.
        String eply = replyEdit.getText().toString().replaceAll("\n", "");

        // 发送为空，提示
        if (TextUtils.isEmpty(eply)) {
            ToastHelper.show(this, "回复内容不能为空", 1000);
        } else {
            if (!atUid.equals("-1")) {
                WLog.info("!atUid.equals(-1)");

                // With atUid "5", replyHint "@A " and the text "@A hi", the body becomes
                // "&atUid=5&message=hi" followed by the topic query.
                if (eply.startsWith(replyHint)) {
                    WLog.info("eply.startsWith(hint)");

                    // Text that is only the hint counts as empty, so nothing is sent.
                    if (eply.length() <= replyHint.length()) {// 是否只留内容为空
                        ToastHelper.show(this, "回复内容不能为空", 1000);
                        return;
                    } else {
                        replyContent.append("&atUid=" + atUid);
                        replyContent.append("&message=" + Uri.encode(eply.substring(replyHint.length())));
                    }
                } else {
                    WLog.info("!eply.startsWith(hint)");

                    // The user removed the hint, so the reply target is cleared and the text is
                    // sent as a plain reply.
                    atUid = "-1";
                    replyTarget = "-1";
                    replyEdit.setHint("你也来说两句吧！");

                    // 用户未选择回复人名，直接回复内容
                    replyContent.append("&message=" + Uri.encode(eply));
                }
            } else {
                // 用户未选择回复人名，直接回复内容
                replyContent.append("&message=" + Uri.encode(eply));
            }

            // 必须添加的query
            replyContent.append(query);

            String content = replyContent.toString();
            WLog.info("topic reply = " + content);

            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();

            ApiClient.getInstance().replyTopic(content, new ReplySendCallback(this));
        }

    }

    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        setContentView(R.layout.wal_topic_detail);

        replyType = AppCache.getInstance().getInt("type", 1);
        // The topic is read from AppCache; its groupId and topicId build the query used by every
        // request.
        topic = (TopicBean) AppCache.getInstance().getObject("topic");

        query = "&groupId=" + topic.getGroupId() + "&topicId=" + topic.getTopicId();
        initViews();
        showState(false);
        // The failure notice is shown with the loading image as a placeholder until the first
        // reply list arrives.
        failedText.setBackgroundResource(R.drawable.loading);// 加载背景
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadReplies(false);
        bindListeners();
    }

    @Override
    protected void onScreenResume() {
        super.onScreenResume();
    }

    @Override
    public void onRefresh() {
        // Refresh starts again from the first page.
        page = 1;
        replyListView.resetState();
        loadReplies(true);
    }

    @Override
    public void onLoadMore() {
        // Sends the current page value; this method does not change it.
        loadReplies(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareManager so share flows started here receive them.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
