/*
 * Runnable that picks where the splash screen goes next and finishes the splash. An expired
 * session goes straight to login. Otherwise a stored refresh token or a true subscribed flag leads
 * to the main screen, and neither leads to welcome. Each branch turns off the transition animation
 * and finishes the splash, so one screen is started per run. PrefUtils.preferences must be set
 * unless the session has expired, or run throws.
 */
package splash;

import android.content.Intent;
import android.content.SharedPreferences;

import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.main.splash.SplashActivity;
import com.cylanix.b2c.android.main.welcome.WelcomeActivity;

import prefs.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;
    /**
     * Fixed at construction; true skips every preference read.
     */
    public final boolean sessionExpired;

    public SplashNavigationTask(boolean sessionExpired, SplashActivity splashActivity) {
        this.sessionExpired = sessionExpired;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        boolean sessionExpired = this.sessionExpired;
        SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        if (sessionExpired) {
            splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
            // Passing 0, 0 removes the enter and exit animations, so leaving the splash is
            // immediate.
            splashActivity.overridePendingTransition(0, 0);
            splashActivity.finish();
            return;
        }
        SharedPreferences preferences = PrefUtils.preferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        String refreshToken = preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null);
        // Main screen when a refresh token is stored or, failing that, the user is subscribed
        boolean openMain = true;
        // An empty token "" counts as absent, like null, and only then does the subscribed flag
        // decide. A token such as "x" opens main without reading the flag.
        if (refreshToken == null || refreshToken.length() == 0) {
            SharedPreferences subscriptionPreferences = PrefUtils.preferences;
            if (subscriptionPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            if (!subscriptionPreferences.getBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false)) {
                openMain = false;
            }
        }
        if (openMain) {
            Intent intent = new Intent(splashActivity, MainActivity.class);
            // getData() is null when the splash was launched without a data URI, and that null is
            // passed on as the extra.
            intent.putExtra("MainActivity.DATA_KEY", splashActivity.getIntent().getData());
            intent.putExtra("MainActivity.NEWS_ID_KEY", splashActivity.newsId);
            splashActivity.startActivity(intent);
            splashActivity.overridePendingTransition(0, 0);
            splashActivity.finish();
            return;
        }
        splashActivity.startActivity(new Intent(splashActivity, WelcomeActivity.class));
        splashActivity.overridePendingTransition(0, 0);
        splashActivity.finish();
    }
}
