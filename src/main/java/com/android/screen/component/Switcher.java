package com.android.screen.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratix.job.R;

/**
 * Two-state toggle built from four text views; exactly one background and one button view are
 * visible at a time, chosen by status.
 */
public class Switcher extends RelativeLayout implements View.OnClickListener {

	private RelativeLayout switchLayout;

	private TextView onBgTextView;
	private TextView offBgTextView;

	private TextView onButtonTextView;
	private TextView offButtonTextView;

	/* Switch state, true ON , false OFF */
	private boolean status = false;
	private CheckedChangeListener checkedListener = null;
	private Context context;

	public Switcher(Context context) {
		this(context, null);
		this.context = context;
	}

	public Switcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this view, so the child lookups below only work after this call; the
		// one-argument constructor delegates here so its view fields are set as well.
		mInflater.inflate(R.layout.view_switchbutton, this);
		switchLayout = (RelativeLayout) findViewById(R.id.switch_layout);

		onBgTextView=(TextView)findViewById(R.id.switch_on_bg_textview);
		offBgTextView=(TextView)findViewById(R.id.switch_off_bg_textview);
		onButtonTextView=(TextView)findViewById(R.id.switch_on_button_textview);
		offButtonTextView=(TextView)findViewById(R.id.switch_off_button_textview);
		onButtonTextView.setTextColor(Color.WHITE);
		offButtonTextView.setTextColor(Color.GRAY);
		switchLayout.setOnClickListener(this);
		// Syncs visibility with the initial status of false before any caller sets a default.
		updateView();
	}

	/**
	 * Show the on or off background and button according to the current status
	 */
	private void updateView() {
		if (status) {
			onBgTextView.setVisibility(View.VISIBLE);
			offBgTextView.setVisibility(View.GONE);
			onButtonTextView.setVisibility(View.VISIBLE);
			offButtonTextView.setVisibility(View.GONE);
		} else {
			onBgTextView.setVisibility(View.GONE);
			offBgTextView.setVisibility(View.VISIBLE);
			onButtonTextView.setVisibility(View.GONE);
			offButtonTextView.setVisibility(View.VISIBLE);
		}
	}

	public boolean getSwitchStatues(){
		return status;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switch_layout:
			// Flips the state before the views update, so the listener receives the new value.
			status = !status;
			updateView();
			// Throws if no listener has been set, because the field starts as null.
			checkedListener.onCheckedChanged(status);
			break;
		}
	}

	public void setDefaultStatus(boolean isSwitchOpen){
		// Changes the state without notifying the listener, unlike a click.
		status=isSwitchOpen;
		updateView();
	}
	/**
	 * Listener for the switch state have been changed
	 */

	public void setOnCheckedChangeListener(
			CheckedChangeListener checkedListener) {
		this.checkedListener = checkedListener;
	}

}
