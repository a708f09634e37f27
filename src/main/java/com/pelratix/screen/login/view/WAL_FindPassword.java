/*
 * Screen where a user enters an email address to request a password reset. onScreenCreate sets the
 * layout, then initViews looks up the controls and loads the mailbox name list from resources.
 * initListeners then attaches helper listener objects, each given this activity so they can reach
 * its package-visible fields and call checkEmail and sendResetEmail. A reset request shows a
 * loading dialog and hands both the dialog and the activity to the callback that receives the
 * AccountApi result.
 */
package com.pelratix.screen.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.net.api.AccountApi;

/**
 * 找回密码界面
 *
 */
public class WAL_FindPassword extends BaseActivity {
	
	EditText emailInput;
	Button findButton;
	
	   /**
     * 顶部bar左侧按钮
     */
    private ImageView imgBack;
    
	 /**
     * 所有邮箱列表
     */
    ListView mailList = null;
    LinearLayout mailListLayout = null;
    String email = "";
    String[] mailNames = null; 
    String[] mailDomains = null;
    private RelativeLayout resetLayout = null;

    ArrayAdapter<String> mailAdapter = null;
    int selectedMailIndex = 0;
    int mailDomainIndex = 0;
    private void initViews() {
    	//获取布局控件
    	findButton = (Button)findViewById(R.id.btn_find_password);
    	imgBack = (ImageView)findViewById(R.id.img_find_password_back);
    	 resetLayout = (RelativeLayout)findViewById(R.id.wal_resetpassword_layout);
    	 emailInput = (EditText)findViewById(R.id.edit_find_password_email);

         mailList = (ListView)findViewById(R.id.reset_mail_list);
         resetLayout = (RelativeLayout)findViewById(R.id.wal_resetpassword_layout);
         mailListLayout = (LinearLayout)findViewById(R.id.reset_mail_list_layout);
         
         //初始化控件
         mailList.setDividerHeight(0);
         mailList.setAdapter(mailAdapter);
         mailNames = this.getResources().getStringArray(R.array.mail_name); 
         
    }
    
    /**
     * 初始化事件监听
     */
    private void initListeners() {
    	//顶部返回箭头事件监听
    	imgBack.setOnClickListener(new FindPasswordBackClickListener(this));
    	
    	//找回密码按钮点击事件监听
    	findButton.setOnClickListener(new FindPasswordClickListener(this));
    	
    	//点击屏幕监听
        resetLayout.setOnClickListener(new FindPasswordLayoutClickListener(this));
        
        //邮箱输入框变化监听
        emailInput.addTextChangedListener(new FindPasswordEmailWatcher(this));
        
        //邮箱列表点击事件
        mailList.setOnItemClickListener(new FindPasswordMailItemClickListener(this));
        
        // The editor action listener handles the keyboard action key on the email box, so a
        // request does not depend only on the button.
        emailInput.setOnEditorActionListener(new FindPasswordEditorActionListener(this));
        
    }
    

    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        
        initViews();
        initListeners();
        
    }

    /**
     * 检查输入的邮箱
     */
    protected boolean checkEmail() {
        // Validates the trimmed field text, so input made only of spaces counts as empty. On
        // failure a toast is shown for 2000 ms and false is returned, otherwise true; the address
        // format itself is not checked.
        boolean result = true;
        String email = emailInput.getText().toString().trim();        
        if (TextUtils.isEmpty(email)) {
            ToastHelper.show(this,"邮箱地址不能为空", 2000);
            result = false;
        }
        return result;
    }

    
   /**
    * 重置密码
    */
    protected void sendResetEmail() {
    	// A new dialog is created for each request and passed to FindPasswordCallback with the
    	// activity. The request sends the trimmed address, the same text that checkEmail
    	// validated.
    	final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        
        AccountApi.getInstance().findPassword(emailInput.getText().toString().trim(),
                new FindPasswordCallback(this, dialog));
        
    }

    
}
