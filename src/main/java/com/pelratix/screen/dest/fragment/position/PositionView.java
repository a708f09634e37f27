/*
 * A LinearLayout that inflates a job-posting detail layout and fills it from one PositionInfo.
 * Every constructor runs init, which inflates the layout, finds the child views and then attaches
 * click handlers, in that order, because the handlers use the fields that bindViews sets.
 * setPosition is the only method that pushes data in: it sets texts, hides empty rows, cuts the
 * company intro at 75 characters behind a tap-to-expand row, and loads up to four company
 * thumbnails. It also stores introText and imageUrls, which the click handlers read later; both
 * stay null until setPosition runs.
 */
package com.pelratix.screen.dest.fragment.position;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.component.ImagePreviewDialog;
import com.android.core.util.ImageLoader;
import com.pelratix.job.R;
import com.pelratix.job.model.CompanyImage;
import com.pelratix.job.model.PositionInfo;

import java.util.ArrayList;
import java.util.List;

public class PositionView extends LinearLayout {

	private TextView positionName;
	private TextView companyName;
	private TextView companyNameAlt;
	private TextView salary;
	private TextView city;
	private TextView description;
	private TextView education;
	private TextView experience;
	private TextView companyIndustry;
	private TextView companyType;
	TextView companyIntroduce;
	private TextView companyLocation;
	private TextView companyScale;
	private TextView commentCount;
	private TextView experienceCount;
	private TextView salaryCount;

	/**
	 * Stored by setPosition; no method shown here reads it back.
	 */
	private PositionInfo position = null;

	private View companyImgTxt = null;
	private View companyInfoTxt = null;

	private RelativeLayout commentLayout = null;
	private RelativeLayout experienceLayout = null;
	private RelativeLayout salaryLayout = null;
	private RelativeLayout otherPositionLayout = null;

	private ImageView companyImg1 = null;
	private ImageView companyImg2 = null;
	private ImageView companyImg3 = null;
	private ImageView companyImg4 = null;


	private TextView property = null;
	private TextView dutyTxt = null;
	private TextView boleTxt = null;
	private TextView otherPositionCount = null;

	/**
	 * Filled by setPosition from the position's company id.
	 */
	String companyId = "";

	Context context;

	/**
	 * Starts as an empty list and is replaced by the position's own list in setPosition, which may
	 * be null; the loadImage methods index into it.
	 */
	private List<CompanyImage> companyImages = new ArrayList<CompanyImage>();

	private ImageLoader imageLoader = null;

	/**
	 * Full-size image URLs (getImageUrl, not the thumbnail URL) for the preview dialog, one per
	 * visible thumbnail slot and in slot order, so it holds 1 to 4 entries once built.
	 */
	String[] imageUrls = null;


