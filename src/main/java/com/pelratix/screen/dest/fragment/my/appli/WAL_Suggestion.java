/*
 * Implements a feedback form with fields for the content, mail and phone, a submit button, and a
 * list that suggests full mail addresses. As the mail field changes, a watcher builds one address
 * per name in the mail_name string array and shows the list. Picking a row fills the field. Focus
 * moving to the content or phone field, or a tap on the root layout, hides the list. Submitting
 * first validates the input, then sends the three values URL-encoded to the server and closes the
 * screen on success.
 */
package com.pelratix.screen.dest.fragment.my.appli;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.DateUtils;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.net.api.SettingApi;
import com.pelratix.job.network.request.ReturnApiResult;

public class WAL_Suggestion extends BaseActivity {
	TextView contentInput = null;
	TextView mailInput = null;
	TextView phoneInput = null;
	View confirmButton = null;
	private CommonTitleBar titleBar = null;
	String emptyText = "";
	String[] mailNames = null;
	/**
	 * Rebuilt on each mail edit. Its indexes match the list rows, which the item click listener
	 * relies on to read the picked address.
	 */
	String[] mailValues = null;
	ListView listView = null;
	LinearLayout listLayout = null;
	ArrayAdapter adapter = null;
	/**
	 * Position of the last picked suggestion, set by the item click listener.
	 */
	int selectedMailIndex = 0;
	int selectedPhoneIndex = 0;
	private RelativeLayout rootLayout = null;

