/*
 * Click handler that opens a section detail of type "Video", capital V, with the given filterItem
 * string; SectionDetailPresenter.buildOfflineKey maps exactly this spelling to MY_AGI_VIDEO.
 */
package app.selvaria.tab;

import android.view.View;

import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment;

public final class SelvaRiaTabVideoListener implements View.OnClickListener {
    public final SelvaRiaTabFragment fragment;
    public final String filterItem;

    public SelvaRiaTabVideoListener(SelvaRiaTabFragment fragment, String filterItem) {
        this.fragment = fragment;
        this.filterItem = filterItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        fragment.openSectionDetail("Video", filterItem);
    }
}
