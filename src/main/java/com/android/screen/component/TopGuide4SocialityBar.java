/*
 * Builds a four-tab top bar without a search icon and keeps track of the chosen tab. Tapping a tab
 * reads its position from the tag, stores it as the index and passes it to setSelectedState. That
 * method selects the tab at that position, clears the other three and reports the position to the
 * listener. Labels come from setItemTexts, and a caller can select a tab in code through
 * setSelectedState.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.R;

import java.util.ArrayList;
import java.util.List;

/**
 * [顶部导航]
 */
public class TopGuide4SocialityBar extends LinearLayout implements View.OnClickListener {

	/**
	 * Assigned in both constructors before initView, which needs it for the inflater.
	 */
	private Context context;
	TextView itemOne=null;
	TextView itemTwo=null;
	TextView itemThree=null;
	TextView itemFour=null;
	private List items;
	LinearLayout container=null;

	View rootView=null;
	private ItemChangedListener itemChangedListener;
	private int index=0;

	public TopGuide4SocialityBar(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public TopGuide4SocialityBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater=(LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated root is kept in a field; with no parent given, its size comes only from the
		// weight-1 params set next.
		rootView=inflater.inflate(R.layout.top_guide4_bar_sociality,null);
		LayoutParams rootParams=new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1);
		rootView.setLayoutParams(rootParams);

		itemOne=(TextView)rootView.findViewById(R.id.sociality_btn_item_one);
		itemTwo=(TextView)rootView.findViewById(R.id.sociality_btn_item_two);
		itemThree=(TextView)rootView.findViewById(R.id.sociality_btn_item_three);
		itemFour=(TextView)rootView.findViewById(R.id.sociality_btn_item_four);
		itemOne.setOnClickListener(this);
		itemTwo.setOnClickListener(this);
		itemThree.setOnClickListener(this);
		itemFour.setOnClickListener(this);
		// Tags 0 to 3 equal each tab's place in items, so the tapped tag can be used directly as
		// the list index.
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
		// Stored before the switch, and only on a tap; programmatic selection does not change what
		// getIndex returns.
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

	public void setSelectedState(int currState) {
		// For example, currState 0 selects the first tab, clears tabs 1 to 3 and notifies the
		// listener once with 0; a value outside 0..3 clears every tab and notifies no one.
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
