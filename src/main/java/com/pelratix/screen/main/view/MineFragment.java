/*
 * Shows the signed-in user on the mine tab and routes its rows to their screens. setUserInfo may
 * arrive before or after the view exists: the values are kept in fields and shown at once only
 * when nameView is set, and otherwise onCreateView shows them. One click handler serves all rows
 * by matching the clicked id against parallel arrays of row ids and screens.
 */
package com.pelratix.screen.main.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.screen.dest.fragment.sociality.WAL_Attention;
import com.pelratix.screen.dest.fragment.sociality.WAL_Come;
import com.pelratix.screen.dest.fragment.sociality.WAL_Fans;
import com.pelratix.screen.dest.fragment.sociality.WAL_Inserseted;
import com.pelratix.screen.my.view.WAL_ApplicantManage;
import com.pelratix.screen.my.view.WAL_MyLetters;
import com.pelratix.screen.my.view.WAL_RecruiterManage;

/** The 我的 tab: my name, my letters, my follows, fans, visitors and people I may like, and the hub of a job seeker (type 0) or a recruiter. */
public class MineFragment extends Fragment implements View.OnClickListener {
	private final WAL_MainActivity screen;
	private int userType;
	private String userName = "";
	private TextView nameView, manageView;

	public MineFragment(WAL_MainActivity screen) {
		this.screen = screen;
	}

	public void setUserInfo(int userType, String userName) {
		this.userType = userType;
		this.userName = userName;
		// nameView is null until onCreateView, so an early call only stores the values.
		if (nameView != null) {
			showUser();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wal_fragment_mine, container, false);
		nameView = (TextView) view.findViewById(R.id.mine_name);
		manageView = (TextView) view.findViewById(R.id.mine_manage);
		for (int id : new int[] {R.id.mine_letters, R.id.mine_attention, R.id.mine_fans, R.id.mine_visitors, R.id.mine_interested}) {
			view.findViewById(id).setOnClickListener(this);
		}
		manageView.setOnClickListener(this);
		showUser();
		return view;
	}

	private void showUser() {
		nameView.setText(userName);
		// Type 0 gets one label and every other type gets the other, the same split used when
		// opening the hub below.
		manageView.setText(userType == 0 ? "\u6c42\u804c\u7ba1\u7406" : "\u62db\u8058\u7ba1\u7406");
	}

	public void onClick(View v) {
		// The two arrays are parallel: the row at index i opens the screen at index i, so an entry
		// added to one must be added to the other.
		Class<?>[] people = {WAL_Attention.class, WAL_Fans.class, WAL_Come.class, WAL_Inserseted.class};
		int[] rows = {R.id.mine_attention, R.id.mine_fans, R.id.mine_visitors, R.id.mine_interested};
		for (int i = 0; i < rows.length; i++) {
			if (v.getId() == rows[i]) {
				ActivityNavigator.getInstance().open(people[i]);
				return;
			}
		}
		if (v.getId() == R.id.mine_letters) {
			screen.hideMineDot();
			ActivityNavigator.getInstance().open(WAL_MyLetters.class);
		} else {
			AppCache.getInstance().put("flag", 0);
			ActivityNavigator.getInstance().open(userType == 0 ? WAL_ApplicantManage.class : WAL_RecruiterManage.class);
		}
	}
}
