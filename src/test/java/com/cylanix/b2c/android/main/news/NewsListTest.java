/*
 * Robolectric tests of the news tab's list, paging, filters, refresh counter and offline copies,
 * run against a stub server with a signed-in user. openNews starts the main screen and waits until
 * the news fragment is resumed and holds its first page. The controller is kept in a field so
 * tests can pause, resume or destroy it. Filters travel through the PREF_NEWS_FILTER_ITEMS
 * preference, which tests write directly, through the filter sheet, the tag strip or a direct call
 * to onFiltersApplied. Assertions then wait on the adapter's hits and totalCount. tearDown closes
 * the news database, stops the server and closes the socket that goOffline returned, when one was
 * taken.
 */
package com.cylanix.b2c.android.main.news;

import static com.cylanix.b2c.android.main.news.NewsScreens.goOffline;
import static com.cylanix.b2c.android.main.news.NewsScreens.signIn;
import static com.cylanix.b2c.android.main.news.NewsScreens.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bravelio.dao.BraveLio;
import app.news.list.NewsSectionAdapter;
import app.news.list.NewsTagAdapter;
import app.news.list.NewsTypeAdapter;
import app.ui.filter.NewsFilterDialogFragment;

import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.models.Hit;
import com.cylanix.b2c.android.models.NewsFilerItem;

import com.google.gson.Gson;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;

