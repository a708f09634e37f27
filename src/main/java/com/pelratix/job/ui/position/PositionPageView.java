package com.pelratix.job.ui.position;

import com.pelratix.job.ui.main.PositionListView;

/**
 * View for paged position lists. Every method comes from PositionListView.
 */
public interface PositionPageView extends PositionListView {}
