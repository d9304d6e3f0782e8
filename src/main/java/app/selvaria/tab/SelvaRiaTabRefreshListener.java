/*
 * Swipe-to-refresh handler for SelvaRiaTabFragment that reloads the tab's data for the fragment's
 * current SelvaRiaFilterItem through its own loadData.
 */
package app.selvaria.tab;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment;
import com.cylanix.b2c.android.models.SelvaRiaFilterItem;

public final class SelvaRiaTabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SelvaRiaTabFragment fragment;

    public SelvaRiaTabRefreshListener(SelvaRiaTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        SelvaRiaFilterItem selectedFilter = fragment.getFilterItem();
        // With no filter item yet, the refresh starts no load.
        if (selectedFilter != null) {
            fragment.loadData(selectedFilter);
        }
    }
}
