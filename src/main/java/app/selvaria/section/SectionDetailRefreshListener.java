/*
 * Swipe-to-refresh handler for SectionDetailActivity: it reads the activity's tab item and section
 * type and passes them as tag and type to its SectionDetailPresenter.loadData.
 */
package app.selvaria.section;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylanix.b2c.android.main.selvaRia.sectionDetail.SectionDetailActivity;

public final class SectionDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SectionDetailActivity activity;

    public SectionDetailRefreshListener(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        String tag = activity.getTabItem();
        // If either value is null, no reload is started.
        if (tag != null) {
            String type = activity.getSectionType();
            if (type != null) {
                ((SectionDetailPresenter) activity.getPresenter()).loadData(tag, type);
            }
        }
    }
}
