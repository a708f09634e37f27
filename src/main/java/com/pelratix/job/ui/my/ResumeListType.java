/*
 * Type token that makes the parser read a resume list reply as a base bean holding a result with
 * an ArrayList of resumes. It keeps a reference to the callback that created it.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ResultBean;
import com.pelratix.job.model.bean.ResumeBean;

import java.util.ArrayList;

/**
 * 简历加载的响应类型
 *
 */
class ResumeListType extends TypeReference<BaseBean<ResultBean<ArrayList<ResumeBean>>>> {
    final ResumeListCallback resumeListCallback;

    ResumeListType(ResumeListCallback resumeListCallback) {
        this.resumeListCallback = resumeListCallback;
    }
}
