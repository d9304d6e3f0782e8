/*
 * Click handler bound to one NewsFragment; each click, whatever view fired it, goes to the
 * fragment's openSignUp.
 */
package app.news.filter;

import android.view.View;

import com.cylanix.b2c.android.main.base.BaseFragment;
import com.cylanix.b2c.android.main.news.NewsFragment;

/**
 * Opens sign-up from the news screen's paywall.
 */
public final class NewsSignUpClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public NewsSignUpClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The upcast changes nothing at runtime; an override of openSignUp in NewsFragment still
        // runs.
        BaseFragment baseFragment = this.fragment;
        baseFragment.openSignUp();
    }
}
