/*
 * Lets the user replace the account email, suggesting complete addresses while a new one is typed.
 * Each text change rebuilds a suggestion list from the mail-name array that initViews loads.
 * Tapping a suggestion copies it into the field, and tapping the background hides the list. The
 * confirm button and any keyboard action both go through submitChange, which validates the input
 * and then calls SettingApi with a callback that owns the loading dialog. On success the new
 * address goes into the session user and preferences, and the screen finishes.
 */
package com.pelratix.screen.setting.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.core.util.UserSession;
import com.pelratix.job.component.CircleImageView;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.net.api.SettingApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.android.library.util.SharedPreferenceTool;
import com.pelratix.screen.photo.view.PhotoLoader;

public class WAL_ChangeEmail extends BaseActivity {
	private CommonTitleBar titleBar;
	private TextView currentEmail;
	EditText newEmail;
	private Button confirmButton;
	private CircleImageView avatar;

	ListView emailList;
	/**
	 * Loaded once in initViews. The text watcher reads its length on the first keystroke, so it
	 * must be set before listeners fire.
	 */
	String[] mailNames = null;
	/**
	 * The full addresses now shown in the list. The item click listener indexes into it, so it
	 * must always be the array behind the current adapter.
	 */
	String[] mailSuffixes = null;
	LinearLayout listLayout;
	/**
	 * The last text the watcher saw; suggestions are built from it.
	 */
	String pendingEmail = "";
	ArrayAdapter<String> emailAdapter = null;
	int selectedPosition = 0;
	int pendingIndex = 0;

