/*
 * Drives the article detail screen under Robolectric against the stub server, with a signed-in
 * user, and checks what the screen hands to its web page and what it does with the messages the
 * page sends back. Articles are opened either from the news list or from an intent that names only
 * an id. The favourite, share, listen, offline and paywall paths are each covered. The helper open
 * ends the page load itself, as a browser would, and pageSends runs the page's bridge and then
 * drains the main looper so that results are in place before the assertions.
 */
package com.cylanix.b2c.android.main.newsDetail;

import static com.cylanix.b2c.android.main.news.NewsScreens.EMAIL;
import static com.cylanix.b2c.android.main.news.NewsScreens.goOffline;
import static com.cylanix.b2c.android.main.news.NewsScreens.signIn;
import static com.cylanix.b2c.android.main.news.NewsScreens.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.ui.views.WebBridge;
import app.util.AppState;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.enums.ItemKey;
import com.cylanix.b2c.android.enums.NewsItemExtra;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.main.news.NewsFragment;
import com.cylanix.b2c.android.main.news.NewsScreens;
import com.cylanix.b2c.android.main.selvaRia.sectionDetail.SectionDetailActivity;
import com.cylanix.b2c.android.main.signup.SignUpActivity;
import com.cylanix.b2c.android.main.profile.account.subscription.SubscriptionActivity;
import com.cylanix.b2c.android.models.Hit;

import java.io.File;
import java.net.ServerSocket;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import prefs.PrefUtils;
import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
public class NewsDetailTest {
    /**
     * Replaced in every setUp, so the seed data and the registered user are fresh for each test.
     */
    private StubServer server;
    /**
     * Set only by the test that takes the server offline; tearDown closes it so the port is free
     * for the next test's server.
     */
    private ServerSocket offline;

    /**
     * The session is stored before any activity is built, so every screen in these tests starts
     * signed in.
     */
    @Before
    public void setUp() throws Exception {
        server = startServer();
        signIn(server);
    }

    @After
    public void tearDown() throws Exception {
        // The database is closed first, so the next test's app does not wait on this test's
        // database.
        NewsScreens.closeDatabase();
        // The null checks cover a setUp that failed before the server existed and the tests that
        // never go offline.
        if (server != null) server.stop();
        if (offline != null) offline.close();
    }

    /** An article as a notification or another screen names it: its id only. */
    private static Intent article(String id, ItemKey key) {
        // Only the id is set, so the screen has to fetch the title and content itself; the tests
        // check them through presenter.jsonData.
        Hit hit = new Hit();
        hit.setId(id);
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra(NewsDetailActivity.NEWS_ITEM_KEY, hit)
                .putExtra(NewsDetailActivity.ITEM_TYPE_KEY, key);
    }

