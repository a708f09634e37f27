/*
 * Screen for the resume presenter; setData takes each result together with a cache flag.
 */
package com.pelratix.job.ui.resume;

import com.pelratix.job.base2.BaseView;

/**
 * The "my resume" screen: it receives the resume (a ResumeBean) in setData.
 */
public interface ResumeView extends BaseView<Object> {
	void setData(Object data, boolean isGettingCache);
}
