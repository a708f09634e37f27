/*
 * Wires the homepage's taps, pull-down and image loads to the screen. Each listener holds the
 * WAL_Personal_Homepage and calls one of its request methods or opens another screen. Data for the
 * next screen is put into AppCache under a fixed key before ActivityNavigator starts it, because
 * that screen reads it from there. Label editing is a mode shared by three listeners: the settings
 * icon shows the 完成 text, labels tapped while it is visible are removed, and tapping it hides it
 * again. MessageDialogCallback carries the dialog type the screen chose and decides what the
 * button does.
 */
package com.pelratix.screen.people.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.ImageLoader;
import com.android.screen.base.AppCache;
import com.android.screen.component.dialog.MessageDialog;
import com.android.screen.component.refreshscrollview.PullToRefreshBase;
import com.pelratix.job.api.HttpFutureCallBack;
import com.pelratix.job.api.social.UpgradeApi;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.BoleInfo;
import com.pelratix.job.model.ChatSession;
import com.pelratix.job.model.ContactBean;
import com.pelratix.job.model.PositionInfo;
import com.pelratix.job.net.api.BoleApi;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.job.service.general.PositionApi;
import com.pelratix.screen.dest.fragment.my.WAL_MyResumeEdit;
import com.pelratix.screen.dest.fragment.position.WAL_Bole_Detail;
import com.pelratix.screen.dest.fragment.position.WAL_Position_Detail;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_BoleDetail_Position_More;
import com.pelratix.screen.dest.fragment.sociality.WAL_Contacts_Detail;
import com.pelratix.screen.dest.my.info.WAL_PrivateConservationActivity;

/** A tap on the homepage; the screen it acts on. */
abstract class HomepageClick implements View.OnClickListener {
	final WAL_Personal_Homepage screen;

	HomepageClick(WAL_Personal_Homepage screen) {
		this.screen = screen;
	}

	/** Opens the conversation with the person (the chat screen reads AppCache "chat"). */
	static void openLetter(WAL_Personal_Homepage screen) {
		ChatSession chat = new ChatSession();
		chat.setPeerId(screen.userId);
		AppCache.getInstance().put("chat", chat);
		ActivityNavigator.getInstance().start(WAL_PrivateConservationActivity.class);
	}

	/** Opens a page the server describes: on success the bean goes to AppCache under key, then the screen opens. */
	static RequestCallback opener(final WAL_Personal_Homepage screen, final String key, final Class<?> type, final Class<?> page) {
		return new RequestCallback() {
			public void onResult(boolean status, String errorMsg, ResultData data) {
				if (status) {
					AppCache.getInstance().put(key, data.as(type));
					ActivityNavigator.getInstance().start(page);
				} else {
					ToastHelper.showShort(screen, errorMsg);
				}
			}
		};
	}
}

/** Pulling the page down loads it again. */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	private final WAL_Personal_Homepage screen;

	RefreshListener(WAL_Personal_Homepage screen) {
		this.screen = screen;
	}

	/**
	 * Passing true marks the load as a refresh, so on failure HomepageCallback ends the
	 * pull-to-refresh state.
	 */
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		screen.requestHomepage(true);
	}
}

/** The title bar's collect button keeps the person among those followed. */
final class CollectClickListener extends HomepageClick {
	CollectClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) { screen.requestAttention(); }
}

/** The settings icon starts editing the labels: a tap on one takes it off until 完成. */
final class SettingClickListener extends HomepageClick {
	SettingClickListener(WAL_Personal_Homepage screen) { super(screen); }

	/**
	 * Editing mode means the 完成 text is visible; LabelItemClickListener checks exactly that.
	 */
	public void onClick(View v) {
		screen.settingIcon.setVisibility(View.GONE);
		screen.settingOverText.setText("完成");
		screen.settingOverText.setVisibility(View.VISIBLE);
	}
}

