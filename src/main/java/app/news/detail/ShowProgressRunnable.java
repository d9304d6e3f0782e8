/*
 * Shows the article's progress bar when run. It sets the root view of the binding's progressBar to
 * VISIBLE; HideProgressRunnable sets the same view back to GONE.
 */
package app.news.detail;

import android.view.View;

import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;

import app.ui.databinding.ArticleBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ShowProgressRunnable implements Runnable {
    public final NewsDetailActivity activity;

    public ShowProgressRunnable(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void run() {
        NewsDetailActivity newsDetailActivity = this.activity;
        ArticleBinding binding = newsDetailActivity.mBinding;
        // mBinding must be set before this runs; if it is not, the Kotlin uninitialized-property
        // exception is thrown.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        View progressBar = binding.progressBar.getRoot();
        progressBar.setVisibility(View.VISIBLE);
    }
}
