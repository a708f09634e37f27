/*
 * Manages the QQ, Weibo and WeChat links for the account, identified by the codes 1, 2 and 3.
 * initView wires the buttons and requests the current state from ThirdPartyPresenter.
 * applyThirdData and the bind and unbind callbacks all end in updateBindState, which sets the
 * status text and button label. A bind tap starts a login through ShareManager, whose result
 * reaches onLogin; OnResume additionally binds a stored WeChat open id when a flag in Navigator is
 * set.
 */
package com.pelratix.job.ui.setting.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.android.library.third.LoginCallback;
import com.android.library.third.ShareManager;
import com.android.library.util.CommonUtil;
import com.android.library.util.PrefKey;
import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.StatusViewActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.model.bean.ThirdBean;
import com.pelratix.job.model.bean.UserBean;
import com.pelratix.job.ui.setting.ThirdPartyPresenter;
import com.pelratix.job.ui.setting.ThirdPartyView;

public class ThirdManageActivity extends StatusViewActivity implements LoginCallback, ThirdPartyView {
    private CommonTitleBar titleBar;
    private TextView qqStatus;
    private TextView weiboStatus;
    private TextView wechatStatus;
    /**
     * Read by the per-service click listeners, which pass them to onBindClick.
     */
    Button qqButton;
    Button weiboButton;
    Button wechatButton;
    /**
     * The button label doubles as the bind state. onBindClick compares it with unbindText, so
     * these labels must match what updateBindState writes.
     */
    private String bindText = "绑定";
    private String unbindText = "解绑";

    @Override
    protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
        super.OnActivityResult(requestCode, resultCode, data);
        WLog.info("login OnActivityResult");
        // Every activity result is passed on to ShareManager unchanged.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void OnDestroy() {
        // ShareManager is a singleton that was given this activity in onBindClick and this
        // callback in initView; it is reset before the activity is destroyed.
        ShareManager.getInstance().reset();
        super.OnDestroy();
    }

    @Override
    protected void OnResume() {
        super.OnResume();
        Navigator navigator = Navigator.getInstance();
        //是否从微信授权后跳转过来
        boolean wechatCallback = navigator.popBoolean("wechat_login_success");
        if (wechatCallback) {
            String openId = PrefKey.getString(PrefKey.OPEN_ID, "");
            if (!CommonUtil.isEmptyOrNull(openId)) {
                ((ThirdPartyPresenter) this.myPresenter).bindThirdParty(openId, 3);
            }
        }
    }

    public ThirdPartyPresenter createPresenter() {
        return new ThirdPartyPresenter(this);
    }

    @Override
    public void showUnbindResult(int thirdParty) {
        // Unbinding WeChat also clears the saved WeChat open id; QQ and Weibo keep no such value
        // here.
        if (thirdParty == 3) {
            PrefKey.putString(PrefKey.WECHAT_OPEN_ID, "");
        }
        updateBindState(thirdParty, false);
    }

    /**
     * 绑定或解绑
     */
    public void onBindClick(Button bindButton, int thirdParty) {
        // A label equal to unbindText means the service is bound, so the tap requests an unbind.
        // Any other label starts a login with that service.
        if (bindButton.getText().equals(unbindText)) {
            ((ThirdPartyPresenter) this.myPresenter).unbindThirdParty(thirdParty);
        } else {
            ShareManager.getInstance().setActivity(this);
            ShareManager.getInstance().login(thirdParty);
        }
    }

    /**
     * 应用第三方数据
     */
    public void applyThirdData(ThirdBean thirdBean, boolean isLoad) {
        super.setDataInfo(thirdBean, isLoad);

        // The server value 1 marks a bound service; any other value shows the service as unbound.
        this.updateBindState(1, thirdBean.getQq() == 1);
        this.updateBindState(2, thirdBean.getWeibo() == 1);
        this.updateBindState(3, thirdBean.getWechat() == 1);
    }

    @Override
    public void onLogin(UserBean user, int thirdParty) {
        ((ThirdPartyPresenter) this.myPresenter).bindThirdParty(user.getOpen_id(), thirdParty);
    }

    @Override
    public void showBindResult(int thirdParty) {
        updateBindState(thirdParty, true);
    }

    /**
     * 更新绑定状态
     *
     * @param thirdParty 第三方
     * @param bind       是否绑定
     */
    private void updateBindState(int thirdParty, boolean bind) {
        // Only codes 1, 2 and 3 update a row. Example: (2, true) selects the Weibo status view,
        // adds the "already" prefix to its text and sets the button to unbindText; (2, false)
        // drops the prefix and shows bindText.
        String name = null;
        switch (thirdParty) {
            case 1:
                name = "QQ";
                qqStatus.setSelected(bind);
                qqStatus.setText((bind ? "已" : "") + "绑定" + name);
                qqButton.setText(bind ? unbindText : bindText);
                break;
            case 2:
                name = "新浪微博";
                weiboStatus.setSelected(bind);
                weiboStatus.setText((bind ? "已" : "") + "绑定" + name);
                weiboButton.setText(bind ? unbindText : bindText);
                break;
            case 3:
                name = "微信";
                wechatStatus.setSelected(bind);
                wechatStatus.setText((bind ? "已" : "") + "绑定" + name);
                wechatButton.setText(bind ? unbindText : bindText);
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_third_manage);
        super.initView();

        titleBar = (CommonTitleBar) findView(R.id.common_title_bar);
        titleBar.showBackButton();
        titleBar.setTitleBar("第三方帐号管理");

        qqStatus = (TextView) findView(R.id.tv_qq_status);
        weiboStatus = (TextView) findView(R.id.tv_weibo_status);
        wechatStatus = (TextView) findView(R.id.tv_wechat_status);

        qqButton = (Button) findView(R.id.btn_qq_bind);
        weiboButton = (Button) findView(R.id.btn_weibo_bind);
        wechatButton = (Button) findView(R.id.btn_wechat_bind);

        // Runs only after all status views and buttons are found, because updateBindState writes
        // to them.
        bindButtonListeners();
        loadData(false);

        // Login results reach onLogin through the LoginCallback that this activity implements.
        ShareManager.getInstance().setLoginCallback(this);
    }

    private void bindButtonListeners() {
        qqButton.setOnClickListener(new ThirdQqClickListener(this));
        weiboButton.setOnClickListener(new ThirdWeiboClickListener(this));
        wechatButton.setOnClickListener(new ThirdWechatClickListener(this));
    }

    @Override
    public void loadData(boolean isReflush) {
        ((ThirdPartyPresenter) this.myPresenter).loadThirdParty();
    }

    @Override
    public void setDataInfo(Object data, boolean isload) {
        // data is assumed to be a ThirdBean.
        applyThirdData((ThirdBean) data, isload);
    }

}
