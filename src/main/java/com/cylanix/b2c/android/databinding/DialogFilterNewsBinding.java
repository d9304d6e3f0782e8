/*
 * Wraps an inflated dialog_filter_news view tree so callers reach its views through typed fields
 * instead of repeated lookups. Callers use inflate, which builds the tree from the layout and
 * passes its root to bind, or call bind directly on a tree inflated elsewhere. bind resolves every
 * expected child by id and passes all fifteen views, root included, to the constructor. The
 * constructor then stores a subset of them as final fields.
 */
package com.cylanix.b2c.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * Holds the news filter dialog's views (dialog_filter_news). The constructor accepts
 * containerSearch, divider, the three labels, listView and scrollView, but keeps only the fields
 * declared above.
 */
public final class DialogFilterNewsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the tree's top view to ConstraintLayout, so a layout with
     * any other root type fails there with ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final ImageButton actionClose;
    public final MaterialButton btnClear;
    public final MaterialButton btnShow;
    /**
     * factsListView and typesListView share a type, so only the id used for each in bind tells
     * them apart.
     */
    public final RecyclerView factsListView;
    public final TextInputEditText inputSearch;
    public final TextInputLayout inputSearchLayout;
    public final RecyclerView typesListView;
    /**
     * Views are matched by position alone. Swapping two arguments of the same type, such as
     * factsListView and typesListView, still compiles.
     */
    public DialogFilterNewsBinding(ConstraintLayout rootView, ImageButton actionClose,
            ConstraintLayout containerSearch, MaterialButton btnClear,
            MaterialButton btnShow, View divider, RecyclerView factsListView,
            TextInputEditText inputSearch, TextInputLayout inputSearchLayout,
            MaterialTextView firstLabel, MaterialTextView secondLabel, MaterialTextView thirdLabel,
            ListView listView, NestedScrollView scrollView, RecyclerView typesListView) {
        // No argument is checked for null. Only bind guarantees that the views exist, so a caller
        // that builds the binding directly can end up with null fields.
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.btnClear = btnClear;
        this.btnShow = btnShow;
        this.factsListView = factsListView;
        this.inputSearch = inputSearch;
        this.inputSearchLayout = inputSearchLayout;
        this.typesListView = typesListView;
    }

    /**
     * Satisfies ViewBinding by returning the same rootView instance on every call; this is the
     * view to hand to a dialog or a parent.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is given to the inflater so the root gets layout params that suit it. Attaching is
     * done separately by addView, so parent must be non-null whenever attachToParent is true, or
     * that call throws NullPointerException.
     */
    public static DialogFilterNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching the view, so the view is added to
        // parent at most once, by the addView below.
        View root = inflater.inflate(R.layout.dialog_filter_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A freshly inflated tree still goes through bind's checks, so a layout lacking any
        // required id fails here rather than later.
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing stops binding with a
     * NullPointerException naming its id.
     */
    public static DialogFilterNewsBinding bind(View rootView) {
        // id always holds the last id tried, so after a break it names exactly the view that was
        // not found.
        int id;
        // Any null lookup breaks out of this labeled block to the throw below. Reaching the return
        // means all fourteen lookups found a view.
        missingId: {
            id = R.id.actionClose;
            // findViewById searches rootView and its descendants. Its result is assigned to
            // ImageButton without a check, so a view of another type carrying this id throws
            // ClassCastException here.
            ImageButton actionClose = rootView.findViewById(id);
            if (actionClose == null) {
                break missingId;
            }
            // containerSearch, divider, the three labels, listView and scrollView get no field,
            // yet their lookups still gate binding. Removing any of them from the layout makes
            // bind throw.
            id = R.id.containerSearch;
            ConstraintLayout containerSearch = rootView.findViewById(id);
            if (containerSearch == null) {
                break missingId;
            }
            id = R.id.btnClear;
            MaterialButton btnClear = rootView.findViewById(id);
            if (btnClear == null) {
                break missingId;
            }
            id = R.id.btnShow;
            MaterialButton btnShow = rootView.findViewById(id);
            if (btnShow == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.factsListView;
            RecyclerView factsListView = rootView.findViewById(id);
            if (factsListView == null) {
                break missingId;
            }
            id = R.id.inputSearch;
            TextInputEditText inputSearch = rootView.findViewById(id);
            if (inputSearch == null) {
                break missingId;
            }
            id = R.id.inputSearchLayout;
            TextInputLayout inputSearchLayout = rootView.findViewById(id);
            if (inputSearchLayout == null) {
                break missingId;
            }
            id = R.id.firstLabel;
            MaterialTextView firstLabel = rootView.findViewById(id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.secondLabel;
            MaterialTextView secondLabel = rootView.findViewById(id);
            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.thirdLabel;
            MaterialTextView thirdLabel = rootView.findViewById(id);
            if (thirdLabel == null) {
                break missingId;
            }
            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.typesListView;
            RecyclerView typesListView = rootView.findViewById(id);
            if (typesListView == null) {
                break missingId;
            }
            // The root cast happens only after every child lookup has passed, so a missing child
            // is reported before a wrong root type would be.
            return new DialogFilterNewsBinding((ConstraintLayout) rootView, actionClose,
                    containerSearch, btnClear, btnShow, divider, factsListView, inputSearch,
                    inputSearchLayout, firstLabel, secondLabel, thirdLabel, listView, scrollView,
                    typesListView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. For example, if btnShow is absent, the name ends in id/btnShow.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
