/*
 * Declares the hooks a dialog hands off to for building its root view, finding its layout inside
 * that view, sizing its window, painting its background and reacting around show and dismiss. The
 * create and show hooks receive the MaterialDialog itself. Implementations give the theme resource
 * for a light or dark theme.
 */
package app.dialog.behavior;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;

public interface DialogBehavior {

  ViewGroup createView(
      Context context,
      Window window,
      LayoutInflater layoutInflater,
      MaterialDialog dialog
  );

  DialogLayout getDialogLayout(ViewGroup rootView);

  boolean onDismiss();

  void setWindowConstraints(
      Context context,
      Window window,
      DialogLayout rootLayout,
      Integer stackingIdx);

  void setBackgroundColor(DialogLayout root,
      int color,
      float cornerRadius);

  void onPreShow(MaterialDialog dialog);

  void onPostShow(MaterialDialog dialog);

  /** Returns the theme resource to use for the dialog. */
  int getThemeRes(boolean isLightTheme);
}
