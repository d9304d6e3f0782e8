/*
 * Observer that ignores the tab string it receives: on every change it asks the fragment whether
 * it is active, sets the fragment's paused flag, and then starts or stops its counter to match.
 */
package app.onair.ui;

import com.cylanix.b2c.android.main.bravoVo.onAir.OnAirFragment;

import androidx.lifecycle.Observer;

public final class OnAirObserver implements Observer<String> {
    public final OnAirFragment fragment;

    @Override
    public final void onChanged(String tab) {
        OnAirFragment onAirFragment = this.fragment;
        if (onAirFragment.isBravoVoActive()) {
            onAirFragment.paused = true;
            onAirFragment.startNewCounter();
        } else {
            onAirFragment.paused = false;
            onAirFragment.stopNewCounter();
        }
    }

    public OnAirObserver(OnAirFragment onAirFragment) {
        this.fragment = onAirFragment;
    }
}
