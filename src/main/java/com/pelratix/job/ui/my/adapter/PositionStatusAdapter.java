/*
 * Lists applied positions with a status icon on each row, using list_item_position_status and a
 * PositionStatusHolder.
 */
package com.pelratix.job.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.model.bean.PositionBean;

public class PositionStatusAdapter extends BaseListAdapter<PositionBean> {

	public PositionStatusAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		return inflater.inflate(R.layout.list_item_position_status, null);
	}

	@Override
	protected void bindView(View view, PositionBean item, int position,
			Object viewTag) {
		PositionStatusHolder holder = (PositionStatusHolder) viewTag;
		holder.positionText.setText(item.getPosition());
		holder.timeText.setText(item.getTime());
		holder.dateText.setText(item.getDate());
		holder.companyText.setText(item.getCompany());
		// The icon depends on two fields. An isRead value of 1 picks the opened icon first, then
		// processStatus decides. Statuses 1 and 5 keep the opened icon if read and otherwise show
		// unread. Status 2 shows the interview icon and 4 the reject icon, whatever isRead is. Any
		// other status shows unread even when read. For example, isRead 1 gives the opened icon
		// with status 5 but the unread icon with status 3.
		int icon = 0;
		if (item.getIsRead() == 1) {
			icon = R.drawable.ic_position_opened; //职位已被查看
		}
		switch (item.getProcessStatus()) {
		case 1:
		case 5:
			if (icon == 0) {
				icon = R.drawable.ic_position_unread;
			}
			break;
		case 2:
			icon = R.drawable.ic_position_interview;
			break;
		case 4:
			icon = R.drawable.ic_position_reject;
			break;
		default:
			icon = R.drawable.ic_position_unread;
			break;
		}
		// Every path through the switch sets a non-zero drawable before this call.
		holder.statusIcon.setImageResource(icon);
	}
	
	@Override
	protected Object createViewTag(int position, View view, ViewGroup parent) {
		PositionStatusHolder holder = new PositionStatusHolder();
		holder.positionText = (TextView) findView(view, R.id.position_text);
		holder.companyText = (TextView) findView(view, R.id.company_text);
		holder.dateText = (TextView) findView(view, R.id.date_text);
		holder.timeText = (TextView) findView(view, R.id.time_text);
		holder.statusIcon = (ImageView) findView(view, R.id.status_icon);
		return holder;
	}

}
