/*
 * Shows a resume as a web page, with a contact bar whose phone and email may need a paid reveal
 * first. handleCreate reads uid, flag, title, the show-contact switch and the cached phone and
 * email from AppCache, then builds the page URL from WalClient.base(), the uid and the session id.
 * initViews loads that page and sets up the contact bar. contactVisible gates the phone and email
 * taps: when true they call or mail directly; otherwise a confirmation leads to requestEmail,
 * which on success asks requestContact for the full contact.
 */
package com.pelratix.screen.resume.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.core.util.ClickGuard;
import com.android.core.util.UserSession;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.AppCache;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.MessageDialog;
import com.pelratix.job.R;
import com.pelratix.job.net.api.WalClient;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.data.remote.api.ResponseCallback;
import com.pelratix.job.data.remote.api.ResumeApi;

public class WAL_ResumePreview extends BaseActivity {
	
	private CommonTitleBar titleBar = null;
	private WebView webView;
	private String previewUrl = "http://api4.jobsite.example/privacy/recruitProfile?uid=";
	private String uid = "";
	/**
	 * Read from AppCache with a default of 1. Flag 1 loads the profile page, and any other value
	 * loads recruitProfile. Flag 2 also hides the contact bar.
	 */
	private int flag = 1;
	private String title = "";
	private RelativeLayout lay_resume_preview_phone;
	private RelativeLayout lay_resume_preview_email;
	TextView text_resume_preview_phone;
	TextView text_resume_preview_email;
	String phone = "4001234567";
	String pendingText = "";
	private boolean isShowContact = false;
	/**
	 * true once a phone and email are known to be on screen, either from the cache or from a
	 * successful reveal. It switches the taps from confirmation to calling or mailing.
	 */
	boolean contactVisible;
	private String email ="";
	LoadingDialog loadingDialog;
	private LinearLayout lay_resume_preview;
	
	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_preview);
		this.uid = AppCache.getInstance().getString("uid");
		this.flag = AppCache.getInstance().getInt("flag", 1);
		this.title = AppCache.getInstance().getString("title");
		isShowContact = AppCache.getInstance().getBoolean("isShowContact");//是否显示联系方式
		phone = AppCache.getInstance().getString("phone");
		email = AppCache.getInstance().getString("email");
		// For example, flag 2 from WAL_ResumeManager's preview button gives the recruitProfile URL
		// for that uid plus the current sessid, and flag 1 gives the profile URL.
		if(this.flag == 1){
			previewUrl =WalClient.base() + "/privacy/profile/?uid="+uid+"&sessid="+UserSession.current.getSessid();
		}else{
			previewUrl =WalClient.base() + "/privacy/recruitProfile/?uid="+uid+"&sessid="+UserSession.current.getSessid();
		}
		initViews();
		initListeners();

	}
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.resume_preview_title_bar);
		titleBar.setBackVisable(true);
		titleBar.setBarTitle(title);
		webView = (WebView) findViewById(R.id.webview_resume_preview);

		WebSettings webSettings = webView.getSettings();
		// JavaScript is needed for the jQuery snippets injected in onPageFinished.
		webSettings.setJavaScriptEnabled(true);
		WebViewClient wvc = new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				final String favoriteJavascriptFunc = "javascript:$('#browser-action2Fav').hide();";
				view.loadUrl(favoriteJavascriptFunc);
				
				final String scriptFunc = "javascript:$('#selectBookmarks').hide();$('#bookmark').click(function(){"
						+ "setTimeout(function(){ window.parent.finish();},100);});";
				view.loadUrl(scriptFunc);
				final String fixFunc = "javascript:$('#selectBookmarks').css('height','40px');";
				view.loadUrl(fixFunc);
			};
		};
		webView.setWebViewClient(wvc);
		webView.loadUrl(previewUrl);
		lay_resume_preview_phone = (RelativeLayout) this.findViewById(R.id.lay_resume_preview_phone);
		lay_resume_preview_email = (RelativeLayout) this.findViewById(R.id.lay_resume_preview_email);
		text_resume_preview_phone = (TextView) this.findViewById(R.id.text_resume_preview_phone);
		text_resume_preview_email = (TextView) this.findViewById(R.id.text_resume_preview_email);
		lay_resume_preview = (LinearLayout) this.findViewById(R.id.lay_resume_preview);
		// Flag 2 hides the whole contact bar. Every other flag shows it, either filled from the
		// cached values or via a request.
		if(flag == 2){
			lay_resume_preview.setVisibility(View.GONE);
		}else{
			lay_resume_preview.setVisibility(View.VISIBLE);
			// With the cached switch on, the phone and email from AppCache are shown without a
			// request. Otherwise requestContact asks the server whether this uid's contact may be
			// shown.
			if(isShowContact){
				contactVisible = true;
				text_resume_preview_phone.setVisibility(View.VISIBLE);
				text_resume_preview_email.setVisibility(View.VISIBLE);
				text_resume_preview_phone.setText(phone);
				text_resume_preview_email.setText(email);
				
			}else{
				requestContact();
			}
		}
		
		
		
	}
	final void requestContact(){
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
		ResumeApi.getInstance().getContact(uid, new ResponseCallback() {

			@Override
			protected void onConetntFetchSuccess(String secToken) {
				RespGetContact envelope = ResumeApi.getInstance()
						.parseServiceResp(secToken, RespGetContact.class);

				// When isBln is true, the phone and email from the response are stored and shown.
				// When false, they stay hidden and contactVisible is false. The dialog is
				// dismissed either way.
				if (envelope.getData().isBln()) {
					contactVisible = true;
					phone = envelope.getData().getMobile();
					email = envelope.getData().getEmail();
					text_resume_preview_phone.setVisibility(View.VISIBLE);
					text_resume_preview_email.setVisibility(View.VISIBLE);
					text_resume_preview_phone
							.setText(envelope.getData().getMobile());
					text_resume_preview_email.setText(envelope.getData()
							.getEmail());
				} else {
					contactVisible = false;
				}
				loadingDialog.dismiss();
			}

			@Override
			protected void onFailure(final String message) {

			}

			@Override
			protected void onFailureAfterCancel(String message) {
				loadingDialog.dismiss();
			}
		});
	}
	private void initListeners() {
		lay_resume_preview_phone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calls the stored phone once the contact is visible. Otherwise it asks for
				// confirmation first, with the message that viewing deducts one from the
				// visible-resume count.
				if(contactVisible){
					AppUtil.callPhone(WAL_ResumePreview.this, phone);
				}else{
					showConfirmDialog("查看联系方式", "查看后将从您的可见简历数中扣减1个，是否确定查看？", 1);
				}
			}
		});
		lay_resume_preview_email.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(contactVisible){
					AppUtil.startSendEmail(WAL_ResumePreview.this, email);
				}else{
					showConfirmDialog("查看联系方式", "查看后将从您的可见简历数中扣减1个，是否确定查看？", 2);
				}
			}
		});
		
	}
	final void requestEmail() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
		ResumeApi.getInstance().viewEmail(uid, new ResponseCallback() {

			@Override
			protected void onConetntFetchSuccess(String secToken) {
				RespEmailView envelope = ResumeApi.getInstance().parseServiceResp(secToken,
						RespEmailView.class);
				// A successful reveal either starts an email, when the contact was already
				// visible, or marks it visible, shows the returned mobile and chains
				// requestContact to load both fields. A refused reveal toasts the server's message
				// only if it is non-empty.
				if (envelope.getData().isBln()) {
					if(contactVisible){
						AppUtil.startSendEmail(WAL_ResumePreview.this, email);
					}else{
						contactVisible = true;
						text_resume_preview_phone.setVisibility(View.VISIBLE);
						text_resume_preview_phone
								.setText(envelope.getData().getMobile());
						requestContact();
					}
				} else {
					if (!TextUtils.isEmpty(envelope.getData().getMsg())) {
						ToastHelper.showShort(WAL_ResumePreview.this, envelope.getData().getMsg());
						
					}
				}
				loadingDialog.dismiss();

			}

			@Override
			protected void onFailure(final String message) {

			}

			@Override
			protected void onFailureAfterCancel(String message) {
				loadingDialog.dismiss();
			}
		});
	}
	private void showConfirmDialog(String title, String text, final int type) {
		final MessageDialog cusDialog = new MessageDialog(WAL_ResumePreview.this);
		cusDialog.setTitleText(title);
		cusDialog.setMessageText(text);
		cusDialog.setOnButtonClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cusDialog.cancel();
				// Only the confirm button goes on. The current phone text is kept in pendingText,
				// rapid repeat taps are dropped, and both type values call requestEmail.
				if (v.getId() == R.id.cdlg_confirm_btn) {
					pendingText = text_resume_preview_phone.getText().toString();
					if (ClickGuard.isFastClick())
						return;
					if (type == 1) {
						requestEmail();
					} else {
						requestEmail();
					}
				}
			}
		});
		cusDialog.show();
	}
}
