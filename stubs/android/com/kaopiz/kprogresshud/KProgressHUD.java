// Stands in for KProgressHUD (com.kaopiz:kprogresshud), which the registry does not serve: a
// dialog that shows the given custom view (a spinner without one) over the screen.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private View customView;
    private int backgroundColor;
    private boolean cancellable = true;
    private float dimAmount;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The spinner is the only style; a custom view takes its place.
     */
    public KProgressHUD setStyle(Style style) {
        // The style is ignored and a spinner shows unless a custom view is set, whereas the
        // published KProgressHUD's setStyle switches among several indicators, such as pie,
        // annular and bar.
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public KProgressHUD setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        this.cancellable = isCancellable;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * Width and height in dp; zero or less are taken as layout constants (e.g. -2, wrap content).
     */
    public KProgressHUD setSize(int width, int height) {
        this.width = toPixels(width);
        this.height = toPixels(height);
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout frame = new FrameLayout(context);
            frame.setBackgroundColor(backgroundColor);
            View content = customView != null ? customView : new ProgressBar(context);
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            frame.addView(content, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
            dialog.setContentView(frame);
            dialog.setCancelable(cancellable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(dimAmount);
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int toPixels(int dp) {
        if (dp <= 0) {
            return dp;
        }
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
