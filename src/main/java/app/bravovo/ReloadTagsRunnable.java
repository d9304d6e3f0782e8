package app.bravovo;

import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment;

/**
 * Calls the fragment's reloadData. It is posted to the UI thread on reconnect.
 */
public final class ReloadTagsRunnable implements Runnable {
    public final BravoVoFragment fragment;

    @Override
    public final void run() {
        this.fragment.reloadData();
    }

    public ReloadTagsRunnable(BravoVoFragment fragment) {
        this.fragment = fragment;
    }
}
