package app.bravovo;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;

import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment;

import app.main.tabs.TagPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * When a network becomes available, reloads the tags only if the agi_select section is shown.
 */
public final class NetworkReconnectCallback extends ConnectivityManager.NetworkCallback {
    public final BravoVoFragment fragment;

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        if (this.fragment.isFragmentVisible("agi_select")) {
            TagPagerAdapter pagerAdapter = this.fragment.pagerAdapter;
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            // reload only when no tags have been loaded yet
            if (pagerAdapter.tagInfos.isEmpty()) {
                Activity activity = this.fragment.requireActivity();
                // onAvailable runs on a connectivity thread, so the reload is posted to the UI
                // thread. requireActivity throws if the fragment is no longer attached.
                activity.runOnUiThread(new ReloadTagsRunnable(this.fragment));
            }
        }
    }

    public NetworkReconnectCallback(BravoVoFragment fragment) {
        this.fragment = fragment;
    }
}
