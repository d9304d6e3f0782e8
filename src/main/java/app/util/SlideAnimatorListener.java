package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cylanix.b2c.android.utils.SlideType;

/**
 * Ends a slide animation: a view slid out (HIDE) is gone, one slid in (SHOW) is visible.
 */
public final class SlideAnimatorListener extends AnimatorListenerAdapter {
    public final SlideType type;
    public final View view;

    public SlideAnimatorListener(SlideType type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(type == SlideType.HIDE ? View.GONE : View.VISIBLE);
    }
}
