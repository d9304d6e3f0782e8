/*
 * Applies a fetched tags JSON object to the BravoVo screen. When the object has "items", run
 * parses them into TagInfo objects and gives each a download URL. It sorts live tags first, hands
 * the list to the fragment's pager adapter and gives the first tab a blinking custom view when a
 * live tag exists. It then restores the previously selected tab and saves the raw JSON offline.
 * Without "items" nothing changes, and the view passed to run must be a BravoVoFragment.
 */
package app.bravovo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylanix.b2c.android.App;
import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.enums.EnvEnum;
import com.cylanix.b2c.android.enums.OfflineKey;
import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment;
import com.cylanix.b2c.android.main.base.BaseFragment;
import com.cylanix.b2c.android.models.TagInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;

import app.main.tabs.TagPagerAdapter;
import app.bravelio.dao.BraveLio;
import app.ui.databinding.BravoVoBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class TagsResultConsumer implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final JSONObject result;
    public final BravoVoPresenter presenter;

    @Override
    public final void run(Object o) {
        try {
            JSONObject result = this.result;
            BravoVoPresenter presenter = this.presenter;
            BravoVoView view = (BravoVoView) o;
            if (result.has("items")) {
                // getString returns the items as text, which Gson reads back through the
                // TagListType token; a JSONException here escapes through the outer catch.
                Object parsed = new Gson().fromJson(result.getString("items"), new TagListType().getType());
                List list = CollectionsKt.toMutableList((Collection) parsed);
                // tags and list are the same list object, so the URLs set below and the later sort
                // both act on the list given to the adapter.
                ArrayList tags = (ArrayList) list;
                for (TagInfo info : (ArrayList<TagInfo>) tags) {
                    // Each URL is the static base plus export-home/ plus the tag's zip name, the
                    // same base the sections file is fetched from.
                    info.setFileUrl(Intrinsics.stringPlus(EnvEnum.PROD == EnvEnum.STAGING
                            ? App.Companion.getContext().getString(R.string.static_url_staging) + "export-home/"
                            : App.Companion.getContext().getString(R.string.static_url_production) + "export-home/", info.getZipFileName()));
                }
                CollectionsKt.sortWith(list, new TagZipComparator<>(presenter));
                BravoVoFragment fragment = (BravoVoFragment) view;
                TagPagerAdapter pagerAdapter = fragment.pagerAdapter;
                if (pagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
                pagerAdapter.tagInfos = list;
                pagerAdapter.notifyDataSetChanged();
                BravoVoBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // Keeping as many offscreen pages as there are tags holds every tab's page in
                // memory once it is built.
                binding.viewPager.setOffscreenPageLimit(tags.size());
                Objects.requireNonNull(fragment.getPresenter());

                boolean hasLiveTag = false;
                // Because of the sort, any live tag is at index 0, which is why only tab 0 and the
                // first list item are used below.
                if (!tags.isEmpty()) {
                    for (Object item : tags) {
                        if (StringsKt.equals(((TagInfo) item).getZipFileName(), "temporeale.zip", true)) {
                            hasLiveTag = true;
                            break;
                        }
                    }
                }

                // the live tab gets a custom view with a blinking icon
                if (hasLiveTag) {
                    BravoVoBinding tabBinding = fragment.binding;
                    if (tabBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    TabLayout.Tab tab = tabBinding.tabLayout.getTabAt(0);
                    if (tab != null) {
                        View tabView = fragment.getLayoutInflater()
                                .inflate(R.layout.onair_tab_layout, null, false);
                        // missingId records which lookup failed: it starts at the icon ID and
                        // moves to the text ID once the icon is found, so the exception names the
                        // absent view.
                        int missingId = R.id.icon_view;
                        boolean bound = false;
                        ImageView iconView = (ImageView) tabView.findViewById(R.id.icon_view);
                        if (iconView != null) {
                            missingId = R.id.text_view;
                            TextView textView = (MaterialTextView) tabView.findViewById(R.id.text_view);
                            if (textView != null) {
                                LinearLayout layout = (LinearLayout) tabView;
                                TagInfo first = (TagInfo) CollectionsKt.firstOrNull(list);
                                textView.setText(first == null ? null : first.getTag());
                                tab.setCustomView(layout);
                                // Alpha runs from 0 to 1 over 1000 ms and then back, forever, so
                                // the icon fades in for one second and out for the next.
                                ObjectAnimator animator = ObjectAnimator.ofFloat(iconView, "alpha",
                                        new float[]{0.0F, 1.0F});
                                animator.setDuration(1000L);
                                animator.setRepeatMode(ValueAnimator.REVERSE);
                                animator.setRepeatCount(ValueAnimator.INFINITE);
                                animator.start();
                                bound = true;
                            }
                        }
                        // bound stays false if either child view is missing, and then run ends
                        // with a NullPointerException after the adapter has already been updated.
                        if (!bound) {
                            String message = "Missing required view with ID: "
                                    .concat(tabView.getResources().getResourceName(missingId));
                            throw new NullPointerException(message);
                        }
                    }
                }

                // A stored index inside the new list is reused, and any index not below
                // tags.size() falls back to tab 0; for example, index 5 with 3 tags selects the
                // first tab.
                TagInfo selectedTag = fragment.getTagInfo();
                if (selectedTag != null && !tags.isEmpty()) {
                    int index = 0;
                    try {
                        if (selectedTag.getIndex() < tags.size()) {
                            index = selectedTag.getIndex();
                        }
                        BravoVoBinding selectBinding = fragment.binding;
                        if (selectBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        TabLayout.Tab tab = selectBinding.tabLayout.getTabAt(index);
                        // getTabAt returns null rather than throwing for a position outside the
                        // tab count, so a missing tab leaves the selection as it is.
                        if (tab != null) {
                            tab.select();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

                // Saves the whole response, not just the parsed items, under the AGI_SELECT_TAGS
                // key, and only after the tabs have been set up.
                String key = OfflineKey.AGI_SELECT_TAGS.name();
                String json = result.toString();
                BraveLio braveLio = new BraveLio(key, false, "", json);
                ((BaseFragment) view).saveOfflineItem(braveLio);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves run with its type unchanged, and steps
            // finished before it, such as the adapter update, stay in effect.
            throw rethrow(thrown);
        }
    }

    public TagsResultConsumer(JSONObject result, BravoVoPresenter presenter) {
        this.result = result;
        this.presenter = presenter;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
