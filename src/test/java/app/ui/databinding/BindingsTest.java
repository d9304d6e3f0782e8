/*
 * Robolectric tests that inflate the generated binding classes directly, through
 * ViewDataBinding.inflateInternal, DataBindingUtil.inflate and each binding's own inflate or bind,
 * under the app theme. Most tests set a model, call executePendingBindings so the binding applies
 * at once instead of waiting for the main loop, and then read texts, colours, backgrounds,
 * focusability and end-icon modes from the views. Dates come in as UTC strings and are shown in
 * Italian time, and durations come in as millisecond strings.
 */
package app.ui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.databinding.ActivitySectionDetailBinding;
import com.cylanix.b2c.android.databinding.DialogFilterNewsBinding;
import com.cylanix.b2c.android.databinding.FragmentBravoVoTagBinding;
import com.cylanix.b2c.android.databinding.FragmentFavoriteBinding;
import com.cylanix.b2c.android.databinding.FragmentSelvaRiaBinding;
import com.cylanix.b2c.android.databinding.FragmentSelvaRiaTabBinding;
import com.cylanix.b2c.android.databinding.ProgressBarBinding;
import com.cylanix.b2c.android.models.Hit;
import com.cylanix.b2c.android.models.NewsFilerItem;
import com.cylanix.b2c.android.models.User;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The data-binding layouts inflate through DataBinderMapperImpl as the list adapters and screens
 * inflate them, and binding a model writes its texts, colours and states into the views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {
    private ContextThemeWrapper context;
    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // Pins the JVM default zone so results do not depend on the host; the expected dates still
        // show Italian time, so the bindings convert to that zone and not to the default.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The test application carries no theme of its own, so layouts using Material widgets need
        // this themed wrapper to inflate.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        inflater = LayoutInflater.from(context);
        // Passed as the parent, mostly with attach false, so layout params resolve against a
        // FrameLayout without the row being added to it.
        parent = new FrameLayout(context);
    }

    private static Hit hit(String json) {
        // Built from JSON with Gson, so the test uses the serialized field names such as pubdate
        // and duration.
        return new Gson().fromJson(json, Hit.class);
    }

    private int color(int res) {
        // Resolved through the themed context, the same way the views got their colours.
        return ContextCompat.getColor(context, res);
    }

    @Test
    public void newsCardShowsTitleDateFirstThreeTagsAndCategoryColours() {
        // A null component is passed; the checks confirm that this layout maps to
        // HitCardBindingImpl and that its root is tagged, so DataBindingUtil.getBinding returns
        // this same binding.
        HitCardBinding binding = ViewDataBinding.inflateInternal(inflater, R.layout.news_list_view, parent, false, null);
        assertTrue(binding instanceof HitCardBindingImpl);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        // Four tags are given but the expected text holds only the first three, joined by two
        // spaces; the leading == of the title stays in the shown text.
        binding.setHit(hit("{\"title\":\"==Crisi di governo\",\"pubdate\":\"2024-06-10T08:30:00Z\","
                + "\"tags\":[\"Politica\",\"Roma\",\"Governo\",\"Senato\"]}"));
        binding.executePendingBindings();

        assertEquals("==Crisi di governo", binding.titleView.getText().toString());
        // 08:30 UTC is 10:30 in Italy in June
        assertEquals("10/06/2024 10:30", binding.dateView.getText().toString());
        assertEquals("Politica  Roma  Governo", binding.tagsView.getText().toString());
        assertEquals(color(R.color.textColor_4), binding.tagsView.getCurrentTextColor());
        assertEquals(color(R.color.textColor_2), binding.titleView.getCurrentTextColor());
        assertEquals(color(R.color.newsItem_2),
                ((HitCardBindingImpl) binding).rootCard.getCardBackgroundColor().getDefaultColor());

        // Winter check: 23:30 UTC on 5 January is 00:30 on 6 January in Italy (UTC+1), so the date
        // moves on a day; an empty tag list gives empty text, grey tags and the default card
        // colour.
        binding.setHit(hit("{\"title\":\"Meteo\",\"pubdate\":\"2024-01-05T23:30:00Z\",\"tags\":[]}"));
        binding.executePendingBindings();
        assertEquals("06/01/2024 00:30", binding.dateView.getText().toString());
        assertEquals("", binding.tagsView.getText().toString());
        assertEquals(color(R.color.gray_60), binding.tagsView.getCurrentTextColor());
        assertEquals(color(R.color.card_background),
                ((HitCardBindingImpl) binding).rootCard.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void articleVideoAndPodcastRowsShowTitleDurationAndDate() {
        // attach true adds the row to parent, which the next line checks as its first child.
        ArticleCardBinding article = DataBindingUtil.inflate(inflater, R.layout.articles_list_view, parent, true);
        assertSame(article.getRoot(), parent.getChildAt(0));
        // The bold tags are removed and only the plain text remains in the title.
        article.setHit(hit("{\"title\":\"<b>Borsa</b> in rialzo\",\"pubdate\":\"2024-06-10T08:30:00Z\"}"));
        // Not bound yet: the rebind runs on the next turn of the main loop.
        assertEquals("", article.titleView.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Borsa in rialzo", article.titleView.getText().toString());
        String dateLine = article.dateView.getText().toString();
        // Only the start and end of the date line are checked; the month text between them is left
        // unchecked.
        assertTrue(dateLine, dateLine.startsWith("Aggiornato alle 10:30 10 "));
        assertTrue(dateLine, dateLine.endsWith(" 2024"));

        VideoHitItemBinding video = ViewDataBinding.inflateInternal(inflater, R.layout.my_agi_video_list_view, parent, false, null);
        // 125000 ms is 125 seconds, shown as 2 min, followed by two tabs and the date.
        video.setHit(hit("{\"title\":\"Intervista\",\"duration\":\"125000\",\"pubdate\":\"2024-06-10T08:30:00Z\"}"));
        video.executePendingBindings();
        assertEquals("Intervista", video.titleView.getText().toString());
        assertTrue(video.durationView.getText().toString().startsWith("2 min\t\t10 "));
        // An empty duration with no pubdate shows a single dash in place of the duration line.
        video.setHit(hit("{\"title\":\"Diretta\",\"duration\":\"\"}"));
        video.executePendingBindings();
        assertEquals("-", video.durationView.getText().toString());

        HitLinesItemBinding podcast = ViewDataBinding.inflateInternal(inflater, R.layout.podcast_list_view, parent, false, null);
        // This binding's variable setter is setItem rather than setHit; 45000 ms is under a
        // minute, so it is shown as 45 sec.
        podcast.setItem(hit("{\"title\":\"Il punto\",\"duration\":\"45000\",\"pubdate\":\"2024-06-10T08:30:00Z\"}"));
        podcast.executePendingBindings();
        assertEquals("Il punto", podcast.titleView.getText().toString());
        assertTrue(podcast.durationView.getText().toString().startsWith("45 sec\t\t10 "));
        assertNotNull(podcast.linesView);
    }

    @Test
    public void rowsBoundBeforeTheirHitIsSetShowNoText() {
        HitCardBinding card = ViewDataBinding.inflateInternal(inflater, R.layout.news_list_view, parent, false, null);
        ArticleCardBinding article = ViewDataBinding.inflateInternal(inflater, R.layout.articles_list_view, parent, false, null);
        VideoHitItemBinding video = ViewDataBinding.inflateInternal(inflater, R.layout.my_agi_video_list_view, parent, false, null);
        HitLinesItemBinding podcast = ViewDataBinding.inflateInternal(inflater, R.layout.podcast_list_view, parent, false, null);
        // the first pass, posted when each row is made, binds no hit
        shadowOf(Looper.getMainLooper()).idle();
        // Unbound rows differ: the card leaves title and tags empty, while the article title and
        // the video duration show a dash and the podcast shows 0 sec before the tabs.
        assertEquals("", card.titleView.getText().toString());
        assertEquals("", card.tagsView.getText().toString());
        assertEquals("-", article.titleView.getText().toString());
        assertEquals("-", video.durationView.getText().toString());
        assertTrue(podcast.durationView.getText().toString().startsWith("0 sec\t\t"));
    }

    @Test
    public void newsTypeRowColoursByLevelAndSetVariableBindsTheItem() {
        NewsFilterItemBinding binding = ViewDataBinding.inflateInternal(inflater, R.layout.news_type_list_view, parent, false, null);
        assertTrue(binding instanceof NewsFilterItemBindingImpl);
        // setVariable reports whether the id belongs to this binding: id 3 is accepted and binds
        // the item, while id 4 is refused further down.
        assertTrue(binding.setVariable(3, new NewsFilerItem("===Ultim'ora", true, false, false, false, false)));
        binding.executePendingBindings();
        assertEquals("===Ultim'ora", binding.titleView.getText().toString());
        // With the first flag true, the title uses textColor_3 and the row gray_90; with every
        // flag false, the row turns white_smoke.
        assertEquals(color(R.color.textColor_3), binding.titleView.getCurrentTextColor());
        assertEquals(color(R.color.gray_90), ((ColorDrawable) binding.rootLayout.getBackground()).getColor());

        binding.setNewsFilterItem(new NewsFilerItem("Esteri", false, false, false, false, false));
        binding.executePendingBindings();
        assertEquals(color(R.color.white_smoke), ((ColorDrawable) binding.rootLayout.getBackground()).getColor());
        assertFalse(binding.setVariable(4, null));
    }

    @Test
    @Config(qualifiers = "night")
    public void nightNewsTypeRowBindsOnlyTheTitle() {
        NewsFilterItemBinding binding = ViewDataBinding.inflateInternal(inflater, R.layout.news_type_list_view, parent, false, null);
        // The night qualifier selects the separate NightImpl class, which sets the title but
        // leaves the row with no background.
        assertTrue(binding instanceof NewsFilterItemBindingNightImpl);
        binding.setNewsFilterItem(new NewsFilerItem("===Ultim'ora", true, false, false, false, false));
        binding.executePendingBindings();
        assertEquals("===Ultim'ora", binding.titleView.getText().toString());
        assertEquals(null, binding.rootLayout.getBackground());
    }

    @Test
    public void userFormsShowTheUserAndFollowValidation() {
        User user = new Gson().fromJson("{\"given_name\":\"Anna\",\"family_name\":\"Rossi\",\"email\":\"anna@example.it\","
                + "\"birthdate\":\"1990-03-07\",\"gender\":\"Donna\",\"address\":\"Roma\"}", User.class);

        ProfileBinding optional = ProfileBinding.inflate(inflater);
        optional.setUser(user);
        optional.executePendingBindings();
        assertSame(user, optional.getUser());
        // The ISO birthdate 1990-03-07 is shown as day/month/year, 07/03/1990.
        assertEquals("07/03/1990", optional.inputBirth.getText().toString());
        assertEquals("Donna", optional.inputGender.getText().toString());
        // The city field stays empty even though the JSON carries an address.
        assertEquals("", optional.inputCity.getText().toString());
        // The edit text sits two levels below its TextInputLayout, as the double getParent shows.
        assertSame(optional.inputBirthLayout, optional.inputBirth.getParent().getParent());

        UserFormBinding form = UserFormBinding.inflate(inflater);
        form.setUser(user);
        form.executePendingBindings();
        assertEquals("Anna", form.givenNameInput.getText().toString());
        assertEquals("Rossi", form.familyNameInput.getText().toString());
        assertEquals("anna@example.it", form.emailInput.getText().toString());
        assertEquals("07/03/1990", form.birthInput.getText().toString());
        assertEquals("Donna", form.genderInput.getText().toString());
        // Until validation is enabled the form is read-only: fields cannot take focus and the
        // birth field shows no end icon.
        assertFalse(form.givenNameInput.isFocusable());
        assertEquals(TextInputLayout.END_ICON_NONE, form.birthLayout.getEndIconMode());

        // Enabling validation makes the fields focusable, gives the birth field a custom end icon
        // and gives the family name a clear-text icon.
        form.setValidationEnabled(true);
        form.executePendingBindings();
        assertTrue(form.getValidationEnabled());
        assertTrue(form.givenNameInput.isFocusable());
        assertEquals(TextInputLayout.END_ICON_CUSTOM, form.birthLayout.getEndIconMode());
        assertEquals(TextInputLayout.END_ICON_CLEAR_TEXT, form.familyNameLayout.getEndIconMode());
    }

    @Test
    public void viewBindingLayoutsInflateWithTheirBindings() {
        // Each entry reaches into a nested or included view, and the paywall one is made with bind
        // over an already inflated view; the loop below checks that every such view was found.
        View[] roots = {
                ProgressBarBinding.inflate(inflater).getRoot(),
                FragmentFavoriteBinding.inflate(inflater, parent, false).recyclerView,
                FragmentBravoVoTagBinding.inflate(inflater, parent, false).webView,
                WebArticleBinding.inflate(inflater, parent, false).progressBar.contentLayout,
                ContentHomeBinding.inflate(inflater, parent, false).searchBar.getRoot(),
                DialogFilterNewsBinding.inflate(inflater, parent, false).typesListView,
                FragmentSelvaRiaBinding.inflate(inflater, parent, false).payWallView.btnSubscribe,
                FragmentSelvaRiaBinding.inflate(inflater, parent, false).emptyView.btnCustomize,
                FragmentSelvaRiaTabBinding.inflate(inflater, parent, false).swipeContainer,
                ActivitySectionDetailBinding.inflate(inflater).progressBar.contentLayout,
                ArticleBinding.inflate(inflater).shareButton,
                LoginFormBinding.inflate(inflater).usernameLayout,
                SignUpFormBinding.inflate(inflater).thirdInput,
                WebContentBinding.inflate(inflater).webView,
                SignUpBinding.inflate(inflater).createButton,
                PasswordBinding.inflate(inflater).proposedPasswordEdit,
                FragmentNewsBinding.inflate(inflater, parent, false).newsCounterView,
                DialogPaywallBinding.bind(inflater.inflate(R.layout.dialog_paywall, parent, false)).btnLogin,
        };
        for (View view : roots) {
            assertNotNull(view);
        }
        // These layouts are inflated without any binding class, only to check that they inflate
        // under the theme.
        for (int layout : new int[] {R.layout.fragment_account, R.layout.fragment_profile, R.layout.fragment_agi_select,
                R.layout.my_agi_filter_list_view, R.layout.my_agi_filter_selected_list_view,
                R.layout.news_tags_list_view, R.layout.news_sections_list_view, R.layout.welcome_slide_view}) {
            assertNotNull(inflater.inflate(layout, parent, false));
        }
    }
}
