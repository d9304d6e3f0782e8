/*
 * Holds direct references to the views of the activity_section_detail layout, so the screen reads
 * them without repeated lookups. inflate builds the layout and hands it to bind. bind finds each
 * required child by id and binds the included progress layout through TwoPanelBinding. It returns
 * the filled binding, or throws if a child is absent.
 */
package com.cylanix.b2c.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import app.ui.databinding.TwoPanelBinding;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * Section detail screen (activity_section_detail): pull-to-refresh around a title, two lines, the
 * list and the binding of the included progress panel. The root is the SwipeRefreshLayout itself.
 */
public final class ActivitySectionDetailBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;
    @NonNull
    public final View dottedLine;
    @NonNull
    public final MaterialTextView labelView;
    @NonNull
    public final ConstraintLayout mainContainer;
    /**
     * This is the binding of the included layout, not a View; the included layout's own views are
     * reached through it.
     */
    @NonNull
    public final TwoPanelBinding progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Not looked up by id: bind passes the root itself, so this is the same object as rootView.
     */
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final View view;

    public ActivitySectionDetailBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull View dottedLine,
            @NonNull MaterialTextView labelView,
            ConstraintLayout mainContainer,
            TwoPanelBinding progressBar,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeContainer,
            View view) {
        this.rootView = rootView;
        this.dottedLine = dottedLine;
        this.labelView = labelView;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
        this.view = view;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static ActivitySectionDetailBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static ActivitySectionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards makes the return value the
        // inflated root rather than the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_section_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing stops binding with a
     * NullPointerException naming its id.
     */
    public static ActivitySectionDetailBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so the exception below names exactly the view
        // that was not found. For example, a layout without R.id.recyclerView fails after
        // dottedLine through progressBar were found.
        missingId: {
            id = R.id.dottedLine;
            View dottedLine = rootView.findViewById(id);
            if (dottedLine == null) {
                break missingId;
            }
            id = R.id.labelView;
            MaterialTextView labelView = rootView.findViewById(id);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.mainContainer;
            ConstraintLayout mainContainer = rootView.findViewById(id);
            if (mainContainer == null) {
                break missingId;
            }
            id = R.id.progressBar;
            View progressBarView = rootView.findViewById(id);
            if (progressBarView == null) {
                break missingId;
            }
            // The included layout's own children are resolved by TwoPanelBinding.bind before the
            // remaining lookups here.
            TwoPanelBinding progressBarBinding = TwoPanelBinding.bind(progressBarView);
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so bind requires a SwipeRefreshLayout root;
            // any other root type throws ClassCastException.
            return new ActivitySectionDetailBinding((SwipeRefreshLayout) rootView, dottedLine,
                    labelView, mainContainer, progressBarBinding, recyclerView,
                    (SwipeRefreshLayout) rootView, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
