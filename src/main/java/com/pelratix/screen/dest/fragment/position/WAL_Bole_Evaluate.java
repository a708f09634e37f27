/*
 * Lets the user evaluate a bole. The uid and name put in AppCache by the detail screen become the
 * target and the title, and the user picks a relation from a chooser and types text. A valid entry
 * is sent with EvaluateService. The title bar's left button and the submit button both run the
 * same check-then-send path, and the screen finishes after a successful send.
 */
package com.pelratix.screen.dest.fragment.position;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;
import com.pelratix.job.service.social.EvaluateService;

/**
 * 评价界面
 * 
 * 
 */
public class WAL_Bole_Evaluate extends com.android.screen.base.BaseActivity {

	// 公共组件
	private CommonTitleBar titleBar = null;

	// 页面组件
	TextView chooseText;
	Button submitButton;
	private EditText contentEdit;

	RelativeLayout chooseLayout = null;
	com.android.screen.component.picker.chooser.OptionChooser chooser = null;

	/**
	 * Target id, read from AppCache key "uid" in onInit.
	 */
	private String uid= "";

	// 页面参数
	private String content = "";
	/**
	 * Relation code sent with the evaluation. It stays empty until a choice is made, which
	 * checkInput rejects.
	 */
	String relation = "";

	// 辅助组件
	LoadingDialog loadingDialog = null;
	private String title = "";

	TextView chooseLabel = null;
	ImageView chooseArrow = null;
	LinearLayout rootLayout = null;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.wal_bole_evaluate);

		uid = AppCache.getInstance().getString("uid");
		// Built before findViews, which writes it into the title bar.
		title = "评价\t" + AppCache.getInstance().getString("bolename");
		findViews();
		bindListeners();
	}

	@Override
	protected void onRelease() {
		super.onRelease();
	}

	private void findViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_bole_evaluate_filter_bar);
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle(title);

		chooseText = (TextView) findViewById(R.id.bole_evaluate_choose);
		submitButton = (Button) findViewById(R.id.bole_evaluate_submitter);
		contentEdit = (EditText) findViewById(R.id.bole_evaluate_et);
		chooseLayout = (RelativeLayout) findViewById(R.id.bole_evaluate_choose_layout);

		this.chooseLabel = (TextView) findViewById(R.id.bole_evaluate_choose_txv);
		this.chooseArrow = (ImageView) findViewById(R.id.bole_evaluate_choose_goto);

		this.rootLayout = (LinearLayout) findViewById(R.id.bole_evaluate_layout);
	}

	private void bindListeners() {

		// Focus on the text field restyles the relation row's background, label and arrow as well
		// as the field itself.
		contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 当获取焦点时改变背景和右侧箭头
				setFocusStyle(chooseLayout, chooseLabel, chooseArrow,
						contentEdit, hasFocus);
			}
		});
		titleBar.setLeftBtnClickEvent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();

			}
		});

		chooseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard before the chooser is shown.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
				chooser = new com.android.screen.component.picker.chooser.OptionChooser();
				chooser.setOnItemClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The clicked view's tag holds the index of the chosen entry in
								// the same string array the chooser shows.
								int index = (Integer) v.getTag();
								String[] values = getResources()
										.getStringArray(
												R.array.wal_bole_evaluate_choices);
								String value = values[index];
								chooseText.setText(value);
								chooseText
										.setTextColor(WAL_Bole_Evaluate.this.getResources()
												.getColor(R.color.green_input));
								// Indexes map in reverse: 0 gives "3", 1 gives "2", 2 gives "1"
								// and 3 gives "0". Any other index falls back to "3".
								switch (index) {
								case 0:
									relation = "3";
									break;
								case 1:
									relation = "2";
									break;
								case 2:
									relation = "1";
									break;
								case 3:
									relation = "0";
									break;
								default:
									relation = "3";
									break;
								}
							}
						});

				chooser.show(WAL_Bole_Evaluate.this, "选择关系", R.array.wal_bole_evaluate_choices,
						relation);
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkInput()) {
					sendEvaluate();
				}
			}
		});
	}

	private boolean checkInput() {
		boolean flag = false;
		content = contentEdit.getText().toString();
		// Length is counted in chars and must be 10 to 200 inclusive: 9 chars fails, 10 and 200
		// pass, and 201 fails. The relation is checked only once the text passes.
		if (TextUtils.isEmpty(content)) {
			ToastHelper.show(this, "请输入评价内容", 2000);
		} else if (content.length() < 10) {
			ToastHelper.show(this, "评价内容不能少于10个字", 2000);
		} else if (content.length() > 200) {
			ToastHelper.show(this, "评价内容不能多余200字", 2000);
		} else if (TextUtils.isEmpty(relation)) {
			ToastHelper.show(this, "请选择你们的关系", 2000);
		} else {
			flag = true;
		}
		return flag;
	}

	protected void submit() {
		if (checkInput()) {
			sendEvaluate();
		}
	}

	public void sendEvaluate() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		// Content is read again here so the sent text matches the field at send time.
		content = contentEdit.getText().toString();
		EvaluateService.getInstance().submit(uid, content, relation, new RequestCallback() {
			@Override
			public void onResult(boolean status, String errorMsg, ResultData data) {
				// The dialog is closed on both outcomes. On failure the screen stays open and
				// shows the returned message.
				loadingDialog.dismiss();
				if (status) {
					finish();
				} else {
					ToastHelper.show(WAL_Bole_Evaluate.this, errorMsg,
							2000);
				}
			}

		});
	}

	/**
	 * Focus gives the row the pressed background and the down arrow, plus one accent color for the
	 * label, text and hint. Losing focus restores the plain background and arrow, a black label,
	 * and separate grey colors for the text and the hint.
	 */
	final void setFocusStyle(View layout, TextView label, ImageView arrow,
			TextView contentView, boolean hasFocus) {
		int color;
		if (hasFocus) {
			layout.setBackgroundResource(R.drawable.inputbox_down);
			color = Color.parseColor("#1c9f6a");
			label.setTextColor(color);
			arrow.setImageResource(R.drawable.search_arrow_down);
			contentView.setTextColor(color);
			contentView.setHintTextColor(color);
		} else {
			layout.setBackgroundResource(R.drawable.inputbox);
			color = Color.BLACK;
			label.setTextColor(color);
			arrow.setImageResource(R.drawable.search_arrow);
			contentView.setTextColor(Color.parseColor("#46484a"));
			contentView.setHintTextColor(Color.parseColor("#717171"));
		}

	}

}
