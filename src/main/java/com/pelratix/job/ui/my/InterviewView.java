package com.pelratix.job.ui.my;

import com.pelratix.job.base2.BaseView;
import com.pelratix.job.model.bean.InterviewBean;

/**
 * 面试视图
 */
public interface InterviewView extends BaseView {

    /**
     * 显示面试的具体信息
     */
    void showInterviews();

}
