/*
 * Builds a two-tab top bar with a search icon and tracks which tab is chosen. A tap reads the
 * tab's position from its tag, stores it as the index and hands it to setSelectedState, which
 * marks that tab selected, clears the other and tells the listener. Callers can also call
 * setSelectedState directly to pick a tab without a tap.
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

public class TopGuide2Bar extends LinearLayout implements View.OnClickListener {

	private TextView itemOne=null;
	private TextView itemTwo=null;
	private ImageView searchView=null;
	private List items;//保存按钮
	private ItemChangedListener itemChangedListener;//按钮状态变化回调
	private int index=0;
	/**
	 * Set by each constructor before initView runs, because initView needs it to get the inflater.
	 */
	private Context context;

	public TopGuide2Bar(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public TopGuide2Bar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater=(LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout's own root params are not applied; the params
		// built next, wrap content with weight 1, take their place.
		View rootView=inflater.inflate(R.layout.top_guide2_bar,null);
		LinearLayout.LayoutParams rootParams=new LinearLayout.
				LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1);
		rootView.setLayoutParams(rootParams);

		itemOne=(TextView)rootView.findViewById(R.id.btn_item_one);
		itemTwo=(TextView)rootView.findViewById(R.id.btn_item_two);
		searchView=(ImageView)rootView.findViewById(R.id.top_guide2_bar_search);
		itemOne.setOnClickListener(this);
		itemTwo.setOnClickListener(this);
		// Each tag equals the tab's position in items, which is what onClick and setSelectedState
		// match on.
		itemOne.setTag(0);
		itemTwo.setTag(1);
		items=new ArrayList<TextView>();
		items.add(itemOne);
		items.add(itemTwo);
		addView(rootView);
	}

	public void setItemTexts(String oneText,String twoText){
		itemOne.setText(oneText);
		itemTwo.setText(twoText);
	}

	public int getIndex(){
		return index;
	}

	@Override
	public void onClick(View v) {
		int tag=(Integer)v.getTag();
		// The index changes only here, so after a direct setSelectedState call getIndex still
		// returns the last tapped tab.
		index=tag;
		switch (tag) {
		case 0:
			setSelectedState(tag);
			break;
		case 1:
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

	public void setSearchClickEvent(OnClickListener e){
		searchView.setOnClickListener(e);
	}

	public void setSearchVisibility(boolean b){
		if(b){
			searchView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the icon's space in the layout.
			searchView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置当前选择按钮
	 * @param currState :较当前按钮下标，按钮个数为2.
	 */
	public void setSelectedState(int currState) {
		// The listener fires once, for the chosen tab, even if it was already selected; a value
		// outside 0..1 clears both tabs and fires nothing.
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
