/*
 * Debounced click handler for a third-party login icon. It logs an analytics click, tagged by
 * whether the host is the login or the register screen. It then syncs the view's thirdType from
 * its tag, hands the host activity to ShareManager, and starts login for that type.
 */
package com.pelratix.job.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.library.third.ShareManager;
import com.android.library.util.DebouncedClickListener;
import com.android.library.util.WLog;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.login.activity.RegisterActivity;

class ThirdLoginClickListener extends DebouncedClickListener {
  final ThirdLoginView loginView;
  final Context context;

  ThirdLoginClickListener(ThirdLoginView loginView, Context context) {
    this.loginView = loginView;
    this.context = context;
  }

  @Override
  public void onDebouncedClick(View v) {
    // A host that is neither screen logs no click event.
    if (context instanceof LoginActivity) {
      WLog.info("third login view from login");
      loginView.trackClick(0);
    } else if (context instanceof RegisterActivity) {
      loginView.trackClick(1);
      WLog.info("third login view from register");
    }
    WLog.info("third login view tag = %d   type = %d", (int) loginView.getTag(), loginView.thirdType);
    int tag = (int) loginView.getTag();
    // The tag holds the type set at construction, but onLogin can overwrite thirdType with a
    // callback's type. This restores the icon's own type before login starts.
    if (tag != loginView.thirdType) {
      loginView.thirdType = tag;
    }
    // The cast requires the view's context to be an Activity.
    ShareManager.getInstance().setActivity((Activity) context);
    ShareManager.getInstance().login(loginView.thirdType);
  }
}