final class SettingOverClickListener extends HomepageClick {
	SettingOverClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) {
		// Hiding the text ends editing mode. Labels removed while editing stay removed from
		// tagList.
		screen.settingOverText.setVisibility(View.GONE);
		screen.settingIcon.setVisibility(View.VISIBLE);
	}
}

/** Shows all labels, or the first eight again. */
final class MoreLabelClickListener extends HomepageClick {
	MoreLabelClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) {
		// The button text is chosen from labelsExpanded as it stands after toggleLabels, so that
		// call must come first.
		screen.toggleLabels(true);
		screen.moreLabelButton.setText(screen.labelsExpanded ? "收起" : "更多");
	}
}

/** While the labels are edited, a tapped label is taken off. */
final class LabelItemClickListener implements AdapterView.OnItemClickListener {
	private final WAL_Personal_Homepage screen;

	LabelItemClickListener(WAL_Personal_Homepage screen) {
		this.screen = screen;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Removal needs editing mode. The size check keeps a position beyond tagList from reaching
		// remove, which would throw IndexOutOfBoundsException.
		if (screen.settingOverText.getVisibility() == View.VISIBLE && position < screen.tagList.size()) {
			screen.tagList.remove(position);
			// The adapter gets the shortened list, and the current expansion is kept.
			screen.labelAdapter.setTags(screen.tagList, screen.labelsExpanded, false);
		}
	}
}

final class AddLabelClickListener extends HomepageClick {
	AddLabelClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) { screen.showCompleteDialog(); }
}

final class SupportClickListener extends HomepageClick {
	SupportClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) { screen.requestSupport(); }
}

final class AttendClickListener extends HomepageClick {
	AttendClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) { screen.requestAttention(); }
}

/** The resume behind the page: my own resume (1), a job seeker's (2), a recruiter's profile (3). */
final class LookResumeClickListener extends HomepageClick {
	LookResumeClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) {
		// Any identityMode other than 1, 2 or 3 does nothing.
		if (screen.identityMode == 1) {
			ActivityNavigator.getInstance().start(WAL_MyResumeEdit.class);
		} else if (screen.identityMode == 2) {
			// The same ContactBean goes under both "evaluate" and "contactBean", with "trigger_id"
			// set to 0, before WAL_Contacts_Detail starts.
			ContactBean contact = new ContactBean();
			contact.setUserId(screen.userId);
			contact.setName(screen.userName);
			AppCache.getInstance().put("evaluate", contact);
			AppCache.getInstance().put("contactBean", contact);
			AppCache.getInstance().put("trigger_id", 0);
			ActivityNavigator.getInstance().start(WAL_Contacts_Detail.class);
		} else if (screen.identityMode == 3) {
			// The recruiter's details are fetched first. opener stores the BoleInfo under
			// "boledetail" and only then opens WAL_Bole_Detail.
			BoleApi.getInstance().requestBoleDetail(screen.userId, opener(screen, "boledetail", BoleInfo.class, WAL_Bole_Detail.class));
		}
	}
}

/** All positions of the recruiter. */
final class MorePositionClickListener extends HomepageClick {
	MorePositionClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) {
		// WAL_BoleDetail_Position_More reads the person's id and name from AppCache under "uid"
		// and "uname".
		AppCache.getInstance().put("uid", screen.userId);
		AppCache.getInstance().put("uname", screen.userName);
		ActivityNavigator.getInstance().start(WAL_BoleDetail_Position_More.class);
	}
}

final class LetterClickListener extends HomepageClick {
	LetterClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) { openLetter(screen); }
}

/** Entrusts my resume to the recruiter, once. */
final class EntrustClickListener extends HomepageClick {
	EntrustClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) {
		// After EntrustCallback has succeeded, every tap shows the 您已委托过TA dialog as type 0, whose
		// button only closes it.
		if (screen.notEntrusted) {
			screen.requestEntrust();
		} else {
			screen.showDialog("您已委托过TA", 0);
		}
	}
}

/** Hidden contact details: the viewer is asked whether to get them. */
final class GetContactClickListener extends HomepageClick {
	GetContactClickListener(WAL_Personal_Homepage screen) { super(screen); }

