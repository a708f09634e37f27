/*
 * Shows the owning fragment's search dialog each time the search bar animation ends. The dialog is
 * created on the first end and reused on later ones.
 */
package com.pelratix.job.ui.main.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.pelratix.job.component.SearchDialog;

/**
 * 动画监听事件监听器
 *
 */
class SearchBarAnimatorListener extends AnimatorListenerAdapter {

    final PositionSearchFragment owner;

    SearchBarAnimatorListener(PositionSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 创建搜索对话框
        if (owner.searchBar == null) {
            // The dialog is stored on the owner, so later animation ends show this same dialog
            // instead of building a new one.
            owner.searchBar = new SearchDialog(owner.getHostActivity());
        }
        owner.searchBar.show();
    }

}
