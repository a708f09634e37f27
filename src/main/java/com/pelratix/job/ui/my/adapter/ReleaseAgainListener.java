/*
 * Handles the republish button on an offline-list row. It logs an analytics event and opens the
 * confirm dialog with action 5. On confirmation, republishPosition is called with the company id
 * of the item at this index.
 */
package com.pelratix.job.ui.my.adapter;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.model.bean.PositionBean;

class ReleaseAgainListener extends DebouncedClickListener {
	final OfflinePositionAdapter owner;
	final PositionBean position;
	final View view;
	final int index;

	ReleaseAgainListener(OfflinePositionAdapter owner,
			PositionBean position, View view, int index) {
		this.owner = owner;
		this.position = position;
		this.view = view;
		this.index = index;
	}

	@Override
	public void onDebouncedClick(View v) {
		UmengAnalytics.onEvent(owner.context, "click_releaseAgain",
				"job_offline");
		owner.showConfirmDialog(5, position.getPositionId(),
				view, index);
	}
}
