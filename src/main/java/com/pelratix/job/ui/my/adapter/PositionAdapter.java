/*
 * List adapter for managed job positions. createView inflates the row, createViewTag builds a
 * PositionManageHolder, and bindView fills the texts and attaches four debounced click listeners.
 * Those listeners pass row data to the PositionItemPresenter listener or to the adapter's confirm
 * dialog. markRecommend and markUrgent raise a row's counters locally, write the item back into
 * items and pulse the given view.
 */
package com.pelratix.job.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelratix.job.R;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.my.PositionItemPresenter;

public class PositionAdapter extends PositionManageAdapter {

	public PositionAdapter(Context context, PositionItemPresenter listener) {
		super(context, listener);
	}

	@Override
	protected View createView(int position, View view, ViewGroup parent) {
		// The row is inflated without a parent, so layout_* attributes on the row's root element
		// are not applied.
		return inflater.inflate(R.layout.layout_position_item, null);
	}

	@Override
	protected void bindView(View view, final PositionBean bean, final int position, Object tag) {
		final PositionManageHolder holder = (PositionManageHolder) tag;
		holder.positionText.setText(bean.getPosition());
		holder.timeText.setText(bean.getDate());
		holder.companyText.setText(bean.getCompany());
		// An urgent count of 0 hides the label; a count of 3 shows "加急3天". The recommend label
		// below follows the same rule.
		if (bean.getUrgent() == 0) {
			holder.extraText.setVisibility(View.GONE);
		} else {
			holder.extraText.setVisibility(View.VISIBLE);
			holder.extraText.setText("加急" + bean.getUrgent() + "天");
		}
		if (bean.getRecommend() == 0) {
			holder.footerText.setVisibility(View.GONE);
		} else {
			holder.footerText.setVisibility(View.VISIBLE);
			holder.footerText.setText("推荐" + bean.getRecommend() + "天");
		}

		// The recommend and urgent listeners get the holder so they can reach their own labels;
		// the update and offline listeners get the whole row view instead.
		holder.statusText.setOnClickListener(new RecommendClickListener(this, bean, holder, position));
		holder.countText.setOnClickListener(new UrgentClickListener(this, bean, holder, position));
		holder.hintText.setOnClickListener(new UpdateClickListener(this, bean, view, position));
		holder.reapplyButton.setOnClickListener(new OfflineClickListener(this, bean, view, position));

	}

	@Override
	protected Object createViewTag(int position, View view, ViewGroup parent) {
		PositionManageHolder holder = new PositionManageHolder();
		holder.positionText = (TextView) findView(view, R.id.entity_position);
		holder.companyText = (TextView) findView(view, R.id.txt_company);
		holder.timeText = (TextView) findView(view, R.id.txt_time);
		holder.statusText = (TextView) findView(view, R.id.txt_status);
		holder.hintText = (TextView) findView(view, R.id.txt_hint);
		holder.countText = (TextView) findView(view, R.id.txt_count);
		holder.reapplyButton = (TextView) findView(view, R.id.action_reapply);
		holder.extraText = (TextView) findView(view, R.id.positionmanageinfo);
		holder.footerText = (TextView) findView(view, R.id.positionmanageinfo2);
		return holder;
	}

	public void markRecommend(int position, View view) {
		PositionBean item = getItem(position);
		// Each call adds 7 recommend days, so 0 becomes 7 and shows "推荐7天"; markUrgent adds 1 day
		// instead.
		item.setRecommend(item.getRecommend() + 7);
		// Only a TextView gets the new text, but the pulse runs on whatever view was passed.
		if (view instanceof TextView) {
			((TextView) view).setText("推荐" + item.getRecommend() + "天");
		}
		replaceItem(item, position);
		animatePulse(view);
	}

	public void markUrgent(int position, View view) {
		PositionBean item = getItem(position);
		item.setUrgent(item.getUrgent() + 1);
		if (view instanceof TextView) {
			((TextView) view).setText("加急" + item.getUrgent() + "天");
		}
		replaceItem(item, position);
		animatePulse(view);
	}

	/**
	 * Writes the item back at its index in the base class items list.
	 */
	private void replaceItem(PositionBean item, int position) {
		items.set(position, item);
	}

	/**
	 * Forces the view visible first, because the label may be GONE when its count was 0. It then
	 * scales both axes 1→1.5→1→0.8→1 over 300 ms with an accelerating curve.
	 */
	public void animatePulse(View v) {
		v.setVisibility(View.VISIBLE);
		AnimatorSet composer = new AnimatorSet();
		composer.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.5f, 1f, 0.8f, 1f),
				ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.5f, 1f, 0.8f, 1f));
		composer.setInterpolator(new AccelerateInterpolator());
		composer.setDuration(300);
		composer.start();
	}

}
