/*
 * Callbacks and listeners for two screens: WAL_Topic, a circle's topic list, and WAL_TopicDetail,
 * one topic with its replies. Each holds its screen and works on that screen's fields, so the
 * lists, paging positions, firstLoad flags and reply target all live on the screens. On the list,
 * firstLoad decides whether a result replaces or extends the topics; on the detail screen, the
 * first reply page triggers loading the topic, and the loading dialog closes when the last request
 * of that chain ends. AppCache carries "topic", "type", "groupId" and the "publish" flag between
 * screens.
 */
package com.pelratix.screen.communication.view;

import java.util.List;

import org.json.JSONObject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.job.bean.TopicBean;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/**
 * A page of a circle's topics ({topics, pos_min, pos_max}): the first page replaces the list, later ones add the older
 * topics; pos_max and pos_min are where the next refresh and the next page start.
 */
class TopicListCallback extends RequestCallback {
	final WAL_Topic s;

	TopicListCallback(WAL_Topic s) { this.s = s; }

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		// The loading dialog may not exist, hence the null check; the list's loading and refresh
		// states are reset on both outcomes.
		if (s.loadingDialog != null) s.loadingDialog.dismiss();
		s.listView.setStateDataIsLoading(false);
		s.listView.stopRefresh();
		View failed = s.findViewById(R.id.text_search_fail_load_data), empty = s.findViewById(R.id.text_search_no_infomation);
		// On failure the failed notice appears only when nothing is listed yet; with topics
		// already on screen the toast alone reports it and the list stays as it was.
		if (!status) {
			ToastHelper.show(s, errorMsg, 2000);
			if (s.topics.isEmpty()) {
				failed.setBackgroundResource(R.drawable.failed_to_load);
				failed.setVisibility(View.VISIBLE);
			}
			return;
		}
		JSONObject page = data.json();
		// The topics array is wrapped in its own ResultData to reuse its list parsing.
		List<TopicBean> got = new ResultData(page.optJSONArray("topics")).list(TopicBean.class);
		// firstLoad is saved here because it is cleared below, before the tip check at the end.
		boolean first = s.firstLoad;
		if (first) {
			s.topics.clear();
			// pos_max of the first page becomes downPos, or "-1" when the field is missing.
			s.downPos = page.optString("pos_max", "-1");
			// A fresh first page means the list is current again, so the publish flag is cleared.
			AppCache.getInstance().put("publish", false);
		}
		// Cleared on every success, so the next result appends unless TopicReloadClickListener
		// sets the flag again.
		s.firstLoad = false;
		s.topics.addAll(got);
		// upPos moves only when the page brought topics, so an empty page leaves it where the last
		// one ended: a page with pos_min 120 followed by an empty page keeps 120.
		if (!got.isEmpty()) s.upPos = page.optString("pos_min", "-1");
		s.topicAdapter.setData(s.topics);
		// Fewer than 20 topics marks the end: a page of 20 allows another load, a page of 19 or 0
		// does not.
		if (got.size() < 20) s.listView.setNoMoreData(); else s.listView.setHasMoreData();
		failed.setVisibility(View.GONE);
		// The list and the empty notice are opposites; one shows exactly when the other hides.
		s.listView.setVisibility(s.topics.isEmpty() ? View.GONE : View.VISIBLE);
		empty.setVisibility(s.topics.isEmpty() ? View.VISIBLE : View.GONE);
		// The tip is offered only after a first page, judged by the value saved before the flag
		// was cleared.
		if (first) s.showFirstTimeTip();
	}
}

/** A pull-down: the newest topics replace the list. */
final class TopicRefreshCallback extends TopicListCallback {
	TopicRefreshCallback(WAL_Topic s) { super(s); }
}

final class TopicPublishClickListener implements View.OnClickListener {
	private final WAL_Topic s;

	TopicPublishClickListener(WAL_Topic s) { this.s = s; }

	public void onClick(View v) {
		// The circle's groupId is cached first, so it is under "groupId" before WAL_PublishTopic
		// starts.
		AppCache.getInstance().put("groupId", s.groupId);
		ActivityNavigator.getInstance().start(WAL_PublishTopic.class);
	}
}

/** A topic opens its page (AppCache "topic"). */
final class TopicItemClickListener implements AdapterView.OnItemClickListener {
	TopicItemClickListener(WAL_Topic s) {}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only TopicBean items open the page; any other item at that position, including null, is
		// ignored.
		if (parent.getItemAtPosition(position) instanceof TopicBean) {
			AppCache.getInstance().put("topic", parent.getItemAtPosition(position));
			AppCache.getInstance().put("type", 1);
			ActivityNavigator.getInstance().start(WAL_TopicDetail.class);
		}
	}
}

