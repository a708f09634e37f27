package com.pelratix.job.ui.position;

import com.pelratix.job.base.mvp.ListPageView;

/**
 * View for search results. It declares nothing beyond ListPageView.
 */
public interface PositionSearchView extends ListPageView {}
