/*
 * Hosts three tab fragments in main_tab_content. Each fragment is created on its first selection,
 * and the others are hidden rather than removed. Fragments carry the tags "tab0" to "tab2" so a
 * rebuilt activity finds them again. On return from login or logout, the third tab's fragment is
 * dropped so it is built anew, and creation also starts ConfigRepository.sync.
 */
package com.pelratix.job.ui.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.library.navigation.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.model.ConfigRepository;

/**
 * The first screen: the tabs 职位 (PositionSearchFragment), 专题 (TopicFragment) and 我的
 * (MyFragment). A tab's fragment is made when the tab is first chosen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A button's position in this array is the tab index shared by tabs, current and the
     * "tab"+index tags.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_position, R.id.main_tab_topic, R.id.main_tab_my};
    private final Fragment[] tabs = new Fragment[3];
    /**
     * -1 means no tab is showing, so showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void OnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_tab);
        for (int id : TAB_IDS) {
            findView(id).setOnClickListener(this);
        }
        // After a rebuild the FragmentManager has restored the fragments, so they are collected by
        // tag and hidden, and only the one showTab chooses becomes visible.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (tabs[i] != null) {
                    transaction.hide(tabs[i]);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        // Always opens on the first tab, even after a restore.
        showTab(0);
        ConfigRepository.sync(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            // Index 0 gives PositionSearchFragment, 1 gives TopicFragment and any other index
            // gives MyFragment.
            tabs[index] = index == 0 ? new PositionSearchFragment() : index == 1 ? new TopicFragment() : new MyFragment();
            transaction.add(R.id.main_tab_content, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        // Runs the transaction at once so the fragment is attached before current and the button
        // states change.
        getSupportFragmentManager().executePendingTransactions();
        current = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Exactly one tab button ends up selected.
            findView(TAB_IDS[i]).setSelected(i == index);
        }
    }

    /**
     * Back from login (isLogin) or logout (logout): the "Me" tab is built again for the new
     * session; after logout the first tab shows.
     */
    @Override
    protected void OnResume() {
        boolean logout = Navigator.getInstance().popBoolean("logout");
        boolean login = Navigator.getInstance().popBoolean("isLogin");
        // Acts only when a third-tab fragment exists. If that tab is showing, current is reset
        // first so showTab skips hiding the removed fragment; logout then opens tab 0, and login
        // rebuilds tab 2.
        if ((logout || login) && tabs[2] != null) {
            getSupportFragmentManager().beginTransaction().remove(tabs[2]).commitAllowingStateLoss();
            tabs[2] = null;
            if (current == 2) {
                current = -1;
                showTab(logout ? 0 : 2);
            }
        }
    }
}