	private void bindListeners() {
		confirmButton.setOnClickListener(new SubmitSuggestionListener(this));
		mailInput.addTextChangedListener(new MailTextWatcher(this));
		listView.setOnItemClickListener(new MailSuggestItemClickListener(this));
		contentInput.setOnFocusChangeListener(new SuggestFocusChangeListener(this));
		phoneInput.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
		rootLayout.setOnClickListener(new SuggestLayoutClickListener(this));
	}
	
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_suggest_bar);
		titleBar.setBarTitle("\u610f\u89c1\u53cd\u9988");
		titleBar.setRightBtnVisiblity(false);
		titleBar.setLeftBtnClickEvent(new SuggestBackClickListener(this));
		
		contentInput = (TextView) findViewById(R.id.wal_suggest_suggest);
		mailInput = (TextView) findViewById(R.id.wal_suggest_mail);
		phoneInput = (TextView) findViewById(R.id.wal_suggest_phone);
		confirmButton = findViewById(R.id.wal_suggest_confirm);
		listView = (ListView)findViewById(R.id.wal_suggestion_list);
		rootLayout = (RelativeLayout)findViewById(R.id.wal_suggestion_layout);
		listLayout = (LinearLayout)findViewById(R.id.wal_suggestion_list_layout);
		// Read once here. The watcher appends each entry after "@".
		mailNames = getResources().getStringArray(R.array.mail_name);
		listView.setDividerHeight(0);
		// adapter is still null at this point, so the list has no rows until the watcher sets one.
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreateScreen(Bundle savedInstanceState) {
		super.onCreateScreen(savedInstanceState);
		setContentView(R.layout.wal_suggest);
		initViews();
		bindListeners();
	}

	@Override
	protected void onRelease() {
		super.onRelease();
	}

	/**
	 * Checks run in order: content empty, content longer than 200 characters, then mail format if
	 * a mail was given. The first failure shows its toast for 3000 ms and returns false. The phone
	 * number is not checked. For example, 201 characters of content fail the second check even
	 * when the mail is valid.
	 */
	protected boolean validateInput() {
		String content = contentInput.getText().toString();
		String mail = mailInput.getText().toString();
		
		if (TextUtils.isEmpty(content)) {
			ToastHelper.show(this, "\u8bf7\u8f93\u5165\u60a8\u7684\u610f\u89c1\u4e0e\u5efa\u8bae", 3000);
			return false;
		}
		if (content.length() > 200) {
			ToastHelper.show(this, "\u610f\u89c1\u53cd\u9988\u5185\u5bb9\u4e0d\u80fd\u591a\u4f59200\u5b57", 3000);
			return false;
		}
		// An empty mail passes, because only a non-empty mail goes through DateUtils.isValidMail.
		if (!TextUtils.isEmpty(mail) && !DateUtils.isValidMail(mail)) {
			ToastHelper.show(this, "\u90ae\u7bb1\u683c\u5f0f\u6709\u8bef", 3000);
			return false;
		}
		return true;
	}

	/** A valid form goes to the server with the content, mail and phone; then the screen closes. */
	class SubmitSuggestionListener implements View.OnClickListener {
		SubmitSuggestionListener(WAL_Suggestion s) {}

		public void onClick(View v) {
			if (!validateInput()) {
				return;
			}
			final LoadingDialog dialog = new LoadingDialog(WAL_Suggestion.this);
			dialog.show();
			// Each value goes through Uri.encode, so for example "a b" becomes "a%20b", and an "&"
			// typed in the content cannot split the fields.
			SettingApi.getInstance().submitSuggestion("&content=" + Uri.encode(contentInput.getText().toString())
					+ "&email=" + Uri.encode(mailInput.getText().toString())
					+ "&mobile=" + Uri.encode(phoneInput.getText().toString()), new ReturnApiResult<Void>() {
				protected void onSucceed(Void data) {
					dialog.dismiss();
					ToastHelper.show(WAL_Suggestion.this, "\u611f\u8c22\u60a8\u7684\u53cd\u9988", 2000);
					// finish runs only on success. On failure the form stays filled so the user
					// can retry.
					finish();
				}

				protected void onFailed(String code, String message) {
					dialog.dismiss();
					ToastHelper.show(WAL_Suggestion.this, message, 2000);
				}
			});
		}
	}

	/** Typing a mail name offers it with each common mail domain, until an @ is typed. */
	class MailTextWatcher implements android.text.TextWatcher {
		MailTextWatcher(WAL_Suggestion s) {}

		public void afterTextChanged(android.text.Editable e) {
			String name = e.toString();
			// For example, "tom" shows "tom@" plus each mail name. "tom@" or an empty field hides
			// the list instead.
			if (name.length() == 0 || name.contains("@")) {
				listLayout.setVisibility(View.GONE);
				return;
			}
			// New arrays and a new adapter are built on every change to the text.
			mailValues = new String[mailNames.length];
			for (int i = 0; i < mailNames.length; i++) {
				mailValues[i] = name + "@" + mailNames[i];
			}
			adapter = new ArrayAdapter<String>(WAL_Suggestion.this, android.R.layout.simple_list_item_1, mailValues);
			listView.setAdapter(adapter);
			listLayout.setVisibility(View.VISIBLE);
		}

		public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

		public void onTextChanged(CharSequence c, int a, int b, int d) {}
	}

	class MailSuggestItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		MailSuggestItemClickListener(WAL_Suggestion s) {}

		public void onItemClick(android.widget.AdapterView<?> parent, View v, int position, long id) {
			selectedMailIndex = position;
			// setText fires afterTextChanged again. The new text contains "@", so the watcher
			// hides the list rather than rebuilding it.
			mailInput.setText(mailValues[position]);
			listLayout.setVisibility(View.GONE);
		}
	}

	/** Leaving the mail field, or tapping elsewhere, closes the suggestions. */
	class SuggestFocusChangeListener implements View.OnFocusChangeListener {
		SuggestFocusChangeListener(WAL_Suggestion s) {}

		public void onFocusChange(View v, boolean hasFocus) {
			// Only gaining focus hides the list; losing focus does nothing. This listener is
			// attached to the content field.
			if (hasFocus) {
				listLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Behaves the same as its parent and is attached to the phone field.
	 */
	class PhoneFocusChangeListener extends SuggestFocusChangeListener {
		PhoneFocusChangeListener(WAL_Suggestion s) { super(s); }
	}

	class SuggestLayoutClickListener implements View.OnClickListener {
		SuggestLayoutClickListener(WAL_Suggestion s) {}

		public void onClick(View v) { listLayout.setVisibility(View.GONE); }
	}

	class SuggestBackClickListener implements View.OnClickListener {
		SuggestBackClickListener(WAL_Suggestion s) {}

		/**
		 * Closes the screen without sending anything.
		 */
		public void onClick(View v) { finish(); }
	}
}
