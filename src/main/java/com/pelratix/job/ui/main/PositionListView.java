package com.pelratix.job.ui.main;

import com.pelratix.job.base2.ListDataView;

/**
 * The home position list; its pages are lists of PositionBean.
 */
public interface PositionListView extends ListDataView {
}
