/*
 * Tests the followed-items page reached by `openMyAgi()` for a logged-in user. The pager shows one
 * tab per followed item stored in preferences. Each tab fills sections from server queries built
 * from the item's name. The paywall, its buttons, and the answers that switch the paywall on are
 * covered too. The helpers here store followed items, find a tab fragment once its view exists,
 * and compare the ids a list shows with the first ids the server returns for the same query.
 */
package com.cylanix.b2c.android.main.selvaRia;

import static com.cylanix.b2c.android.main.AgiTabsHost.idle;
import static com.cylanix.b2c.android.main.AgiTabsHost.layOut;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.enums.ItemKey;
import com.cylanix.b2c.android.enums.OfflineKey;
import com.cylanix.b2c.android.main.AgiTabsHost;
import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.main.profile.account.subscription.SubscriptionActivity;
import com.cylanix.b2c.android.main.selvaRia.sectionDetail.SectionDetailActivity;
import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment;
import com.cylanix.b2c.android.main.signup.SignUpActivity;
import com.cylanix.b2c.android.models.Hit;
import com.cylanix.b2c.android.models.SelvaRiaFilterItem;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefUtils;
import stub.host.HostRunner;

/** Native graphics: the paywall's login text carries a styled span. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(HostRunner.class)
public class SelvaRiaFragmentTest {
    private AgiTabsHost host;

    @Before
    public void setUp() throws Exception {
        // A new host per test, logged in before any page is opened.
        host = new AgiTabsHost();
        host.logIn();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Stores the followed items as the followed-tags dialog does. */
    static void follow(SelvaRiaFilterItem... items) {
        // Serialised with Gson into one preference string; `apply()` updates the in-memory
        // preferences at once, so the page reads them when opened.
        PrefUtils.preferences.edit()
                .putString("PrefUtils.PREF_MY_AGI_FILTER_ITEMS", new Gson().toJson(Arrays.asList(items))).apply();
    }

    /** The tab page the pager shows for a followed item, once made. */
    static SelvaRiaTabFragment tab(SelvaRiaFragment fragment, String name) throws Exception {
        // A one-element array lets the lambda hand back the match. Only fragments whose view
        // exists count, since the pager makes pages lazily.
        SelvaRiaTabFragment[] found = new SelvaRiaTabFragment[1];
        waitFor("the tab " + name, () -> {
            for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
                if (f instanceof SelvaRiaTabFragment && f.getView() != null
                        && ((SelvaRiaTabFragment) f).getFilterItem().name.equals(name)) {
                    found[0] = (SelvaRiaTabFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Ids of the first three hits the server gives for the query. */
    private JsonArray firstHits(String query) throws Exception {
        // Calls the same query the tab sends and keeps at most three ids; `Math.min` covers
        // answers with fewer hits.
        JsonArray hits = JsonParser.parseString(AccountTestKit.get("news?" + query)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("hits");
        JsonArray ids = new JsonArray();
        for (int i = 0; i < Math.min(3, hits.size()); i++) ids.add(hits.get(i).getAsJsonObject().get("id"));
        return ids;
    }

    private static JsonArray shown(RecyclerView list) {
        JsonArray ids = new JsonArray();
        // Lays the list out first, then reads ids from the adapter's own hits in adapter order.
        layOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ids.add(((app.news.list.HitListAdapter) list.getAdapter()).hits.get(i).getId());
        }
        return ids;
    }

    @Test
    public void subscriberSeesOneTabPerFollowedItemWithItsFourSections() throws Exception {
        host.server.subscribe(AgiTabsHost.EMAIL);
        follow(new SelvaRiaFilterItem(1, "Economia", false), new SelvaRiaFilterItem(0, "Politica", false));
        SelvaRiaFragment fragment = host.openMyAgi();

        // Economia was stored first, yet Politica, whose first constructor value is lower, becomes
        // tab 0. So the tab order is not the order stored in the preference.
        waitFor("the tabs", () -> fragment.pagerAdapter.getCount() == 2);
        assertEquals("Politica", fragment.mBinding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Economia", fragment.mBinding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(View.GONE, fragment.mBinding.emptyView.scrollView.getVisibility());

        SelvaRiaTabFragment politica = tab(fragment, "Politica");
        waitFor("the four sections", () -> politica.surAdapter.getItemCount() > 0
                && politica.articlesAdapter.getItemCount() > 0 && politica.podcastAdapter.getItemCount() > 0);
        // Each section sends its own collection and content type followed by this same tag suffix,
        // so the expected ids use the same queries.
        String tags = "&tags[]=Politica&content_tags[]=Politica";
        assertEquals(firstHits("collection=sur" + tags), shown(politica.mBinding.surListView));
        assertEquals(firstHits("collection=agiselection&content_types[]=Articolo" + tags),
                shown(politica.mBinding.articlesListView));
        assertEquals(firstHits("collection=agiselection&content_types[]=podcast" + tags),
                shown(politica.mBinding.podcastListView));
        // no video under Politica: the section says so and its label is off
        assertEquals(0, politica.videosAdapter.getItemCount());
        assertEquals(View.VISIBLE, politica.mBinding.likesView.getVisibility());
        assertFalse(politica.mBinding.summaryView.isEnabled());
        assertTrue(politica.mBinding.sourceView.isEnabled());

        // "see all" opens the section, a preview opens the article
        politica.mBinding.btnSur.performClick();
        idle();
        Intent section = host.nextStarted();
        assertEquals(SectionDetailActivity.class.getName(), section.getComponent().getClassName());
        // A "see all" click passes the section type, the tab name and the item kind as extras.
        assertEquals("sur", section.getStringExtra("SectionDetailActivity.section_type_key"));
        assertEquals("Politica", section.getStringExtra("SectionDetailActivity.tab_item_key"));
        assertEquals(ItemKey.MY_AGI, section.getSerializableExtra("SectionDetailActivity.item_type_key"));

        politica.mBinding.articlesListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent article = host.nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(firstHits("collection=agiselection&content_types[]=Articolo" + tags).get(0).getAsString(),
                ((Hit) article.getParcelableExtra("NewsDetailActivity.NEWS_ITEM_KEY")).getId());
        assertEquals(ItemKey.MY_AGI, article.getSerializableExtra("NewsDetailActivity.ITEM_TYPE_KEY"));
    }

    @Test
    public void userWithoutSubscriptionGetsThePaywallAndItsButtonsLeadOn() throws Exception {
        // The flag is set true beforehand, so the check below shows the page clears it when the
        // server reports no subscription.
        PrefUtils.preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true).apply();
        follow(new SelvaRiaFilterItem(0, "Politica", false));
        SelvaRiaFragment fragment = host.openMyAgi();

        waitFor("the paywall", () -> fragment.mBinding.payWallView.getRoot().getVisibility() == View.VISIBLE);
        assertFalse(PrefUtils.preferences.getBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true));

        fragment.mBinding.payWallView.btnRegister.performClick();
        assertEquals(SignUpActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        fragment.mBinding.payWallView.btnSubscribe.performClick();
        assertEquals(SubscriptionActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        Spanned login = (Spanned) fragment.mBinding.payWallView.btnLogin.getText();
        // The login link is a `ClickableSpan` inside the button's text, so its `onClick` is called
        // directly with the text view.
        login.getSpans(0, login.length(), ClickableSpan.class)[0].onClick(fragment.mBinding.payWallView.btnLogin);
        assertEquals(LoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        // restoring finds no purchase in the Play account
        fragment.mBinding.payWallView.btnResetPurchase.performClick();
        waitFor("the restore answer", () -> ShadowToast.getLatestToast() != null);
        // With no purchase in the billing account, the restore answer is the
        // no-active-subscription string.
        assertEquals(fragment.getString(R.string.info_no_active_subscriptions), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lostSubscriptionAnswersShowThePaywall() throws Exception {
        host.server.subscribe(AgiTabsHost.EMAIL);
        follow(new SelvaRiaFilterItem(0, "Politica", false));
        SelvaRiaFragment fragment = host.openMyAgi();
        SelvaRiaTabFragment politica = tab(fragment, "Politica");
        waitFor("the sections", () -> politica.surAdapter.getItemCount() > 0);

        // Each of these three answers must show the paywall and clear the subscribed flag.
        String[] answers = {
                "{\"responseCode\":401,\"error\":{\"code\":\"102\",\"message\":\"x\"}}",
                "{\"responseCode\":403,\"error\":{\"code\":\"p1000\",\"message\":\"x\"}}",
                "{\"responseCode\":200,\"error\":{\"code\":\"p1000\",\"message\":\"x\"}}",
        };
        for (String answer : answers) {
            // The paywall is hidden and the flag reset before every answer, so each one is checked
            // on its own.
            fragment.hidePayWallView();
            PrefUtils.preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true).apply();
            // The answer is handed straight to the tab's presenter as if it came from the sur
            // section's request.
            politica.getPresenter().handleResponse("Politica", new JSONObject(answer), OfflineKey.MY_AGI_SUR);
            idle();
            // The answer text is the assertion message, so a failure names the case.
            assertEquals(answer, View.VISIBLE, fragment.mBinding.payWallView.getRoot().getVisibility());
            assertFalse(answer, PrefUtils.preferences.getBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true));
        }

        // any other error leaves the subscription as it is
        fragment.hidePayWallView();
        PrefUtils.preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true).apply();
        // A 404 with a code outside the ones above, which leaves the paywall hidden and the flag
        // set.
        politica.getPresenter().handleResponse("Politica",
                new JSONObject("{\"responseCode\":404,\"error\":{\"code\":\"g1000\",\"message\":\"x\"}}"),
                OfflineKey.MY_AGI_SUR);
        idle();
        assertEquals(View.GONE, fragment.mBinding.payWallView.getRoot().getVisibility());
        assertTrue(PrefUtils.preferences.getBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false));
    }
}
