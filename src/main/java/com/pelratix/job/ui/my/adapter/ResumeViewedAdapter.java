/*
 * Lists PositionBean items from list_item_resume_viewed with a ResumeViewedHolder per row. Each
 * item's source type decides how the row's headline reads.
 */
package com.pelratix.job.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.model.bean.PositionBean;

public class ResumeViewedAdapter extends BaseListAdapter<PositionBean> {

	public ResumeViewedAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		return inflater.inflate(R.layout.list_item_resume_viewed, null);
	}

	@Override
	protected void bindView(View view, PositionBean item, int position, Object viewTag) {
		ResumeViewedHolder holder = (ResumeViewedHolder) viewTag;
		// Source type 3 shows the company and the position. Any other type shows the fixed text
		// "resume was viewed" (简历被浏览) and hides the company with GONE, which removes its space.
		// Time and date are set in both cases.
		if (item.getSourceType() == 3) {
			holder.companyText.setVisibility(View.VISIBLE);
			holder.companyText.setText(item.getCompany());
			holder.positionText.setText(item.getPosition());
		} else {
			holder.positionText.setText("简历被浏览");
			holder.companyText.setVisibility(View.GONE);
		}
		holder.timeText.setText(item.getTime());
		holder.dateText.setText(item.getDate());
	}
	
	@Override
	protected Object createViewTag(int position, View view, ViewGroup parent) {
		ResumeViewedHolder holder = new ResumeViewedHolder();
		holder.positionText = (TextView) findView(view, R.id.position_text);
		holder.companyText = (TextView) findView(view, R.id.company_text);
		holder.dateText = (TextView) findView(view, R.id.date_text);
		holder.timeText = (TextView) findView(view, R.id.time_text);
		return holder;
	}

}