/** The failed or empty notice reads the topics again from the newest. */
class TopicReloadClickListener implements View.OnClickListener {
	private final WAL_Topic s;

	TopicReloadClickListener(WAL_Topic s) { this.s = s; }

	public void onClick(View v) {
		// Setting firstLoad first makes the coming result replace the list and reset downPos
		// instead of appending.
		s.firstLoad = true;
		s.loadTopics();
	}
}

final class TopicEmptyClickListener extends TopicReloadClickListener {
	TopicEmptyClickListener(WAL_Topic s) { super(s); }
}

// ---- the topic's page ----

/** A page of replies ({data, total}, oldest first): a refresh replaces them; the first page also shows the topic. */
final class ReplyListCallback extends RequestCallback {
	private final WAL_TopicDetail s;
	/**
	 * Fixed per request: true clears the replies before adding, false appends the next page.
	 */
	private final boolean refresh;

	ReplyListCallback(WAL_TopicDetail s, boolean refresh) {
		this.s = s;
		this.refresh = refresh;
	}

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		// Loading and refresh states are reset whatever the outcome.
		s.replyListView.setStateDataIsLoading(false);
		s.replyListView.stopRefresh();
		if (!status) {
			// On failure the dialog is closed here, since no topic request follows.
			if (s.loadingDialog != null) s.loadingDialog.dismiss();
			s.failedText.setBackgroundResource(R.drawable.failed_to_load);
			ToastHelper.show(s, errorMsg, 2000);
			return;
		}
		if (refresh) s.replies.clear();
		s.replies.addAll(data.list(TopicBean.class));
		s.page++;
		// More data exists while the held count is below total: with total 45, holding 40 allows
		// another page and holding 45 ends it.
		if (s.replies.size() >= data.getTotal()) s.replyListView.setNoMoreData(); else s.replyListView.setHasMoreData();
		s.replyAdapter.notifyDataSetChanged();
		s.failedText.setVisibility(View.GONE);
		s.replyListView.setVisibility(View.VISIBLE);
		// On the first load the dialog stays open while loadTopicDetail runs, and
		// TopicDetailCallback closes it; later loads close it here.
		if (s.firstLoad) {
			s.firstLoad = false;
			s.loadTopicDetail();
		} else if (s.loadingDialog != null) {
			s.loadingDialog.dismiss();
		}
	}
}

/** The topic itself, shown above its replies. */
final class TopicDetailCallback extends RequestCallback {
	private final WAL_TopicDetail s;

	TopicDetailCallback(WAL_TopicDetail s) { this.s = s; }

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		// No null check here, so loadingDialog must exist when this result arrives.
		s.loadingDialog.dismiss();
		if (!status) {
			ToastHelper.show(s, errorMsg, 2000);
			return;
		}
		// The result is read as one TopicBean; the header uses the same author, time, content and
		// photo marker layout as TopicAdapter's rows, without the reply count.
		TopicBean t = data.as(TopicBean.class);
		TextView header = (TextView) s.findViewById(R.id.text_topic_detail_content);
		header.setText((t.isSecret() ? "\u533f\u540d" : t.getUserName()) + "  " + t.getTime() + "\n" + t.getContent()
				+ (t.getImage().length() > 0 ? "\n[\u56fe\u7247]" : ""));
	}
}

/** A tap on a reply answers its author: the text starts "回复 name:". */
final class ReplyItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_TopicDetail s;

	ReplyItemClickListener(WAL_TopicDetail s) { this.s = s; }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getItemAtPosition(position) instanceof TopicBean) {
			TopicBean r = (TopicBean) parent.getItemAtPosition(position);
			// atUid, replyTarget and replyHint are set together, and ReplyTextWatcher resets all
			// three together, so they stay in step.
			s.atUid = r.getUserId();
			s.replyTarget = r.getUserName();
			s.replyHint = "\u56de\u590d " + r.getUserName() + ":";
			s.replyEdit.setText(s.replyHint);
			// The cursor goes to the end of the prefix so typing continues after it.
			s.replyEdit.setSelection(s.replyHint.length());
		}
	}
}

/** A long press on a reply asks whether to delete it. */
final class ReplyItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final WAL_TopicDetail s;

	ReplyItemLongClickListener(WAL_TopicDetail s) { this.s = s; }

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning false for non-topic items leaves the long press unhandled; true below consumes
		// it.
		if (!(parent.getItemAtPosition(position) instanceof TopicBean)) return false;
		// Kept on the screen because the delete runs later, after the confirmation.
		s.selectedPosition = position;
		s.replyId = ((TopicBean) parent.getItemAtPosition(position)).getReplyId();
		// Passes 0 where the title bar's delete passes 1.
		s.showConfirmDialog("\u786e\u5b9a\u5220\u9664\u8fd9\u6761\u56de\u590d\uff1f", "\u5220\u9664", 0);
		return true;
	}
}

