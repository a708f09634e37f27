/*
 * Shows offline positions with the list_item_offline layout and reuses PositionManageAdapter's
 * removal, empty callback, confirm dialog and collapse logic. Each row gets a delete button
 * (action 0) and a republish button (action 5), and both go through showConfirmDialog.
 */
package com.pelratix.job.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.my.PositionItemPresenter;

public class OfflinePositionAdapter extends PositionManageAdapter {

	public OfflinePositionAdapter(Context context, PositionItemPresenter listener) {
		super(context, listener);
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		return inflater.inflate(R.layout.list_item_offline, null);
	}
	
	@Override
	protected void bindView(View view, PositionBean item, int position, Object viewTag) {
		PositionManageHolder holder = (PositionManageHolder) viewTag;
		holder.positionText.setText(item.getPosition());
		// createViewTag here looks up no date or reason view, so this bindView fills only the
		// views it found and puts the item's date into the time view.
		holder.timeText.setText(item.getDate());
		holder.companyText.setText(item.getCompany());
		holder.deleteButton.setOnClickListener(new DeleteOfflineListener(this, item, view, position));
		// Here offline_button republishes through ReleaseAgainListener rather than taking the
		// position offline.
		holder.offlineButton.setOnClickListener(new ReleaseAgainListener(this, item, view, position));
	}

	@Override
	protected Object createViewTag(int position, View view, ViewGroup parent) {
		PositionManageHolder holder = new PositionManageHolder();
		holder.positionText = (TextView) findView(view, R.id.position_text);
		holder.companyText = (TextView) findView(view, R.id.company_text);
		holder.timeText = (TextView) findView(view, R.id.time_text);
		holder.deleteButton = (Button) findView(view, R.id.delete_button);
		holder.offlineButton = (Button) findView(view, R.id.offline_button);
		return holder;
	}

}
