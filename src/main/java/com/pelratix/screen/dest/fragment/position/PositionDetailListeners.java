/*
 * Handles the buttons and server answers of the position detail screen, working directly on its
 * fields: position, resume, the action buttons and the loading dialog. The rating, messaging,
 * entrusting and applying buttons each show the dialog and call loadStatusData with a step from 2
 * to 5. ResumeStatusCallback records the resume state for that step and either decides at once
 * through handleApplyResult or asks for permission with loadCheckStatus. ResumeCheckCallback
 * passes that answer on to handleApplyResult. Failures dismiss the dialog and show the server
 * message, and the result callbacks set their button to its done state.
 */
package com.pelratix.screen.dest.fragment.position;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.ImageLoader;
import com.android.screen.base.AppCache;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.BoleInfo;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.net.api.BoleApi;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.job.service.general.PositionApi;
import com.pelratix.job.service.social.BoleService;

/** Listeners and answers of the position detail screen. */
final class BackClickListener implements View.OnClickListener {
	private final WAL_Position_Detail s;

	BackClickListener(WAL_Position_Detail s) { this.s = s; }

	public void onClick(View v) { s.finish(); }
}

/** The bole card opens the bole's own page. */
final class BoleInfoClickListener implements View.OnClickListener {
	private final WAL_Position_Detail s;

	BoleInfoClickListener(WAL_Position_Detail s) { this.s = s; }

	public void onClick(View v) {
		// The dialog shows before the request, and the answer dismisses it first on both paths.
		s.showLoadingDialog();
		BoleApi.getInstance().requestBoleDetail(s.position.getBoleUid(), new RequestCallback() {
			public void onResult(boolean status, String errorMsg, ResultData data) {
				s.dismissLoadingDialog();
				if (status) {
					// The parsed bole is cached under boledetail before WAL_Bole_Detail starts.
					AppCache.getInstance().put("boledetail", data.as(BoleInfo.class));
					ActivityNavigator.getInstance().start(WAL_Bole_Detail.class);
				} else {
					ToastHelper.show(s, errorMsg, 2000);
				}
			}
		});
	}
}

/** The title bar's star adds the position to the favourites or takes it out. */
final class CollectClickListener implements View.OnClickListener {
	private final WAL_Position_Detail s;

	CollectClickListener(WAL_Position_Detail s) { this.s = s; }

	public void onClick(View v) {
		// CollectStatusCallback handles the answer first, setting the collect state and the star.
		// A toast is added only on success: added when isTrue, removed otherwise.
		PositionApi.getInstance().collect(s.position.getPositionId(), new CollectStatusCallback(s) {
			public void onResult(boolean status, String errorMsg, ResultData data) {
				super.onResult(status, errorMsg, data);
				if (status) {
					ToastHelper.show(s, data.isTrue() ? "收藏成功" : "已取消收藏", 1000);
				}
			}
		});
	}
}

/** The favourite state as the server has it sets the star. */
class CollectStatusCallback extends RequestCallback {
	private final WAL_Position_Detail s;

	CollectStatusCallback(WAL_Position_Detail s) { this.s = s; }

	public void onResult(boolean status, String errorMsg, ResultData data) {
		if (status) {
			// isTrue means the position is now a favourite, stored as 1, else 0;
			// updateCollectButton redraws the star from it.
			s.position.setCollectState(data.isTrue() ? 1 : 0);
			s.updateCollectButton();
		} else {
			ToastHelper.show(s, errorMsg, 2000);
		}
	}
}

/** Follow: the resume is looked at first (AttentionClickListener), then the bole is followed. */
final class ResumeQueryCallback extends RequestCallback {
	private final WAL_Position_Detail s;
	private final LoadingDialog dialog;

	ResumeQueryCallback(WAL_Position_Detail s, LoadingDialog dialog) {
		this.s = s;
		this.dialog = dialog;
	}

