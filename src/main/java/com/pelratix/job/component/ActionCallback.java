/*
 * Single-method callback; implementers supply the work run by onAction.
 */
package com.pelratix.job.component;

public interface ActionCallback {
    void onAction();
}
