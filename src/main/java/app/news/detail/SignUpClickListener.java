/*
 * Keeps the article activity. On any tap it builds an explicit intent for SignUpActivity with that
 * activity as context, and the clicked view is never read.
 */
package app.news.detail;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.main.signup.SignUpActivity;

import app.base.response.BaseActivity;

/**
 * Opens the sign-up screen from the article through startScreen.
 */
public final class SignUpClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public SignUpClickListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is used through its BaseActivity type, which provides startScreen; the
        // intent carries no extras.
        BaseActivity baseActivity = this.activity;
        baseActivity.startScreen(new Intent(baseActivity, SignUpActivity.class));
    }
}
