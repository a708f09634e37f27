/*
 * View for paged position lists; it declares nothing beyond PositionListView.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.base2.PositionListView;

public interface PositionPageView extends PositionListView {}
