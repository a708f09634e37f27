/*
 * Lists positions with an apply button on each row, using the list_item_position_apply layout and
 * an ApplyPositionHolder. createViewTag looks up the row views once and bindView fills them for
 * each item. removeItem tells an optional EmptyListener when the last row goes.
 */
package com.pelratix.job.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.model.bean.PositionBean;

public class ApplyPositionAdapter extends BaseListAdapter<PositionBean> {
	private EmptyListener emptyListener;

	public ApplyPositionAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		return inflater.inflate(R.layout.list_item_position_apply, null);
	}
	
	/**
	 * Calls onEmpty only after this removal leaves zero items, for example when the single
	 * remaining item is removed. If no listener is set, nothing else happens.
	 */
	@Override
	public void removeItem(int position) {
		super.removeItem(position);
		if (getCount() == 0 && emptyListener != null) {
			emptyListener.onEmpty();
		}
	}

	@Override
	protected void bindView(View view, PositionBean item, int position,
			Object viewTag) {
		ApplyPositionHolder holder = (ApplyPositionHolder) viewTag;
		holder.positionText.setText(item.getPosition());
		holder.timeText.setText(item.getTime());
		holder.dateText.setText(item.getDate());
		holder.companyText.setText(item.getCompany());
		// isApply 1 shows "applied" (已申请) on a disabled, unselected button. Any other value shows
		// "apply now" (立即申请) on a selected, enabled button. Both branches set text, selection and
		// enabled state, so nothing from an earlier binding carries over.
		if (item.getIsApply() == 1) {
			holder.applyButton.setSelected(false);
			holder.applyButton.setEnabled(false);
			holder.applyButton.setText("已申请");
		} else {
			holder.applyButton.setText("立即申请");
			holder.applyButton.setSelected(true);
			holder.applyButton.setEnabled(true);
		}
	}
	
	public void setEmptyListener(EmptyListener emptyListener) {
		this.emptyListener = emptyListener;
	}

	@Override
	protected Object createViewTag(int position, View view, ViewGroup parent) {
		ApplyPositionHolder holder = new ApplyPositionHolder();
		holder.positionText = (TextView) findView(view, R.id.position_text);
		holder.companyText = (TextView) findView(view, R.id.company_text);
		holder.timeText = (TextView) findView(view, R.id.time_text);
		holder.dateText = (TextView) findView(view, R.id.date_text);
		holder.applyButton = (TextView) findView(view, R.id.apply_button);
		return holder;
	}

}
