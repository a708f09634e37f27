/*
 * Shows either a company panel or an HR panel for one position detail, each held in its own
 * ViewStub. onViewCreated looks up both stubs; bindDetail then picks a panel from the bean's
 * isReplace value, inflates that panel's stub the first time, and hides the other panel if it is
 * on screen. Optional text fields are hidden through setPrefixedText rather than shown blank.
 * bindDetail must run after onViewCreated, because both show methods read rootView and the stubs.
 */
package com.pelratix.job.ui.position.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.util.CommonUtil;
import com.pelratix.job.R;
import com.pelratix.job.model.bean.PositionDetailBean;

/**
 * 公司信息和HR的职位详情.
 * 
 */
public class CompanyInfoFragment extends Fragment {
	private View rootView;
	private ViewStub companyStub;
	private ViewStub hrStub;

	private RelativeLayout companyLayout;
	private Button contactButton;
	private RelativeLayout hrLayout;

	/**
	 * Last bound detail, kept package-visible because CompanyDetailClickListener reads the company
	 * id from it.
	 */
	PositionDetailBean detail;

	// =========================================================
	// Private Methods
	// =========================================================

	private void showCompanyInfo() {
		// A stub can inflate only once, so the field is cleared afterwards; later binds skip this
		// step and find the already inflated views by id.
		if (null != companyStub) {
			companyStub.inflate();
			companyStub = null;
		}

		// isViewShown treats a null hrLayout as not shown, which covers the case where the HR
		// panel was never inflated.
		if (isViewShown(hrLayout)) {
			hrLayout.setVisibility(View.GONE);
		}

		companyLayout = (RelativeLayout) rootView.findViewById(R.id.detail_company_layout);
		companyLayout.setVisibility(View.VISIBLE);
		contactButton = (Button) rootView.findViewById(R.id.company_apply_button);
		contactButton.setOnClickListener(new CompanyDetailClickListener(this));

		((TextView) rootView.findViewById(R.id.company_detail_title)).setText(detail.getCompany());

		TextView shortView = (TextView) rootView.findViewById(R.id.company_detail_short);
		setOptionalText(detail.getCompanyShort(), shortView);

		TextView websiteView = (TextView) rootView.findViewById(R.id.company_detail_link);
		websiteView.setText(detail.getWebsite());
		setOptionalText(detail.getWebsite(), websiteView);

		TextView locationView = (TextView) rootView.findViewById(R.id.company_detail_address);
		locationView.setText(detail.getLocation());
		setOptionalText(detail.getLocation(), locationView);

		((TextView) rootView.findViewById(R.id.up_img_describ3)).setText("行业：" + detail.getIndustry());
		((TextView) rootView.findViewById(R.id.up_img_describ2)).setText(detail.getScale());
		((TextView) rootView.findViewById(R.id.up_img_describ1)).setText(detail.getProperty());
		((TextView) rootView.findViewById(R.id.job_detail_content1)).setText(detail.getIntroduction());
	}

	private void showHrInfo() {
		if (null != hrStub) {
			hrStub.inflate();
			hrStub = null;
		}

		if (isViewShown(companyLayout)) {
			companyLayout.setVisibility(View.GONE);
		}

		hrLayout = (RelativeLayout) rootView.findViewById(R.id.detail_hr_layout);
		hrLayout.setVisibility(View.VISIBLE);

		TextView publisherView = (TextView) rootView.findViewById(R.id.job_detail_warm);
		((TextView) rootView.findViewById(R.id.port_detail_title)).setText(detail.getCompany());

		TextView industryView = (TextView) rootView.findViewById(R.id.port_detail_describ);
		int type = detail.getSourceType();
		// A source type above 1 hides the publisher name and the two views paired with it; 0, 1 or
		// lower show them and fill in the publisher company.
		if (type > 1) {
			publisherView.setVisibility(View.GONE);
			rootView.findViewById(R.id.job_detail_content3).setVisibility(View.GONE);
			rootView.findViewById(R.id.port_warm).setVisibility(View.GONE);
		} else {
			publisherView.setVisibility(View.VISIBLE);
			publisherView.setText(detail.getPublisherCompany());

			rootView.findViewById(R.id.job_detail_content3).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.port_warm).setVisibility(View.VISIBLE);

		}
		industryView.setText("行业：" + detail.getHrIndustry());
	}
	private void setOptionalText(String content, TextView view) {
		setPrefixedText("", content, view);
	}

	/**
	 * Hides the view when content is null or empty, otherwise shows it with prefix plus content;
	 * setOptionalText passes an empty prefix so the content appears unchanged.
	 */
	private void setPrefixedText(String prefix, String content, TextView view) {
		if (CommonUtil.isEmptyOrNull(content)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(prefix + content);
		}
	}

	private boolean isViewShown(View v) {
		return (v == null) ? false : v.isShown();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the fragment framework attaches the returned view itself.
		rootView = inflater.inflate(R.layout.detail_summary_content, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		companyStub = (ViewStub) view.findViewById(R.id.detail_company_stub);
		hrStub = (ViewStub) view.findViewById(R.id.detail_hr_stub);
	}

	public void bindDetail(PositionDetailBean bean) {
		// A null bean changes nothing and leaves whichever panel was last shown.
		if (null != bean) {
			detail = bean;
			// isReplace 0 selects the company panel; any other value selects the HR panel.
			if (detail.getIsReplace() == 0) {
				showCompanyInfo();
			} else {
				showHrInfo();
			}
		}
	}
}
