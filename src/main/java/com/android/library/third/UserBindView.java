package com.android.library.third;

import com.pelratix.job.base2.BaseView;

/**
 * The view of a third-party login or binding; its data is a UserBean.
 */
public interface UserBindView extends BaseView {

}
