/*
 * Shows one circle's page from the GroupBean in AppCache "groupBean" and sends its two buttons to
 * the topic list or the member list. Subclasses only supply the title through kind(). onCreated
 * reads the cache, so the bean must be put there before this screen starts.
 */
package com.pelratix.screen.dest.fragment.sociality;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.job.R;
import com.pelratix.job.model.GroupBean;
import com.pelratix.screen.communication.view.WAL_Topic;

/**
 * The page of one circle (AppCache "groupBean"): its kind and name, its topics (WAL_Topic, by AppCache "title"
 * and "groupId") and its members (WAL_GroupMember).
 */
abstract class CircleHome extends BaseActivity implements View.OnClickListener {
	GroupBean group;

	/** What kind of circle it is, as its title says. */
	abstract String kind();

	@Override
	protected void onCreated(Bundle savedInstanceState) {
		setContentView(R.layout.wal_circle_home);
		// The group is read once here and used again by every click.
		group = (GroupBean) AppCache.getInstance().get("groupBean");
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.wal_circle_home_bar);
		titleBar.setBarTitle(kind());
		titleBar.setRightBtnVisiblity(false);
		((TextView) findViewById(R.id.wal_circle_home_name)).setText(group.getName());
		findViewById(R.id.wal_circle_home_topics).setOnClickListener(this);
		findViewById(R.id.wal_circle_home_members).setOnClickListener(this);
	}

	/**
	 * Only the topics and members views get this listener, so anything other than topics opens the
	 * member list.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.wal_circle_home_topics) {
			AppCache.getInstance().put("title", group.getName());
			AppCache.getInstance().put("groupId", group.getId());
			ActivityNavigator.getInstance().start(WAL_Topic.class);
		} else {
			// The group is put back under "groupBean" so the member screen finds this circle,
			// whatever was stored there since.
			AppCache.getInstance().put("groupBean", group);
			ActivityNavigator.getInstance().start(WAL_GroupMember.class);
		}
	}
}
