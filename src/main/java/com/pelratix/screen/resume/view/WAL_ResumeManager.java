/*
 * Shows the signed-in user's resume summary and routes into the per-section editors. handleCreate
 * covers the content with a loading image, shows a LoadingDialog and calls requestResumeInfo. On
 * success the response's PeopleBean goes into peopleBean, and bindResumeInfo fills in the name,
 * contact fields, completeness percent, avatar and the four section icons before the scroll
 * content is revealed. The shared dialog field is reused by the refresh, section-open and
 * avatar-upload requests; each one creates it when null and dismisses it from its callbacks.
 * handleResume picks up what other screens left in AppCache: an import flag triggers a reload, and
 * cached avatar bytes are decoded, shown and uploaded.
 */
package com.pelratix.screen.resume.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.ClickGuard;
import com.android.core.util.ImageLoader;
import com.android.core.util.ImageLoader.ImageCallback;
import com.android.screen.component.popup.AvatarPicker;
import com.android.screen.component.popup.AvatarSheet;
import com.pelratix.screen.dest.fragment.my.SectionLoadCallback;
import com.pelratix.screen.login.view.WAL_ImportResume;
import com.umeng.analytics.MobclickAgent;
import com.android.library.util.WLog;
import com.android.core.util.UserSession;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.AppCache;
import com.pelratix.job.component.CircleImageView;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.bean.people.PeopleBean;
import com.pelratix.job.data.remote.api.ResponseCallback;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.data.remote.api.ResumeEditApi;
import com.pelratix.screen.photo.view.PhotoHelper;

public class WAL_ResumeManager extends BaseActivity implements OnClickListener {
	
	private CommonTitleBar titlebar_resume_manager = null;
	private TextView txv_resume_manager_get_resume;
	private TextView text_resume_manage_name;
	TextView txv_resume_manager_mobile;
	TextView txv_resume_manager_email;
	private TextView text_resume_manage_percent;
	private ProgressBar progressbar_resume_manager_complete;
	private RelativeLayout lay_resume_manage_icon;
	private TextView text_resume_manage_preview;
	private TextView text_resume_manage_refresh;
	private ScrollView scroll_resume_manage_content;
	private TextView text_search_fail_load_data;
	Bitmap bitmap;
	CircleImageView iv_resume_manager_icon;
	private LinearLayout resume_edit_layout1;	
	private LinearLayout resume_edit_layout2;
	private LinearLayout resume_edit_layout3;
	private LinearLayout resume_edit_layout4;
	private ImageView resume_edit_img1;
	private ImageView resume_edit_img2;
	private ImageView resume_edit_img3;
	private ImageView resume_edit_img4;
	
	/**
	 * Created in handleCreate with this activity and used only by bindResumeInfo to fetch the
	 * avatar.
	 */
	private ImageLoader imageLoader = null;

	/**
	 * Stays true until the first parsed basic-info response. While it is true, requestResumeInfo
	 * neither shows the dialog in onPreExcute (handleCreate has already shown it) nor toasts a
	 * refresh message.
	 */
	boolean isFirstLoad = true;

