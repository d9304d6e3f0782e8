/*
 * Tests the AGI Select tab. Tags from the stub server become pager tabs with a live tab first, and
 * each tag page loads its site, unpacked into the cache's offline folder, in a WebView. Events
 * from the page's JavaScript bridge open an article, log tracking or reload the tabs. A crashed
 * renderer removes its WebView, and a network callback reloads tags that failed while the server
 * was unreachable. Each test starts a new host and stops it afterwards. page waits for the pager
 * to build a tab's fragment and its view before the test touches it.
 */
package com.cylanix.b2c.android.main.bravoVo;

import static com.cylanix.b2c.android.main.AgiTabsHost.idle;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.enums.ItemKey;
import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.main.AgiTabsHost;
import com.cylanix.b2c.android.main.bravoVo.onAir.OnAirFragment;
import com.cylanix.b2c.android.main.bravoVo.tab.BravoVoTabFragment;
import com.cylanix.b2c.android.main.news.NewsScreens;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.models.Hit;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.main.tabs.TagPagerAdapter;
import app.ui.views.WebBridge;
import stub.host.HostRunner;

@RunWith(HostRunner.class)
public class BravoVoFragmentTest {
    private AgiTabsHost host;

    @Before
    public void setUp() throws Exception {
        host = new AgiTabsHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Resolves a path under the cache's offline folder, where zips and shared assets are unpacked.
     */
    private static File offline(String path) {
        return new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "offline"), path);
    }

    /** The page the pager shows for a tab, once the pager has made it. */
    private static <T extends Fragment> T page(BravoVoFragment fragment, Class<T> type, String tag) throws Exception {
        Fragment[] found = new Fragment[1];
        waitFor("the page of " + tag, () -> {
            for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null
                        && (tag == null || ((BravoVoTabFragment) f).getTagInfo().getTag().equals(tag))) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /**
     * The shadow records the last URL passed to the WebView; it stays null until a page is loaded.
     */
    private static String loadedUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void tagsBecomeTabsLiveFirstAndEachTabShowsItsUnpackedSite() throws Exception {
        BravoVoFragment fragment = host.openAgiSelect();
        // Five tabs means the live tab at 0 plus four tag tabs, with Politica at 1 and Cultura at
        // 4.
        waitFor("the tags", () -> fragment.pagerAdapter.getCount() == 5);

        // Only the live tab uses a custom view, so its title is read from text_view, while tag
        // tabs carry plain text.
        assertEquals("Tempo reale", ((TextView) fragment.binding.tabLayout.getTabAt(0).getCustomView()
                .findViewById(R.id.text_view)).getText().toString());
        assertEquals("Politica", fragment.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Cultura", fragment.binding.tabLayout.getTabAt(4).getText().toString());
        assertTrue(fragment.pagerAdapter.getItem(0) instanceof OnAirFragment);

        BravoVoTabFragment politica = page(fragment, BravoVoTabFragment.class, "Politica");
        waitFor("the Politica site", () -> loadedUrl(politica.mBinding.webView) != null);
        // The WebView loads the unpacked index.html from disk, not a network address. data.js
        // inside the same folder holds the tag's data.
        assertEquals("file:///" + offline("politica/index.html").getAbsolutePath(), loadedUrl(politica.mBinding.webView));
        assertTrue(new String(Files.readAllBytes(offline("politica/data.js").toPath())).contains("\"tag\":\"Politica\""));
        // Shared assets unpack into their own folder and may finish after the page loads, so they
        // are waited for separately.
        waitFor("the shared assets", () -> offline("assets/style.css").isFile());

        // the page has loaded: the splash image and the loader go
        politica.mBinding.webView.getWebViewClient().onPageFinished(politica.mBinding.webView,
                loadedUrl(politica.mBinding.webView));
        idle();
        assertEquals(View.GONE, fragment.binding.imageView.getVisibility());
        assertEquals(View.GONE, fragment.binding.progressBar.contentLayout.getVisibility());
    }

    @Test
    public void pageEventsOpenTheArticleReloadAndTrack() throws Exception {
        BravoVoFragment fragment = host.openAgiSelect();
        waitFor("the tags", () -> fragment.pagerAdapter.getCount() == 5);
        BravoVoTabFragment economia = page(fragment, BravoVoTabFragment.class, "Economia");
        // The page reaches the app through the interface registered under the name Android, so
        // triggering it here acts like a script on the page.
        WebBridge bridge = (WebBridge) shadowOf(economia.mBinding.webView).getJavascriptInterface("Android");

        // An item id sends the user to the article screen. The Hit id is prefixed as
        // agi:agiselection:, giving agi:agiselection:2003, and the item is typed AGI_SELECT.
        bridge.trigger("{\"data\":{\"id\":\"2003\"}}");
        idle();
        Intent intent = host.nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("agi:agiselection:2003", ((Hit) intent.getParcelableExtra("NewsDetailActivity.NEWS_ITEM_KEY")).getId());
        assertEquals(ItemKey.AGI_SELECT, intent.getSerializableExtra("NewsDetailActivity.ITEM_TYPE_KEY"));

        ShadowLog.clear();
        bridge.trigger("{\"action\":\"tracking\"}");
        // The tracking action is checked through the log output under the FirebaseAnalytics tag,
        // which must include the AGISEL_SCROLL event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("AGISEL_SCROLL ")));

        TagPagerAdapter before = fragment.pagerAdapter;
        // A pull-to-refresh builds a new pager adapter and shows the splash image again while the
        // tags reload. Economia, at tab 2, is then selected again.
        bridge.trigger("{\"action\":\"pullToRefresh\"}");
        idle();
        assertNotSame(before, fragment.pagerAdapter);
        assertEquals(View.VISIBLE, fragment.binding.imageView.getVisibility());
        waitFor("the tags again", () -> fragment.pagerAdapter.getCount() == 5);
        // the tab of the page that asked is selected again
        assertEquals(2, fragment.binding.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void aCrashedRendererTakesItsWebViewOutOfTheTab() throws Exception {
        BravoVoFragment fragment = host.openAgiSelect();
        waitFor("the tags", () -> fragment.pagerAdapter.getCount() == 5);
        WebView webView = page(fragment, BravoVoTabFragment.class, "Politica").mBinding.webView;
        ShadowLog.clear();

        // Returning true reports the crash as handled. The WebView must also be detached from its
        // parent, destroyed and logged.
        assertTrue(webView.getWebViewClient().onRenderProcessGone(webView, new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        }));
        assertNull(webView.getParent());
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("The WebView rendering process crashed!")));
    }

    @Test
    public void reconnectingLoadsTheTagsThatFailedToLoad() throws Exception {
        // the server can't be reached: its address drops every connection
        ServerSocket unreachable = NewsScreens.goOffline(host.server);
        BravoVoFragment fragment;
        try {
            fragment = host.openAgiSelect();
            waitFor("the error", () -> AccountTestKit.dialogMessage() != null);
            // No tags loaded, so the pager has no tabs and the error dialog is showing.
            assertEquals(0, fragment.pagerAdapter.getCount());
        } finally {
            unreachable.close();
            host.server = AccountTestKit.startServer();
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // the screen goes to the background and back twice: its callback is not registered again
        int registered = shadowOf(cm).getNetworkCallbacks().size();
        // Two background-and-back cycles leave the callback count unchanged, so resuming does not
        // register the callback again.
        host.controller.pause().resume().pause().resume();
        assertEquals(registered, shadowOf(cm).getNetworkCallbacks().size());
        Network network = cm.getActiveNetwork();
        // Each registered callback is told a network is available, as the system would on
        // reconnecting. The fragment then loads the five tabs from the restarted server.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        waitFor("the tags", () -> fragment.pagerAdapter.getCount() == 5);
    }
}