	/**
	 * Confirming type 1 makes MessageDialogCallback ask the server for the contact details.
	 */
	public void onClick(View v) { screen.showDialog("获取TA的联系方式后可直接联系TA", 1); }
}

/** After a failed load a tap loads the page again. */
final class LoadFailClickListener extends HomepageClick {
	LoadFailClickListener(WAL_Personal_Homepage screen) { super(screen); }

	public void onClick(View v) {
		// HomepageCallback closes this dialog when the answer arrives. Passing false leaves the
		// pull-to-refresh view alone on failure.
		screen.loadingDialog.show();
		screen.requestHomepage(false);
	}
}

final class PositionClickListener extends HomepageClick {
	private final String pid;

	PositionClickListener(WAL_Personal_Homepage screen, String pid) {
		super(screen);
		this.pid = pid;
	}

	public void onClick(View v) {
		// pid is fixed when the row is bound. The answer's PositionInfo goes under
		// "positiondetail" before WAL_Position_Detail opens.
		PositionApi.getInstance().loadByPositionId(pid, opener(screen, "positiondetail", PositionInfo.class, WAL_Position_Detail.class));
	}
}

/** A fetched picture goes to the view still waiting for its url: the background (source 0) or the head. */
final class ImageLoadCallback implements ImageLoader.ImageCallback {
	private final WAL_Personal_Homepage screen;
	private final String url;
	private final int source;

	ImageLoadCallback(WAL_Personal_Homepage screen, String url, int source) {
		this.screen = screen;
		this.url = url;
		this.source = source;
	}

	public void imageLoaded(Bitmap bitmap, ImageView view) {
		// The view's tag holds the url it is waiting for now, so a picture for an older url is
		// dropped. Example: a view asked for A, then for B; A's bitmap arrives while the tag is B
		// and is ignored. A null bitmap also leaves the view unchanged.
		if (bitmap == null || !url.equals(view.getTag())) {
			return;
		}
		if (source == 0) {
			// Source 0 sets the picture as the view's background; any other source value sets it
			// as the image content.
			view.setBackgroundDrawable(new BitmapDrawable(screen.getResources(), bitmap));
		} else {
			view.setImageBitmap(bitmap);
		}
	}
}

/** The dialog's button: 1 and 3 get the contact details, 2 writes to the person, 4 opens my resume to complete it. */
final class MessageDialogCallback extends HomepageClick {
	private final MessageDialog dialog;
	private final int type;

	MessageDialogCallback(WAL_Personal_Homepage screen, MessageDialog dialog, int type) {
		super(screen);
		this.dialog = dialog;
		this.type = type;
	}

	public void onClick(View v) {
		// The dialog closes first in every case, also for a type no branch handles, such as 0.
		dialog.dismiss();
		if (type == 1 || type == 3) {
			// A body of "1" grants the details: the button hides and the page reloads with isFresh
			// true, showing the server's current data. Any other body is toasted as a failure.
			UpgradeApi.getInstance().requestUpgrade(screen.userId, new HttpFutureCallBack(null, (String body) -> {
				if ("1".equals(body)) {
					screen.getContactButton.setVisibility(View.GONE);
					screen.requestHomepage(true);
				} else {
					ToastHelper.showShort(screen, "获取联系方式失败");
				}
			}));
		} else if (type == 2) {
			openLetter(screen);
		} else if (type == 4) {
			ActivityNavigator.getInstance().start(WAL_MyResumeEdit.class);
		}
	}
}

/** 完成 closes the dialog and shows the page as the server has it. */
final class CompleteDialogCallback extends HomepageClick {
	private final MessageDialog dialog;

	CompleteDialogCallback(WAL_Personal_Homepage screen, MessageDialog dialog) {
		super(screen);
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// The dialog closes, then a reload with isFresh true redraws the page from the server.
		dialog.dismiss();
		screen.requestHomepage(true);
	}
}
