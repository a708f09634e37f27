/*
 * An activity with no members of its own; all behaviour comes from BaseActivity.
 */
package com.pelratix.screen.dest.fragment.my.appli;

import com.android.screen.base.BaseActivity;

public class WAL_MyRecommendAppli extends BaseActivity{
}
