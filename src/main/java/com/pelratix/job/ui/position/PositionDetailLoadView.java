/*
 * View type for loading position details; it adds nothing to MvpStatusView.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.base2.MvpStatusView;
import com.pelratix.job.model.bean.PositionDetailBean;

public interface PositionDetailLoadView extends MvpStatusView {}
