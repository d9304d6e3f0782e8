/*
 * Checks which screen the splash opens, depending on what the preferences hold: with no session it
 * opens welcome, with a stored refresh token it opens main, and with only the logged-in flag it
 * opens login. route builds the splash, runs two seconds of main-looper time, and returns the
 * class of the next started activity.
 */
package com.cylanix.b2c.android.main.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.main.welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import prefs.PrefUtils;
import stub.host.HostRunner;

@RunWith(HostRunner.class)
public class SplashRoutingTest {
    private String route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by two seconds so the splash's posted routing has run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutSessionOpensWelcome() {
        assertEquals(WelcomeActivity.class.getName(), route());
    }

    @Test
    public void storedRefreshTokenOpensMain() {
        PrefUtils.preferences.edit().putString("PrefUtils.PREF_REFRESH_TOKEN", "token").apply();
        assertEquals(MainActivity.class.getName(), route());
    }

    @Test
    public void endedSessionOfLoggedInUserOpensLogin() {
        // The logged-in flag with no refresh token stands for a session that has ended.
        PrefUtils.preferences.edit().putBoolean("PrefUtils.PREF_IS_LOGGED_IN", true).apply();
        assertEquals(LoginActivity.class.getName(), route());
    }
}
