/*
 * Confirmation screen shown after registration, with a titled bar and two buttons. onScreenCreate
 * sets the layout, then initViews finds the title bar and buttons, then initListeners attaches
 * listeners that receive this activity. This order matters because the listeners are attached to
 * the buttons that initViews looks up.
 */
package com.pelratix.screen.login.view;

import android.os.Bundle;
import android.widget.Button;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.job.R;

public class WAL_RegistSuccess extends BaseActivity {
    private CommonTitleBar titleBar;
    private Button mainButton;
    private Button resumeButton;

    private void initListeners() {
        mainButton.setOnClickListener(new RegistSuccessMainClickListener(this));

        resumeButton.setOnClickListener(new RegistSuccessResumeClickListener(this));

    }

    private void initViews() {
        titleBar = (CommonTitleBar)findViewById(R.id.title_bar_regist_success);
        titleBar.setBarTitle("注册成功");

        mainButton = (Button)findViewById(R.id.btn_regist_success_main);
        resumeButton = (Button)findViewById(R.id.btn_regist_success_resume);

    }

    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_success);

        initViews();
        initListeners();
    }

}
