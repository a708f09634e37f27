/*
 * Full-screen keyword search dialog. Typing sends a remote suggestion search whose results fill a
 * list, and the user either submits the typed text or picks a suggestion. Listener classes hold
 * the dialog and use its package-private fields directly. SearchTextWatcher keeps keyword in sync
 * and calls search, and SearchResultCallback fills the adapter. submit or SearchItemClickListener
 * reports the chosen keyword to listener and then dismisses the dialog.
 */
package com.pelratix.job.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.library.network.RequestManager;
import com.android.library.third.UmengAnalytics;
import com.pelratix.job.R;
import com.pelratix.job.api.PelratixApi;

public class SearchDialog extends Dialog {
    EditText keywordInput;
    private Button searchButton;
    ListView resultList;
    SearchSelectListener listener;
    StringListAdapter adapter;
    RelativeLayout overlay;
    String keyword = "";
    /**
     * This holds the keyword of the most recent search, which the next search passes to cancelAll.
     */
    private String lastKeyword = "";

    public SearchDialog(Context context) {
        this(context, R.style.Theme_searchPanel);
    }

    public SearchDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    private void initViews() {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_search_view_layout, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Clearing this flag and forcing the soft input visible lets the keyboard open as soon as
        // the dialog shows.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        overlay = (RelativeLayout) view.findViewById(R.id.input_layout);
        keywordInput = (EditText) view.findViewById(R.id.aliasSearch);
        searchButton = (Button) view.findViewById(R.id.search_button);
        resultList = (ListView) view.findViewById(R.id.result_list);
        adapter = new StringListAdapter(this, getContext());
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        overlay.setOnClickListener(new SearchCancelClickListener(this));
        keywordInput.addTextChangedListener(new SearchTextWatcher(this));
        keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        // The no-op listener makes the square clickable, so it consumes taps on its area instead
        // of letting them reach views behind it.
        view.findViewById(R.id.square).setOnClickListener(new SearchNoopClickListener(this));
    }

    final void submit() {
        UmengAnalytics.onEvent(getContext(), "click_direct", "keyword_input");
        // submit reads the input field rather than the keyword field, and it reports the text to
        // the listener even when empty.
        keyword = keywordInput.getText().toString();
        if (listener != null) {
            listener.onSelected(keyword);

        }
        dismiss();
    }

    final void search() {
        // A search is cancelled by the keyword it was sent with. For example, typing "ab" after
        // "a" cancels the "a" request before the "ab" request is sent.
        RequestManager.getInstance().cancelAll(lastKeyword);
        new PelratixApi().searchPositions(keyword, new SearchResultCallback(this), keyword);
        lastKeyword = keyword;
    }

    public String getKeyword() {
        return keywordInput.getText().toString();
    }


    /**
     * 状态改变监听
     */
    public void setOnSelectListener(SearchSelectListener lis) {
        this.listener = lis;
    }

    /**
     * 设置关键字，相同则不设置
     */
    public void setKeyword(String keyword) {
        // Setting the text fires SearchTextWatcher, which sets keyword again and starts a search.
        // The equality guard skips both when the value is unchanged, and null is ignored.
        if (keyword != null && !keyword.equals(this.keyword)) {
            this.keyword = keyword;
            keywordInput.setText(keyword);
        }
    }


    @Override
    public void show() {
        super.show();
        // Focus is requested after show, so the forced soft input attaches to the keyword field.
        keywordInput.setFocusable(true);
        keywordInput.setFocusableInTouchMode(true);
        keywordInput.requestFocus();
    }

}
