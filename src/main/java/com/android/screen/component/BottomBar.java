/*
 * Four-item bottom bar: the inflated layout's items carry their index 0–3 as a tag, and a click
 * stores that index and marks that item selected. setSelectedState also tells the registered
 * ItemChangedListener, so the listener hears both clicks and direct calls with an in-range index.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratix.job.R;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout implements View.OnClickListener {
    private Context context = null;
    /**
     * Items are added in tag order, so a list position equals the item's tag.
     */
    private List itemViews = null;
    private ItemChangedListener changeListener = null;
    /**
     * Only onClick updates this; a direct setSelectedState call leaves getIndex returning the last
     * clicked index.
     */
    private int selectedIndex = 0;

    public BottomBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BottomBar(Context context, AttributeSet attribute) {
        super(context, attribute);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottom_bar, null);
        // Weight 1.0 lets the inflated content take the bar's spare space.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));

        View itemOne = view.findViewById(R.id.btn_item_one);
        View itemTwo = view.findViewById(R.id.btn_item_two);
        View itemThree = view.findViewById(R.id.btn_item_three);
        View itemFour = view.findViewById(R.id.btn_item_four);

        itemOne.setOnClickListener(this);
        itemTwo.setOnClickListener(this);
        itemThree.setOnClickListener(this);
        itemFour.setOnClickListener(this);

        itemOne.setTag(Integer.valueOf(0));
        itemTwo.setTag(Integer.valueOf(1));
        itemThree.setTag(Integer.valueOf(2));
        itemFour.setTag(Integer.valueOf(3));

        itemViews = new ArrayList();
        itemViews.add(itemOne);
        itemViews.add(itemTwo);
        itemViews.add(itemThree);
        itemViews.add(itemFour);

        addView(view);
    }

    public int getIndex() {
        return selectedIndex;
    }

    public void onClick(View v) {

        int index = ((Integer) v.getTag()).intValue();
        this.selectedIndex = index;

        // Every case does the same; an index outside 0–3 is still stored but selects nothing and
        // reaches no listener.
        switch (index) {
        case 0:
            setSelectedState(index);
            break;
        case 1:

            setSelectedState(index);
            break;
        case 2:
            setSelectedState(index);
            break;

        case 3:
            setSelectedState(index);
            break;

        }
    }

    public void setOnItemChangedListener(ItemChangedListener listener) {
        changeListener = listener;
    }

    public void setSelectedState(int index) {
        // The listener fires once per call, even when the item was already selected; an
        // out-of-range index clears every item with no callback.
        for (int i = 0; i < itemViews.size(); i++) {
            if (index == i) {
                ((View) itemViews.get(i)).setSelected(true);

                if (changeListener != null) {
                    changeListener.onItemChanged(index);
                }
            } else {
                ((View) itemViews.get(i)).setSelected(false);
            }
        }
    }

}
