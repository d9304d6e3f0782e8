/*
 * Checks the favourites page of the profile tab, which lists offline-stored items flagged as
 * favourite. Items are written straight into the `MainViewModel`'s offline store with bodies
 * fetched from the test server. The list is read from page 1, and tapping a row must open the
 * article screen with that item. When logged out, the page lists nothing even though favourites
 * are stored.
 */
package com.cylanix.b2c.android.main.profile.favorite;

import static com.cylanix.b2c.android.main.AgiTabsHost.idle;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.api.viewmodels.MainViewModel;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.main.profile.ProfileTabHost;
import com.cylanix.b2c.android.models.Hit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.bravelio.dao.BraveLio;
import io.reactivex.rxjava3.schedulers.Schedulers;
import stub.host.HostRunner;

@RunWith(HostRunner.class)
public class FavoriteFragmentTest {
    private ProfileTabHost host;

    @Before
    public void setUp() throws Exception {
        host = new ProfileTabHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** Stores news items as the article screen does when they are marked as favourite. */
    private void storeFavourites(String... ids) throws Exception {
        // This is the activity's own view model, so the page reads the same store.
        MainViewModel model = new ViewModelProvider(host.activity).get(MainViewModel.class);
        for (String id : ids) {
            // Each body comes from the server's news endpoint, so the stored item has real article
            // data.
            model.getOfflineDao().insert(new BraveLio(id, true, "agi:sur", AccountTestKit.get("news/show/" + id)))
                    .subscribeOn(Schedulers.io()).blockingAwait();
        }
        // A third item is stored with the flag false, so a list of exactly two shows only flagged
        // items are listed.
        model.getOfflineDao().insert(new BraveLio("agi:sur:1003", false, "agi:sur", AccountTestKit.get("news/show/agi:sur:1003")))
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void favouritesAreListedAndOpenTheArticle() throws Exception {
        host.logIn();
        host.openProfileTab();
        storeFavourites("agi:sur:1001", "agi:sur:1002");

        RecyclerView list = host.view(host.page(1), R.id.recyclerView);
        waitFor("the favourites", () -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying the list out at a phone-sized frame makes it bind view holders.
        // Without this, `findViewHolderForAdapterPosition` has none to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        Intent intent = host.nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked row's `Hit` travels as a parcelable extra, and position 0 must be the first
        // stored favourite.
        Hit hit = intent.getParcelableExtra("NewsDetailActivity.NEWS_ITEM_KEY");
        assertEquals("agi:sur:1001", hit.getId());
    }

    @Test
    public void loggedOutListsNoFavourites() throws Exception {
        host.openProfileTab();
        storeFavourites("agi:sur:1001");
        // The page reads the login flag when it is made and asks for no stored items.
        RecyclerView list = host.view(host.page(1), R.id.recyclerView);
        // Checked at once with no wait, since the page asks for nothing when logged out.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
