/*
 * Robolectric tests, run by HostRunner, for the on-air page shown inside the AGI Select screen.
 * Each test gets a fresh AgiTabsHost and stops it afterwards. The test finds the on-air child
 * fragment and checks that its WebView loads a cached HTML file. It then fires the page-finished
 * callback by hand and reads back the JavaScript the app evaluated, which carries the LOAD_ONAIR
 * payload. Play and pause messages are sent through the registered JavaScript bridge, and each new
 * payload's hash is compared with the hash the stub server reports.
 */
package com.cylanix.b2c.android.main.bravoVo.onAir;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.main.AgiTabsHost;
import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment;
import com.google.gson.JsonParser;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.ui.views.WebBridge;
import stub.host.HostRunner;

@RunWith(HostRunner.class)
public class OnAirFragmentTest {
    private AgiTabsHost host;

    @Before
    public void setUp() throws Exception {
        host = new AgiTabsHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The on-air data last pushed into the page with LOAD_ONAIR, or null. */
    private static JSONObject pushed(WebView webView) {
        // Only the last evaluated script is inspected, so if any other script runs after the push,
        // this returns null until the next push.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "window.callFunction(\"LOAD_ONAIR\",";
        if (js == null || !js.startsWith(prefix)) return null;
        try {
            // Strips the prefix and the final character, the closing parenthesis, so
            // window.callFunction("LOAD_ONAIR",{...}) yields {...}. A parse failure becomes an
            // AssertionError, which fails the test instead of surfacing as a checked exception.
            return new JSONObject(js.substring(prefix.length(), js.length() - 1));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the last pushed data told the page of a change since the hash the app sent. */
    private static boolean changed(WebView webView) {
        // optBoolean yields false when the flag is absent. Callers use this only once pushed has
        // returned non-null.
        return pushed(webView).optJSONObject("data").optBoolean("changed");
    }

    /**
     * Reads data.hash from the JSON that AccountTestKit.get returns for the on-air path, so
     * assertions follow whatever hash is current when this is called.
     */
    private String serverHash() throws Exception {
        return JsonParser.parseString(AccountTestKit.get("onair/*")).getAsJsonObject()
                .getAsJsonObject("data").get("hash").getAsString();
    }

    @Test
    public void liveTabShowsTheArticlePageWithTheOnAirDataAndPlayPausesThePolling() throws Exception {
        BravoVoFragment agiSelect = host.openAgiSelect();
        // A one-slot array lets the polling lambda store its result. Only fragments whose view
        // already exists count, so mBinding is usable afterwards.
        OnAirFragment[] live = new OnAirFragment[1];
        waitFor("the live page", () -> {
            for (Fragment f : agiSelect.getChildFragmentManager().getFragments()) {
                if (f instanceof OnAirFragment && f.getView() != null) live[0] = (OnAirFragment) f;
            }
            return live[0] != null;
        });
        WebView webView = live[0].mBinding.webView;
        File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "offline/digital-article/index.html");
        waitFor("the article page", () -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("file:///" + page.getAbsolutePath(), shadowOf(webView).getLastLoadedUrl());

        // the page has loaded: the on-air data is pushed into it
        webView.getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        waitFor("the on-air data", () -> pushed(webView) != null);
        JSONObject first = pushed(webView);
        assertEquals(serverHash(), first.getJSONObject("data").getString("hash"));
        // The first push reports a change, since the page has no hash yet, and carries the white
        // theme.
        assertTrue(first.getJSONObject("data").getBoolean("changed"));
        assertEquals("white", first.getString("theme"));

        // the page pauses its player: polling starts again at once, with the last hash
        WebBridge bridge = (WebBridge) shadowOf(webView).getJavascriptInterface("Android");
        bridge.trigger("{\"action\":\"pause\"}");
        // After pause, the app polls with the last hash; the server's hash is unchanged, so the
        // next push reports changed as false.
        waitFor("the polled data", () -> !changed(webView));

        // the page plays, then pauses: polling starts again at once
        bridge.trigger("{\"action\":\"play\"}");
        // Adding news between play and pause alters the server's on-air data, so the poll that
        // follows pause must report a change.
        host.server.addNews("{\"id\":\"9001\",\"collection\":\"sur\",\"content_type\":\"Articolo\","
                + "\"pubdate\":\"2030-01-01T08:00:00Z\",\"image\":\"static/img/politica.jpg\",\"tags\":[\"Politica\"],"
                + "\"title\":\"Ultim'ora\",\"text\":\"Testo\"}");
        bridge.trigger("{\"action\":\"pause\"}");
        waitFor("the new on-air data", () -> changed(webView));
        // The new push carries the updated hash, which is read again from the server after the
        // change.
        assertEquals(serverHash(), pushed(webView).getJSONObject("data").getString("hash"));
    }
}
