/*
 * Keeps the root and the bottom navigation view; the container FrameLayout passed in is not
 * stored.
 */
package app.ui.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavBinding {
  public final ConstraintLayout rootView;

  public final BottomNavigationView mainActivityBtn;

  public MainNavBinding(ConstraintLayout rootView,
      BottomNavigationView mainActivityBtn, FrameLayout container) {
    this.rootView = rootView;
    this.mainActivityBtn = mainActivityBtn;
  }

}
