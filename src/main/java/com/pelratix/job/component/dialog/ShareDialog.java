/*
 * Shows a share sheet whose target entries log an analytics event, hand the bean set by
 * setShareInfo to the ShareManager singleton with their own integer code, then dismiss the dialog.
 * The one-argument constructor inflates the layout, wires every entry to onClick and gives the
 * singleton the hosting activity; the two-argument constructor only applies a style. The weibo
 * entry goes through shareToWeibo, which sends a trimmed copy of the bean instead of the original.
 */
package com.pelratix.job.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.library.third.ShareManager;
import com.android.library.third.UmengAnalytics;
import com.pelratix.job.R;
import com.pelratix.job.model.bean.ShareInfoBean;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ShareInfoBean shareInfo;
    private LinearLayout qqLayout = null;
    private LinearLayout qzoneLayout = null;
    private LinearLayout wechatLayout = null;
    private LinearLayout circleLayout = null;
    private LinearLayout weiboLayout = null;
    private LinearLayout smsLayout = null;
    private LinearLayout cancelLayout = null;
    private Button cancelButton = null;

    /**
     * The context must be an Activity, since it is cast to one when handed to ShareManager.
     */
    public ShareDialog(final Context context) {
        this(context, R.style.full_screen_dialog);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_share, null);
        this.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
        initViews();
        ShareManager.getInstance().setActivity((Activity) context);
    }

    public ShareDialog(final Context context, int styleSrtting) {
        super(context, styleSrtting);
    }

    private void initViews() {
        qqLayout = (LinearLayout) findViewById(R.id.qq_layout);
        qzoneLayout = (LinearLayout) findViewById(R.id.qzone_layout);
        wechatLayout = (LinearLayout) findViewById(R.id.wechat_layout);
        circleLayout = (LinearLayout) findViewById(R.id.circle_layout);
        weiboLayout = (LinearLayout) findViewById(R.id.weibo_layout);
        smsLayout = (LinearLayout) findViewById(R.id.sms_layout);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    /**
     * Builds a copy so that shortening the message leaves the caller's bean untouched for later
     * shares. Title and message are joined with no separator.
     */
    private void shareToWeibo() {
        String tag = "（分享自@示例站）";
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.setMessage(shareInfo.getMessage());
        shareInfoBean.setUrl(shareInfo.getUrl());
        shareInfoBean.setTitle(shareInfo.getTitle());
        shareInfoBean.setIcon(shareInfo.getIcon());
        String textMsg = shareInfoBean.getTitle() + shareInfoBean.getMessage();
        int maxLength = 140;
        // The URL is counted against the 140-character limit even though it is sent in its own
        // field rather than in the message.
        int urlLength = shareInfoBean.getUrl().length();
        if (textMsg.length() + tag.length() + urlLength > maxLength) {
            // The URL and the tag are kept whole, and the text is cut to fit 140 where the URL
            // leaves room, or dropped otherwise. With a 30-character URL and the 9-character tag,
            // 140 - 30 - 9 - 3 = 98 characters remain, then "..." and the tag follow.
            int tempLength = Math.max(0, maxLength - urlLength - tag.length() - 3);
            textMsg = textMsg.substring(0, tempLength) + "..." + tag;
        } else
            textMsg += tag;

        shareInfoBean.setMessage(textMsg);
        // Code 2 is the weibo entry's code in this dialog, and the trimmed copy is shared, not the
        // original bean.
        ShareManager.getInstance().share(2, shareInfoBean);
    }

    public void show2() {
        this.show();
    }

    /**
     * Must be called before a click can share anything; the bean is held by reference, not copied.
     */
    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public void onClick(View v) {
        if (shareInfo == null) {
            return;
        }
        // The sms and cancel entries fall to the default branch, so they only dismiss the dialog.
        switch (v.getId()) {
            case R.id.qq_layout:
                // Each event records the clicked target with the fixed job_detail label before
                // sharing.
                UmengAnalytics.onEvent(context, "click_QQshare", "job_detail");
                ShareManager.getInstance().share(1, shareInfo);
                break;
            case R.id.qzone_layout:
                UmengAnalytics.onEvent(context, "click_Qzoneshare", "job_detail");
                ShareManager.getInstance().share(4, shareInfo);
                break;
            case R.id.wechat_layout:
                UmengAnalytics.onEvent(context, "click_WeChatshare", "job_detail");
                ShareManager.getInstance().share(3, shareInfo);
                break;
            case R.id.circle_layout:
                UmengAnalytics.onEvent(context, "click_CircleofFriendsshare", "job_detail");
                ShareManager.getInstance().share(5, shareInfo);
                break;
            case R.id.weibo_layout:
                UmengAnalytics.onEvent(context, "click_Weiboshare", "job_detail");
                shareToWeibo();
                break;
            default:
                break;
        }
        this.dismiss();
    }

}
