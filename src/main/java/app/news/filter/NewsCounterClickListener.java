/*
 * Dismisses the news counter on tap and then asks the fragment to refresh the news. The animation
 * runs on its own, and the refresh starts at once without waiting for it to finish.
 */
package app.news.filter;

import android.view.View;

import com.cylanix.b2c.android.main.news.NewsFragment;
import com.cylanix.b2c.android.utils.SlideType;

import app.ui.databinding.FragmentNewsBinding;
import app.util.SlideAnimatorListener;

import kotlin.jvm.internal.Intrinsics;

public final class NewsCounterClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public NewsCounterClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onClick(View view) {
        NewsFragment newsFragment = this.fragment;
        FragmentNewsBinding binding = newsFragment.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        View counterView = binding.newsCounterView;
        // The HIDE type and the counter view go to SlideAnimatorListener, which receives the
        // animation callbacks.
        SlideType type = SlideType.HIDE;
        // slide the counter up out of view while fading it out
        float translation = counterView.getHeight() * -1.0F;
        // Example: a counter 48 pixels high moves to translationY -48. Before layout getHeight is
        // 0, so only the fade shows.
        counterView.animate().translationY(translation).alpha(0.0F).setListener(new SlideAnimatorListener(type, counterView));
        newsFragment.refreshNews();
    }
}