	private RelativeLayout parentLayout;

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar_change_email);
		titleBar.setBarTitle("修改邮箱");
		titleBar.setBackVisable(true);
		currentEmail = (TextView) findViewById(R.id.text_change_email_cur);
		newEmail = (EditText) findViewById(R.id.edit_change_email_new);
		confirmButton = (Button) findViewById(R.id.btn_change_email_confirm);
		emailList = (ListView) findViewById(R.id.list_view_change_email);
		listLayout = (LinearLayout) findViewById(R.id.lay_change_email_listview);

		parentLayout = (RelativeLayout) findViewById(R.id.lay_change_email_parent);

		currentEmail.setText(UserSession.currentUser.getEmail());
		avatar = (CircleImageView) findViewById(R.id.img_change_email);
		String userIcon = UserSession.current.getUserIcon();
		PhotoLoader.displayImage(avatar, userIcon,this);
		// This must run before bindListeners attaches the watcher, or the first keystroke would
		// find no names to combine.
		mailNames = getResources().getStringArray(R.array.mail_name);
	}

	private void bindListeners() {
		/**
		 * 输入文本变化
		 * 
		 */
		newEmail.addTextChangedListener(new ChangeEmailTextWatcher(this));
		// A tap copies the chosen suggestion into the field.
		emailList.setOnItemClickListener(new ChangeEmailItemClickListener(this));

		// A tap anywhere on the page background only hides the suggestion list; the typed text
		// stays.
		parentLayout.setOnClickListener(new ChangeEmailParentClickListener(this));
		// Every editor action submits, whatever its actionId.
		newEmail.setOnEditorActionListener(new ChangeEmailEditorActionListener(this));

		confirmButton.setOnClickListener(new ChangeEmailConfirmClickListener(this));

	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_change_email);
		// This order is required because bindListeners attaches to the views that initViews looks
		// up.
		initViews();
		bindListeners();

	}

	/**
	 * 提交修改
	 */
	protected void submitChange() {
		if (validateEmail()) {
			LoadingDialog dialog = new LoadingDialog(this);
			dialog.show();
			// The text is read again here, untrimmed. Surrounding spaces that passed the trimmed
			// emptiness check are sent as typed.
			SettingApi.getInstance()
					.changeEmail(newEmail.getText().toString(),
							new ChangeEmailCallback(this, dialog));
		}
	}

	/**
	 * 验证输入内容
	 */
	protected boolean validateEmail() {
		boolean success = true;

		// Only emptiness is checked, after trimming. For example, "   " fails and "abc" passes; no
		// address format is checked here.
		if (TextUtils.isEmpty(newEmail.getText().toString().trim())) {
			ToastHelper.show(this, "请输入新邮箱", 3000);
			success = false;
		}
		return success;
	}

	/** Typing a mail name offers it with each common mail domain, until an @ is typed. */
	class ChangeEmailTextWatcher implements android.text.TextWatcher {
		/**
		 * The argument is not kept. The watcher reaches the fields through the enclosing activity
		 * instance.
		 */
		ChangeEmailTextWatcher(WAL_ChangeEmail s) {}

		public void afterTextChanged(android.text.Editable e) {
			pendingEmail = e.toString();
			// The list hides when the field is cleared or once it holds an @. For example, typing
			// "tom@" stops the suggestions.
			if (pendingEmail.length() == 0 || pendingEmail.contains("@")) {
				listLayout.setVisibility(android.view.View.GONE);
				return;
			}
			mailSuffixes = new String[mailNames.length];
			for (int i = 0; i < mailNames.length; i++) {
				mailSuffixes[i] = pendingEmail + "@" + mailNames[i];
			}
			emailAdapter = new ArrayAdapter<String>(WAL_ChangeEmail.this, android.R.layout.simple_list_item_1, mailSuffixes);
			emailList.setAdapter(emailAdapter);
			listLayout.setVisibility(android.view.View.VISIBLE);
		}

		public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

		public void onTextChanged(CharSequence c, int a, int b, int d) {}
	}

	class ChangeEmailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		ChangeEmailItemClickListener(WAL_ChangeEmail s) {}

		public void onItemClick(android.widget.AdapterView<?> parent, android.view.View v, int position, long id) {
			selectedPosition = position;
			// setText fires the watcher again. Because the text now contains an @, that second
			// pass hides the list as well.
			newEmail.setText(mailSuffixes[position]);
			// This moves the cursor to the end of the inserted address so typing continues after
			// it.
			newEmail.setSelection(newEmail.length());
			listLayout.setVisibility(android.view.View.GONE);
		}
	}

	class ChangeEmailParentClickListener implements android.view.View.OnClickListener {
		ChangeEmailParentClickListener(WAL_ChangeEmail s) {}

		public void onClick(android.view.View v) { listLayout.setVisibility(android.view.View.GONE); }
	}

	class ChangeEmailEditorActionListener implements android.widget.TextView.OnEditorActionListener {
		ChangeEmailEditorActionListener(WAL_ChangeEmail s) {}

		/**
		 * Returning true marks the action as handled.
		 */
		public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent e) {
			submitChange();
			return true;
		}
	}

	class ChangeEmailConfirmClickListener implements android.view.View.OnClickListener {
		ChangeEmailConfirmClickListener(WAL_ChangeEmail s) {}

		public void onClick(android.view.View v) { submitChange(); }
	}

	/** Changed: the account and the next automatic login use the new email. */
	class ChangeEmailCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;

		ChangeEmailCallback(WAL_ChangeEmail s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			// The stored address is the field's text when the reply arrives, not a copy taken at
			// submit time.
			UserSession.currentUser.setEmail(newEmail.getText().toString());
			SharedPreferenceTool.setValue(SharedPreferenceTool.USER_EMAIL, newEmail.getText().toString());
			ToastHelper.show(WAL_ChangeEmail.this, "\u90ae\u7bb1\u4fee\u6539\u6210\u529f", 2000);
			finish();
		}

		protected void onFailed(String code, String message) {
			// On failure the screen stays open with the input kept, so the user can correct it and
			// submit again.
			dialog.dismiss();
			ToastHelper.show(WAL_ChangeEmail.this, message, 2000);
		}
	}
}
