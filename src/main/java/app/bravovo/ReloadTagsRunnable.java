package app.bravovo;

import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment;

/**
 * Calls the fragment's loadData. It is posted to the UI thread on reconnect.
 */
public final class ReloadTagsRunnable implements Runnable {
    public final BravoVoFragment fragment;

    @Override
    public final void run() {
        this.fragment.loadData();
    }

    public ReloadTagsRunnable(BravoVoFragment fragment) {
        this.fragment = fragment;
    }
}
