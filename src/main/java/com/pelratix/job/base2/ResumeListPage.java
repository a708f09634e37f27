/*
 * List activity base with rows fixed to List<ResumeBean>; it also implements ResumeView.
 */
package com.pelratix.job.base2;

import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.model.bean.ResumeBean;

import java.util.List;

public abstract class ResumeListPage<AD extends BaseListAdapter<ResumeBean>, V extends ResumeView, P extends ResumePresenter<V>> extends BaseListPage<AD,List<ResumeBean>,V, P> implements ResumeView {

}
