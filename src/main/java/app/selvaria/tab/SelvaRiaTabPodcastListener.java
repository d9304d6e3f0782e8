/*
 * Click handler that opens a section detail of type "podcast" with the filterItem string given at
 * construction; the same string selects MY_AGI_PODCAST in SectionDetailPresenter.buildOfflineKey.
 */
package app.selvaria.tab;

import android.view.View;

import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment;

public final class SelvaRiaTabPodcastListener implements View.OnClickListener {
    public final SelvaRiaTabFragment fragment;
    public final String filterItem;

    public SelvaRiaTabPodcastListener(SelvaRiaTabFragment fragment, String filterItem) {
        this.fragment = fragment;
        this.filterItem = filterItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        fragment.openSectionDetail("podcast", filterItem);
    }
}
