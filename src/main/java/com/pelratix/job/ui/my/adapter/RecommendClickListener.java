/*
 * Debounced click handler for a row's recommend control: it logs click_recommend and passes the
 * position id, company id, the row's recommend label (footerText) and the row index to
 * adapter.listener.recommendPosition.
 */
package com.pelratix.job.ui.my.adapter;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.model.bean.PositionBean;

class RecommendClickListener extends DebouncedClickListener {
	
			final PositionAdapter adapter;
			final PositionBean bean;
			/**
			 * The holder is kept so the recommend label can be handed over when the click happens.
			 */
			final PositionManageHolder holder;
			final int position;
			
			RecommendClickListener(PositionAdapter adapter, PositionBean bean, PositionManageHolder holder, int position) {
				this.adapter = adapter;
				this.bean = bean;
				this.holder = holder;
				this.position = position;
			}
			
			@Override
			public void onDebouncedClick(View v) {
				UmengAnalytics.onEvent(adapter.context, "click_recommend", "job_manage");
				adapter.listener.recommendPosition(bean.getPositionId(), bean.getCompanyId(), holder.footerText, position);
			}
		}
