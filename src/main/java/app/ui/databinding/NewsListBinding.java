package app.ui.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list screen root and its RecyclerView, stored as passed.
 */
public final class NewsListBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public NewsListBinding(ConstraintLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

}
