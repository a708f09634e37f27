package com.pelratix.job.ui.main;

import com.android.library.network.JsonResponseListener;
import com.android.library.util.PrefKey;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.MyBean;
import com.pelratix.job.model.bean.NumBean;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.model.bean.ResultBean;
import com.pelratix.job.model.bean.ResumeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the "Me" dashboard and the first page of each list its rows open.
 */
public class MyPresenter extends BasePresenter<MainView> {

    /**
     * Set once a panel is showing; until then the first dashboard answer opens the panel of the
     * stored mode (MY_STATUS "2" recruiter, else job seeker).
     */
    private boolean panelChosen;

    public MyPresenter(MainView view) {
        super(view);
    }

    /**
     * The user switched panels, so no answer still on its way picks one.
     */
    public void reset() {
        panelChosen = true;
    }

    public void loadMyInfo(final boolean refresh) {
        if (!isViewAttached()) {
            return;
        }
        if (!refresh) {
            getView().showLoading(true);
        }
        new PelratixApi().getMyInfo(new Answer<MyBean>(refresh, true, new TypeReference<BaseBean<MyBean>>() {}) {
            @Override
            void done(MainView view, MyBean bean) {
                view.setDataInfo(bean, refresh);
                if (!panelChosen) {
                    panelChosen = true;
                    if ("2".equals(PrefKey.getString(PrefKey.MY_STATUS))) {
                        view.showRecruitPanel();
                    } else {
                        view.showMyPanel();
                    }
                }
            }
        }, getView());
    }

    public void loadNumBean() {
        if (isViewAttached()) {
            new PelratixApi().getMyNum(new Answer<NumBean>(false, false, new TypeReference<BaseBean<NumBean>>() {}) {
                @Override
                void done(MainView view, NumBean bean) {
                    view.updateNumBean(bean);
                    view.updateNewInterviewDot(bean.getHasNewInterView());
                }
            }, getView());
        }
    }

    /**
     * The position and resume totals show on the screens the rows open, not here.
     */
    public void loadPositionCount() {
    }

    public void loadResumeCount() {
    }

    public void loadOnlinePositions() {
        loadPositions(1);
    }

    public void loadOfflinePositions() {
        loadPositions(2);
    }

    public void loadNotPassedPositions() {
        loadPositions(3);
    }

    /**
     * The first page of the recruiter's positions: 1 online, 2 offline, 3 failed review.
     */
    private void loadPositions(final int kind) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        Answer<ResultBean<List<PositionBean>>> answer = new Answer<ResultBean<List<PositionBean>>>(true, true,
                new TypeReference<BaseBean<ResultBean<List<PositionBean>>>>() {}) {
            @Override
            void done(MainView view, ResultBean<List<PositionBean>> page) {
                ArrayList<PositionBean> list = new ArrayList<PositionBean>(page.getData());
                if (kind == 1) {
                    view.showPublishPositions((int) page.getTotal(), list);
                } else if (kind == 2) {
                    view.showOfflinePositions((int) page.getTotal(), list);
                } else {
                    view.showNotPassedPositions((int) page.getTotal(), list);
                }
            }
        };
        if (kind == 1) {
            new PelratixApi().getOnlineResults(1, answer, getView());
        } else if (kind == 2) {
            new PelratixApi().getOfflineResults(1, answer, getView());
        } else {
            new PelratixApi().getUncheckedResults(1, answer, getView());
        }
    }

    /**
     * The first page of a candidate pool: 1 pending, 2 communicating, 3 interview, 4 not fit,
     * 6 downloaded, 7 talent pool.
     */
    public void loadPositionList(final int status) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        new PelratixApi().getHrListByStatus(1, status, new Answer<ResultBean<List<ResumeBean>>>(true, true,
                new TypeReference<BaseBean<ResultBean<List<ResumeBean>>>>() {}) {
            @Override
            void done(MainView view, ResultBean<List<ResumeBean>> page) {
                view.showResumeList(status, (int) page.getTotal(), new ArrayList<ResumeBean>(page.getData()));
            }
        }, getView());
    }

    /**
     * Hides loading and hands the result to done while the view is attached; errors go to the
     * view's showError only when report is set.
     */
    abstract class Answer<T> extends JsonResponseListener<BaseBean<T>> {
        final boolean refresh;
        final boolean report;
        final TypeReference typeRef;

        Answer(boolean refresh, boolean report, TypeReference typeRef) {
            this.refresh = refresh;
            this.report = report;
            this.typeRef = typeRef;
        }

        abstract void done(MainView view, T result);

        @Override
        public TypeReference getTypeReference() {
            return typeRef;
        }

        @Override
        public void onSuccess(BaseBean<T> bean) {
            if (isViewAttached()) {
                getView().hideLoading();
                done(getView(), bean.getResult());
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            if (report) {
                onErrorWithFlag(errorCode, errorMessage, refresh);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            onError(errorCode, errorMessage);
        }
    }
}
