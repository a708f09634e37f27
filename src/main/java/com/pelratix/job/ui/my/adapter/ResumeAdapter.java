/*
 * Lists resumes with the list_item_resume layout and caches row views in a ResumeHolder. Each
 * avatar is loaded through the shared ImageLoader. An optional EmptyListener is told when a
 * removal empties the list. ResumeStatusAdapter builds on this class's createViewTag and bindView.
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

public class ResumeAdapter extends BaseListAdapter<ResumeBean> {
	private EmptyListener emptyListener;

	public ResumeAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		return inflater.inflate(R.layout.list_item_resume, null);
	}
	
	/**
	 * Fires onEmpty only when this removal leaves zero items and a listener has been set.
	 */
	@Override
	public void removeItem(int position) {
		super.removeItem(position);
		if (getCount() == 0 && emptyListener != null) {
			emptyListener.onEmpty();
		}
	}

	@Override
	protected void bindView(View view, ResumeBean item, int position, Object viewTag) {
		ResumeHolder holder = (ResumeHolder) viewTag;
		holder.nameText.setText(item.getName());
		holder.curPositionText.setText(item.getCurPosition());
		holder.curCompanyText.setText(item.getCurCompany());
		holder.dateText.setText(item.getDate());
		holder.timeText.setText(item.getTime());
		// The avatar is passed to the ImageLoader singleton with the item's icon value rather than
		// being set here directly.
		ImageLoader.getInstance().display(item.getIcon(), holder.avatar);
	}
	
	public void setEmptyListener(EmptyListener emptyListener) {
		this.emptyListener = emptyListener;
	}

	@Override
	protected Object createViewTag(int position, View view, ViewGroup parent) {
		// The holder records this adapter as its owner. timeLabel is looked up here, but only
		// subclasses change its text.
		ResumeHolder holder = new ResumeHolder(this);
		holder.avatar = (CircleImageView) findView(view, R.id.avatar);
		holder.nameText = (TextView) findView(view, R.id.name_text);
		holder.curPositionText = (TextView) findView(view, R.id.cur_position_text);
		holder.curCompanyText = (TextView) findView(view, R.id.cur_company_text);
		holder.dateText = (TextView) findView(view, R.id.date_text);
		holder.timeText = (TextView) findView(view, R.id.time_text);
		holder.timeLabel = (TextView) findView(view, R.id.time_label);
		return holder;
	}

}
