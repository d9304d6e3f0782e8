/*
 * Wraps fragment_favorite's tree, a ConstraintLayout root and one RecyclerView looked up by id, in
 * a typed holder. inflate builds the tree and hands it to bind, which checks the list exists
 * before constructing the holder.
 */
package com.cylanix.b2c.android.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * Holds the favourites screen root (fragment_favorite) and its RecyclerView, stored as passed.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * The constructor performs no null checks; only bind ensures recyclerView is present.
   */
  public FragmentFavoriteBinding(ConstraintLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null. Inflation uses it for layout params, then
   * addView attaches the root.
   */
  public static FragmentFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  /**
   * Looks up each view in order; the first one missing stops binding with a
   * NullPointerException naming its id.
   */
  public static FragmentFavoriteBinding bind(View rootView) {
      int id;
      missingId: {
          // If the list is absent, id still holds R.id.recyclerView, so the exception message
          // names it.
          id = R.id.recyclerView;
          RecyclerView recyclerView = rootView.findViewById(id);
          if (recyclerView == null) {
              break missingId;
          }
          // The root cast runs only after the lookup succeeds, and any root that is not a
          // ConstraintLayout throws ClassCastException.
          return new FragmentFavoriteBinding((ConstraintLayout) rootView, recyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
