/*
 * Search bar that inflates its layout into itself and exposes the edit field's hint and click
 * listener and the filter button's click listener.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.pelratix.job.R;

public class CommonSearchBar extends RelativeLayout {

    private EditText editText = null;
    private ImageButton filterButton = null;

    public CommonSearchBar(Context context) {
        super(context);
        initViews();
    }

    public CommonSearchBar(Context context, AttributeSet attribute) {
        super(context, attribute);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as root attaches the layout's children to the bar, so findViews can look
        // them up on this view.
        inflater.inflate(R.layout.common_search_bar, this);

        // Must follow the inflate; the setters dereference both fields and would throw if they
        // were still null.
        findViews();
    }

    private void findViews() {
        editText = (EditText) findViewById(R.id.common_searchbar_edit);
        filterButton = (ImageButton) findViewById(R.id.common_searchbar_filter);
    }

    public void setEditHint(String hint) {
        editText.setHint(hint);
    }

    public void setEditTextClickEvent(OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    public void setFilerClickEvent(OnClickListener listener) {
        filterButton.setOnClickListener(listener);
    }

}
