/*
 * Checks that the model's head-then-download step fetches a tag's zip, unpacks it under the
 * cache's offline folder and records the zip's ETag in Paper under the zip's file name. It also
 * checks that the unpacked site is kept while that ETag stays the same. Each test starts a fresh
 * host with the stub server and builds a main activity only to get the model from its view-model
 * factory. The host is stopped afterwards. Replies reach the callback on the main looper, so
 * download runs that looper until one arrives, and etag reads the server's current tag for
 * comparison.
 */
package com.cylanix.b2c.android.api.viewmodels;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.cylanix.b2c.android.main.AgiTabsHost;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.models.ZipFileInfo;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.paperdb.Paper;
import kotlin.Unit;
import stub.host.HostRunner;

/** The ETag rule of the AGI Select sites: a zip is downloaded again only when its ETag changed. */
@RunWith(HostRunner.class)
public class BravoVoModelTest {
    private AgiTabsHost host;
    private BravoVoModel model;

    @Before
    public void setUp() throws Exception {
        host = new AgiTabsHost();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The model comes from the activity's own factory, so it gets the same dependencies it
        // gets in the app rather than being constructed directly.
        model = new ViewModelProvider(activity, activity.viewModelFactory).get(BravoVoModel.class);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The callback is a Kotlin function type, so it must return Unit.INSTANCE. The reply is kept
     * in an AtomicReference because the lambda can't assign a local variable.
     */
    private JSONObject download(String url) throws Exception {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        model.checkHeadAndDownload(url, result -> {
            reply.set(result);
            return Unit.INSTANCE;
        });
        // waitFor idles the main looper on each turn, which is where the model's reply is
        // delivered; without it the reference would stay null until the timeout.
        waitFor("the download of " + url, () -> reply.get() != null);
        return reply.get();
    }

    /**
     * A HEAD request gives the ETag without a body. getHeaderField opens the connection itself, so
     * no explicit connect call is needed.
     */
    private static String etag(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("HEAD");
        return c.getHeaderField("ETag");
    }

    @Test
    public void zipIsDownloadedAgainOnlyWhenItsEtagChanges() throws Exception {
        String url = AgiTabsHost.staticUrl("export-home/politica.zip");
        File site = new File(RuntimeEnvironment.getApplication().getCacheDir(), "offline/politica");

        JSONObject first = download(url);
        assertEquals("politica", first.getJSONObject("data").getString("response"));
        assertTrue(new File(site, "index.html").isFile());
        // The stored ETag must equal the server's current one; this is the value the next call
        // compares against.
        assertEquals(etag(url), Paper.book().<ZipFileInfo>read("politica.zip").getEtag());

        // same ETag: the unpacked site is kept as it is
        File mark = new File(site, "kept.txt");
        // A marker file inside the unpacked folder. It survives only if the site is not unpacked
        // again, so its presence after the second download proves the zip was skipped.
        assertTrue(mark.createNewFile());
        assertEquals("politica", download(url).getJSONObject("data").getString("response"));
        assertTrue(mark.exists());

        // new content under the tag: new ETag, downloaded and unpacked again
        String before = etag(url);
        // A new item tagged Politica changes what the politica zip holds, and so the ETag the
        // server reports for it, which the next assertion confirms before downloading.
        host.server.addNews("{\"id\":\"9002\",\"collection\":\"agiselection\",\"content_type\":\"Articolo\","
                + "\"pubdate\":\"2030-01-01T08:00:00Z\",\"image\":\"static/img/politica.jpg\",\"tags\":[\"Politica\"],"
                + "\"title\":\"Nuova analisi\",\"text\":\"Testo\"}");
        assertNotEquals(before, etag(url));
        assertEquals("politica", download(url).getJSONObject("data").getString("response"));
        // The marker is gone, so the folder was replaced by a fresh unpack. The new article's
        // title in data.js shows the new content landed there.
        assertFalse(mark.exists());
        assertTrue(new String(Files.readAllBytes(new File(site, "data.js").toPath())).contains("Nuova analisi"));
        assertEquals(etag(url), Paper.book().<ZipFileInfo>read("politica.zip").getEtag());
    }
}
