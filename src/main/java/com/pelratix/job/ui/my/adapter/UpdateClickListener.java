/*
 * Debounced click handler for a row's update control: it logs click_update and passes the position
 * id, company id, the whole row view and the row index to adapter.listener.refreshPosition.
 */
package com.pelratix.job.ui.my.adapter;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.model.bean.PositionBean;

class UpdateClickListener extends DebouncedClickListener {
			
			final PositionAdapter adapter;
			final PositionBean bean;
			/**
			 * The whole row view is passed on, not a single label.
			 */
			final View itemView;
			final int position;
			
			UpdateClickListener(PositionAdapter adapter, PositionBean bean, View itemView, int position) {
				this.adapter = adapter;
				this.bean = bean;
				this.itemView = itemView;
				this.position = position;
			}
			
			@Override
			public void onDebouncedClick(View v) {
				UmengAnalytics.onEvent(adapter.context, "click_update", "job_manage");
				adapter.listener.refreshPosition(bean.getPositionId(), bean.getCompanyId(), itemView, position);
			}
		}
