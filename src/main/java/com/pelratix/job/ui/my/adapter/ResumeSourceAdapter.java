/*
 * Lists resumes along with where each came from, using list_item_resume_source and a
 * ResumeSourceHolder. bindView fills the text fields and avatar. It then sets the source label,
 * applied position and time label from the item's own source type. removeItem notifies an optional
 * EmptyListener once the list is empty.
 */
package com.pelratix.job.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.network.ImageLoader;
import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.component.CircleImageView;
import com.pelratix.job.model.bean.ResumeBean;

public class ResumeSourceAdapter extends BaseListAdapter<ResumeBean> {
	private EmptyListener emptyListener;
	/**
	 * Stored by setSourceType. bindView reads each item's getSourceType rather than this field.
	 */
	private int sourceType;

	public ResumeSourceAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		return inflater.inflate(R.layout.list_item_resume_source, null);
	}
	
	@Override
	public void removeItem(int position) {
		// onEmpty runs only when the removal leaves no items and a listener is registered.
		super.removeItem(position);
		if (getCount() == 0 && emptyListener != null) {
			emptyListener.onEmpty();
		}
	}

	@Override
	protected void bindView(View view, ResumeBean item, int position, Object viewTag) {
		ResumeSourceHolder holder = (ResumeSourceHolder) viewTag;
		holder.nameText.setText(item.getName());
		holder.curPositionText.setText(item.getCurPosition());
		holder.curCompanyText.setText(item.getCurCompany());
		holder.applyPositionText.setText(item.getApplyPosition());
		holder.dateText.setText(item.getDate());
		holder.timeText.setText(item.getTime());
		ImageLoader.getInstance().display(item.getIcon(), holder.avatar);
		// Source type 3 shows the source label and applied position and labels the time as
		// application time (申请时间). Any other type hides both with INVISIBLE, which keeps their
		// space in the row, and labels the time as download time (下载时间). Both branches set all
		// three views, so a row bound again shows nothing left over.
		if (item.getSourceType() == 3) {
			holder.sourceLabel.setVisibility(View.VISIBLE);
			holder.applyPositionText.setVisibility(View.VISIBLE);
			holder.timeLabel.setText("申请时间：");
		} else {
			holder.applyPositionText.setVisibility(View.INVISIBLE);
			holder.sourceLabel.setVisibility(View.INVISIBLE);
			holder.timeLabel.setText("下载时间：");
		}
	}
	
	public void setEmptyListener(EmptyListener emptyListener) {
		this.emptyListener = emptyListener;
	}

	@Override
	protected Object createViewTag(int position, View view, ViewGroup parent) {
		ResumeSourceHolder holder = new ResumeSourceHolder(this);
		holder.avatar = (CircleImageView) findView(view, R.id.avatar);
		holder.nameText = (TextView) findView(view, R.id.name_text);
		holder.curPositionText = (TextView) findView(view, R.id.cur_position_text);
		holder.curCompanyText = (TextView) findView(view, R.id.cur_company_text);
		holder.applyPositionText = (TextView) findView(view, R.id.apply_position_text);
		holder.sourceLabel = (TextView) findView(view, R.id.source_label);
		holder.dateText = (TextView) findView(view, R.id.date_text);
		holder.timeLabel = (TextView) findView(view, R.id.time_label);
		holder.timeText = (TextView) findView(view, R.id.time_text);
		return holder;
	}

	public void setSourceType(int sourceType) {
		this.sourceType  = sourceType;
	}

}
