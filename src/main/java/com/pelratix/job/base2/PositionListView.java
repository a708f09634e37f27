/*
 * Interface for position list screens that adds nothing beyond ListDataView.
 */
package com.pelratix.job.base2;

import com.pelratix.job.model.bean.PositionBean;

import java.util.List;

public interface PositionListView extends ListDataView {
}
