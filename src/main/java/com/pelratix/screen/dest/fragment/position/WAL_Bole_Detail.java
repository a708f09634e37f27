/*
 * Shows one bole profile taken from AppCache under "boledetail": it fills the text, the type and
 * VIP icons and the avatar, and sets the follow and entrust buttons from the bole's state. Follow,
 * evaluate, chat and entrust clicks all go through the same chain. requestStatus loads the user's
 * resume and stores its completeness flags in fields, requestAction asks the permission service,
 * and handleResult picks the action or a prompt. A loading dialog opened when the resume request
 * starts is closed by whichever step ends the chain. Resume prompts lead to openResumeEdit, which
 * reuses the resume captured by the last successful requestStatus.
 */
package com.pelratix.screen.dest.fragment.position;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.ImageLoader;
import com.android.core.util.UserSession;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.ConfirmDialog;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.ChatSession;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.job.service.profile.request.ActionPermissionService;
import com.pelratix.job.service.profile.request.ResumeStatusService;
import com.pelratix.job.service.social.BoleService;
import com.pelratix.screen.dest.fragment.my.WAL_MyResumeEdit;
import com.pelratix.screen.dest.my.info.WAL_PrivateConservationActivity;

/**
 * 伯乐详情页面
 * 
 * 
 */
public class WAL_Bole_Detail extends BaseActivity {

	private CommonTitleBar titleBar = null;

	// 伯乐信息
	private com.pelratix.job.model.BoleInfo bole = null;
	/**
	 * Bound to this activity and used only for the avatar in fillBoleInfo.
	 */
	private ImageLoader imageLoader = new ImageLoader(this);
	private BoleView boleView;
	private TextView nameText;
	private TextView positionText;
	private TextView companyText;
	private TextView functionText;
	private TextView cityText;
	private ImageView avatarView;
	private ImageView vipIcon;
	private ImageView typeIcon;
	private Button evaluateButton;
	private Button letterButton;
	Button attentionButton;
	Button entrustButton;

	/**
	 * These flags, together with resume, remark-free completeness data and workYears below, are
	 * overwritten on every successful requestStatus and later copied onto the resume by
	 * openResumeEdit.
	 */
	boolean workComplete = false;
	boolean loading = false;
	boolean complete = false;
	String remark = "";
	ResumeData resume = null;

	/**
	 * Outcome code chosen per request: 0 for an incomplete resume or 1 to 3 for a complete one in
	 * requestStatus, and 4 to 6 for entrust in handleResult. For request 4, requestStatus passes
	 * the current value on unchanged.
	 */
	private int resumeState = 0;
	/**
	 * Kept so dismissLoading can close it; null whenever no loading dialog is open.
	 */
	private LoadingDialog loadingDialog = null;

	private String boleName = "";
	private String boleId = "";

