package com.pelratix.job.base;

import com.android.library.navigation.Trigger;

/**
 * Returning true stops the event from going to later handlers.
 */
public interface EventInterceptor {
    /**
     * 处理事件
     *
     * @param event 事件对象
     * @return true, 事件处理, 且不向外传播<br/>
     *         false, 事件未处理, 按正常流程继续传播
     */
    public boolean intercept(Trigger event);
}
