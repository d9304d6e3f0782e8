package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holder for a list screen. It has pull-to-refresh, a list, an empty view with a message, a
 * footer, and the binding of an included two-panel layout.
 */
public final class RefreshableListBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final View emptyView;
    @NonNull
    public final MaterialTextView messageView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TwoPanelBinding includedBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout nestedRefreshLayout;
    @NonNull
    public final View footerView;

    public RefreshableListBinding(
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull View emptyView,
            @NonNull MaterialTextView messageView,
            ConstraintLayout contentLayout,
            TwoPanelBinding includedBinding,
            RecyclerView recyclerView,
            SwipeRefreshLayout nestedRefreshLayout,
            View footerView) {
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.messageView = messageView;
        this.contentLayout = contentLayout;
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
        this.nestedRefreshLayout = nestedRefreshLayout;
        this.footerView = footerView;
    }
}
