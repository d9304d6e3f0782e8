package app.profile.tabs;

import f.e.a.e.a0.e_2;

/**
 * Declares no members of its own, so a single shared instance serves every caller.
 */
public final class NoOpTabConfigurator implements e_2.b {
    public static final NoOpTabConfigurator INSTANCE = new NoOpTabConfigurator();
}
