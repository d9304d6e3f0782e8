/*
 * View binding for the content_home layout, giving typed access to its close and action buttons,
 * the two recyclers, the search field and the nested search bar. inflate builds the view tree and
 * passes it to bind. bind looks up every required view, throws if one is absent, and hands the
 * views to the constructor. The constructor keeps only some of them. getRoot returns the root
 * ConstraintLayout the layout was inflated into.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

public final class ContentHomeBinding implements ViewBinding {
    /**
     * The same object that getRoot() returns.
     */
    public final ConstraintLayout rootLayout;
    public final ImageButton closeButton;
    public final MaterialButton actionButton;
    public final RecyclerView topRecycler;
    public final RecyclerView bottomRecycler;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchLayout;
    public final TwoPanelBinding searchBar;
    /**
     * bottomRecycler and topRecycler share a type, as do the labels, so swapping them in a
     * call still compiles. searchBar is a nested binding (the progress panel), not a view.
     */
    public ContentHomeBinding(ConstraintLayout rootLayout, ImageButton closeButton,
            MaterialButton actionButton, View divider, RecyclerView topRecycler,
            MaterialTextView firstLabel, MaterialTextView secondLabel,
            RecyclerView bottomRecycler, TextInputEditText searchInput,
            TextInputLayout searchLayout, MaterialTextView thirdLabel,
            MaterialTextView fourthLabel, TwoPanelBinding searchBar) {
        // The divider and the four labels are checked by bind but not kept, so callers cannot
        // reach them through this binding.
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.topRecycler = topRecycler;
        this.bottomRecycler = bottomRecycler;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.searchBar = searchBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ContentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still uses parent for the root's layout params. It also
        // returns the layout's own root rather than parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.content_home, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing stops binding with a
     * NullPointerException naming its id.
     */
    public static ContentHomeBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this block while id still holds the id just tried.
        // Only a full pass returns from inside the block.
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.actionButton;
            MaterialButton actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.topRecycler;
            RecyclerView topRecycler = rootView.findViewById(id);
            if (topRecycler == null) {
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
            id = R.id.bottomRecycler;
            RecyclerView bottomRecycler = rootView.findViewById(id);
            if (bottomRecycler == null) {
                break missingId;
            }
            id = R.id.searchInput;
            TextInputEditText searchInput = rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.searchLayout;
            TextInputLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }
            id = R.id.thirdLabel;
            MaterialTextView thirdLabel = rootView.findViewById(id);
            if (thirdLabel == null) {
                break missingId;
            }
            id = R.id.fourthLabel;
            MaterialTextView fourthLabel = rootView.findViewById(id);
            if (fourthLabel == null) {
                break missingId;
            }
            id = R.id.searchBar;
            // The search bar is fetched as a plain View, because it is bound as its own nested
            // binding rather than stored as a view.
            View searchBarView = rootView.findViewById(id);
            if (searchBarView == null) {
                break missingId;
            }
            // TwoPanelBinding.bind casts this view to ConstraintLayout, so the included layout's
            // root must be one.
            TwoPanelBinding searchBarBinding = TwoPanelBinding.bind(searchBarView);
            // The root is cast to ConstraintLayout, so content_home's root element must be that
            // class.
            return new ContentHomeBinding((ConstraintLayout) rootView, closeButton, actionButton,
                    divider, topRecycler, firstLabel, secondLabel, bottomRecycler, searchInput,
                    searchLayout, thirdLabel, fourthLabel, searchBarBinding);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
