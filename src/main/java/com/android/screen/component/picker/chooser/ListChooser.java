package com.android.screen.component.picker.chooser;

import android.content.Context;
import android.widget.TextView;

/** The option chooser given its field and callback at once. */
public class ListChooser extends OptionChooser {
	public ListChooser(Context context, String[] options, TextView target, InputSelectCallBack callback) {
		super(context, options);
		bind(null, target, callback);
	}
}
