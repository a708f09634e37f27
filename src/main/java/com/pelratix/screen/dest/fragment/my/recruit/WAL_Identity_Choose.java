package com.pelratix.screen.dest.fragment.my.recruit;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.b.d.a.ResumeApi;

/**
 * 点选身份
 */
public class WAL_Identity_Choose extends BaseActivity {

    private CommonTitleBar titleBar = null;
    private Button lieButton;
    private Button hrButton;
    private Button guanButton = null;
    LoadingDialog loadingDialog = null;
    boolean loadingFlag = false;
    boolean lieFlag;
    boolean hrFlag;
    boolean guanFlag;

    @Override
    protected void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        this.setContentView(R.layout.wal_identity_choose);
        findViews();
        setListeners();
    }

    private void findViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.wal_identity_choose_filter_bar);
        hrButton = (Button) findViewById(R.id.choose_hr);
        lieButton = (Button) findViewById(R.id.choose_lie);
        guanButton=(Button)findViewById(R.id.choose_guan);
        titleBar.setBarTitle("");
    }

    private void setListeners() {
        lieButton.setOnClickListener(new LieClickListener(this));
        hrButton.setOnClickListener(new HrClickListener(this));
        guanButton.setOnClickListener(new GuanClickListener(this));
    }

    protected void selectIdentity(int identity) {

        if (identity == 1) {
            lieButton.setBackgroundResource(R.drawable.button_down);
            lieButton.setTextColor(Color.WHITE);
        } else if (identity == 2) {
            hrButton.setBackgroundResource(R.drawable.button_down);
            hrButton.setTextColor(Color.WHITE);
        }else{
            guanButton.setBackgroundResource(R.drawable.button_down);
            guanButton.setTextColor(Color.WHITE);
        }
        ResumeApi.getInstance().saveIdentity(identity + "", new SelectCallback(this));
    }
}
