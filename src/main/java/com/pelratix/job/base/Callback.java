/*
 * Single-method interface for passing an action that takes no arguments and returns nothing.
 */
package com.pelratix.job.base;

public interface Callback {

    /**
     * 执行
     */
    public void execute();
}
