/*
 * Shows and edits privacy options: an anonymous toggle, a resume-closed toggle and up to five
 * blocked companies shown as tags. PrivacyPresenter loads the data and reports back through the
 * PrivacyView callbacks and setDataInfo. blockMap is the shared set of blocked names: parseDomains
 * fills it from server text or user input, refreshBlockTags renders it, and joinDomains serializes
 * it. initView creates privacyBean before calling loadData, because the load result is written
 * into it.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.util.CommonUtil;
import com.pelratix.job.R;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.StatusViewActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.NameActionView;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.PrivacyBean;
import com.pelratix.job.ui.setting.PrivacyPresenter;
import com.pelratix.job.ui.setting.PrivacyView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PrivacySettingActivity extends StatusViewActivity implements PrivacyView {

    private CommonTitleBar titleBar;
    /**
     * Comma-joined blocked names set by submitDomains. Every entry ends with a comma, as in
     * "a,b,".
     */
    String blockDomain;
    private View resumeCloseView;
    private Button submitButton;
    private LinearLayout tagContainer;
    CheckBox anonymousCheck;
    CheckBox closeResumeCheck;
    private EditText domainInput;
    /**
     * Each blocked name maps to itself, so duplicates collapse. Because this is a HashMap, the tag
     * order and joined order need not follow input order.
     */
    private HashMap<String, String> blockMap = new HashMap<String, String>();
    private PrivacyBean privacyBean;

    public PrivacyPresenter createPresenter() {
        return new PrivacyPresenter(this);
    }

    @Override
    public void showPrivacy(PrivacyBean privacy) {
        // The toggle is on only when the server flag is the string "1".
        closeResumeCheck.setChecked(privacy.getIs_close().equals("1"));
    }

    /**
     * 设置数据
     *
     * @param isload 是否是加载数据
     */
    public void applyPrivacyData(PrivacyBean data, boolean isload) {
        // isload decides which part of the bean is used. When true, the blocked list is taken and
        // the tags are rebuilt; when false, only the anonymous toggle is set.
        super.setDataInfo(data, isload);
        if (isload) {
            privacyBean.setBlock_domain(data.getBlock_domain());
            //屏蔽域名
            parseDomains(privacyBean.getBlock_domain());
            // Passing null skips the removal branch, so every parsed name without a tag gets one,
            // up to five.
            refreshBlockTags(null);
        } else {
            anonymousCheck.setChecked(data.getIs_anonymous().equals("1"));
        }
    }

    @Override
    public void onCheckResult(String isAnonymous) {
        anonymousCheck.setChecked(isAnonymous.equals("1"));
    }

    @Override
    public void onUpdateResult(String blockDomain, String removeBlindCompany) {
        // After an update succeeds, the input is cleared and the stored list is replaced. A
        // non-empty removeBlindCompany then removes that one tag instead of adding new ones.
        domainInput.setText("");
        privacyBean.setBlock_domain(blockDomain);
        refreshBlockTags(removeBlindCompany);
    }

    @Override
    public void onRemoveResult(String isClose) {
        closeResumeCheck.setChecked(isClose.equals("1"));
    }

    @Override
    public BasePresenter getPresenter() {
        // Each call builds a new PrivacyPresenter.
        return createPresenter();
    }

    @Override
    public void initView() {
        // The layout must be set before any of the findView lookups below.
        setContentView(R.layout.activity_privacy_setting);
        super.initView();
        titleBar = (CommonTitleBar) findView(R.id.common_title_bar);
        titleBar.setTitleBar("隐私设置");
        titleBar.showBackButton();

        tagContainer = (LinearLayout) findView(R.id.tag_container);

        View anonymousView = findViewById(R.id.anonymous_icon_text);
        // Both toggles share the id btn_toggle_plus, so each one is found inside its own row view
        // rather than on the whole screen.
        anonymousCheck = (CheckBox) findView(anonymousView, R.id.btn_toggle_plus);

        submitButton = (Button) findView(R.id.btn_add_blind_company);
        domainInput = (EditText) findView(R.id.et_blind_company_input);
        //简历关闭
        resumeCloseView = findView(R.id.resume_close);
        TextView resumeCloseText = (TextView) findView(resumeCloseView, R.id.tv_row_name);
        closeResumeCheck = (CheckBox) findView(resumeCloseView, R.id.btn_toggle_plus);
        resumeCloseText.setText("关闭简历");

        // Must exist before loadData, since applyPrivacyData writes the loaded block list into it.
        this.privacyBean = new PrivacyBean();
        loadData(false);

        anonymousCheck.setOnClickListener(new AnonymousToggleClickListener(this));
        closeResumeCheck.setOnClickListener(new PrivacyToggleClickListener(this));
        submitButton.setOnClickListener(new AddBlindCompanyClickListener(this));
    }

    /**
     * 屏蔽公司
     *
     * @return 是否可提交
     */
    final boolean submitDomains() {
        // Text made only of commas, such as ",,", passes this empty check but adds no names.
        String domains = this.domainInput.getText().toString().trim();
        if (CommonUtil.isEmptyOrNull(domains)) {
            ToastHelper.showShort(this, "内容不能为空");
            return false;
        }

        // New names are merged into blockMap, and the whole map is then joined. For example, input
        // "a，b" with "c" already blocked yields all three names, each followed by a comma, in map
        // order.
        parseDomains(domains);
        this.blockDomain = joinDomains(null);
        return true;
    }

    /**
     * 刷新标签
     */
    private void refreshBlockTags(String removeCompany) {
        // The loop stops right after the first removal, so the cached size is never used against
        // the smaller container.
        int size = this.tagContainer.getChildCount();
        boolean foundRemove = false;
        if (!CommonUtil.isEmptyOrNull(removeCompany)) {
            for (int i = 0; i < size; i++) {
                View child = this.tagContainer.getChildAt(i);
                if (removeCompany.equals((String) child.getTag())) {
                    //移除标签
                    this.tagContainer.removeViewAt(i);
                    this.blockMap.remove(removeCompany);
                    foundRemove = true;
                    break;
                }
            }
        }
        // When nothing was removed, the map is walked to add missing tags. Once the row holds
        // five, every later entry is dropped from the map through the iterator, which avoids a
        // ConcurrentModificationException. Example: an empty row and seven names gives five tags
        // and two names deleted from the map.
        if (!foundRemove) {
            Iterator<Map.Entry<String, String>> iterator = this.blockMap.entrySet().iterator();
            while (iterator.hasNext()) {
                String domain = iterator.next().getKey();
                int curCount = this.tagContainer.getChildCount();
                if (curCount >= 5) {
                    //移除map, 保证只能有5个
                    iterator.remove();
                    continue;
                }
                //未达到容器上限, 添加标签
                if (curCount < 5 && !hasTagView(domain)) {
                    // Names that already have a tag are skipped, so refreshing twice does not
                    // duplicate tags.
                    addTagView(domain);
                }
            }
        }
    }

    /**
     * 添加标签
     */
    private void addTagView(String blindCompany) {
        NameActionView nameActionView = new NameActionView(this);
        nameActionView.setNameText(blindCompany);
        // The tag stores the name itself; refreshBlockTags and hasTagView find a tag by comparing
        // against this value.
        nameActionView.setTag(blindCompany);
        nameActionView.setClickListener(new RemoveBlindCompanyClickListener(this, nameActionView));
        this.tagContainer.addView(nameActionView);
    }

    /**
     * 是否已有标签视图
     */
    private boolean hasTagView(String blindCompany) {
        boolean contains = false;
        int size = this.tagContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = this.tagContainer.getChildAt(i);
            // A linear scan is enough, because addTagView only runs while the row holds fewer than
            // five tags.
            if (blindCompany.equals((String) child.getTag())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 解析屏蔽域名
     */
    private void parseDomains(String domainsText) {
        if (!CommonUtil.isEmptyOrNull(domainsText)) {
            domainsText.trim();
            // Splits on either an ASCII or a full-width comma; for example, "a,b，c" gives a, b and
            // c. Empty pieces from doubled or trailing commas are skipped, and the other pieces
            // are stored as split.
            String[] companys = domainsText.split(",|，");
            for (String company : companys) {
                if (!CommonUtil.isEmptyOrNull(company)) {
                    // Putting a name that is already present changes nothing.
                    this.blockMap.put(company, company);
                }
            }
        }
    }

    /**
     * 拼接屏蔽域名
     *
     * @param removeCompany 要移除的域名
     */
    final String joinDomains(String removeCompany) {
        // Appends each name except removeCompany, each followed by a comma; a null or empty
        // removeCompany keeps all names. Example: names a and b with removeCompany "a" give "b,",
        // and an empty map gives "".
        StringBuffer buff = new StringBuffer();
        Set<String> keys = this.blockMap.keySet();
        for (String key : keys) {
            if (CommonUtil.isEmptyOrNull(removeCompany) || !key.equals(removeCompany)) {
                //屏蔽域名
                buff.append(key).append(",");
            }
        }
        return buff.toString();
    }

    /**
     * Sends two requests, loadPrivacy and loadPrivacyAgreement; their results come back through
     * the PrivacyView callbacks and setDataInfo.
     */
    @Override
    public void loadData(boolean isReflush) {
        ((PrivacyPresenter) this.myPresenter).loadPrivacy();
        ((PrivacyPresenter) this.myPresenter).loadPrivacyAgreement();
    }

    @Override
    public void setDataInfo(Object data, boolean isload) {
        // data is assumed to be a PrivacyBean.
        applyPrivacyData((PrivacyBean) data, isload);
    }


}