	public void onResult(boolean status, String errorMsg, ResultData data) {
		// Any failure, here or on the follow request, dismisses the dialog before the toast.
		if (!status) {
			dialog.dismiss();
			ToastHelper.show(s, errorMsg, 2000);
			return;
		}
		s.resume = data.getResume();
		// An incomplete resume stops here without following; handleApplyResult gets step 1 and
		// flag 0.
		if (!s.resume.isComplete()) {
			dialog.dismiss();
			s.handleApplyResult(false, false, "", 1, 0);
			return;
		}
		// The dialog stays up through this second request and is dismissed when its answer
		// arrives.
		BoleService.getInstance().follow(s.position.getBoleUid(), new RequestCallback() {
			public void onResult(boolean status, String errorMsg, ResultData data) {
				dialog.dismiss();
				if (!status) {
					ToastHelper.show(s, errorMsg, 2000);
					return;
				}
				// isTrue is the new follow state. True gives 已关注 and the after_action background;
				// false restores the 关注 button. One button thus both follows and unfollows.
				boolean followed = data.isTrue();
				s.position.setAttentionState(followed ? 1 : 0);
				s.attentionButton.setBackgroundResource(followed ? R.drawable.after_action : R.drawable.bt_attention);
				s.attentionButton.setText(followed ? "已关注" : "关注");
				ToastHelper.show(s, followed ? "关注成功" : "取消关注成功", 1000);
			}
		});
	}
}

/** Each action first reads the resume (loadStatusData), then, for the bole actions, asks for permission. */
final class EvaluateClickListener implements View.OnClickListener {
	private final WAL_Position_Detail s;

	EvaluateClickListener(WAL_Position_Detail s) { this.s = s; }

	public void onClick(View v) {
		s.showLoadingDialog();
		// The step number tells ResumeStatusCallback whether to decide at once or ask for
		// permission first.
		s.loadStatusData(2);
	}
}

final class LetterClickListener implements View.OnClickListener {
	private final WAL_Position_Detail s;

	LetterClickListener(WAL_Position_Detail s) { this.s = s; }

	public void onClick(View v) {
		s.showLoadingDialog();
		s.loadStatusData(3);
	}
}

final class EntrustClickListener implements View.OnClickListener {
	private final WAL_Position_Detail s;

	EntrustClickListener(WAL_Position_Detail s) { this.s = s; }

	public void onClick(View v) {
		s.showLoadingDialog();
		s.loadStatusData(4);
	}
}

final class ApplyClickListener implements View.OnClickListener {
	private final WAL_Position_Detail s;

	ApplyClickListener(WAL_Position_Detail s) { this.s = s; }

	public void onClick(View v) {
		// An applyState of 1, which ApplyPositionCallback sets after a successful apply, stops a
		// second apply before any dialog or request.
		if (s.position.getApplyState() == 1) {
			ToastHelper.show(s, "您已申请过该职位", 1000);
			return;
		}
		s.showLoadingDialog();
		s.loadStatusData(5);
	}
}

/**
 * The resume of this user: complete or not, and whether the job-seeking status allows applying. Applying and
 * entrusting (steps 4, 5) are decided here; rating, messaging and applying through the bole (1 to 3) ask for
 * permission next, with flag 0 for an incomplete resume.
 */
final class ResumeStatusCallback extends RequestCallback {
	private final WAL_Position_Detail s;
	private final int step;

	ResumeStatusCallback(WAL_Position_Detail s, int step) {
		this.s = s;
		this.step = step;
	}

	public void onResult(boolean status, String errorMsg, ResultData data) {
		if (!status) {
			s.dismissLoadingDialog();
			ToastHelper.show(s, errorMsg, 2000);
			return;
		}
		ResumeData r = data.getResume();
		s.resume = r;
		s.resumeComplete = r.isComplete();
		// optBoolean yields true for a missing key. An answer without seeking, visible or public
		// therefore allows applying and counts the resume as visible and public.
		s.allowApply = data.json().optBoolean("seeking", true);
		s.allowEdit = true;
		s.resumeVisible = data.json().optBoolean("visible", true);
		s.resumePublic = data.json().optBoolean("public", true);
		// Steps 4 and 5 are decided from completeness alone. Other steps ask for permission next,
		// with flag 1 for a complete resume and 0 otherwise. The dialog is not dismissed on this
		// success path.
		if (step == 4 || step == 5) {
			s.handleApplyResult(r.isComplete(), false, null, step, 0);
		} else {
			s.loadCheckStatus(step, r.isComplete() ? 1 : 0);
		}
	}
}

final class ResumeCheckCallback extends RequestCallback {
	private final WAL_Position_Detail s;
	private final int step, flag;

	ResumeCheckCallback(WAL_Position_Detail s, int step, int flag) {
		this.s = s;
		this.step = step;
		this.flag = flag;
	}

