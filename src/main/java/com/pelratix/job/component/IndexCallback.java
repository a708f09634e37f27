/*
 * Callback that passes a single int index to its implementer.
 */
package com.pelratix.job.component;

public interface IndexCallback {
    void onIndex(int index);
}
