package com.pelratix.job.ui.position;

import com.pelratix.job.base2.PositionListView;

/**
 * View for search results. It declares nothing beyond PositionListView.
 */
public interface PositionSearchView extends PositionListView {}