    /** Starts the article and, once its template is there, finishes the page's load as a browser would. */
    private static NewsDetailActivity open(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume, and waitFor then polls
        // until the web view reports a loaded URL.
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.mBinding.webView);
        waitFor("the article template", () -> web.getLastLoadedUrl() != null);
        WebView view = activity.mBinding.webView;
        // Called by hand with the URL just loaded, so the screen's client gets the end of the load
        // as it would on a device.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        return activity;
    }

    /**
     * Returns an empty string rather than null, so waitFor lambdas can call startsWith and
     * contains before any script has run.
     */
    private static String script(NewsDetailActivity activity) {
        String script = shadowOf(activity.mBinding.webView).getLastEvaluatedJavascript();
        return script == null ? "" : script;
    }

    /**
     * Calls the bridge registered under the name "Android" as the page's JavaScript would. It then
     * idles the main looper, so that work posted by the bridge, such as finishing the screen, is
     * done when the caller asserts.
     */
    private static void pageSends(NewsDetailActivity activity, String json) {
        ((WebBridge) shadowOf(activity.mBinding.webView).getJavascriptInterface("Android")).trigger(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void articleFromTheListLoadsItsTemplateAndHandsTheArticleToThePage() throws Exception {
        // The main screen opens on the news tab; the wait ends once that tab's adapter holds hits
        // from the server.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the news", () -> main.get().getCurrentFragment() instanceof NewsFragment
                && !((NewsFragment) main.get().getCurrentFragment()).newsAdapter.hits.isEmpty());
        NewsFragment news = (NewsFragment) main.get().getCurrentFragment();
        // The row's view holder exists only after the recycler view has laid out, hence the second
        // wait.
        waitFor("the first row", () -> news.mBinding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        news.mBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and passed to open.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ItemKey.NEWS, intent.getSerializableExtra(NewsDetailActivity.ITEM_TYPE_KEY));
        NewsDetailActivity activity = open(intent);

        // The template is placed under the cache directory in offline/digital-article and loaded
        // from there as a file URL.
        File page = new File(activity.getCacheDir(), "offline/digital-article/index.html");
        assertTrue(page.isFile());
        assertEquals("file:///" + page.getAbsolutePath(), shadowOf(activity.mBinding.webView).getLastLoadedUrl());
        // The last evaluated script is the related-content call; its single argument carries the
        // item with id agi:sur:1001 and ends with the white theme.
        waitFor("the related content", () -> script(activity).startsWith("window.callFunction(\"LOAD_RELATED_TAKE\","));
        assertTrue(script(activity).contains("\"item\":{\"id\":\"agi:sur:1001\""));
        assertTrue(script(activity).endsWith(",\"theme\":\"white\"})"));
        assertEquals("agi:sur:1001", activity.hit.getId());
        // The title from the server starts with "===Governo"; the listen test strips such a
        // leading run of '=' before comparing the spoken text.
        assertTrue(activity.presenter.jsonData.getJSONObject("data").getString("title").startsWith("===Governo"));
    }

    @Test
    public void tagTappedInTheArticleFiltersTheNewsList() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for exactly 10 hits, the unfiltered seed list, makes the later count of 4 show
        // that the tag filter took effect.
        waitFor("the news", () -> main.get().getCurrentFragment() instanceof NewsFragment
                && ((NewsFragment) main.get().getCurrentFragment()).newsAdapter.hits.size() == 10);
        NewsFragment news = (NewsFragment) main.get().getCurrentFragment();
        waitFor("the first row", () -> news.mBinding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        news.mBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent request = shadowOf(main.get()).getNextStartedActivity();
        NewsDetailActivity activity = open(request);
        waitFor("the article", () -> activity.presenter.loaded && activity.presenter.jsonData.length() > 0);

        // For a news article that is not nested, a tag finishes the screen with RESULT_OK and a
        // TAG extra instead of opening another screen.
        pageSends(activity, "{\"action\":\"tags\",\"data\":{\"tag\":\"Politica\"}}");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(NewsItemExtra.TAG, result.getSerializableExtra(NewsDetailActivity.NEWS_STATUS_EXTRA_KEY));
        // Delivers the result to the main screen as if the detail screen had returned. The list
        // then reloads filtered by the tag: 4 hits with agi:sur:1001 first, and the stored
        // filter's first item is a tag.
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, result);
        waitFor("the news of the tag", () -> news.newsAdapter.totalCount == 4 && news.newsAdapter.hits.size() == 4);
        assertEquals("agi:sur:1001", news.newsAdapter.hits.get(0).getId());
        assertTrue(PrefUtils.getNewsFilterItems().get(0).isTag());
    }

    @Test
    public void pageEventsLoadMoreTakesAndOpenAnotherArticle() throws Exception {
        // Opened straight from an intent, with no main screen behind it.
        NewsDetailActivity activity = open(article("agi:sur:1001", ItemKey.NEWS));
        waitFor("the article", () -> script(activity).contains("LOAD_RELATED_TAKE"));

        // kpm3id 1001 asks for more takes of that article; the answer goes back to the page as
        // LOAD_MORE_TAKES and includes agi:sur:1007.
        pageSends(activity, "{\"action\":\"loadMoreArticles\",\"data\":{\"kpm3id\":\"1001\"}}");
        waitFor("more takes", () -> script(activity).startsWith("window.callFunction(\"LOAD_MORE_TAKES\","));
        assertTrue(script(activity).contains("\"id\":\"agi:sur:1007\""));

        // kpm3id 1012 of type take becomes the id agi:sur:1012. The screen starts a new detail
        // screen for it, marked as nested, and finishes itself.
        pageSends(activity, "{\"action\":\"loadArticle\",\"data\":{\"kpm3id\":\"1012\",\"type\":\"take\"}}");
        waitFor("the other article", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("agi:sur:1012", ((Hit) next.getParcelableExtra(NewsDetailActivity.NEWS_ITEM_KEY)).getId());
        assertTrue(next.getBooleanExtra(NewsDetailActivity.IS_NESTED_KEY, false));
    }

    @Test
    public void tagOfANestedArticleReachesTheNewsListThroughAppStateAndOtherTabsOpenTheSection() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the news", () -> main.get().getCurrentFragment() instanceof NewsFragment
                && ((NewsFragment) main.get().getCurrentFragment()).newsAdapter.hits.size() == 10);
        NewsFragment news = (NewsFragment) main.get().getCurrentFragment();
        // Paused so that the resume below is where the main screen picks up what the nested screen
        // left in AppState.
        main.pause();

        // With IS_NESTED_KEY set, the content tag is not returned as a result: the screen finishes
        // and leaves CONTENT_TAG in AppState.newsItemExtra.
        NewsDetailActivity nested = open(article("agi:sur:1006", ItemKey.NEWS).putExtra(NewsDetailActivity.IS_NESTED_KEY, true));
        waitFor("the article", () -> nested.presenter.loaded && nested.presenter.jsonData.length() > 0);
        pageSends(nested, "{\"action\":\"content_tags\",\"data\":{\"tag\":\"Calcio\"}}");
        assertTrue(nested.isFinishing());
        assertEquals(NewsItemExtra.CONTENT_TAG, AppState.newsItemExtra);

        // On resume the list filters by the content tag to 2 hits, stores a content-tag filter
        // first, and clears AppState.newsItemExtra back to null.
        main.resume();
        waitFor("the news of the content tag", () -> news.newsAdapter.totalCount == 2 && news.newsAdapter.hits.size() == 2);
        assertTrue(PrefUtils.getNewsFilterItems().get(0).isContentTag());
        assertEquals(null, AppState.newsItemExtra);

        // Subscribed first, so the selection article is shown rather than hidden behind the
        // paywall.
        server.subscribe(EMAIL);
        NewsDetailActivity select = open(article("agi:agiselection:2004", ItemKey.AGI_SELECT));
        waitFor("the article", () -> select.presenter.loaded && select.presenter.jsonData.length() > 0);
        // For an AGI_SELECT article a tag opens the section screen, with the tag as its tab and
        // agiselection as its section type, and the detail screen stays open.
        pageSends(select, "{\"action\":\"tags\",\"data\":{\"tag\":\"Cultura\"}}");
        Intent section = shadowOf(select).getNextStartedActivity();
        assertEquals(SectionDetailActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("Cultura", section.getStringExtra("SectionDetailActivity.tab_item_key"));
        assertEquals("agiselection", section.getStringExtra("SectionDetailActivity.section_type_key"));
        assertFalse(select.isFinishing());
    }

    @Test
    public void favouriteIsAddedAndRemovedOnTheServerWithTheIconFollowing() throws Exception {
        NewsDetailActivity activity = open(article("agi:sur:1003", ItemKey.NEWS));
        waitFor("the article", () -> activity.presenter.jsonData.length() > 0);
        assertEquals(R.drawable.ic_favorite_off, shadowOf(activity.mBinding.firstButton.getDrawable()).getCreatedFromResId());

        // The server call is answered later, so the test waits on hit.isFavorite before checking
        // the server's list and the drawable the icon was created from.
        activity.mBinding.firstButton.performClick();
        waitFor("the favourite", () -> activity.hit.isFavorite());
        assertTrue(server.favourites(EMAIL).contains("agi:sur:1003"));
        assertEquals(R.drawable.ic_favorite_on, shadowOf(activity.mBinding.firstButton.getDrawable()).getCreatedFromResId());

        activity.mBinding.firstButton.performClick();
        waitFor("the favourite removed", () -> !activity.hit.isFavorite());
        assertFalse(server.favourites(EMAIL).contains("agi:sur:1003"));
        assertEquals(R.drawable.ic_favorite_off, shadowOf(activity.mBinding.firstButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareOpensTheChooserWithTheShareAddress() throws Exception {
        NewsDetailActivity activity = open(article("agi:sur:1003", ItemKey.NEWS));
        waitFor("the article", () -> activity.presenter.jsonData.length() > 0);

        // The second button shares: a chooser wrapping ACTION_SEND whose text is the server's base
        // URL followed by news/show/ and the id.
        activity.mBinding.secondButton.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(server.baseUrl() + "news/show/agi:sur:1003", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void listenReadsTheArticleAloudAndStops() throws Exception {
        // Makes Robolectric's engine report Italian as available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ITALY);
        NewsDetailActivity activity = open(article("agi:sur:1001", ItemKey.NEWS));
        waitFor("the article", () -> activity.presenter.jsonData.length() > 0);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The screen creates the engine itself; the test takes the last instance and calls its
        // init listener with SUCCESS by hand.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // In this test shareButton starts the reading. The first text spoken is the title without
        // its leading '=' run, the label shows label_in_playback and the icon becomes ic_stop.
        activity.mBinding.shareButton.performClick();
        String title = activity.hit.getTitle().replaceFirst("^=+", "");
        assertEquals(title, tts.getLastSpokenText());
        assertEquals(activity.getString(R.string.label_in_playback), activity.mBinding.titleView.getText().toString());
        assertEquals(R.drawable.ic_stop, shadowOf(activity.mBinding.shareButton.getDrawable()).getCreatedFromResId());

        // The engine reads the title, then the text, then the reading ends.
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper idles the engine has spoken two texts, the title and then the body
        // starting "Il Consiglio dei ministri", and the label is back to label_listen_launch.
        assertEquals(2, tts.getSpokenTextList().size());
        assertTrue(tts.getLastSpokenText().startsWith("Il Consiglio dei ministri"));
        assertEquals(activity.getString(R.string.label_listen_launch), activity.mBinding.titleView.getText().toString());

        // The reading has already ended, so the first click starts it again and the second stops
        // it; the label and the ic_play icon return.
        activity.mBinding.shareButton.performClick();
        activity.mBinding.shareButton.performClick();
        assertTrue(tts.isStopped());
        assertEquals(activity.getString(R.string.label_listen_launch), activity.mBinding.titleView.getText().toString());
        assertEquals(R.drawable.ic_play, shadowOf(activity.mBinding.shareButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutServerTheStoredArticleIsShownAndWithoutCopyAnError() throws Exception {
        // Opened once online so the article is stored; its title is kept to compare with the
        // offline copy.
        NewsDetailActivity online = open(article("agi:sur:1003", ItemKey.NEWS));
        waitFor("the article", () -> online.presenter.jsonData.length() > 0);
        String stored = online.hit.getTitle();
        online.finish();
        // The port stays bound but drops every connection, so the app's requests fail instead of
        // reaching the stopped server or any other.
        offline = goOffline(server);

        NewsDetailActivity activity = open(article("agi:sur:1003", ItemKey.NEWS));
        waitFor("the stored article", () -> activity.presenter.jsonData.length() > 0);
        assertEquals(stored, activity.hit.getTitle());
        // The offline copy goes to the page as LOAD_ARTICLE, with the same id and with content
        // beginning "<p>" followed by the stored clear content.
        assertTrue(script(activity).startsWith("window.callFunction(\"LOAD_ARTICLE\",{\"data\":{\"id\":\"agi:sur:1003\""));
        assertTrue(script(activity).contains("\"content\":\"<p>" + online.hit.getContentclear()));

        // agi:sur:1004 was never opened online, so there is no stored copy and an error dialog
        // appears; its positive button closes the screen.
        NewsDetailActivity missing = open(article("agi:sur:1004", ItemKey.NEWS));
        waitFor("the error", () -> alert() != null);
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(missing.isFinishing());
    }

    @Test
    public void subscribersArticleShowsThePaywallWithoutASubscriptionAndTheArticleWithOne() throws Exception {
        // Without a subscription the paywall toolbar is shown, the sub web view is hidden and no
        // article data is loaded.
        NewsDetailActivity activity = open(article("agi:agiselection:2003", ItemKey.AGI_SELECT));
        waitFor("the paywall", () -> activity.mBinding.toolbarBinding.getRoot().isShown());
        assertFalse(activity.mBinding.subWebView.isShown());
        assertEquals(0, activity.presenter.jsonData.length());
        // Waits for the billing connection so that the restore click below reaches the billing
        // service.
        waitFor("the billing service", () -> activity.billingManager.connected);

        activity.mBinding.toolbarBinding.btnRegister.performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.mBinding.toolbarBinding.btnSubscribe.performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.mBinding.toolbarBinding.btnResetPurchase.performClick();
        // A restore with no purchases ends in a toast with info_no_active_subscriptions.
        waitFor("the restore answer", () -> activity.getString(R.string.info_no_active_subscriptions)
                .equals(ShadowToast.getTextOfLatestToast()));

        server.subscribe(EMAIL);
        // Opened again after subscribing: the page gets the item and the paywall is hidden.
        NewsDetailActivity subscribed = open(article("agi:agiselection:2003", ItemKey.AGI_SELECT));
        waitFor("the article", () -> script(subscribed).contains("\"item\":{\"id\":\"agi:agiselection:2003\""));
        assertFalse(subscribed.mBinding.toolbarBinding.getRoot().isShown());
    }

    /**
     * Returns the first showing AlertDialog among the shown dialogs, or null if there is none, so
     * waitFor can poll for it.
     */
    private static AlertDialog alert() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }
}
