package app.profile.tabs;

import android.content.Context;

import app.base.response.SessionPresenter;

import j.s.b.o_2;

/**
 * Session presenter with no added behaviour, created lazily by ProfileFragment.
 */
public final class ProfilePresenter extends SessionPresenter<Object> {
    public ProfilePresenter(Context context) {
        super(context);
        o_2.e(context, "context");
    }
}
