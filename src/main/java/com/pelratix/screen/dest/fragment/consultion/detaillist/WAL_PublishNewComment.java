/*
 * Form for posting a review of the company cached in AppCache under "info". The user picks a star
 * rating from 1 to 5, picks a relationship to the company through RelationshipClickListener, and
 * types the review text. PublishCommentClickListener, handed this activity, handles the submit
 * tap, and validate reports the first missing or too-short field as a toast. onInit must run
 * setContentView, initViews, bindListeners and showCompanyInfo in that order, because each step
 * uses views or fields set up by the one before it.
 */
package com.pelratix.screen.dest.fragment.consultion.detaillist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.picker.OptionPicker;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.CompanyInfo;

public class WAL_PublishNewComment extends BaseActivity {
	
	private CommonTitleBar titleBar;
	private TextView companyName = null;
	TextView relationship = null;
	EditText commentContent = null;
	TextView submitBtn = null;
	ImageButton star1 = null;
	ImageButton star2 = null;
	ImageButton star3 = null;
	ImageButton star4 = null;
	ImageButton star5 = null;
	
	private LinearLayout companyNameLayout = null;
	RelativeLayout relationshipLayout = null;
	OptionPicker ratingView = null;

	CompanyInfo company = null;
	/**
	 * Chosen star count: 0 until a star is tapped, then 1 to 5 as set by the star listeners.
	 * validate rejects 0.
	 */
	int rating = 0;
	/**
	 * Starts empty. validate declares a local of the same name and reads the relationship
	 * TextView, not this field.
	 */
	String relation = "";
	
	TextView relationshipText = null;
	ImageView relationshipArrow = null;
	
	LinearLayout commentLayout = null;
	
	/**
	 * Applies the highlighted or the normal look to a picker row. Focused rows get the pressed
	 * input box, green label, text and hint, and the down arrow. Unfocused rows go back to the
	 * plain box, a black label and grey text and hint.
	 */
	final void setFocusStyle(View companyLayout, TextView companyText,ImageView arrowImg, TextView companyName, boolean hasFocus){
		if(hasFocus)
		{
			companyLayout.setBackgroundResource(R.drawable.inputbox_down);
			companyText.setTextColor(Color.parseColor("#1c9f6a"));
			arrowImg.setImageResource(R.drawable.search_arrow_down);
			companyName.setTextColor(Color.parseColor("#1c9f6a"));
			companyName.setHintTextColor(Color.parseColor("#1c9f6a"));
		}
		else
		{
			companyLayout.setBackgroundResource(R.drawable.inputbox);
			companyText.setTextColor(Color.BLACK);
			arrowImg.setImageResource(R.drawable.search_arrow);
			companyName.setTextColor(Color.parseColor("#46484a"));
			companyName.setHintTextColor(Color.parseColor("#717171"));
		}
	}

	private void showCompanyInfo(CompanyInfo companyInfor) {
		titleBar.setBarTitle("发新点评");
		companyName.setText(companyInfor.getCompanyName());
	}

