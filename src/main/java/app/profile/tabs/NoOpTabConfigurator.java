/*
 * Tab configuration strategy that leaves each tab exactly as the mediator created it, with no text
 * or icon set.
 */
package app.profile.tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class NoOpTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The class holds no state, so one shared instance serves every mediator.
     */
    public static final NoOpTabConfigurator INSTANCE = new NoOpTabConfigurator();

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    }
}
