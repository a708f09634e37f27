/*
 * Marker interface that names list views for ResumeBean rows.
 */
package com.pelratix.job.base2;

import com.pelratix.job.model.bean.ResumeBean;

import java.util.List;

public interface ResumeView extends ListDataView {

}
