/*
 * Inflates or wraps the news screen layout and exposes its parts as fields: the counter view, the
 * tag strip, the clear and filter buttons, the refresh container, the list and a nested paywall
 * binding. inflate builds the view tree and then passes it to bind. bind finds each required view
 * by id in a fixed order and builds the binding once all are present, delegating the paywall
 * subtree to DialogPaywallBinding.bind.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.cylanix.b2c.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * News screen views (fragment_news): the tag strip, the filter and clear-filters buttons, the
 * refreshable list, the counter of new news and the paywall.
 */
public final class FragmentNewsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View newsCounterView;
    public final RecyclerView sectionsView;
    public final MaterialButton btnClear;
    public final ImageButton actionFilter;
    public final SwipeRefreshLayout swipeContainer;
    public final RecyclerView recyclerView;
    public final DialogPaywallBinding payWallView;

    public FragmentNewsBinding(ConstraintLayout rootView, View newsCounterView,
            RecyclerView sectionsView, MaterialButton btnClear, ImageButton actionFilter,
            SwipeRefreshLayout swipeContainer, RecyclerView recyclerView,
            DialogPaywallBinding payWallView) {
        this.rootView = rootView;
        this.newsCounterView = newsCounterView;
        this.sectionsView = sectionsView;
        this.btnClear = btnClear;
        this.actionFilter = actionFilter;
        this.swipeContainer = swipeContainer;
        this.recyclerView = recyclerView;
        this.payWallView = payWallView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand means root is always the
        // inflated layout; passing true would make inflate return the parent. With attachToParent
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.fragment_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing stops binding with a
     * NullPointerException naming its id.
     */
    public static FragmentNewsBinding bind(View rootView) {
        int id;
        // A break leaves this block early with id still holding the lookup that failed, and skips
        // the return.
        missingId: {
            id = R.id.newsCounterView;
            View newsCounterView = rootView.findViewById(id);
            if (newsCounterView == null) {
                break missingId;
            }
            id = R.id.sectionsView;
            // findViewById is generic, so this assignment casts; a view with this id but another
            // class throws ClassCastException instead of the missing-view error.
            RecyclerView sectionsView = rootView.findViewById(id);
            if (sectionsView == null) {
                break missingId;
            }
            id = R.id.btnClear;
            MaterialButton btnClear = rootView.findViewById(id);
            if (btnClear == null) {
                break missingId;
            }
            id = R.id.actionFilter;
            ImageButton actionFilter = rootView.findViewById(id);
            if (actionFilter == null) {
                break missingId;
            }
            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
            if (swipeContainer == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.payWallView;
            // Looked up as a plain View; DialogPaywallBinding.bind then casts it to ScrollView and
            // requires its own children, and throws with the id of the child it could not find.
            View payWallView = rootView.findViewById(id);
            if (payWallView == null) {
                break missingId;
            }
            // The root cast to ConstraintLayout fails with ClassCastException if the layout's root
            // is another type.
            return new FragmentNewsBinding((ConstraintLayout) rootView, newsCounterView,
                    sectionsView, btnClear, actionFilter, swipeContainer, recyclerView,
                    DialogPaywallBinding.bind(payWallView));
        }
        // Reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
