/*
 * Shows a paged position list under a header that can slide out of the way for search.
 * showSearchFrame slides the header up by the title bar height, grows the search button to 60dp
 * and shrinks the search icon to zero, with SearchBarAnimatorListener attached to the icon
 * animation. hideSearchFrame plays the reverse and ends with a 44dp icon. submitSearch hands the
 * typed keyword to PositionActivity through Navigator, and a tapped item hands its positionId to
 * PositionDetailActivity. Loading goes through PositionListPresenter, using the base class's page
 * counter.
 */
package com.pelratix.job.ui.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.DensityUtils;
import com.android.library.util.WLog;
import com.android.library.util.ViewWrapper;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BaseListFragment;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.SearchDialog;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.main.PositionListPresenter;
import com.pelratix.job.ui.main.PositionListView;
import com.pelratix.job.ui.main.adapter.PositionAdapter;
import com.pelratix.job.ui.position.activity.PositionActivity;
import com.pelratix.job.ui.position.activity.PositionDetailActivity;

public class PositionSearchFragment extends BaseListFragment implements PositionListView {

    private CommonTitleBar titleBar;
    private View searchFrame;
    private ImageView searchIcon;

    /**
     * Created in initView and dereferenced in initListeners, so initView must have run before the
     * listeners are registered.
     */
    SearchDialog searchBar;

    /**
     * Pixel height read from resources in initView; the header slides by exactly this distance.
     */
    private int titleBarHeight;
    private RelativeLayout headerLayout;
    private Button searchButton;

    /**
     * Every search animation uses this 200 ms, so the header, button and icon move together.
     */
    private final int animDuration = 200;

    /**
     * onItemClick casts adapter to PositionAdapter, so createPositionAdapter overrides must keep
     * that type.
     */
    @Override
    protected BaseListAdapter createAdapter() {
        return createPositionAdapter();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        searchFrame.setOnClickListener(new SearchClickListener(this));
        searchBar.setOnSelectListener(new KeywordSelectListener(this));
        searchBar.setOnDismissListener(new SearchDismissListener(this));
    }


    @Override
    public BasePresenter createPresenter() {
        return createListPresenter();
    }

    protected PositionAdapter createPositionAdapter() {
        return new PositionAdapter(getContext());
    }

    /**
     * 搜索
     *
     */
    public void submitSearch() {
        String keyword = searchBar.getKeyword();
        // The keyword is stored only when it differs from the hint text, so a field left at its
        // hint sends no keyword. The dialog is then cleared before the results screen opens.
        if (!"请输入关键字".equals(keyword)) {
            Navigator.getInstance().putString("keyword", keyword);
        }

        searchBar.setKeyword("");

        MenuControl.getInstance().pushScreen(PositionActivity.class);
    }

    public PositionListPresenter createListPresenter() {
        return new PositionListPresenter(this);
    }

    public void showSearchFrame() {
        WLog.info("showSearchFrame");
        slideHeaderOut();

        // The width target is in pixels, converted from 60dp; at a density of 2 that is 120px.
        ObjectAnimator.ofInt(new ViewWrapper(searchButton), "width", DensityUtils.dp2px(getHostActivity(), 60f))
                .setDuration(animDuration)
                .start();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchButton.getLayoutParams();
        // The 10dp left margin is applied at once, not animated, while the width grows over 200
        // ms.
        params.setMargins(DensityUtils.dp2px(getHostActivity(), 10f), params.topMargin, params.rightMargin, params.bottomMargin);
        searchButton.setLayoutParams(params);

        ValueAnimator valueAnimator = ObjectAnimator.ofInt(new ViewWrapper(searchIcon), "width", 0).setDuration(animDuration);
        // The listener is on the icon animation only; the button and header animations have none.
        valueAnimator.addListener(new SearchBarAnimatorListener(this));
        valueAnimator.start();
    }

    /**
     * Reverses showSearchFrame: the header returns to 0, the button width and left margin go to 0,
     * and the icon grows back to 44dp. No listener is attached here.
     */
    public void hideSearchFrame() {
        WLog.info("hideSearchFrame");
        slideHeaderIn();

        ObjectAnimator.ofInt(new ViewWrapper(searchButton), "width", 0)
                .setDuration(animDuration)
                .start();
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) searchButton.getLayoutParams();
        params1.setMargins(0, params1.topMargin, params1.rightMargin, params1.bottomMargin);
        searchButton.setLayoutParams(params1);

        ObjectAnimator.ofInt(new ViewWrapper(searchIcon), "width", DensityUtils.dp2px(getHostActivity(), 44f))
                .setDuration(animDuration)
                .start();
    }

    public void slideHeaderIn() {
        // Moves the header from -titleBarHeight back to 0; for a 48px bar that is -48 to 0.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(headerLayout, "translationY", -titleBarHeight, 0)
                .setDuration(animDuration);
        slideIn.start();
    }

    public void slideHeaderOut() {
        // Moves the header from 0 up to -titleBarHeight, pushing the title bar area out of view.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(headerLayout, "translationY", 0, -titleBarHeight)
                .setDuration(animDuration);
        slideIn.start();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for layout params but not attached to it.
        View view = inflater.inflate(R.layout.position_list, container, false);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        searchFrame = findView(view, R.id.searchFrame);
        headerLayout = (RelativeLayout) findView(view, R.id.headerLayout);

        // The icon and button are looked up inside searchFrame, not the whole view.
        searchIcon = (ImageView) findView(searchFrame, R.id.searchIcon);
        searchButton = (Button) findView(searchFrame, R.id.searchButton);
        searchBar = new SearchDialog(getHostActivity());

        titleBar = (CommonTitleBar) findView(view, R.id.title_bar);
        titleBar.setTitleBar("职位");

        // Read before loadData so the slide distance is known before any search tap.
        titleBarHeight = getHostResources().getDimensionPixelSize(R.dimen.title_bar_height);
        WLog.debug("titleBarHeight = " + titleBarHeight);

        loadData(false);
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        // 友盟统计
        UmengAnalytics.onEvent(getHostActivity(), "click_job", "job_index");

        // 点击列表跳转
        PositionBean bean = ((PositionAdapter) adapter).getItem(position);
        // The selected position's id reaches the detail screen through Navigator.
        Navigator.getInstance().putString("positionId", bean.getPositionId());
        MenuControl.getInstance().pushScreen(PositionDetailActivity.class);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The base loadData runs first, then the page view is logged and the presenter is asked
        // for the current page with the refresh flag.
        super.loadData(isRefresh);

        // 友盟统计
        UmengAnalytics.onPageEvent(getHostActivity(), "job_index");
        ((PositionListPresenter) presenter).loadPositions(page, isRefresh);
    }

}
