/*
 * Shows the user agreement page inside a WebView. On creation the layout is set first. initViews
 * then finds the controls, enables JavaScript, installs the page client and starts loading the
 * agreement address. initListeners wires the back arrow last, because it needs imgBack to be found
 * already.
 */
package com.pelratix.screen.login.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.net.api.WalClient;

public class WAL_Agreement extends BaseActivity {
	WebView webView;
	LoadingDialog loadingDialog;
	/**
	 * Built once per instance from WalClient.base() with a fixed page path appended.
	 */
	String agreementUrl = WalClient.base() + "/page/userProtocol.html";
	
	private ImageView imgBack;
	private TextView titleText;
    /**
     * 将控件初始化
     */
    private void initViews() {
    	imgBack = (ImageView)findViewById(R.id.img_agreement_back);
    	titleText = (TextView)findViewById(R.id.text_agreement_title);
    	webView = (WebView)findViewById(R.id.web_agreement);
    	webView.getSettings().setJavaScriptEnabled(true); 
    	webView.setWebViewClient(new AgreementWebViewClient(this));  
		webView.loadUrl(agreementUrl);  
		
    }
    
    /**
     * 初始化事件监听
     */
    private void initListeners() {
    	imgBack.setOnClickListener(new AgreementBackClickListener(this));
    }
	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		initViews();
		initListeners();
	}

}
