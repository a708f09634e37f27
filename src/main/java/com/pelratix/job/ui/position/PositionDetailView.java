/*
 * View callbacks for three position actions, applied, collected and uncollected, on top of
 * BaseView.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.base2.BaseView;
import com.pelratix.job.model.bean.PositionDetailBean;

public interface PositionDetailView extends BaseView {
    void onApplied();

    void onCollected();

    void onUncollected();
}
