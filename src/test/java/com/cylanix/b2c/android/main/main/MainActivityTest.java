/*
 * Robolectric tests of the main screen's tabs and launch extras, run against a stub server with a
 * signed-in user. start and shown build the activity and block until its current tab fragment is
 * resumed, because fragments attach after setup returns. Tests check which fragment and tag each
 * entry shows, the bottom-bar selection and the activities started on launch. They cover
 * back-press handling, tab switching, opening an article once from a news id, picking a tab by
 * key, and event extras. tearDown closes the shared news database and stops the server if it was
 * started.
 */
package com.cylanix.b2c.android.main.main;

import static com.cylanix.b2c.android.main.news.NewsScreens.signIn;
import static com.cylanix.b2c.android.main.news.NewsScreens.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.profile.tabs.ProfileFragment;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.enums.ItemKey;
import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.main.selvaRia.SelvaRiaFragment;
import com.cylanix.b2c.android.models.Hit;
import com.cylanix.b2c.android.main.news.NewsFragment;
import com.cylanix.b2c.android.main.news.NewsScreens;
import com.cylanix.b2c.android.main.optionalData.OptionalDataActivity;
import com.cylanix.b2c.android.main.signup.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        signIn(server);
    }

    @After
    public void tearDown() {
        NewsScreens.closeDatabase();
        if (server != null) server.stop();
    }

    private static MainActivity start(Intent intent) {
        // setup runs the full lifecycle up to resume. shown then waits for the first tab, since
        // the fragment transaction completes later.
        return shown(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    /** The controller's screen, once its first tab is resumed. */
    private static MainActivity shown(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.get();
        // Both checks are needed: a fragment can be current before it reaches the resumed state.
        waitFor("the first tab", () -> activity.getCurrentFragment() != null
                && activity.getCurrentFragment().isResumed());
        return activity;
    }

    private static Intent main() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    @Test
    public void startsOnTheNewsTabAndAsksForASecondBackToLeave() throws Exception {
        // Launching without extras lands on the news tab under the tag "news", with the matching
        // bottom-bar item selected.
        MainActivity activity = start(main());

        assertTrue(activity.getCurrentFragment() instanceof NewsFragment);
        assertEquals("news", activity.getCurrentFragment().getTag());
        assertEquals(R.id.nav_news, activity.mBinding.mainActivityBtn.getSelectedItemId());

        // The first back press only shows a toast asking for another press, and the activity stays
        // open.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_once_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsShowTheirFragmentsUnderTheTagsTheyLookFor() throws Exception {
        MainActivity activity = start(main());

        // Tapping a bottom-bar item swaps tabs. Because the news fragment can no longer be found
        // by its tag, the switch removes the previous tab rather than hiding it.
        activity.findViewById(R.id.nav_profile).performClick();
        waitFor("the profile tab", () -> activity.getCurrentFragment() instanceof ProfileFragment
                && activity.getCurrentFragment().isResumed());
        assertSame(activity.getCurrentFragment(), activity.getSupportFragmentManager().findFragmentByTag("profile"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("news"));

        // Switching to news in code also moves the bottom-bar selection.
        activity.navigateToNews();
        waitFor("the news tab", () -> activity.getCurrentFragment() instanceof NewsFragment
                && activity.getCurrentFragment().isResumed());
        assertEquals(R.id.nav_news, activity.mBinding.mainActivityBtn.getSelectedItemId());
    }

    @Test
    public void aNewsIdOpensItsArticleFromAgiSelectOnceAndTabKeyPicksTheTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                main().putExtra(MainActivity.NEWS_ID_KEY, "agi:agiselection:2004")).setup();
        MainActivity first = shown(controller);
        assertTrue(first.getCurrentFragment() instanceof BravoVoFragment);
        assertEquals("agi_select", first.getCurrentFragment().getTag());
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("agi:agiselection:2004",
                ((Hit) article.getParcelableExtra(NewsDetailActivity.NEWS_ITEM_KEY)).getId());

        // a rotation rebuilds the screen, but the article is not opened again
        MainActivity activity = shown(controller.recreate());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        activity.navigateToNews();
        waitFor("the news tab", () -> activity.getCurrentFragment() instanceof NewsFragment
                && activity.getCurrentFragment().isResumed());
        // Coming back to the AGI Select tab by hand also leaves the article closed.
        activity.findViewById(R.id.nav_agi_select).performClick();
        waitFor("the AGI Select tab", () -> activity.getCurrentFragment() instanceof BravoVoFragment
                && activity.getCurrentFragment().isResumed());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // TAB_KEY takes an ItemKey name; MY_AGI shows the SelvaRia fragment under the tag
        // "my_agi".
        MainActivity myAgi = start(main().putExtra(MainActivity.TAB_KEY, ItemKey.MY_AGI.name()));
        assertTrue(myAgi.getCurrentFragment() instanceof SelvaRiaFragment);
        assertEquals("my_agi", myAgi.getCurrentFragment().getTag());
    }

    @Test
    public void eventsFromOtherScreensOpenTheProfileDataOrTheSignUpOverTheNews() throws Exception {
        // The "data" event keeps the news tab and starts the optional-data screen on top of it.
        MainActivity data = start(main().putExtra(MainActivity.EVENT_KEY, "data"));
        assertTrue(data.getCurrentFragment() instanceof NewsFragment);
        assertEquals(OptionalDataActivity.class.getName(),
                shadowOf(data).getNextStartedActivity().getComponent().getClassName());

        MainActivity registration = start(main().putExtra(MainActivity.EVENT_KEY, "registration"));
        Intent signUp = shadowOf(registration).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // The "registration" event starts sign-up with the IS_TASK_DATA flag set to true.
        assertTrue(signUp.getBooleanExtra(SignUpActivity.IS_TASK_DATA, false));
    }
}
