/*
 * Caches row views for PositionManageAdapter and OfflinePositionAdapter. Each adapter fills only
 * the subset its createViewTag looks up. Neither sets the reapply, status, count, hint, extra or
 * footer fields.
 */
package com.pelratix.job.ui.my.adapter;

import android.widget.Button;
import android.widget.TextView;

public class PositionManageHolder {
    protected TextView positionText;
    protected TextView companyText;
    protected TextView dateText;
    protected TextView timeText;
    protected TextView reasonText;
    protected Button deleteButton;
    protected Button offlineButton;
    protected TextView reapplyButton;
    protected TextView statusText;
    protected TextView countText;
    protected TextView hintText;
    protected TextView extraText;
    protected TextView footerText;

    protected PositionManageHolder() {
    }
}
