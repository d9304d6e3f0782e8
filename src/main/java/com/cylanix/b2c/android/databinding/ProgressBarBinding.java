/*
 * Wraps progress_bar's tree, a ConstraintLayout root with a ProgressBar, in a holder. Along with
 * the usual inflate and bind there is a one-argument inflate that creates the view detached, for
 * callers that have no parent.
 */
package com.cylanix.b2c.android.databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * Loading indicator (progress_bar); only the root layout is kept in a field.
 */
public final class ProgressBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ProgressBarBinding(ConstraintLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so addView is never reached. The root's
   * layout_ attributes are not turned into layout params, and whoever adds the root later must
   * supply them.
   */
  public static ProgressBarBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is attached by addView
   * after inflation.
   */
  public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
      View root = inflater.inflate(R.layout.progress_bar, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  /**
   * Looks up each view in order; the first one missing stops binding with a
   * NullPointerException naming its id.
   */
  public static ProgressBarBinding bind(View rootView) {
      int id;
      missingId: {
          // The ProgressBar must exist for binding to succeed; if it is missing, id names
          // R.id.progressBar in the message.
          id = R.id.progressBar;
          ProgressBar progressBar = rootView.findViewById(id);
          if (progressBar == null) {
              break missingId;
          }
          // The root cast runs only after the lookup succeeds, and a non-ConstraintLayout root
          // throws ClassCastException.
          return new ProgressBarBinding((ConstraintLayout) rootView, progressBar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
