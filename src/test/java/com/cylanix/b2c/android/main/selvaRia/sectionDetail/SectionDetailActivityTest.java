/*
 * Drives the section detail screen against the stub server that AgiTabsHost runs. Before each test
 * the host logs in, subscribes its test email, and the connectivity service reports Wi-Fi. The
 * test adds twelve items to collection "sur" tagged Economia. It then starts the activity with
 * section, tab and item-type extras and checks three things: the label, that a second page loads
 * when the list reaches its end, and that tapping an item opens the article for result. tearDown
 * stops the host after each test.
 */
package com.cylanix.b2c.android.main.selvaRia.sectionDetail;

import static com.cylanix.b2c.android.main.AgiTabsHost.idle;
import static com.cylanix.b2c.android.main.AgiTabsHost.layOut;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.enums.ItemKey;
import com.cylanix.b2c.android.main.AgiTabsHost;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.models.Hit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stub.host.HostRunner;

@RunWith(HostRunner.class)
public class SectionDetailActivityTest {
    private AgiTabsHost host;

    @Before
    public void setUp() throws Exception {
        host = new AgiTabsHost();
        host.logIn();
        host.server.subscribe(AgiTabsHost.EMAIL);
        // the device is on Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric builds a capabilities object carrying only the Wi-Fi transport and binds it
        // to the active network, so the activity's connectivity check sees Wi-Fi.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void sectionListsItsItemsPageByPageAndOpensThem() throws Exception {
        // Ids run from 8100 to 8111 and pubdates from 08:10 to 08:21, so item 8111 is the newest.
        for (int i = 0; i < 12; i++) {
            host.server.addNews("{\"id\":\"" + (8100 + i) + "\",\"collection\":\"sur\",\"content_type\":\"Articolo\","
                    + "\"pubdate\":\"2030-01-01T08:" + (10 + i) + ":00Z\",\"image\":\"static/img/economia.jpg\","
                    + "\"tags\":[\"Economia\"],\"title\":\"Mercati " + i + "\",\"text\":\"Testo\"}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionDetailActivity.class)
                .putExtra("SectionDetailActivity.section_type_key", "sur")
                .putExtra("SectionDetailActivity.tab_item_key", "Economia")
                .putExtra("SectionDetailActivity.item_type_key", ItemKey.MY_AGI);
        SectionDetailActivity activity = Robolectric.buildActivity(SectionDetailActivity.class, intent).setup().get();

        assertEquals("Economia", activity.mBinding.labelView.getText().toString());
        // The first page holds 10 items. totalCount 17 is the section total the server reports,
        // which is more than the twelve items added here.
        waitFor("the first page", () -> activity.newsAdapter.getItemCount() == 10);
        assertEquals(17, activity.newsAdapter.totalCount);
        // Ids come back as "agi:" plus collection plus id. The newest item added comes first, so
        // the list is ordered by date, descending.
        assertEquals("agi:sur:8111", activity.newsAdapter.hits.get(0).getId());

        // reaching the end asks for the next page
        RecyclerView list = activity.mBinding.recyclerView;
        // Each scroll is wrapped in layouts so the RecyclerView creates its children and its
        // scroll handling sees position 9, the last item of the first page.
        layOut(list);
        list.scrollToPosition(9);
        layOut(list);
        // The second page brings the count to the 17 reported by totalCount.
        waitFor("the second page", () -> activity.newsAdapter.getItemCount() == 17);

        layOut(list);
        list.scrollToPosition(0);
        layOut(list);
        // findViewHolderForAdapterPosition only finds a holder for a laid-out row, hence the
        // scroll back to 0 and the layout first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NewsDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The article opens for result with request code 101, carrying the tapped Hit and the item
        // type passed to this screen.
        assertEquals(101, opened.requestCode);
        assertEquals("agi:sur:8111", ((Hit) opened.intent.getParcelableExtra("NewsDetailActivity.NEWS_ITEM_KEY")).getId());
        assertEquals(ItemKey.MY_AGI, opened.intent.getSerializableExtra("NewsDetailActivity.ITEM_TYPE_KEY"));
    }
}