	public PositionView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PositionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public PositionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * The handlers bound in bindClickListeners dereference views found in bindViews, so the two
	 * calls must keep this order.
	 */
	private void init() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this as the root, the layout is attached as children of this view and the root
		// itself is returned, so view is this PositionView.
		View view = mInflater.inflate(R.layout.position_view, this);
		bindViews(view);
		bindClickListeners();
	}

	private void bindViews(View view) {
		// Created before any loadImage call, which relies on it being non-null.
		imageLoader = new ImageLoader(context);
		positionName = (TextView) view
				.findViewById(R.id.position_view_positionname);
		companyName = (TextView) view
				.findViewById(R.id.position_view_companyname);
		companyNameAlt = (TextView) view
				.findViewById(R.id.position_view_companyname2);
		salary = (TextView) view.findViewById(R.id.position_view_salary);
		city = (TextView) view.findViewById(R.id.position_view_city);
		description = (TextView) view
				.findViewById(R.id.position_view_description);
		education = (TextView) view.findViewById(R.id.position_view_education);
		experience = (TextView) view
				.findViewById(R.id.position_view_experience);
		companyIndustry = (TextView) view
				.findViewById(R.id.position_view_companyindustry);
		companyType = (TextView) view
				.findViewById(R.id.position_view_companytype);
		companyIntroduce = (TextView) view
				.findViewById(R.id.position_view_companyintroduce);
		companyLocation = (TextView) view
				.findViewById(R.id.position_view_companylocation);
		companyScale = (TextView) view
				.findViewById(R.id.position_view_companyscale);
		property = (TextView) view.findViewById(R.id.position_view_property);
		// These row containers are declared near the end of the class; setPosition hides a row
		// when its value is an empty string.
		locationLayout = (LinearLayout) view
				.findViewById(R.id.position_view_companylocation_layout);
		industryLayout = (LinearLayout) view
				.findViewById(R.id.position_view_companyindustry_layout);
		companyTypeLayout = (LinearLayout) view
				.findViewById(R.id.position_view_companytype_layout);
		scaleLayout = (LinearLayout) view
				.findViewById(R.id.position_view_companyscale_layout);


		companyImgTxt = view
				.findViewById(R.id.position_view_company_img_txt);
		companyInfoTxt = view
				.findViewById(R.id.position_view_company_info_txt);

		// Because the inflated view is this layout, calling findViewById directly finds the same
		// children as view.findViewById.
		commentLayout = (RelativeLayout) findViewById(R.id.position_view_company_comment_layout);
		experienceLayout = (RelativeLayout) findViewById(R.id.position_view_company_experience_layout);
		salaryLayout = (RelativeLayout) findViewById(R.id.position_view_company_salary_layout);
		otherPositionLayout = (RelativeLayout) findViewById(R.id.position_view_company_other_position_layout);

		basicInfoLayout = (LinearLayout) view.findViewById(R.id.position_view_basic_info);
		dutyLayout = (LinearLayout) view.findViewById(R.id.position_view_duty);
		companyImgLayout = (LinearLayout) view.findViewById(R.id.position_view_company_img);
		companyInfoLayout = (LinearLayout) view.findViewById(R.id.position_view_company_info);
		moreIntroLayout = (LinearLayout) view.findViewById(R.id.position_view_more_companyintroduce);


		companyImg1 = (ImageView) findViewById(R.id.position_imageview_company_img1);

		companyImg2 = (ImageView) findViewById(R.id.position_imageview_company_img2);

		companyImg3 = (ImageView) findViewById(R.id.position_imageview_company_img3);

		companyImg4 = (ImageView) findViewById(R.id.position_imageview_company_img4);

		dutyTxt = (TextView) findViewById(R.id.position_view_duty_txt);
		boleTxt = (TextView) findViewById(R.id.position_view_bole_txt);

		commentCount = (TextView) findViewById(R.id.position_view_company_comment_count);
		salaryCount = (TextView) findViewById(R.id.position_view_company_salary_count);
		experienceCount = (TextView) findViewById(R.id.position_view_company_experience_count);
		otherPositionCount = (TextView) findViewById(R.id.position_view_company_other_position_count);
	}

	/**
	 * Opens ImagePreviewDialog on imageUrls starting at index; the thumbnail taps pass their slot
	 * index, from 0 to 3.
	 */
	final void showImageDialog(String[] imageUrls, int index) {
		final ImagePreviewDialog imgDialog = new ImagePreviewDialog(getContext(), imageUrls,
				index);

		OnDismissListener dismissListener = new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				imgDialog.dismiss();
			}
		};

		imgDialog.setOnDismissListener(dismissListener);

		imgDialog.show();
	}

	private void bindClickListeners() {
		// The expand row swaps the truncated intro for the full introText and then hides itself,
		// so it works once per setPosition call.
		moreIntroLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				companyIntroduce.setText(introText);
				moreIntroLayout.setVisibility(View.GONE);
			}
		});

		// Each of the four count rows gets its own listener class, which is handed this view.
		commentLayout.setOnClickListener(new CompanyCommentClickListener(this));

		experienceLayout.setOnClickListener(new CompanyExperienceClickListener(this));


		salaryLayout.setOnClickListener(new CompanySalaryClickListener(this));

		otherPositionLayout.setOnClickListener(new OtherPositionClickListener(this));

		// setPosition shows only the slots that have an entry in imageUrls, so a visible slot's
		// index falls inside the array.
		companyImg1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showImageDialog(imageUrls, 0);

			}
		});

		companyImg2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showImageDialog(imageUrls, 1);
			}
		});

		companyImg3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showImageDialog(imageUrls, 2);
			}
		});

		companyImg4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showImageDialog(imageUrls, 3);
			}
		});

	}

	/**
	 * 加载图片
	 */
	private void loadImage1() {
		// The view is tagged with its thumbnail URL before loading, and the same URL is passed to
		// FirstImageLoadCallback. Precondition: companyImages has at least one element.
		companyImg1.setTag(companyImages.get(0).getThumbnailUrl());
		final String url = companyImages.get(0).getThumbnailUrl();
		// A null or empty thumbnail URL skips loading, so the view keeps whatever drawable it
		// already had.
		if (companyImages.get(0).getThumbnailUrl() == null
				|| companyImages.get(0).getThumbnailUrl().equals(""))
			;
		else {
			Drawable cachedImage = imageLoader.loadDrawable(companyImg1,
					companyImages.get(0).getThumbnailUrl(), 0, new FirstImageLoadCallback(this, url));

			// Only a non-null drawable returned at once is set here; a null return leaves the view
			// unchanged at this point.
			if (cachedImage != null) {
				companyImg1.setImageDrawable(cachedImage);
			}

		}

	}

	private void loadImage2() {
		// Same steps as loadImage1 for slot 2 and list index 1, with SecondImageLoadCallback;
		// needs at least two images or get(1) throws.
		companyImg2.setTag(companyImages.get(1).getThumbnailUrl());
		String url2 = companyImages.get(1).getThumbnailUrl();
		if (companyImages.get(1).getThumbnailUrl() == null
				|| companyImages.get(1).getThumbnailUrl().equals(""))
			;
		else {
			Drawable cachedImage = imageLoader.loadDrawable(companyImg2,
					companyImages.get(1).getThumbnailUrl(), 0, new SecondImageLoadCallback(this, url2));
			if (cachedImage != null) {
				companyImg2.setImageDrawable(cachedImage);
			}
		}
	}

	private void loadImage3() {

		// Slot 3, list index 2, ThirdImageLoadCallback; needs at least three images.
		companyImg3.setTag(companyImages.get(2).getThumbnailUrl());
		String url3 = companyImages.get(2).getThumbnailUrl();
		if (companyImages.get(2).getThumbnailUrl() == null
				|| companyImages.get(2).getThumbnailUrl().equals(""))
			;
		else {
			Drawable cachedImage = imageLoader.loadDrawable(companyImg3,
					companyImages.get(2).getThumbnailUrl(), 0, new ThirdImageLoadCallback(this, url3));

			if (cachedImage != null) {
				companyImg3.setImageDrawable(cachedImage);
			}
		}

	}

	private void loadImage4() {
		// Slot 4, list index 3, FourthImageLoadCallback; needs at least four images.
		companyImg4.setTag(companyImages.get(3).getThumbnailUrl());
		String url = companyImages.get(3).getThumbnailUrl();
		if (companyImages.get(3).getThumbnailUrl() == null
				|| companyImages.get(3).getThumbnailUrl().equals(""))
			;
		else {
			Drawable cachedImage = imageLoader.loadDrawable(companyImg4,
					companyImages.get(3).getThumbnailUrl(), 0, new FourthImageLoadCallback(this, url));
			if (cachedImage != null) {
				companyImg4.setImageDrawable(cachedImage);
			}
		}

	}

	/**
	 * Precondition: position is non-null, and its salary, industry, type, scale, location, intro
	 * and property values are non-null, because equals or length is called on each of them without
	 * a check.
	 */
	public void setPosition(PositionInfo position) {

		this.position = position;
		// The bole text shows only when getBole is non-null, non-empty and getBoleStatus is not 1;
		// every other case hides it.
		if (position.getBole() != null) {
			if (position.getBole().equals("")) {
				boleTxt.setVisibility(View.GONE);
			} else {
				if (position.getBoleStatus() == 1) {
					boleTxt.setVisibility(View.GONE);
				} else {
					boleTxt.setVisibility(View.VISIBLE);
				}
			}
		} else {
			boleTxt.setVisibility(View.GONE);
		}

		positionName.setText(position.getPositionName());

		// "面议" is shown in the sub color with no suffix. Any other value gets "/月" appended, so
		// "8000" becomes "8000/月".
		if (position.getSalary().equals("面议")) {
			salary.setTextColor(getResources().getColor(R.color.sub));
			salary.setText(position.getSalary());
		} else {
			salary.setText(position.getSalary() + "/月");
		}
		companyName.setText(position.getCompanyName());
		companyNameAlt.setText(position.getCompanyName());
		city.setText(position.getCity());
		experience.setText(position.getExperience());
		String educationValue = position.getEducation();
		// Only the literal text "null" is replaced by "不限"; any other value, including an empty
		// one, is set unchanged.
		if (!TextUtils.isEmpty(educationValue) && educationValue.equals("null")) {
			education.setText("不限");
		} else {
			education.setText(educationValue);
		}
		// An empty or null description hides both the duty section and its heading text.
		if (TextUtils.isEmpty(position.getDescription())) {
			dutyLayout.setVisibility(View.GONE);
			dutyTxt.setVisibility(View.GONE);
		} else {
			dutyLayout.setVisibility(View.VISIBLE);
			dutyTxt.setVisibility(View.VISIBLE);
			description.setText(position.getDescription());
		}
		// Industry, type, scale and location each hide their row on an empty string; otherwise the
		// row is shown and its text is set.
		if (position.getCompanyIndustry().equals("")) {
			industryLayout.setVisibility(View.GONE);
		} else {
			industryLayout.setVisibility(View.VISIBLE);
			companyIndustry.setText(position.getCompanyIndustry());
		}

		if (position.getCompanyType().equals("")) {
			companyTypeLayout.setVisibility(View.GONE);
		} else {
			companyTypeLayout.setVisibility(View.VISIBLE);
			companyType.setText(position.getCompanyType());
		}

		if (position.getCompanyScale().equals("")) {
			scaleLayout.setVisibility(View.GONE);
		} else {
			scaleLayout.setVisibility(View.VISIBLE);
			companyScale.setText(position.getCompanyScale());
		}
		if (position.getCompanyLocation().equals("")) {
			locationLayout.setVisibility(View.GONE);
		} else {
			locationLayout.setVisibility(View.VISIBLE);
			companyLocation.setText(position.getCompanyLocation());
		}

		introText = position.getCompanyIntroduce();
		introLength = introText.length();
		// For example, a 100-character intro shows its first 75 characters plus "..." and the
		// expand row is left as it is. An intro of exactly 75 characters or fewer is shown whole,
		// and the expand row is hidden.
		if (introLength > 75) {
			companyIntroduce.setText(introText.substring(0, 75) + "...");
		} else {
			companyIntroduce.setText(introText);
			moreIntroLayout.setVisibility(View.GONE);
		}
		// Property codes "2302", "2303" and "2304" map to the labels 兼职, 临时 and 实习; any other
		// value hides the label.
		if (position.getProperty().equals("2302")) {
			property.setVisibility(View.VISIBLE);
			property.setText("兼职");
		} else if (position.getProperty().equals("2303")) {
			property.setVisibility(View.VISIBLE);
			property.setText("临时");
		} else if (position.getProperty().equals("2304")) {
			property.setVisibility(View.VISIBLE);
			property.setText("实习");
		} else {
			property.setVisibility(View.GONE);
		}
		companyId = position.getCompanyId();
		Log.i("companyId", companyId);

		companyImages = position.getCompanyImages();
		// A null or empty list hides the image section; a list of more than 4 shows the first 4
		// thumbnails.
		if (companyImages != null && !companyImages.isEmpty()) {
			companyImgTxt.setVisibility(View.VISIBLE);
			companyImgLayout.setVisibility(View.VISIBLE);
			// Each branch shows exactly as many slots as there are images and builds imageUrls in
			// the same order. With 4 or more images, only the first four are used, so a list of 6
			// gives four slots and an array of length 4.
			if (companyImages.size() == 1) {
				loadImage1();

				companyImg1.setVisibility(View.VISIBLE);
				companyImg2.setVisibility(View.GONE);
				companyImg3.setVisibility(View.GONE);
				companyImg4.setVisibility(View.GONE);
				imageUrls = new String[] { companyImages.get(0).getImageUrl() };
			} else if (companyImages.size() == 2) {
				loadImage1();
				loadImage2();
				companyImg1.setVisibility(View.VISIBLE);
				companyImg2.setVisibility(View.VISIBLE);
				companyImg3.setVisibility(View.GONE);
				companyImg4.setVisibility(View.GONE);
				imageUrls = new String[] { companyImages.get(0).getImageUrl(),
						companyImages.get(1).getImageUrl() };
			} else if (companyImages.size() == 3) {
				loadImage1();
				loadImage2();
				loadImage3();
				companyImg1.setVisibility(View.VISIBLE);
				companyImg2.setVisibility(View.VISIBLE);
				companyImg3.setVisibility(View.VISIBLE);
				companyImg4.setVisibility(View.GONE);
				imageUrls = new String[] { companyImages.get(0).getImageUrl(),
						companyImages.get(1).getImageUrl(), companyImages.get(2).getImageUrl() };
			} else if (companyImages.size() >= 4) {
				loadImage1();
				loadImage2();
				loadImage3();
				loadImage4();

				companyImg1.setVisibility(View.VISIBLE);
				companyImg2.setVisibility(View.VISIBLE);
				companyImg3.setVisibility(View.VISIBLE);
				companyImg4.setVisibility(View.VISIBLE);
				imageUrls = new String[] { companyImages.get(0).getImageUrl(),
						companyImages.get(1).getImageUrl(), companyImages.get(2).getImageUrl(),
						companyImages.get(3).getImageUrl() };
			}
		} else {
			companyImgTxt.setVisibility(View.GONE);
			companyImgLayout.setVisibility(View.GONE);
		}
		String strCommentCount = position.getCommentCount();
		String strExperienceCount = position.getExperienceCount();
		String strSalaryCount = position.getSalaryCount();
		int otherCount = position.getOtherPositionCount();
		// An empty count or "0" shows the no-information text; otherwise the count gets "条"
		// appended, so "12" becomes "12条". The experience and salary counts follow the same rule.
		if (TextUtils.isEmpty(strCommentCount)
				|| strCommentCount.equals("0")) {
			commentCount.setText("没有相关点评信息");
		} else {
			commentCount.setText(
					strCommentCount + "条");
		}

		if (TextUtils.isEmpty(strExperienceCount)
				|| strExperienceCount.equals("0")) {
			experienceCount.setText("没有相关面经信息");
		} else {
			experienceCount.setText(
					strExperienceCount + "条");
		}
		if (TextUtils.isEmpty(strSalaryCount) || strSalaryCount.equals("0")) {
			salaryCount.setText("没有相关工资信息");
		} else {
			salaryCount.setText(strSalaryCount + "条");
		}

		// The other-position count is an int and is shown only when it is above 1. For example, 2
		// gives "2条", while 1 or 0 gives the no-information text.
		if (otherCount > 1) {
			otherPositionCount.setText(otherCount + "条");
		} else {
			otherPositionCount.setText("没有相关职位信息");
		}
	}

	private LinearLayout locationLayout;
	private LinearLayout industryLayout;
	private LinearLayout companyTypeLayout;
	private LinearLayout scaleLayout = null;

	private LinearLayout basicInfoLayout;
	private LinearLayout dutyLayout;
	private LinearLayout companyImgLayout;
	private LinearLayout companyInfoLayout;
	private LinearLayout extraInfoLayout = null;

	/**
	 * The tap-to-expand row; setPosition hides it when the intro fits in full.
	 */
	LinearLayout moreIntroLayout;

	/**
	 * Holds the full intro text so the expand tap can restore what the 75-character cut removed.
	 */
	String introText;

	private int introLength;

}
