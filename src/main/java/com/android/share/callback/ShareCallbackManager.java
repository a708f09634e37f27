/*
 * A single shared instance that shows a toast on the current screen for a share result code.
 */
package com.android.share.callback;

import com.android.core.app.ActivityNavigator;
import com.pelratix.job.component.dialog.ToastHelper;

/** Tells the user how a share of the older program ended: 0 shared, 4 cancelled, anything else failed. */
public class ShareCallbackManager {
	private static final ShareCallbackManager instance = new ShareCallbackManager();

	public static ShareCallbackManager getInstance() {
		return instance;
	}

	public void notifyResult(int result) {
		// Only 0 and 4 have their own text, so codes such as 1 and 2 from WeiboShareManager both
		// show the failure text.
		String text = result == 0 ? "\u5206\u4eab\u6210\u529f" : result == 4 ? "\u5df2\u53d6\u6d88\u5206\u4eab" : "\u5206\u4eab\u5931\u8d25";
		ToastHelper.show(ActivityNavigator.currentScreen(), text, 2000);
	}
}