final class ReplySendClickListener implements View.OnClickListener {
	private final WAL_TopicDetail s;

	ReplySendClickListener(WAL_TopicDetail s) { this.s = s; }

	public void onClick(View v) { s.sendReply(); }
}

/** The title bar's delete button (shown on my own topic) asks whether to delete the topic. */
final class TopicDetailTitleClickListener implements View.OnClickListener {
	private final WAL_TopicDetail s;

	TopicDetailTitleClickListener(WAL_TopicDetail s) { this.s = s; }

	public void onClick(View v) {
		s.showConfirmDialog("\u786e\u5b9a\u5220\u9664\u8fd9\u4e2a\u8bdd\u9898\uff1f", "\u5220\u9664", 1);
	}
}

final class TopicDetailReloadClickListener implements View.OnClickListener {
	private final WAL_TopicDetail s;

	TopicDetailReloadClickListener(WAL_TopicDetail s) { this.s = s; }

	public void onClick(View v) { s.onRefresh(); }
}

/** Clearing the text drops the reply's target. */
final class ReplyTextWatcher implements android.text.TextWatcher {
	private final WAL_TopicDetail s;

	ReplyTextWatcher(WAL_TopicDetail s) { this.s = s; }

	public void beforeTextChanged(CharSequence c, int start, int count, int after) {}

	public void onTextChanged(CharSequence c, int start, int before, int count) {}

	public void afterTextChanged(android.text.Editable e) {
		// Only a fully empty box resets; deleting part of the prefix keeps the target, and "-1" is
		// the value atUid takes when there is none.
		if (e.length() == 0) {
			s.atUid = "-1";
			s.replyTarget = "";
			s.replyHint = "";
		}
	}
}

/** The confirmation: 1 deletes the topic (and the list reloads on return), else the chosen reply. */
final class ConfirmDialogListener implements View.OnClickListener {
	private final WAL_TopicDetail s;
	private final android.app.Dialog dialog;
	private final int deleteTopic;

	ConfirmDialogListener(WAL_TopicDetail s, android.app.Dialog dialog, int deleteTopic) {
		this.s = s;
		this.dialog = dialog;
		this.deleteTopic = deleteTopic;
	}

	public void onClick(View v) {
		dialog.dismiss();
		// Any value other than 1 deletes the chosen reply.
		if (deleteTopic != 1) {
			s.deleteReply();
			return;
		}
		// The topic comes from the "topic" cache entry, so it must still be there; its ids form
		// the query string, e.g. &groupId=7&topicId=42.
		TopicBean t = (TopicBean) AppCache.getInstance().getObject("topic");
		com.pelratix.job.api.ApiClient.getInstance().deleteTopic("&groupId=" + t.getGroupId() + "&topicId=" + t.getTopicId(),
				new RequestCallback() {
					@Override
					public void onResult(boolean status, String errorMsg, ResultData data) {
						// On success the publish flag is set and the screen finishes; on failure
						// it stays open and only shows the error, with no loading dialog involved.
						if (status) {
							AppCache.getInstance().put("publish", true);
							s.finish();
						} else {
							ToastHelper.show(s, errorMsg, 2000);
						}
					}
				});
	}
}

/** A reply deleted: the replies are read again. */
final class ReplyDeleteCallback extends RequestCallback {
	private final WAL_TopicDetail s;

	ReplyDeleteCallback(WAL_TopicDetail s) { this.s = s; }

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		s.loadingDialog.dismiss();
		// One toast covers both outcomes; only success reads the replies again.
		ToastHelper.show(s, status ? "\u5220\u9664\u6210\u529f" : errorMsg, 2000);
		if (status) s.onRefresh();
	}
}

/** A reply sent: the box empties and the replies are read again. */
final class ReplySendCallback extends RequestCallback {
	private final WAL_TopicDetail s;

	ReplySendCallback(WAL_TopicDetail s) { this.s = s; }

	@Override
	public void onResult(boolean status, String errorMsg, ResultData data) {
		s.loadingDialog.dismiss();
		if (!status) {
			ToastHelper.show(s, errorMsg, 2000);
			return;
		}
		s.replyEdit.setText("");
		// The publish flag is set because the topic's reply count has changed.
		AppCache.getInstance().put("publish", true);
		s.onRefresh();
	}
}
