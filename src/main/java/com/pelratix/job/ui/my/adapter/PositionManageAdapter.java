/*
 * Lists managed positions and drives their delete, offline and republish flow. A row button calls
 * showConfirmDialog with an action code. The dialog's ConfirmDialogListener passes the choice to
 * the PositionItemPresenter. collapseItem animates a row away, after which
 * CollapseAnimatorListener calls removeItem, and removeItem fires the EmptyListener once the list
 * is empty. OfflinePositionAdapter extends this class with its own layout and buttons.
 */
package com.pelratix.job.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.android.library.util.ViewWrapper;
import com.android.library.util.WLog;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.my.PositionItemPresenter;

public class PositionManageAdapter extends BaseListAdapter<PositionBean> {
	/**
	 * Receives confirmed actions. It is protected so that subclasses and the same-package click
	 * listeners can reach it.
	 */
	protected PositionItemPresenter listener;
	private EmptyListener emptyListener;

	public PositionManageAdapter(Context context, PositionItemPresenter listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		return inflater.inflate(R.layout.list_item_position_manage, null);
	}

	@Override
	public void removeItem(int position) {
		super.removeItem(position);
		if (getCount() == 0 && emptyListener != null) {
			emptyListener.onEmpty();
		}
	}

	/**
	 * Builds a new InputDialog for each request. The cancel-side button carries the confirm label
	 * and runs ConfirmDialogListener, which performs the action and then dismisses the dialog.
	 * Actions 0, 4 and 5 set the delete, offline and republish texts, and the republish text warns
	 * that one publish count is deducted. Any other code leaves the title and button text blank.
	 */
	protected void showConfirmDialog(int action, String positionId, View view, int position) {
		InputDialog dialog = new InputDialog(context);
		String title = "";
		String button = "";
		switch (action) {
		case 0:
			title = "确定将该职位从列表中删除？";
			button = "立即删除";
			break;
		case 4:
			title = "下线后该职位将不能被搜索到，确认下线?";
			button = "立即下线";
			break;
		case 5:
			title = "重新发布该职位将扣除一个发布数，确认重新发布?";
			button = "重新发布";
			break;
		}
		dialog.setTitle(title);
		dialog.setCancelText(button);
		dialog.setCancelListener(new ConfirmDialogListener(this, action,
				positionId, view, position, dialog));
		dialog.show();
	}

	@Override
	protected void bindView(View view, PositionBean item, int position,
			Object viewTag) {
		PositionManageHolder holder = (PositionManageHolder) viewTag;
		holder.positionText.setText(item.getPosition());
		holder.timeText.setText(item.getTime());
		holder.dateText.setText(item.getDate());
		holder.companyText.setText(item.getCompany());
		holder.reasonText.setText(item.getReason());
		holder.deleteButton.setOnClickListener(new DeletePositionListener(this, item, view, position));
	}
	
	public void setEmptyListener(EmptyListener emptyListener) {
		this.emptyListener = emptyListener;
	}

	@Override
	protected Object createViewTag(int position, View view, ViewGroup parent) {
		PositionManageHolder holder = new PositionManageHolder();
		holder.positionText = (TextView) findView(view, R.id.position_text);
		holder.companyText = (TextView) findView(view, R.id.company_text);
		holder.dateText = (TextView) findView(view, R.id.date_text);
		holder.timeText = (TextView) findView(view, R.id.time_text);
		holder.deleteButton = (Button) findView(view, R.id.delete_button);
		holder.reasonText = (TextView) findView(view, R.id.reason_text);
		return holder;
	}

	/**
	 * Shrinks the row to half width while its height goes from the measured value to zero, over
	 * 200 ms with acceleration. For example, a 120 px row animates its height from 120 to 0.
	 * ViewWrapper gives the animator a height property to drive. The listener receives the
	 * measured height to restore afterwards and removes the item at position when the animation
	 * finishes.
	 */
	public void collapseItem(final View view, final int position) {
		ViewWrapper wrapper = new ViewWrapper(view);
		int heightMeasure = view.getMeasuredHeight();
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.5f),
				ObjectAnimator.ofInt(wrapper, "height", heightMeasure, 0));
		set.setDuration(200);
		set.setInterpolator(new AccelerateInterpolator());
		WLog.info("heightMeasure=" + heightMeasure);
		set.addListener(new CollapseAnimatorListener(this, view, heightMeasure, position));
		set.setupStartValues();
		set.start();
	}


}
