package com.pelratix.job.ui.main;

import com.pelratix.job.base2.MvpStatusView;
import com.pelratix.job.model.bean.NumBean;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.model.bean.ResumeBean;

import java.util.ArrayList;

/**
 * The "Me" tab (data MyBean): the job-seeker and recruiter panels and the lists they open.
 */
public interface MainView extends MvpStatusView {

    void showMyPanel();

    void showRecruitPanel();

    void updateNumBean(NumBean numBean);

    void updateNewInterviewDot(int interviewCount);

    void showResumeList(int status, int total, ArrayList<ResumeBean> list);

    void showPublishPositions(int count, ArrayList<PositionBean> list);

    void showNotPassedPositions(int count, ArrayList<PositionBean> list);

    void showOfflinePositions(int count, ArrayList<PositionBean> list);
}