	/**
	 * setFocusable comes first because requestFocus does not give focus to a view that cannot take
	 * it. requestFocusFromTouch then lets the view take focus even while the screen is in touch
	 * mode.
	 */
	private void focusView(View view) {
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_publish_new_comment_bar);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setCollectBtnVisiblity(false);
		titleBar.setRightBtnVisiblity(false);
		companyName = (TextView) findViewById(R.id.frg_comment_to_publish_company_name);
		relationship = (TextView) findViewById(R.id.frg_comment_to_publish_relationship);
		commentContent = (EditText) findViewById(R.id.frg_comment_to_publish_comment_content);
		submitBtn = (TextView) findViewById(R.id.frg_comment_to_publish_btn);
		star1 = (ImageButton) findViewById(R.id.frg_comment_to_publish_star1);
		star2 = (ImageButton) findViewById(R.id.frg_comment_to_publish_star2);
		star3 = (ImageButton) findViewById(R.id.frg_comment_to_publish_star3);
		star4 = (ImageButton) findViewById(R.id.frg_comment_to_publish_star4);
		star5 = (ImageButton) findViewById(R.id.frg_comment_to_publish_star5);
		companyNameLayout = (LinearLayout) findViewById(R.id.frg_comment_to_publish_company_name_layout);
		relationshipLayout = (RelativeLayout) findViewById(R.id.frg_comment_to_publish_relationship_layout);
		relationshipText = (TextView)findViewById(R.id.frg_comment_to_publish_relationship_txv);
		relationshipArrow = (ImageView)findViewById(R.id.frg_comment_to_publish_relationship_goto);
		commentLayout = (LinearLayout)findViewById(R.id.frg_comment_to_publish_comment_layout);
		// Initial focus goes to the company name view rather than to the comment editor.
		focusView(companyName);
	}

	private void bindListeners() {
		// Only the comment box's background follows focus. Tapping a star moves focus to that
		// star, which makes this listener switch back to the plain box.
		commentContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
					    if(hasFocus)
					    {
					    	commentLayout.setBackgroundResource(R.drawable.green_box_long);
					    }
					    else
					    {
					    	commentLayout.setBackgroundResource(R.drawable.inputbox);
					    }
					}
				});
		// Each star listener sets rating to its own number, paints the stars up to it green and
		// paints the rest white. For example, star 3 gives rating 3, stars 1 to 3 green and stars
		// 4 and 5 white.
		star1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						focusView(star1);
						rating = 1;
						star1.setImageResource(R.drawable.star_green);
						star2.setImageResource(R.drawable.star_white);
						star3.setImageResource(R.drawable.star_white);
						star4.setImageResource(R.drawable.star_white);
						star5.setImageResource(R.drawable.star_white);

					}
				});
		star2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						focusView(star2);
						rating = 2;
						star1.setImageResource(R.drawable.star_green);
						star2.setImageResource(R.drawable.star_green);
						star3.setImageResource(R.drawable.star_white);
						star4.setImageResource(R.drawable.star_white);
						star5.setImageResource(R.drawable.star_white);

					}
				});
		star3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						focusView(star3);
						rating = 3;
						star1.setImageResource(R.drawable.star_green);
						star2.setImageResource(R.drawable.star_green);
						star3.setImageResource(R.drawable.star_green);
						star4.setImageResource(R.drawable.star_white);
						star5.setImageResource(R.drawable.star_white);

					}
				});
		star4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						focusView(star4);
						rating = 4;
						star1.setImageResource(R.drawable.star_green);
						star2.setImageResource(R.drawable.star_green);
						star3.setImageResource(R.drawable.star_green);
						star4.setImageResource(R.drawable.star_green);
						star5.setImageResource(R.drawable.star_white);

					}
				});
		star5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						focusView(star5);
						rating = 5;
						star1.setImageResource(R.drawable.star_green);
						star2.setImageResource(R.drawable.star_green);
						star3.setImageResource(R.drawable.star_green);
						star4.setImageResource(R.drawable.star_green);
						star5.setImageResource(R.drawable.star_green);

					}
				});

		relationshipLayout.setOnClickListener(new RelationshipClickListener(this));
		submitBtn.setOnClickListener(new PublishCommentClickListener(this));

	}


	/**
	 * Checks in order that a rating is chosen, the text is non-empty, the text is at least 10
	 * characters long, and a relationship is shown. The first failure shows a toast and returns
	 * false, so only one message appears per attempt.
	 */
	final boolean validate() {
		String company = companyName.getText().toString();
		// Compares the rating's decimal text with "0", which holds exactly when rating is 0. Any
		// chosen star passes; for example, 3 gives "3".
		if((rating + "").equals("0")) {
			ToastHelper.show(WAL_PublishNewComment.this,
					"请选择综合点评星级", 2000);
			return false;
		}
		String comment = commentContent.getText().toString();
		if (TextUtils.isEmpty(comment)) {
			ToastHelper.show(WAL_PublishNewComment.this, "请输入点评内容", 2000);
			return false;
		}
		// String.length counts UTF-16 units, so 9 characters fail and 10 pass; a character outside
		// the Basic Multilingual Plane counts as two.
		if (comment.length() < 10) {
			ToastHelper.show(WAL_PublishNewComment.this,
					"点评内容不能少于10个字", 2000);
			return false;
		}
		String relation = relationship.getText().toString();
		if (TextUtils.isEmpty(relation)) {
			ToastHelper.show(WAL_PublishNewComment.this,
					"请选择您与该公司的关系", 2000);
			return false;
		}
		return true;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.frg_comment_to_publish);
		// The cast throws if the cached object is not a CompanyInfo, and showCompanyInfo below
		// dereferences it, so a CompanyInfo must be cached before this screen opens.
		company = (CompanyInfo) AppCache
				.getInstance().getObject("info");
		initViews();
		bindListeners();
		showCompanyInfo(company);
	}

}
