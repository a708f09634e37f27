/*
 * Builds a four-tab top bar with a search icon on the right and tracks the chosen tab. Each tap
 * takes the tab's position from its tag, stores it as the index and passes it to setSelectedState.
 * That method walks the four tabs, selects the matching one, clears the rest and reports the
 * position to the listener if one is set. Callers set the tab labels with setItemTexts and route
 * search taps through setSelectedState's sibling setter for the icon.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.R;

import java.util.ArrayList;
import java.util.List;

public class TopGuide4FindBar extends LinearLayout implements View.OnClickListener {

	/**
	 * Must be set before initView, which uses it to obtain the inflater.
	 */
	private Context context;
	TextView itemOne=null;
	TextView itemTwo=null;
	TextView itemThree=null;
	TextView itemFour=null;
	ImageView searchView=null;
	private List items;
	private ItemChangedListener itemChangedListener;
	private int index=0;

	public TopGuide4FindBar(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public TopGuide4FindBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater=(LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// No parent is given, so the root's layout params come only from the wrap-content,
		// weight-1 params set just below.
		View rootView=inflater.inflate(R.layout.top_guide4_bar_find,null);
		LinearLayout.LayoutParams rootParams=new LinearLayout.
				LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1);
		rootView.setLayoutParams(rootParams);

		itemOne=(TextView)rootView.findViewById(R.id.find_btn_item_one);
		itemTwo=(TextView)rootView.findViewById(R.id.find_btn_item_two);
		itemThree=(TextView)rootView.findViewById(R.id.find_btn_item_three);
		itemFour=(TextView)rootView.findViewById(R.id.find_btn_item_four);
		searchView=(ImageView)rootView.findViewById(R.id.find_top_guide4_bar_search_right);
		itemOne.setOnClickListener(this);
		itemTwo.setOnClickListener(this);
		itemThree.setOnClickListener(this);
		itemFour.setOnClickListener(this);
		// Tags 0 to 3 match each tab's index in items; the selection loop relies on that match.
		itemOne.setTag(0);
		itemTwo.setTag(1);
		itemThree.setTag(2);
		itemFour.setTag(3);
		items=new ArrayList<TextView>();
		items.add(itemOne);
		items.add(itemTwo);
		items.add(itemThree);
		items.add(itemFour);
		addView(rootView);
	}

	public void setItemTexts(String one,String two,String three,String four){
		itemOne.setText(one);
		itemTwo.setText(two);
		itemThree.setText(three);
		itemFour.setText(four);
	}

	public int getIndex(){
		return index;
	}

	@Override
	public void onClick(View v) {
		int tag=(Integer)v.getTag();
		// Only taps update the index; a direct setSelectedState call leaves getIndex at the last
		// tapped tab.
		index=tag;
		switch (tag) {
		case 0:
			setSelectedState(tag);
			break;
		case 1:
			setSelectedState(tag);
			break;
		case 2:
			setSelectedState(tag);
			break;
		case 3:
			setSelectedState(tag);
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public void setOnItemChangedListener(ItemChangedListener c){
		itemChangedListener=c;
	}

	/**
	 * The caller's listener goes straight onto the search icon, so this bar never sees those taps.
	 */
	public void setSearchClickEvent(OnClickListener e){
		searchView.setOnClickListener(e);
	}

	public void setSelectedState(int currState) {
		// For example, setSelectedState(2) clears tabs 0, 1 and 3, selects tab 2 and calls the
		// listener once with 2; a value of 4 clears all four and calls nothing.
		for(int i = 0; i < items.size(); i++) {
			if(currState == i) {
				((View)items.get(i)).setSelected(true);
				//回调
				if(itemChangedListener!=null){
					itemChangedListener.onItemChanged(currState);
				}
			} else {
				((View)items.get(i)).setSelected(false);
			}
		}
	}
}