	boolean isRefreshing = false;
	/**
	 * Copied from peopleBean in bindResumeInfo. The value 1 marks a section as filled: that
	 * section shows its own icon, and for education and work the open methods fetch the list
	 * before opening the editor.
	 */
	int summaryIntegrity;
	int intentionIntegrity;
	int educationIntegrity;
	int workIntegrity;
	boolean importSuccess;
	/**
	 * Shared loading dialog. A successful basic-info load sets it to null, so every user must
	 * create it again when it is null.
	 */
	LoadingDialog dialog;
	PeopleBean peopleBean;
	/**
	 * Set to true once bindResumeInfo sees a non-zero integrity, and never set back to false in
	 * this class. It decides whether tapping the avatar opens the avatar sheet or the preview.
	 */
	boolean integrityComplete;

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.wal_resume_manager);
		imageLoader = new ImageLoader(this);
		initView();
		initListener();
		showContent(false);
		// showContent(false) has just set the failure image, so the loading image replaces it
		// until the first response arrives.
		text_search_fail_load_data.setBackgroundResource(R.drawable.loading);
		dialog = new LoadingDialog(this);
		dialog.show();
		requestResumeInfo();
	}

	private void initView() {
		titlebar_resume_manager = (CommonTitleBar) this.findViewById(R.id.titlebar_resume_manager);
		titlebar_resume_manager.setBackVisable(true);
		titlebar_resume_manager.setCollectBtnVisiblity(false);
		titlebar_resume_manager.setBarTitle("管理求职简历");
		txv_resume_manager_get_resume = (TextView) this.findViewById(R.id.txv_resume_manager_get_resume);
		text_resume_manage_name = (TextView) this.findViewById(R.id.text_resume_manage_name);
		txv_resume_manager_mobile = (TextView) this.findViewById(R.id.txv_resume_manager_mobile);
		txv_resume_manager_email = (TextView) this.findViewById(R.id.txv_resume_manager_email);
		text_resume_manage_percent = (TextView) this.findViewById(R.id.text_resume_manage_percent);
		progressbar_resume_manager_complete = (ProgressBar) this.findViewById(R.id.progressbar_resume_manager_complete);
		iv_resume_manager_icon = (CircleImageView) this.findViewById(R.id.iv_resume_manager_icon);
		lay_resume_manage_icon = (RelativeLayout) this.findViewById(R.id.lay_resume_manage_icon);
		text_resume_manage_preview = (TextView) this.findViewById(R.id.text_resume_manage_preview);
		text_resume_manage_refresh = (TextView) this.findViewById(R.id.text_resume_manage_refresh);
		// 网络不通或，加载错误时，点击的封面
		text_search_fail_load_data = (TextView) this.findViewById(R.id.text_search_fail_load_data);
		// 主内容部分
		scroll_resume_manage_content = (ScrollView) this.findViewById(R.id.scroll_resume_manage_content);
		resume_edit_layout1 = (LinearLayout) this.findViewById(R.id.resume_edit_layout1);
		resume_edit_layout2 = (LinearLayout) this.findViewById(R.id.resume_edit_layout2);
		resume_edit_layout3 = (LinearLayout) this.findViewById(R.id.resume_edit_layout3);
		resume_edit_layout4 = (LinearLayout) this.findViewById(R.id.resume_edit_layout4);
		resume_edit_img1 = (ImageView) this.findViewById(R.id.resume_edit_img1);
		resume_edit_img2 = (ImageView) this.findViewById(R.id.resume_edit_img2);
		resume_edit_img3 = (ImageView) this.findViewById(R.id.resume_edit_img3);
		resume_edit_img4 = (ImageView) this.findViewById(R.id.resume_edit_img4);
		resume_edit_layout1.setOnClickListener(this);
		resume_edit_layout2.setOnClickListener(this);
		resume_edit_layout3.setOnClickListener(this);
		resume_edit_layout4.setOnClickListener(this);
	}

	private void initListener() {
		txv_resume_manager_get_resume.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records "resume_manager" under "from_base" in AppCache before opening the import
				// screen.
				AppCache.getInstance().putString("from_base", "resume_manager");
				ActivityNavigator.getInstance().startActivity(WAL_ImportResume.class);
			}
		});
		titlebar_resume_manager.setLeftBtnClickEvent(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		text_resume_manage_preview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The preview opens only after a load has produced a peopleBean with a non-blank
				// uid. Flag 2 makes WAL_ResumePreview load the recruitProfile page with its
				// contact bar hidden.
				if (peopleBean != null && !AppUtil.isBlankString(peopleBean.getUid())) {
					String myUid = peopleBean.getUid();
					AppCache.getInstance().putString("uid", myUid);
					AppCache.getInstance().putInt("flag", 2);
					ActivityNavigator.getInstance().startActivity(WAL_ResumePreview.class);
				}
			}
		});
		text_resume_manage_refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshIntegrity();
			}
		});
		iv_resume_manager_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With a non-zero integrity, the tap offers avatar choices. Otherwise it opens the
				// preview with flag 3, which loads the recruitProfile page with the contact bar
				// shown and this screen's title.
				if (integrityComplete) {
					new AvatarSheet(WAL_ResumeManager.this, new AvatarPicker(WAL_ResumeManager.this)).show();
				} else {
					String myUid = peopleBean.getUid();
					AppCache.getInstance().putString("uid", myUid);
					AppCache.getInstance().putInt("flag", 3);
					AppCache.getInstance().putString("title", "管理求职简历");
					ActivityNavigator.getInstance().startActivity(WAL_ResumePreview.class);
				}
			}
		});
		text_search_fail_load_data.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry from the failure cover: it starts a new load and swaps the cover to the
				// loading image until the callbacks decide which view to show.
				requestResumeInfo();
				text_search_fail_load_data.setBackgroundResource(R.drawable.loading);
			}
		});

	}

	/**
	 * true shows the scroll content and hides the cover. false shows the cover with the failure
	 * image.
	 */
	private void showContent(boolean flagShow) {
		if (flagShow) {
			text_search_fail_load_data.setVisibility(View.GONE);
			scroll_resume_manage_content.setVisibility(View.VISIBLE);
		} else {
			text_search_fail_load_data.setVisibility(View.VISIBLE);
			scroll_resume_manage_content.setVisibility(View.GONE);
			text_search_fail_load_data.setBackgroundResource(R.drawable.failed_to_load);
		}

	}

	// 上传头像
	private void fetchResume(String path) {
		// Uploads the image file at path. A successful upload only dismisses the dialog shown by
		// handleResume; the new avatar is already on screen from the decoded bitmap.
		ResumeApi.getInstance().uploadUserIcon(path, new ResponseCallback() {
			@Override
			protected void onConetntFetchSuccess(String secToken) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			protected void onFailure(final String message) {
			}

			@Override
			protected void onFailureAfterCancel(String message) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}

	final void requestResumeInfo() {
		ResumeApi.getInstance().getBasicInfo(new ResponseCallback() {
			@Override
			protected void onPreExcute(Call call) {
				// Only later loads (retry, refresh, import, back from a screen) show the dialog
				// here, recreating it if a previous success set it to null.
				if (!isFirstLoad) {
					if (dialog == null) {
						dialog = new LoadingDialog(WAL_ResumeManager.this);
					}
					dialog.show();
				}
			}

			@Override
			protected void onConetntFetchSuccess(String secToken) {
				RespGetBasicInfo resp = ResumeApi.getInstance().parseServiceResp(secToken, RespGetBasicInfo.class);
				// Only a parsed response updates the screen. isFirstLoad flips to false only in
				// this branch, so after a failed first load a retry still shows no refresh toast.
				if (resp != null) {
					peopleBean = resp.getData().getData();
					if (!isFirstLoad) {
						ToastHelper.showShort(WAL_ResumeManager.this, "简历刷新成功");
					}

					bindResumeInfo();
					showContent(true);
					if (dialog != null) {
						dialog.dismiss();
						// Dropping the reference makes the next request build a fresh dialog.
						dialog = null;
					}
					isFirstLoad = false;
				}
			}

			@Override
			protected void onFailure(final String message) {
			}

			@Override
			protected void onFailureAfterCancel(String message) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// A cancelled or failed load brings back the cover with the failure image, which
				// also serves as the retry button.
				showContent(false);
			}
		});
	}

	final void bindResumeInfo() {
		// Relies on peopleBean having been set by requestResumeInfo just before this call.
		String userName = peopleBean.getUserName();
		if (userName == null || userName.isEmpty()) {
			text_resume_manage_name.setText("姓名未知");
		} else {
			text_resume_manage_name.setText(userName);
			// Only a non-empty name is copied into UserSession; a missing name shows the
			// placeholder text and leaves the session value alone.
			UserSession.current.setUserName(userName);
		}
		String email = peopleBean.getEmail();
		if (email == null || email.isEmpty()) {
			txv_resume_manager_email.setText("未填");
		} else {
			txv_resume_manager_email.setText(email);
		}
		String phone = peopleBean.getPhone();
		if (phone == null || phone.isEmpty()) {
			txv_resume_manager_mobile.setText("未填");
		} else {
			txv_resume_manager_mobile.setText(phone);
		}
		// Any non-zero integrity counts as complete. For example, 35 turns the preview button
		// green and switches the avatar tap to the avatar sheet, while 0 leaves both unchanged.
		if (peopleBean.getIntegrity() != 0) {
			integrityComplete = true;
			text_resume_manage_preview.setBackgroundColor(getResources().getColor(R.color.bt_green));
		}
		// Integrity 35 renders the label followed by "35%". Only the number and percent sign carry
		// the orange font colour; setTextColor greys the rest. The same number sets the progress
		// bar.
		String compText = "当前简历完整度：<font color=#fe9602>" + peopleBean.getIntegrity() + "%</font>";
		text_resume_manage_percent.setText(Html.fromHtml(compText));
		text_resume_manage_percent.setTextColor(Color.parseColor("#787878"));
		progressbar_resume_manager_complete.setProgress(peopleBean.getIntegrity());
		final String iconUrl = peopleBean.getUserIcon();
		// The URL is stored as the view's tag so that the image callback can tell whether the view
		// still wants this image.
		iv_resume_manager_icon.setTag(iconUrl);
		if (iconUrl != null && !iconUrl.equals("")) {
			UserSession.current.setUserIcon(iconUrl);
			// A non-null return is shown at once. On null the placeholder is shown until
			// imageLoaded delivers the bitmap.
			Drawable bitmapDrawable = imageLoader.loadImage(iv_resume_manager_icon, iconUrl, 0, new ImageCallback() {

				@Override
				public void imageLoaded(Bitmap imageBitmap, ImageView imageView) {
					String tag = imageView.getTag().toString();
					// If a later bind has tagged the view with a different URL, a late bitmap for
					// the old URL is dropped instead of overwriting the newer avatar.
					if (!tag.equals(iconUrl)) {
						return;
					}
					imageView.setImageBitmap(imageBitmap);
				}
			});
			if (bitmapDrawable == null) {
				iv_resume_manager_icon.setImageResource(R.drawable.icon_register);
			} else {
				iv_resume_manager_icon.setImageDrawable(bitmapDrawable);
			}
		} else {
			iv_resume_manager_icon.setImageResource(R.drawable.icon_register);
		}

		// 缓存简历完整的参数
		summaryIntegrity = peopleBean.getSummaryIntegrity();
		intentionIntegrity = peopleBean.getIntentionIntegrity();
		educationIntegrity = peopleBean.getEducationIntegrity();
		workIntegrity = peopleBean.getWorkIntegrity();

		// Each section shows its own icon when its flag is exactly 1, and the shared
		// resume_edit_qws image for any other value.
		if (summaryIntegrity == 1) {
			resume_edit_img1.setImageResource(R.drawable.resume_edit_jbxx);
		} else {
			resume_edit_img1.setImageResource(R.drawable.resume_edit_qws);
		}
		if (intentionIntegrity == 1) {
			resume_edit_img2.setImageResource(R.drawable.resume_edit_qzyx);
		} else {
			resume_edit_img2.setImageResource(R.drawable.resume_edit_qws);
		}
		if (educationIntegrity == 1) {
			resume_edit_img3.setImageResource(R.drawable.resume_edit_jyjl);
		} else {
			resume_edit_img3.setImageResource(R.drawable.resume_edit_qws);
		}
		if (workIntegrity == 1) {
			resume_edit_img4.setImageResource(R.drawable.resume_edit_gzjl);
		} else {
			resume_edit_img4.setImageResource(R.drawable.resume_edit_qws);
		}

	}

	/**
	 * Asks the server to refresh the resume. Status 1 shows a toast and chains requestResumeInfo,
	 * which, with isFirstLoad already false, reuses the open dialog and shows its own refresh
	 * toast once the data is bound. Any other status only dismisses the dialog.
	 */
	final void refreshIntegrity() {
		if (dialog == null) {
			dialog = new LoadingDialog(this);
		}
		dialog.show();
		ResumeApi.getInstance().refreshResume(new ResponseCallback() {
			@Override
			protected void onConetntFetchSuccess(String secToken) {
				RespRefreshProfile resp = ResumeApi.getInstance().parseServiceResp(
						secToken,
						RespRefreshProfile.class);
				if (resp != null && resp.getData().getStatus() == 1) {
					ToastHelper.showShort(WAL_ResumeManager.this, "刷新成功");
					requestResumeInfo();
				} else if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			protected void onFailure(final String message) {
			}

			@Override
			protected void onFailureAfterCancel(String message) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Routes the four section rows registered in initView to their editors.
		switch (v.getId()) {
			case R.id.resume_edit_layout1:
				openPersonalInfoEdit();
				break;
			case R.id.resume_edit_layout2:
				openJobIntentionEdit();
				break;
			case R.id.resume_edit_layout3:
				openEducationEdit();
				break;
			case R.id.resume_edit_layout4:
				openWorkEdit();
				break;
		}
	}

	protected void openJobIntentionEdit() {
		// Logs an analytics event under the resume-management page label before anything else
		// happens.
		MobclickAgent.onEvent(WAL_ResumeManager.this, "click_jobintensionpage", "resumemanagementpage");

		if (dialog == null) {
			dialog = new LoadingDialog(this);
		}
		dialog.show();
		ResumeEditApi.getInstance().getJobIntentions(new ResponseCallback() {
			@Override
			protected void onConetntFetchSuccess(String secToken) {
				RespGetIntents resp = ResumeEditApi.getInstance().parseServiceResp(
						secToken,
						RespGetIntents.class);
				if (resp != null) {
					// When isModify is true and the returned intention list is empty, the editor
					// is not opened and a toast asks for at least one intention. A non-empty list,
					// or isModify false, opens the editor.
					if (resp.getData().isModify()) {
						if (!resp.getData().getData().isEmpty()) {
							SectionLoadCallback.openJobIntent(WAL_ResumeManager.this);
							dialog.dismiss();
						} else {
							dialog.dismiss();
							ToastHelper.showShort(WAL_ResumeManager.this, "求职意向：请至少添加一个意向");
						}
					} else {
						SectionLoadCallback.openJobIntent(WAL_ResumeManager.this);
						dialog.dismiss();
					}
				}
			}

			@Override
			protected void onFailure(final String message) {
			}

			@Override
			protected void onFailureAfterCancel(String message) {
				dialog.dismiss();
			}
		});

	}

	private void openPersonalInfoEdit() {
		MobclickAgent.onEvent(WAL_ResumeManager.this, "click_personalpage", "resumemanagementpage");

		if (dialog == null) {
			dialog = new LoadingDialog(this);
		}
		dialog.show();
		ResumeEditApi.getInstance().getPersonalInfo(new ResponseCallback() {
			@Override
			protected void onConetntFetchSuccess(String secToken) {
				RespGetBasicInfo resp = ResumeEditApi.getInstance().parseServiceResp(
						secToken,
						RespGetBasicInfo.class);
				if (resp != null) {
					// Either value of isModify opens the basic-info editor and dismisses the
					// dialog.
					if (resp.getData().isModify()) {
						SectionLoadCallback.openBasicInfo(WAL_ResumeManager.this);
						dialog.dismiss();
					} else {
						SectionLoadCallback.openBasicInfo(WAL_ResumeManager.this);
						dialog.dismiss();
					}
				}
			}

			@Override
			protected void onFailure(final String message) {
			}

			@Override
			protected void onFailureAfterCancel(String message) {
				dialog.dismiss();
			}
		});
	}

	private void openEducationEdit() {
		MobclickAgent.onEvent(WAL_ResumeManager.this, "click_educationpage", "resumemanagementpage");

		// ClickGuard drops rapid repeat taps. An unfilled section (any flag but 1) opens the
		// editor directly with no request; a filled one fetches the education list first.
		if (!ClickGuard.isFastClick()) {
			if (educationIntegrity != 1) {
				SectionLoadCallback.openEducations(WAL_ResumeManager.this);
			} else {
				// Uses its own local dialog instead of the shared dialog field, so only this
				// request's callbacks dismiss it.
				final LoadingDialog dialog2 = new LoadingDialog(this);
				dialog2.show();
				ResumeEditApi.getInstance().getEducationList(new ResponseCallback() {
					@Override
					protected void onConetntFetchSuccess(String secToken) {
						RespGetList resp = ResumeEditApi.getInstance().parseServiceResp(secToken, RespGetList.class);
						if (resp != null) {
							if (!resp.getData().getData().isEmpty()) {
								if ((resp.getData().getData().get(0)).size() == 0) {
									SectionLoadCallback.openEducations(WAL_ResumeManager.this);
								} else {
									SectionLoadCallback.openEducations(WAL_ResumeManager.this);
								}
								dialog2.dismiss();
							} else {
								SectionLoadCallback.openEducations(WAL_ResumeManager.this);
							}
						}
					}

					@Override
					protected void onFailure(final String message) {
					}

					@Override
					protected void onFailureAfterCancel(String message) {
						dialog2.dismiss();
					}
				});
			}
		}
	}

	private void openWorkEdit() {
		MobclickAgent.onEvent(WAL_ResumeManager.this, "click_workpage", "resumemanagementpage");

		if (!ClickGuard.isFastClick()) {
			// Same gate as education: a flag other than 1 opens the work editor at once, while 1
			// fetches the work list behind the shared dialog. Both outcomes of a parsed response
			// open the editor.
			if (workIntegrity != 1) {
				SectionLoadCallback.openWorks(WAL_ResumeManager.this);
			} else {
				if (dialog == null) {
					dialog = new LoadingDialog(this);
				}
				dialog.show();
				ResumeEditApi.getInstance().getWorkList(new ResponseCallback() {
					@Override
					protected void onConetntFetchSuccess(String secToken) {
						RespGetList resp = ResumeEditApi.getInstance().parseServiceResp(secToken, RespGetList.class);
						if (resp != null) {
							if (!resp.getData().getData().isEmpty()) {
								SectionLoadCallback.openWorks(WAL_ResumeManager.this);
								dialog.dismiss();
							} else {
								dialog.dismiss();
								SectionLoadCallback.openWorks(WAL_ResumeManager.this);
							}
						}
					}

					@Override
					protected void onFailure(final String message) {
					}

					@Override
					protected void onFailureAfterCancel(String message) {
						dialog.dismiss();
					}
				});
			}
		}
	}

	@Override
	protected void handleResume() {
		super.handleResume();
		// An import screen can leave "import_success" set in AppCache; when it is set, each resume
		// of this screen reloads the basic info behind the dialog.
		importSuccess = AppCache.getInstance().getBoolean("import_success");
		if (importSuccess) {
			if (dialog == null) {
				dialog = new LoadingDialog(this);
			}
			dialog.show();
			requestResumeInfo();
		}
		byte[] bitmapByte = (byte[]) AppCache.getInstance().getObject("bitmap");
		// Avatar bytes left in AppCache under "bitmap" are decoded and shown immediately, saved to
		// a file by PhotoHelper, and that path is uploaded; fetchResume dismisses the dialog on
		// success.
		if (bitmapByte != null && bitmapByte.length != 0) {
			if (dialog == null) {
				dialog = new LoadingDialog(this);
			}
			dialog.show();
			bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
			WLog.debug("bitmap==" + bitmap);
			iv_resume_manager_icon.setImageBitmap(bitmap);
			String path = PhotoHelper.getInstance().saveBitmap(bitmap);
			fetchResume(path);
		} else {
			WLog.debug("bitmap str is null");
		}

	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		WLog.debug("onActivityResult code = " + requestCode);
		// With returned data, request code 1 passes the picked image Uri to PhotoHelper as an
		// album pick. Without data, only request code 2 with RESULT_OK is handled, as a camera
		// shot.
		if (data != null) {
			WLog.debug("onActivityResult data = " + data.toString());

			Uri uri = data.getData();
			WLog.debug("uri = " + uri);
			switch (requestCode) {
				// 相册选图
				case 1:
					PhotoHelper.getInstance().handlePickedImage(uri, "album");
					break;
				default:
					break;
			}
		} else {
			// 拍照
			if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
				// The camera result is read from a fixed file, Temp.jpg, in the public DCIM
				// directory, whose path is parsed into a Uri for PhotoHelper.
				String path = Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
				+ "/Temp.jpg";
				Uri uri = Uri.parse(path);
				PhotoHelper.getInstance().handlePickedImage(uri,"camera");
			}
		}
	}
}