	public void onResult(boolean status, String errorMsg, ResultData data) {
		if (status) {
			// The permission (isTrue) becomes handleApplyResult's first argument; step and flag
			// pass through unchanged.
			s.handleApplyResult(data.isTrue(), false, null, step, flag);
		} else {
			s.dismissLoadingDialog();
			ToastHelper.show(s, errorMsg, 2000);
		}
	}
}

/** The answers of applying, entrusting and applying through the bole. */
final class ApplyPositionCallback extends RequestCallback {
	private final WAL_Position_Detail s;

	ApplyPositionCallback(WAL_Position_Detail s) { this.s = s; }

	public void onResult(boolean status, String errorMsg, ResultData data) {
		s.dismissLoadingDialog();
		if (status) {
			// applyState 1 makes ApplyClickListener refuse later clicks. A failure leaves the
			// button as it was and shows the server message instead.
			s.position.setApplyState(1);
			s.applyButton.setBackgroundResource(R.drawable.after_action);
			s.applyButton.setText("已申请");
		}
		ToastHelper.show(s, status ? "申请成功" : errorMsg, 2000);
	}
}

final class EntrustCallback extends RequestCallback {
	private final WAL_Position_Detail s;

	EntrustCallback(WAL_Position_Detail s) { this.s = s; }

	public void onResult(boolean status, String errorMsg, ResultData data) {
		s.dismissLoadingDialog();
		if (status) {
			// Same as ApplyPositionCallback, but for entrusting, with entrustState and
			// entrustButton.
			s.position.setEntrustState(1);
			s.entrustButton.setBackgroundResource(R.drawable.after_action);
			s.entrustButton.setText("已委托");
		}
		ToastHelper.show(s, status ? "委托成功" : errorMsg, 2000);
	}
}

final class DirectApplyCallback extends RequestCallback {
	private final WAL_Position_Detail s;

	DirectApplyCallback(WAL_Position_Detail s) { this.s = s; }

	public void onResult(boolean status, String errorMsg, ResultData data) {
		s.dismissLoadingDialog();
		// Only a toast; no position state or button changes here.
		ToastHelper.show(s, status ? "申请成功" : errorMsg, 2000);
	}
}

/** The buttons of the resume dialogs all lead to the resume editor. */
class CompleteResumeListener implements DialogInterface.OnClickListener {
	private final WAL_Position_Detail s;

	CompleteResumeListener(WAL_Position_Detail s) { this.s = s; }

	/**
	 * Which button was pressed is ignored; every subclass opens the resume editor the same way.
	 */
	public void onClick(DialogInterface dialog, int which) { s.openResumeEdit(); }
}

final class UpdateArchiveListener extends CompleteResumeListener {
	UpdateArchiveListener(WAL_Position_Detail s) { super(s); }
}

final class EntrustCompleteResumeListener extends CompleteResumeListener {
	EntrustCompleteResumeListener(WAL_Position_Detail s) { super(s); }
}

final class EntrustModifyStatusListener extends CompleteResumeListener {
	EntrustModifyStatusListener(WAL_Position_Detail s) { super(s); }
}

final class ApplyCompleteResumeListener extends CompleteResumeListener {
	ApplyCompleteResumeListener(WAL_Position_Detail s) { super(s); }
}

final class ApplyModifyStatusListener extends CompleteResumeListener {
	ApplyModifyStatusListener(WAL_Position_Detail s) { super(s); }
}

/** A late bole photo is shown only if the view still waits for that address. */
final class BoleLogoCallback implements ImageLoader.ImageCallback {
	private final String url;

	BoleLogoCallback(WAL_Position_Detail s, String url) { this.url = url; }

	public void loadImage(Bitmap bitmap, ImageView view, String imageUrl) {
		// Same check as CompanyImageCallback: the bitmap is drawn only if it is non-null and the
		// view's tag still equals url.
		if (bitmap != null && url.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}

/** Scrolls the page to where it was when the resume editor was opened from it (the top at first). */
final class InitialScrollRunnable implements Runnable {
	private final WAL_Position_Detail s;

	InitialScrollRunnable(WAL_Position_Detail s) { this.s = s; }

	/**
	 * scrollX and scrollY are read when the runnable runs, not when it is created.
	 */
	public void run() { s.scrollView.scrollTo(s.scrollX, s.scrollY); }
}
