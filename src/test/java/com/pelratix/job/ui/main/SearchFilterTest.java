/*
 * Covers keyword search from the home tab into PositionActivity, and the filters on its results.
 * search() launches the app and waits for two option dictionaries to load. It then opens the
 * search dialog and either taps the first suggestion or submits the typed text. results() waits
 * for data rows, and rowText reads a row by building it from the adapter. Counts include one extra
 * adapter row, so 21, 8 and 9 stand for 20, 7 and 8 positions. The city test carries a remembered
 * location from one search into the next through PrefKey.
 */
package com.pelratix.job.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.library.util.PrefKey;
import com.pelratix.job.R;
import com.pelratix.job.model.ConfigRepository;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.main.activity.MainActivity;
import com.pelratix.job.ui.position.activity.PositionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Keyword search from the home tab, then the city and condition filters of the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

    /**
     * Waits until the adapter holds more than its one extra row, meaning at least one result has
     * arrived.
     */
    private static ListView results(PositionActivity screen) {
        ListView list = screen.findViewById(R.id.nrc_list_view);
        Wait.until(() -> { AppHost.settle(); return list.getAdapter().getCount() > 1; }, 10000);
        return list;
    }

    private static String rowText(ListView list, int row, int id) {
        // Builds the row's view from the adapter with no recycled view, so rows that are not laid
        // out on screen can still be read.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static PositionActivity search(String keyword, boolean pickSuggestion) {
        AppHost.start(null);
        MainActivity main = AppHost.waitFor(MainActivity.class);
        // the filters are built from the dictionaries that the start fetches
        Wait.until(() -> !new ConfigRepository().loadOptions(main, 0).isEmpty() && !new ConfigRepository().loadOptions(main, 7).isEmpty(), 10000);
        main.findViewById(R.id.searchFrame).performClick();
        AppHost.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.aliasSearch)).setText(keyword);
        ListView suggestions = dialog.findViewById(R.id.result_list);
        // With a suggestion, the first row of the suggestion list is clicked with a null view;
        // otherwise the search button submits the text as typed, including an empty keyword.
        if (pickSuggestion) {
            Wait.until(() -> suggestions.getAdapter().getCount() > 0, 10000);
            suggestions.performItemClick(null, 0, 0);
        } else {
            dialog.findViewById(R.id.search_button).performClick();
        }
        return AppHost.waitFor(PositionActivity.class);
    }

    @Test
    public void aSuggestionOpensTheResultsOfItsKeyword() {
        PositionActivity screen = search("java", true);
        // The picked suggestion, not the typed text, becomes the keyword shown on the results
        // screen, and every data row must match it; the loop stops before the extra row.
        assertEquals("Java开发工程师", ((TextView) screen.findViewById(R.id.searchinput_button)).getText().toString());
        ListView list = results(screen);
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            assertEquals("Java开发工程师", rowText(list, i, R.id.position_text));
        }
    }

    @Test
    public void anEmptySearchListsEveryPosition() {
        PositionActivity screen = search("", false);
        // An empty keyword returns the first page of all positions: 20 rows plus the extra row.
        assertEquals(21, results(screen).getAdapter().getCount());
    }

    @Test
    public void aKeywordWithoutMatchesShowsTheEmptyView() {
        PositionActivity screen = search("zzz", false);
        View empty = screen.findViewById(R.id.nullView);
        Wait.until(() -> { AppHost.settle(); return empty.isShown(); }, 10000);
        // A keyword with no match shows the empty view and hides the content view.
        assertFalse(screen.findViewById(R.id.contentView).isShown());
    }

    @Test
    public void theCityIsFilteredAndRememberedAndAtMostThreeArePicked() {
        PositionActivity screen = search("", false);
        results(screen);
        screen.findViewById(R.id.job_list_search_area).performClick();
        // The popup is taken from the application's shadow as the latest one shown.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ListView provinces = content.findViewById(R.id.left_list);
        ListView cities = content.findViewById(R.id.child_option_list);
        // Province row 2 lists three entries, an all-province entry followed by two cities; entry
        // 1 is the city picked.
        provinces.performItemClick(null, 2, 0); // 广东: 全部广东, 广州, 深圳
        AppHost.settle();
        assertEquals(3, cities.getAdapter().getCount());
        View guangzhou = cities.getAdapter().getView(1, null, cities);
        guangzhou.findViewById(R.id.filter_child_container).performClick();
        content.findViewById(R.id.confirm_button).performClick();
        ListView list = screen.findViewById(R.id.nrc_list_view);
        // Confirming reloads the results: 8 entries are 7 rows, all in the picked city, and the
        // city id is stored under SEARCH_HISTORY_LOCATION_ID.
        Wait.until(() -> { AppHost.settle(); return list.getAdapter().getCount() == 8; }, 10000);
        for (int i = 0; i < 7; i++) {
            assertEquals("广州", rowText(list, i, R.id.location_text));
        }
        assertEquals("4401", PrefKey.getString(PrefKey.SEARCH_HISTORY_LOCATION_ID));
        // a fourth city is refused
        screen.findViewById(R.id.job_list_search_area).performClick();
        // The province and city lists from the first popup are used again, so this relies on the
        // area view showing the same popup; entries 1 and 2 here join the stored city to make
        // three.
        provinces.performItemClick(null, 3, 0); // 浙江: 杭州 and 宁波 make three
        AppHost.settle();
        for (int i = 1; i < 3; i++) {
            cities.getAdapter().getView(i, null, cities).findViewById(R.id.filter_child_container).performClick();
        }
        // A pick in a third province would be the fourth city, so it is refused with the
        // at-most-three toast.
        provinces.performItemClick(null, 4, 0); // 四川: 成都 would be the fourth
        AppHost.settle();
        cities.getAdapter().getView(1, null, cities).findViewById(R.id.filter_child_container).performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("最多可选择3项", toast.getText().toString());
        // The popup is closed without confirming, so the extra picks are never applied.
        popup.dismiss();
        // the next search starts with the remembered city
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        // A fresh search starts from the remembered city: the area label shows it and the results
        // are again 7 rows plus one, not the unconfirmed picks.
        PositionActivity again = search("", false);
        assertEquals("广州", ((TextView) again.findViewById(R.id.job_list_search_area)).getText().toString());
        assertEquals(8, results(again).getAdapter().getCount());
    }

    @Test
    public void aSalaryConditionFiltersTheResults() {
        PositionActivity screen = search("", false);
        results(screen);
        screen.findViewById(R.id.filter_job_type_more).performClick();
        View content = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ExpandableListView options = content.findViewById(R.id.right_list);
        // Seven groups: an unlimited option followed by six salary ranges.
        assertEquals(7, options.getExpandableListAdapter().getGroupCount()); // 不限 and six ranges
        // Group 2 is clicked by passing its freshly built group view, with both position and id
        // set to 2.
        options.performItemClick(options.getExpandableListAdapter().getGroupView(2, false, null, options), 2, 2); // 3k-5k
        content.findViewById(R.id.confirm_button).performClick();
        ListView list = screen.findViewById(R.id.nrc_list_view);
        // Confirming applies the range: 9 entries are 8 rows, the first in the 3k-5k range, and
        // the popup content is no longer shown.
        Wait.until(() -> { AppHost.settle(); return list.getAdapter().getCount() == 9; }, 10000);
        assertEquals("3k-5k", rowText(list, 0, R.id.salary_text));
        assertFalse(content.isShown());
    }
}
