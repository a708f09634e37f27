/*
 * Debounced click handler for a row's urgent control: it logs click_urgent and passes the position
 * id, company id, the row's urgent label (extraText) and the row index to
 * adapter.listener.urgentPosition.
 */
package com.pelratix.job.ui.my.adapter;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.model.bean.PositionBean;

class UrgentClickListener extends DebouncedClickListener {
			
			final PositionAdapter adapter;
			final PositionBean bean;
			/**
			 * The holder is kept so the urgent label can be handed over when the click happens.
			 */
			final PositionManageHolder holder;
			final int position;
			
			UrgentClickListener(PositionAdapter adapter, PositionBean bean, PositionManageHolder holder, int position) {
				this.adapter = adapter;
				this.bean = bean;
				this.holder = holder;
				this.position = position;
			}
			
			@Override
			public void onDebouncedClick(View v) {
				UmengAnalytics.onEvent(adapter.context, "click_urgent", "job_manage");
				adapter.listener.urgentPosition(bean.getPositionId(), bean.getCompanyId(), holder.extraText, position);
			}
		}
