/*
 * Debounced click handler for a position row's offline button: it logs click_offline, then asks
 * the PositionAdapter to show its confirm dialog with code 4, the position id, the row view and
 * the row index.
 */
package com.pelratix.job.ui.my.adapter;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.model.bean.PositionBean;

class OfflineClickListener extends DebouncedClickListener {
			
			/**
			 * These values are captured when the row is bound, so position is the row index at
			 * bind time.
			 */
			final PositionAdapter adapter;
			final PositionBean bean;
			final View itemView;
			final int position;
			
			OfflineClickListener(PositionAdapter adapter, PositionBean bean, View itemView, int position) {
				this.adapter = adapter;
				this.bean = bean;
				this.itemView = itemView;
				this.position = position;
			}
			
			@Override
			public void onDebouncedClick(View v) {
				UmengAnalytics.onEvent(adapter.context, "click_offline", "job_manage");
				adapter.showConfirmDialog(4, bean.getPositionId(), itemView, position);
			}
		}