import prefs.NewsFilterItemListType;
import prefs.PrefUtils;
import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
public class NewsListTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;
    /**
     * Set only by tests that call goOffline, so tearDown closes it only when it is non-null.
     */
    private ServerSocket offline;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        signIn(server);
    }

    @After
    public void tearDown() throws Exception {
        NewsScreens.closeDatabase();
        if (server != null) server.stop();
        if (offline != null) offline.close();
    }

    private NewsFragment openNews() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the news tab", () -> controller.get().getCurrentFragment() instanceof NewsFragment
                && ((NewsFragment) controller.get().getCurrentFragment()).isResumed());
        NewsFragment fragment = (NewsFragment) controller.get().getCurrentFragment();
        // Resumed is not enough, because the first page arrives later from the server.
        waitFor("the first page", () -> !fragment.newsAdapter.hits.isEmpty());
        return fragment;
    }

    /**
     * A news item the tests add to the server. The list shows it with the id agi:sur:2001, so it
     * can be told apart from the initial items.
     */
    private static final String NEW_ITEM = "{\"id\":\"2001\",\"collection\":\"sur\",\"content_type\":\"Articolo\","
            + "\"pubdate\":\"2025-06-12T10:30:00Z\",\"image\":\"static/img/sport.jpg\",\"tags\":[\"Sport\"],"
            + "\"title\":\"=Ultima ora dallo stadio\",\"text\":\"La partita e' stata rinviata.\"}";

    private static void storeFilters(String json) {
        // commit writes synchronously, so the filters are already stored when the activity built
        // next reads them.
        PrefUtils.preferences.edit().putString("PrefUtils.PREF_NEWS_FILTER_ITEMS", json).commit();
    }

    private static NewsFilterDialogFragment waitForSheet(NewsFragment fragment) throws InterruptedException {
        NewsFilterDialogFragment[] sheet = new NewsFilterDialogFragment[1];
        waitFor("the filter sheet", () -> {
            for (Fragment f : fragment.getParentFragmentManager().getFragments()) {
                if (f instanceof NewsFilterDialogFragment && f.isResumed()) sheet[0] = (NewsFilterDialogFragment) f;
            }
            // The sheet counts as ready only with all four types loaded and the first type row
            // laid out, so the click on position 0 finds a view holder.
            return sheet[0] != null && sheet[0].typeAdapter.getItemCount() == 4
                    && sheet[0].mBinding.typesListView.findViewHolderForAdapterPosition(0) != null;
        });
        return sheet[0];
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout gives no getter for its listener, so the private mListener field is
        // read by reflection.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }

    private static BraveLio offlineRow(NewsFragment fragment, String id) {
        // getItemById is consumed as a single result: subscribeOn moves the query to the io
        // scheduler, and blockingGet waits for the stored row.
        return ((MainActivity) fragment.requireActivity()).offlineViewModel.offlineDao.getItemById(id)
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    private static List<String> names(List<NewsFilerItem> items) {
        List<String> names = new ArrayList<>();
        for (NewsFilerItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void firstLoadShowsTheNewestNewsAndTheTopTags() throws Exception {
        NewsFragment fragment = openNews();
        waitFor("the top tags", () -> !fragment.sectionAdapter.sections.isEmpty());

        List<Hit> hits = fragment.newsAdapter.hits;
        // Pages hold 10 items out of the server's 20, and 1001 comes first.
        assertEquals(10, hits.size());
        assertEquals(20, fragment.newsAdapter.totalCount);
        assertEquals("agi:sur:1001", hits.get(0).getId());
        // The strip shows six top tags in this order; the strip test below relies on Esteri being
        // at position 1.
        assertEquals(List.of("Economia", "Esteri", "Politica", "Cronaca", "Sport", "Cultura"),
                names(fragment.sectionAdapter.sections));
        assertTrue(fragment.mBinding.recyclerView.getChildCount() > 0);
    }
    @Test
    public void reachingTheEndOfTheListLoadsTheNextPage() throws Exception {
        NewsFragment fragment = openNews();
        // Bringing the last item of the first page into view makes the adapter ask for the next
        // page. Once that page is appended, the loading flag is back to false.
        fragment.mBinding.recyclerView.scrollToPosition(9);
        waitFor("the second page", () -> fragment.newsAdapter.hits.size() == 20);

        assertEquals("agi:sur:1011", fragment.newsAdapter.hits.get(10).getId());
        assertFalse(fragment.newsAdapter.loading);
    }

    @Test
    public void filterSheetAppliesTypeTagAndSearchTextAndTheServerFiltersTheList() throws Exception {
        NewsFragment fragment = openNews();
        // The presenter's filterItems must be loaded first; otherwise the sheet opens without its
        // tags.
        waitFor("the top tags", () -> !fragment.getPresenter().filterItems.isEmpty());
        fragment.mBinding.actionFilter.performClick();
        NewsFilterDialogFragment sheet = waitForSheet(fragment);

        // "===Breaking" is the first type, "Politica" a top tag of the sheet.
        ((NewsTypeAdapter.TypeViewHolder) sheet.mBinding.typesListView.findViewHolderForAdapterPosition(0))
                .binding.titleView.performClick();
        int politica = names(sheet.newsTagsAdapter.tags).indexOf("Politica");
        // The Politica row may be off screen, so the list scrolls to it and the looper is idled
        // until its view holder is bound.
        sheet.mBinding.factsListView.scrollToPosition(politica);
        shadowOf(Looper.getMainLooper()).idle();
        ((NewsTagAdapter.TagViewHolder) sheet.mBinding.factsListView.findViewHolderForAdapterPosition(politica))
                .binding.rootCard.performClick();
        // Spaces inside the text stay; those at its ends go.
        sheet.mBinding.inputSearch.setText("via libera");
        assertEquals("via libera", sheet.mBinding.inputSearch.getText().toString());
        // The field reads back trimmed right after setText: a trailing space is dropped, while the
        // inner space of the previous text stays.
        sheet.mBinding.inputSearch.setText("decreto ");
        assertEquals("decreto", sheet.mBinding.inputSearch.getText().toString());
        // Applying the sheet stores the type, the tag and the query in that order, and the server
        // returns the single match, 1001.
        sheet.mBinding.btnShow.performClick();

        List<NewsFilerItem> stored = PrefUtils.getNewsFilterItems();
        assertEquals(List.of("===Breaking", "Politica", "decreto"), names(stored));
        assertTrue(stored.get(0).isType() && stored.get(2).isQuery());
        waitFor("the filtered list", () -> fragment.newsAdapter.totalCount == 1 && fragment.newsAdapter.hits.size() == 1);
        assertEquals("agi:sur:1001", fragment.newsAdapter.hits.get(0).getId());
        // The clear button shows while a filter is active.
        assertEquals(View.VISIBLE, fragment.mBinding.btnClear.getVisibility());
    }

    @Test
    public void clearingTheFiltersReloadsEveryNews() throws Exception {
        storeFilters("[{\"key\":\"Politica\",\"isSelected\":true}]");
        NewsFragment fragment = openNews();
        // The stored Politica filter already applies to the first load, which yields 4 news.
        assertEquals(4, fragment.newsAdapter.totalCount);

        fragment.mBinding.btnClear.performClick();

        // Clearing stores an empty JSON array rather than removing the key.
        assertEquals("[]", PrefUtils.preferences.getString("PrefUtils.PREF_NEWS_FILTER_ITEMS", null));
        // With no filter, the total returns to 20, with the first page of 10 shown.
        waitFor("the whole list", () -> fragment.newsAdapter.totalCount == 20 && fragment.newsAdapter.hits.size() == 10);
        assertEquals(View.GONE, fragment.mBinding.btnClear.getVisibility());
    }

    @Test
    public void tappingATagOfTheStripFiltersByIt() throws Exception {
        NewsFragment fragment = openNews();
        // Position 1 of the strip is Esteri, matching the tag order checked in the first test.
        waitFor("the top tags", () -> fragment.mBinding.sectionsView.findViewHolderForAdapterPosition(1) != null);
        NewsSectionAdapter.SectionViewHolder esteri = (NewsSectionAdapter.SectionViewHolder)
                fragment.mBinding.sectionsView.findViewHolderForAdapterPosition(1);
        assertEquals("Esteri", esteri.binding.labelView.getText().toString());

        esteri.binding.rootFrame.performClick();

        // Tapping a tag in the strip replaces the stored filters with that tag alone. Every hit
        // the server then returns carries it.
        assertEquals(List.of("Esteri"), names(PrefUtils.getNewsFilterItems()));
        waitFor("the news of the tag", () -> fragment.newsAdapter.totalCount == 4 && fragment.newsAdapter.hits.size() == 4);
        for (Hit hit : fragment.newsAdapter.hits) assertTrue(hit.getTags().contains("Esteri"));
    }

    @Test
    public void pullToRefreshAndTheCounterShowNewsPublishedMeanwhile() throws Exception {
        NewsFragment fragment = openNews();
        server.addNews(NEW_ITEM);

        // Back to the tab: the news published since the newest shown are counted.
        controller.pause().resume();
        waitFor("the counter", () -> fragment.mBinding.newsCounterView.getVisibility() == View.VISIBLE);
        assertEquals("1 nuova notizia", ((TextView) fragment.mBinding.newsCounterView).getText().toString());

        // Tapping the counter reloads the list, with the added news first. Idling for a second
        // lets the counter's delayed hide run before visibility is checked.
        fragment.mBinding.newsCounterView.performClick();
        waitFor("the refreshed list", () -> !fragment.newsAdapter.hits.isEmpty()
                && "agi:sur:2001".equals(fragment.newsAdapter.hits.get(0).getId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, fragment.mBinding.newsCounterView.getVisibility());

        // Pull to refresh, with no filter stored, loads again after the first load.
        server.reset();
        fragment.mBinding.swipeContainer.setRefreshing(true);
        // setRefreshing does not notify the listener, so onRefresh is called directly to act like
        // a user's pull.
        refreshListener(fragment.mBinding.swipeContainer).onRefresh();
        waitFor("the list without the added news", () -> !fragment.mBinding.swipeContainer.isRefreshing()
                && !fragment.newsAdapter.hits.isEmpty() && "agi:sur:1001".equals(fragment.newsAdapter.hits.get(0).getId()));
    }

    @Test
    public void withoutServerTheLatestStoredCopyIsShown() throws Exception {
        NewsFragment fragment = openNews();
        // The first load stores copies under the keys NEWS and NEWS_TAGS.
        waitFor("the stored copies", () -> offlineRow(fragment, "NEWS") != null && offlineRow(fragment, "NEWS_TAGS") != null);
        server.addNews(NEW_ITEM);
        fragment.mBinding.swipeContainer.setRefreshing(true);
        refreshListener(fragment.mBinding.swipeContainer).onRefresh();
        // This waits until the stored NEWS copy includes the added item, so the offline start
        // below must come from the refreshed copy.
        waitFor("the stored copy of the refreshed list", () -> offlineRow(fragment, "NEWS").json.contains("agi:sur:2001"));
        offline = goOffline(server);
        // The old activity is destroyed so that a fresh one loads its data from scratch while
        // offline.
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The new screen is filled from the stored copies: 10 news, with the added one first, and
        // the six tags, with no error dialog.
        waitFor("the stored news", () -> controller.get().getCurrentFragment() instanceof NewsFragment
                && ((NewsFragment) controller.get().getCurrentFragment()).newsAdapter.hits.size() == 10
                && ((NewsFragment) controller.get().getCurrentFragment()).sectionAdapter.sections.size() == 6);
        assertEquals("agi:sur:2001", ((NewsFragment) controller.get().getCurrentFragment()).newsAdapter.hits.get(0).getId());
        assertNull(alert());
    }

    @Test
    public void withoutServerAndStoredCopyAnErrorIsShown() throws Exception {
        // Going offline before the first start leaves no stored copy. The screen shows an alert,
        // an empty list and no refresh spinner.
        offline = goOffline(server);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the error", () -> alert() != null);

        assertTrue(((NewsFragment) controller.get().getCurrentFragment()).newsAdapter.hits.isEmpty());
        assertFalse(((NewsFragment) controller.get().getCurrentFragment()).mBinding.swipeContainer.isRefreshing());
    }

    @Test
    public void storedFilterItemsBuildTheQueryTheServerFiltersBy() throws Exception {
        NewsFragment fragment = openNews();
        // Each row holds stored filter JSON and the expected ids of the result, space-separated
        // and in list order.
        String[][] cases = {
                // a type goes as types[]: breaking news only
                {"[{\"key\":\"===Breaking\",\"isSelected\":true,\"isType\":true}]", "agi:sur:1001 agi:sur:1008"},
                // a plain tag goes as tags[]
                {"[{\"key\":\"Cultura\",\"isSelected\":true}]", "agi:sur:1009 agi:sur:1017"},
                // a content tag goes as content_tags[]
                {"[{\"key\":\"Calcio\",\"isContentTag\":true}]", "agi:sur:1006 agi:sur:1019"},
                // the search text goes as q
                {"[{\"key\":\"DECRETO\",\"isSelected\":true,\"isQuery\":true}]", "agi:sur:1001 agi:sur:1012"},
        };
        for (String[] c : cases) {
            // The stored JSON is parsed into filter items with Gson and handed straight to the
            // fragment, skipping the sheet.
            fragment.onFiltersApplied(new Gson().fromJson(c[0], new NewsFilterItemListType().getType()), true);
            // The JSON doubles as the wait's label, so a timeout names the failing case.
            waitFor(c[0], () -> c[1].equals(ids(fragment.newsAdapter.hits)));
        }
    }

    /** The alert dialog showing, if any. */
    static AlertDialog alert() {
        // Returns the first AlertDialog still showing among those Robolectric recorded, or null
        // when none is.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }

    private static String ids(List<Hit> hits) {
        StringBuilder ids = new StringBuilder();
        // A separator goes only between ids, so two hits give "agi:sur:1001 agi:sur:1008", and an
        // empty list gives an empty string.
        for (Hit hit : hits) ids.append(ids.length() == 0 ? "" : " ").append(hit.getId());
        return ids.toString();
    }
}
