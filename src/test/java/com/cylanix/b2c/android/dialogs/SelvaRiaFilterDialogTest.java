/*
 * Tests the followed-tags dialog of the My AGI tab. It covers adding a tag from the top list,
 * following typed search text, removing a tag and reordering tags by drag. Every change is checked
 * in three places: the dialog's followed adapter, the JSON list stored in preferences, and the tab
 * titles of the My AGI fragment. setUp logs the account in and subscribes it on the stub server,
 * so each test opens the tab as a logged-in subscriber. openDialog must run first, since it sets
 * myAgi for tabTitles.
 */
package com.cylanix.b2c.android.dialogs;

import static com.cylanix.b2c.android.main.AgiTabsHost.idle;
import static com.cylanix.b2c.android.main.AgiTabsHost.layOut;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.AgiTabsHost;
import com.cylanix.b2c.android.main.selvaRia.SelvaRiaFragment;
import com.cylanix.b2c.android.models.SelvaRiaFilterItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import app.callbacks.SwipeCallback;
import app.news.list.FilterAdapter;
import prefs.PrefUtils;
import prefs.SelvaRiaFilterItemListType;
import stub.host.HostRunner;

/** Native graphics: the paywall's login text carries a styled span. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(HostRunner.class)
public class SelvaRiaFilterDialogTest {
    private AgiTabsHost host;
    private SelvaRiaFragment myAgi;

    @Before
    public void setUp() throws Exception {
        host = new AgiTabsHost();
        host.logIn();
        host.server.subscribe(AgiTabsHost.EMAIL);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Reads the same preference key the app writes, as JSON parsed with the app's list type.
     * Nothing stored yields an empty list rather than null, so size checks work before the first
     * save.
     */
    private static List<SelvaRiaFilterItem> stored() {
        String json = PrefUtils.preferences.getString("PrefUtils.PREF_MY_AGI_FILTER_ITEMS", null);
        return json == null ? new ArrayList<>() : new Gson().fromJson(json, new SelvaRiaFilterItemListType().getType());
    }

    /**
     * Reads titles in tab order, so comparisons with a list check both the names and their order.
     */
    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < myAgi.mBinding.tabLayout.getTabCount(); i++) {
            titles.add(myAgi.mBinding.tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    private static List<String> names(FilterAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (SelvaRiaFilterItem item : adapter.items) names.add(item.name);
        return names;
    }

    /** Opens My AGI and its followed-tags dialog with the filter button, and waits for the top tags. */
    private SelvaRiaFilterDialog openDialog() throws Exception {
        myAgi = host.openMyAgi();
        myAgi.mBinding.actionFilter.performClick();
        idle();
        // A one-element array because the lambda can't assign a local variable. The dialog is a
        // child fragment of My AGI and appears only after the looper runs.
        SelvaRiaFilterDialog[] dialog = new SelvaRiaFilterDialog[1];
        waitFor("the dialog", () -> {
            for (Fragment f : myAgi.getChildFragmentManager().getFragments()) {
                if (f instanceof SelvaRiaFilterDialog) dialog[0] = (SelvaRiaFilterDialog) f;
            }
            return dialog[0] != null;
        });
        // The top tags come from the server, so the dialog is returned only once its top list has
        // at least one row.
        waitFor("the top tags", () -> ((FilterAdapter) dialog[0].mBinding.topRecycler.getAdapter()).getItemCount() > 0);
        return dialog[0];
    }

    @Test
    public void tagsAreSearchedAddedAndRemovedAndTheTabsFollow() throws Exception {
        SelvaRiaFilterDialog dialog = openDialog();
        // With no followed tag the empty view shows; it must go once the first tag is added.
        assertEquals(View.VISIBLE, myAgi.mBinding.emptyView.scrollView.getVisibility());
        FilterAdapter top = (FilterAdapter) dialog.mBinding.topRecycler.getAdapter();
        assertTrue(names(top).contains("Economia"));

        // add a tag from the top list
        layOut(dialog.mBinding.topRecycler);
        // Economia is located by name because its position in the top list depends on the server's
        // order.
        int economia = names(top).indexOf("Economia");
        dialog.mBinding.topRecycler.findViewHolderForAdapterPosition(economia).itemView
                .findViewById(R.id.btn_add).performClick();
        idle();
        assertEquals(Arrays.asList("Economia"), names(dialog.followedAdapter));
        assertEquals("Economia", stored().get(0).name);
        assertEquals(Arrays.asList("Economia"), tabTitles());
        assertEquals(View.GONE, myAgi.mBinding.emptyView.scrollView.getVisibility());

        // a search text is followed as it is typed
        dialog.mBinding.searchInput.setText("infrastrutture");
        dialog.mBinding.actionButton.performClick();
        idle();
        assertEquals(Arrays.asList("Economia", "infrastrutture"), names(dialog.followedAdapter));
        // Typed text is stored with isSuggestion true, which tells it apart from a tag picked from
        // the top list. It is appended as the second entry.
        assertTrue(stored().get(1).isSuggestion);
        assertEquals(Arrays.asList("Economia", "infrastrutture"), tabTitles());

        // remove the tag: it goes back to the top list
        layOut(dialog.mBinding.bottomRecycler);
        // Position 0 of the followed list is Economia, which was added first.
        dialog.mBinding.bottomRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.btn_remove).performClick();
        idle();
        assertEquals(Arrays.asList("infrastrutture"), names(dialog.followedAdapter));
        // Removing Economia both returns it to the top list and drops it from storage, leaving
        // only the typed entry.
        assertTrue(names(top).contains("Economia"));
        assertEquals(1, stored().size());
        assertEquals(Arrays.asList("infrastrutture"), tabTitles());
    }

    @Test
    public void followedTagsKeepTheOrderTheyAreDraggedTo() throws Exception {
        // stored out of order: the positions decide
        PrefUtils.preferences.edit().putString("PrefUtils.PREF_MY_AGI_FILTER_ITEMS", new Gson().toJson(Arrays.asList(
                new SelvaRiaFilterItem(2, "Esteri", false),
                new SelvaRiaFilterItem(0, "Politica", false),
                new SelvaRiaFilterItem(1, "Economia", false)))).apply();
        SelvaRiaFilterDialog dialog = openDialog();
        assertEquals(Arrays.asList("Politica", "Economia", "Esteri"), names(dialog.followedAdapter));
        assertEquals(Arrays.asList("Politica", "Economia", "Esteri"), tabTitles());

        // drag Politica below Esteri, as the touch helper reports it
        RecyclerView followed = dialog.mBinding.bottomRecycler;
        layOut(followed);
        // The callback is driven by hand: onMove from position 0 to 2 and then clearView, as the
        // touch helper calls them during and at the end of a drag. Storage and tabs are checked
        // only after both calls.
        SwipeCallback drag = new SwipeCallback(dialog);
        RecyclerView.ViewHolder politica = followed.findViewHolderForAdapterPosition(0);
        drag.onMove(followed, politica, followed.findViewHolderForAdapterPosition(2));
        drag.clearView(followed, politica);
        idle();

        // Moving Politica from 0 to 2 turns Politica, Economia, Esteri into Economia, Esteri,
        // Politica. The stored positions are renumbered 0 to 2 in that new order.
        assertEquals(Arrays.asList("Economia", "Esteri", "Politica"), names(dialog.followedAdapter));
        List<SelvaRiaFilterItem> stored = stored();
        assertEquals("Economia", stored.get(0).name);
        assertEquals(0, stored.get(0).position);
        assertEquals("Politica", stored.get(2).name);
        assertEquals(2, stored.get(2).position);
        assertEquals(Arrays.asList("Economia", "Esteri", "Politica"), tabTitles());
    }
}
