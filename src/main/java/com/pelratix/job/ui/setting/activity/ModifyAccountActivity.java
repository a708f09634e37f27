package com.pelratix.job.ui.setting.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.library.navigation.BaseActivity;
import com.android.library.util.CommonUtil;
import com.android.library.util.PrefKey;
import com.android.library.util.ValidateUtil;
import com.pelratix.job.R;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.ContentPagerAdapter;

import java.util.ArrayList;

public class ModifyAccountActivity extends BaseActivity {
    ViewPager viewPager;
    private TextView tabPassword, tabPhone;
    private final int TAB_PASSWORD = 0, TAB_PHONE = 1;
    private ArrayList<Fragment> fragments;
    private CommonTitleBar titleBar;
    private FragmentManager fragmentManager;
    private ModifyAccountFragment phoneFragment;
    private ChangePasswordFragment pwdFragment;

    /**
     * Any value other than TAB_PASSWORD selects the phone tab.
     */
    final void selectTab(int tab) {
        if (tab == TAB_PASSWORD) {
            tabPassword.setSelected(true);
            tabPhone.setSelected(false);
        } else {
            tabPassword.setSelected(false);
            tabPhone.setSelected(true);
        }
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.project_background));
        setContentView(R.layout.activity_modify_account);
        titleBar = (CommonTitleBar) findView(R.id.titlebar);
        titleBar.setTitleBar("修改帐号");
        titleBar.showBackButton();
        viewPager = (ViewPager) findView(R.id.viewPager);
        tabPassword = (TextView) findView(R.id.tab_password);
        tabPhone = (TextView) findView(R.id.tab_phone);

        pwdFragment = new ChangePasswordFragment();
        phoneFragment = new ModifyAccountFragment();
        // The list order fixes the page indices: password page 0 and phone page 1, matching
        // TAB_PASSWORD and TAB_PHONE.
        fragments = new ArrayList<Fragment>();
        fragments.add(pwdFragment);
        fragments.add(phoneFragment);
        fragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new ContentPagerAdapter(fragmentManager, fragments));
        viewPager.setOnPageChangeListener(new ModifyAccountPageChangeListener(this));

        tabPassword.setOnClickListener(new TabAccountClickListener(this));
        tabPhone.setOnClickListener(new TabPasswordClickListener(this));

        // If the stored user name is a valid phone number, the screen opens on the phone page.
        // Otherwise it stays on page 0.
        String phone = PrefKey.getString(PrefKey.USER_NAME, "");

        if (!CommonUtil.isEmptyOrNull(phone) && ValidateUtil.isMobileNumber(phone)) {
            selectTab(TAB_PHONE);
            viewPager.setCurrentItem(TAB_PHONE);
        } else {
            selectTab(TAB_PASSWORD);
        }
    }
}
