/*
 * Passes a chosen search keyword on as a search submission by the owning fragment. The keyword
 * itself is ignored, because submitSearch takes no argument.
 */
package com.pelratix.job.ui.main.activity;

import com.pelratix.job.component.SearchSelectListener;

/**
 * 搜索关键字区域单击事件监听
 *
 */
class KeywordSelectListener implements SearchSelectListener {

    final PositionSearchFragment owner;

    KeywordSelectListener(PositionSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(String keyword) {
        // 提交搜索
        owner.submitSearch();
    }

}
