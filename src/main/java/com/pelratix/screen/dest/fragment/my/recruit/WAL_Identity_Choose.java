/*
 * Lets the user pick one of three identities with three buttons and saves the choice on the
 * server. Each button's listener passes its number to selectIdentity. selectIdentity highlights
 * that button and sends the number as text through ResumeApi.saveIdentity. On success
 * SelectCallback puts the identity the server returns into the user session and closes the screen.
 * On failure it shows the message, and the screen stays open for another try.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.android.core.util.UserSession;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.network.request.ReturnApiResult;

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
    protected void initScreen(Bundle savedInstanceState) {
        super.initScreen(savedInstanceState);
        this.setContentView(R.layout.wal_identity_choose);
        findViews();
        setListeners();
    }

    /**
     * Looks up the title bar and the three buttons; setListeners must run after this, because it
     * uses the buttons.
     */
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

    /**
     * Any value other than 1 or 2 highlights the third button, so 3 and every other number land
     * there. The number is sent as a string, for example 2 becomes "2". The highlight is set
     * before the server replies.
     */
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

    /** Each button chooses its identity: 1 headhunter, 2 HR, 3 manager. */
    class LieClickListener implements View.OnClickListener {
        LieClickListener(WAL_Identity_Choose s) {}

        public void onClick(View v) { selectIdentity(1); }
    }

    class HrClickListener implements View.OnClickListener {
        HrClickListener(WAL_Identity_Choose s) {}

        public void onClick(View v) { selectIdentity(2); }
    }

    class GuanClickListener implements View.OnClickListener {
        GuanClickListener(WAL_Identity_Choose s) {}

        public void onClick(View v) { selectIdentity(3); }
    }

    /** Kept: the session takes the identity and the screen closes. */
    class SelectCallback extends ReturnApiResult<String> {
        SelectCallback(WAL_Identity_Choose s) {}

        protected void onSucceed(String identity) {
            // The session takes the identity string from the reply, not the number that was sent.
            UserSession.current.setUserIdentity(identity);
            finish();
        }

        /**
         * After a failure the screen stays open, so the user can tap a button again.
         */
        protected void onFailed(String code, String message) {
            ToastHelper.show(WAL_Identity_Choose.this, message, 3000);
        }
    }
}