	String workYears;
	boolean basicComplete;
	boolean jobIntentComplete;
	boolean educationComplete;
	int resumeStatus;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.wal_bole_detail);

		try {

			findViews();

			// Runs after findViews because updateButtons and fillBoleInfo write into the views.
			// Any exception here, such as a missing cache entry, stops the rest of the setup and
			// is only printed.
			bole = (com.pelratix.job.model.BoleInfo) AppCache.getInstance().get("boledetail");
			updateButtons(bole);
			titleBar.setBarTitle(bole.getName().toString());
			fillBoleInfo(bole);
			boleView.setBole(bole);
			bindClickListeners(bole);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRelease() {
		super.onRelease();
	}

	private void findViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_bole_detail_filter_bar);
		titleBar.setRightBtnVisiblity(false);

		boleView = (BoleView) findViewById(R.id.wal_bole_detail);

		companyText = (TextView) findViewById(R.id.bole_detail_company);
		nameText = (TextView) findViewById(R.id.bole_detail_name);
		positionText = (TextView) findViewById(R.id.bole_detail_position);
		functionText = (TextView) findViewById(R.id.bole_detail_function);
		cityText = (TextView) findViewById(R.id.bole_detail_city);
		avatarView = (ImageView) findViewById(R.id.bole_detail_img);
		vipIcon = (ImageView) findViewById(R.id.bole_detail_type_left);
		typeIcon = (ImageView) findViewById(R.id.bole_detail_type_right);
		evaluateButton = (Button) findViewById(R.id.bole_detail_evaluate);
		letterButton = (Button) findViewById(R.id.bole_detail_letter);
		attentionButton = (Button) findViewById(R.id.bole_detail_attention);
		entrustButton = (Button) findViewById(R.id.bole_detail_entrustfile);

	}

	private void updateButtons(com.pelratix.job.model.BoleInfo bole) {
		// States 1 and 2 both get the followed look; any other value keeps the button as the
		// layout defines it.
		if (bole.getAttentionState() == 0) {
			attentionButton.setBackgroundResource(R.drawable.bt_attention);
			attentionButton.setText("关注");
		} else if (bole.getAttentionState() == 2 || bole.getAttentionState() == 1) {
			attentionButton.setBackgroundResource(R.drawable.after_action);
			attentionButton.setText("已关注");
		}
		if (!bole.isEntrusted()) {
			entrustButton.setBackgroundResource(R.drawable.bt_attention);
			entrustButton.setText("委托档案");
		} else if (bole.isEntrusted()) {
			entrustButton.setBackgroundResource(R.drawable.after_action);
			entrustButton.setText("已委托");
		}
	}

	private void fillBoleInfo(com.pelratix.job.model.BoleInfo bole) {

		// The literal text "null" is treated like an empty value and leaves the layout's text in
		// place.
		if (!TextUtils.isEmpty(bole.getName()) && !bole.getName().equals("null")) {
			nameText.setText(bole.getName());
		}

		if (!TextUtils.isEmpty(bole.getPosition()) && !bole.getPosition().equals("null")
				&& bole.getPosition() != null) {
			positionText.setText(bole.getPosition());
		}

		if (!TextUtils.isEmpty(bole.getCompany()) && !bole.getCompany().equals("null")
				&& bole.getCompany() != null) {
			companyText.setText(bole.getCompany());
		}

		if (!TextUtils.isEmpty(bole.getFunction()) && !bole.getFunction().equals("null")) {
			functionText.setText("招聘职能：" + bole.getFunction());
		}

		// Types "1", "2" and "3" each show their own icon, and every other type hides the icon.
		if (bole.getType().equals("1")) {
			typeIcon.setVisibility(View.VISIBLE);
			typeIcon.setImageResource(R.drawable.lie);
		} else if (bole.getType().equals("2")) {
			typeIcon.setVisibility(View.VISIBLE);
			typeIcon.setImageResource(R.drawable.hr);
		} else if (bole.getType().equals("3")) {
			typeIcon.setVisibility(View.VISIBLE);
			typeIcon.setImageResource(R.drawable.guan);
		} else {
			typeIcon.setVisibility(View.GONE);
		}
		if (bole.isVip()) {
			vipIcon.setVisibility(View.VISIBLE);
			vipIcon.setImageResource(R.drawable.vip);
		} else {
			vipIcon.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(bole.getCity()) && !bole.getCity().equals("null")) {
			cityText.setText(bole.getCity());
		}

		final String imageUrl = bole.getAvatarUrl();
		
		// Tagging the view with the URL lets the async callback drop a bitmap that arrives after
		// the view was tagged with a different URL.
		avatarView.setTag(imageUrl);
		if (bole.getAvatarUrl() != null && !bole.getAvatarUrl().equals("")) {
			// A non-null return is a cached drawable that is shown at once. Null means the load is
			// pending, so the placeholder stays until the callback sets the bitmap.
			Drawable cacheImage = imageLoader.loadDrawable(avatarView, bole.getAvatarUrl(), 0,
					new ImageLoader.ImageCallback() {
						public void loadImage(Bitmap bitmap, ImageView mImageView,
								String url) {
							if (imageUrl.equals(mImageView.getTag())&&bitmap!=null) {
								mImageView.setImageBitmap(bitmap);
							}

						}
					});
			if (cacheImage == null) {
				avatarView.setImageResource(R.drawable.pic_nell); // 占位图片
			}else {
				avatarView.setImageDrawable(cacheImage);
			}
		} else {
			avatarView.setImageResource(R.drawable.nohead); // 占位图片
		}
	}

	private void bindClickListeners(com.pelratix.job.model.BoleInfo bole) {
		// The follow and entrust listeners are bound only while the bole is not yet followed or
		// entrusted, so those buttons do nothing when the screen opens in the done state. Evaluate
		// and chat are always bound.
		if (bole.getAttentionState() == 0) {
			attentionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestStatus(1);
				}
			});
		}
		evaluateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestStatus(2);
			}

		});

		letterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestStatus(3);
			}
		});
		if (!bole.isEntrusted()) {
			entrustButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestStatus(4);
				}
			});
		}
	}

	/**
	 * Request codes: 1 follow, 2 evaluate, 3 private chat, 4 entrust; 6 to 8 are the same actions
	 * without the incomplete-resume branch. isPostSuccess is true when the action is permitted,
	 * and false when the permission call failed with status -4 or -5; type 0 then picks the
	 * "complete your resume" prompt and any other type the "update your profile" prompt.
	 */
	final void handleResult(boolean isPostSuccess, boolean status,
			String errorMsg, int requestCode, int type) {
		// For codes 1 to 3, a failure shows the complete-resume prompt when type is 0 and the
		// update prompt otherwise. That includes the -2 passed for unlisted failure codes.
		if (requestCode == 1) {
			if (isPostSuccess) {
				requestAttention();
			} else {
				if (type == 0) {
					showCompleteResumeDialog();
				} else {
					showUpdateResumeDialog();
				}
			}
		} else if (requestCode == 2) {
			if (isPostSuccess) {
				openEvaluate();
			} else {
				if (type == 0) {
					showCompleteResumeDialog();
				} else {
					showUpdateResumeDialog();
				}
			}
		} else if (requestCode == 3) {
			if (isPostSuccess) {
				openChat();
			} else {
				if (type == 0) {
					showCompleteResumeDialog();
				} else {
					showUpdateResumeDialog();
				}
			}
		} else if (requestCode == 4) {
			// Entrust maps its result to resumeState: permitted with a complete resume gives 4,
			// permitted but incomplete gives 5, and refused gives 6. For example, a -4 failure
			// yields 6 and the first prompt.
			if (isPostSuccess) {
				if (complete) {
					resumeState = 4;
				} else {
					resumeState = 5;
				}
			} else {
				resumeState = 6;
			}
			if (resumeState == 6) {
				dismissLoading();
				ConfirmDialog dialog = new ConfirmDialog(
						WAL_Bole_Detail.this);
				dialog.setTitleText("申请提示");
				dialog.setPositiveButton("立即完善", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openResumeEdit();
					}
				});

				dialog.setNegativeButton("暂不完善",
						null);
				dialog.setMessage("您的求职档案还不完善，委托档案请先完善求职档案。");
				dialog.show();

			} else if (resumeState == 5) {
				dismissLoading();
				ConfirmDialog dialog = new ConfirmDialog(
						WAL_Bole_Detail.this);
				dialog.setTitleText("申请提示");
				dialog.setPositiveButton("立即修改", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openResumeEdit();
					}
				});

				dialog.setNegativeButton("暂不修改",
						null);
				dialog.setMessage("您的求职状态为暂时不想找工作，不能委托档案，是否修改？");
				dialog.show();
			} else if (resumeState == 4) {
				// Only state 4 reaches the entrust request, and the loading dialog stays open
				// until requestEntrust's callback runs.
				requestEntrust();
			}
		} else if (requestCode == 6) {
			if (isPostSuccess) {
				requestAttention();
			} else {
				showUpdateResumeDialog();
			}
		} else if (requestCode == 7) {
			if (isPostSuccess) {
				openEvaluate();
			} else {
				showUpdateResumeDialog();
			}
		} else if (requestCode == 8) {
			if (isPostSuccess) {
				openChat();
			} else {
				showUpdateResumeDialog();
			}
		}
	}

	/**
	 * mType is the resumeState from requestStatus and is forwarded as type only when the
	 * permission call returns a result. Failures replace it with 0 for -4, 1 for -5 and -2 for any
	 * other code.
	 */
	private void requestAction(final int requestCode, final int mType) {
		ActionPermissionService.getInstance().request(UserSession.current.getSessid(),
				new RequestCallback() {

					@Override
					public void onResult(boolean status, String errorMsg,
							ResultData data) {
						handleResult(status, true, errorMsg, requestCode, mType);
					}

					@Override
					public void onFailed(String errorMsg, int statusCode) {
						switch (statusCode) {
						case -4: {
							handleResult(false, false, "", requestCode, 0);
						}
							break;
						case -5: {
							handleResult(false, false, "", requestCode, 1);
						}
							break;

						default: {
							handleResult(false, true, errorMsg, requestCode, -2);
						}
							break;
						}
					}
				});
	}

	/**
	 * Closes the pending loading dialog before prompting; the positive button opens the resume
	 * editor.
	 */
	final void showUpdateResumeDialog() {
		dismissLoading();
		ConfirmDialog dialog = new ConfirmDialog(
				WAL_Bole_Detail.this);
		dialog.setTitleText("提示");
		dialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openResumeEdit(); // 更新简历

			}
		});

		dialog.setNegativeButton("暂不更新 ", null);
		dialog.setMessage("您的招聘档案还未通过审核，无法操作。是否更新招聘档案？");
		dialog.show();

	}

	private void showCompleteResumeDialog() {
		dismissLoading();
		ConfirmDialog dialog = new ConfirmDialog(
				WAL_Bole_Detail.this);
		dialog.setTitleText("提示");
		dialog.setPositiveButton("立即完善", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				openResumeEdit(); // 更新简历

			}
		});

		dialog.setNegativeButton("暂不完善", null);
		dialog.setMessage("您的求职档案还不完善，请先完善求职档案");
		dialog.show();
	}

	/** 关注 */
	private void requestAttention() {
		BoleService.getInstance().follow(bole.getUid(),
				new RequestCallback() {
					@Override
					public void onFinished() {
						// Dismisses the loading dialog once the request ends, whatever the result.
						dismissLoading();
					}

					@Override
					public void onResult(boolean status, String errorMsg,
							ResultData data) {
						if (status) {
							// A success toggles the button between the follow and followed looks
							// based on its current text, so that text must match what
							// updateButtons writes.
							if ("已关注".equals(attentionButton.getText().toString())) {
								attentionButton
										.setBackgroundResource(R.drawable.bt_attention);
								attentionButton.setText("关注");
								ToastHelper.show(WAL_Bole_Detail.this, "取消关注成功", 1000);
							} else {
								attentionButton
										.setBackgroundResource(R.drawable.after_action);
								attentionButton.setText("已关注");
								ToastHelper.show(WAL_Bole_Detail.this, "关注成功", 1000);
							}
						} else {
							ToastHelper.show(WAL_Bole_Detail.this, errorMsg, 1000);
						}

					}

				});
	}

	/** 评价 */
	private void openEvaluate() {
		dismissLoading();
		// The displayed name and the bole uid reach WAL_Bole_Evaluate through AppCache under
		// "bolename" and "uid", which it reads in onInit.
		String name = nameText.getText().toString();
		AppCache.getInstance().put("bolename", name);
		AppCache.getInstance().put("uid", bole.getUid());
		ActivityNavigator.getInstance().startActivity(WAL_Bole_Evaluate.class);
	}

	/** 进入私聊 */
	private void openChat() {
		dismissLoading();
		// Only the peer id is set on the chat session, which is passed to the conversation screen
		// under AppCache key "chat".
		ChatSession chat = new ChatSession();
		chat.setPeerId(bole.getUid());
		AppCache.getInstance().put("chat", chat);
		ActivityNavigator.getInstance().startActivity(WAL_PrivateConservationActivity.class);
	}

	/** 委托档案 */
	private void requestEntrust() {
		BoleService.getInstance().entrust(bole.getUid(),
				new RequestCallback() {
					@Override
					public void onResult(boolean status, String errorMsg,
							ResultData data) {
						// On failure it goes to the update prompt, which also closes the loading
						// dialog.
						if (status == true) {
							dismissLoading();
							entrustButton.setBackgroundResource(R.drawable.after_action);
							entrustButton.setText("已委托");
						} else {
							showUpdateResumeDialog();
						}

					}
				});
	}

	final void openResumeEdit() {

		// Copies the flags captured by requestStatus onto the resume and moves its current data to
		// previous and its latest data to current. It then hands the resume to the editor under
		// "resume". This needs resume to have been set by a successful requestStatus.
		resume.setBasicComplete(basicComplete);
		resume.setJobIntentComplete(jobIntentComplete);
		resume.setEducationComplete(educationComplete);
		resume.setWorkComplete(workComplete);
		resume.setPreviousData(resume.getCurrentData());
		resume.setCurrentData(resume.getLatestData());
		resume.setResumeStatus(resumeStatus);
		resume.setWorkYears(workYears);
		AppCache.getInstance().put("resume", resume);
		ActivityNavigator.getInstance().startActivity(WAL_MyResumeEdit.class);
	}

	final void showLoading() {
		// Each call creates a new dialog. The field keeps only the newest one, so dismissLoading
		// closes that one.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
	}

	final void dismissLoading() {
		// Clearing the field makes a second call a no-op, since several steps of one chain may
		// dismiss.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void requestStatus(final int requestCode) {

		ResumeStatusService.getInstance().request(UserSession.current.getSessid(),
				new RequestCallback() {

					@Override
					public void onStarted() {
						// Opens the loading dialog that a later step of the chain closes.
						showLoading();
					}

					@Override
					public void onResult(boolean status, String errorMsg,
							ResultData data) {
						if (status == true) {
							// Stores the resume and its flags for openResumeEdit and for
							// handleResult's entrust branch before choosing the next step.
							resume = data.getResume();
							complete = resume.isComplete();
							workYears = resume.getWorkYears();
							basicComplete = resume.isBasicComplete();
							workComplete = resume.isWorkComplete();
							jobIntentComplete = resume.isJobIntentComplete();
							educationComplete = resume.isEducationComplete();
							resumeStatus = resume.getResumeStatus();

							// For codes 1 to 3, an incomplete resume sends type 0 and a complete
							// one sends the code itself; for example, chat with a complete resume
							// sends 3. Code 4 sends resumeState unchanged, because entrust decides
							// from complete later in handleResult.
							if (requestCode == 1) {
								if (!complete) {
									resumeState = 0;
								} else {
									resumeState = 1;
								}
								requestAction(requestCode, resumeState);
							} else if (requestCode == 2) {
								if (!complete) {
									resumeState = 0;
								} else {
									resumeState = 2;
								}
								requestAction(requestCode, resumeState);
							} else if (requestCode == 3) {
								if (!complete) {
									resumeState = 0;
								} else {
									resumeState = 3;
								}
								requestAction(requestCode, resumeState);
							} else if (requestCode == 4) {
								requestAction(requestCode, resumeState);
							}
						} else {
							// A failed resume request ends the chain here with no prompt.
							dismissLoading();
						}
					}
				});
	}
}
