package com.android.library.third;

import com.pelratix.job.base2.BaseView;
import com.pelratix.job.model.bean.UserBean;

public interface UserBindView extends BaseView<UserBean> {

}
