/*
 * Callback that receives the keyword the user submitted or picked in the search dialog.
 */
package com.pelratix.job.component;

public interface SearchSelectListener {
    void onSelected(String keyword);
}
