/*
 * Checks that the guide screen's back button finishes the activity.
 */
package com.cylanix.b2c.android.main.profile.account.guide;

import static org.junit.Assert.assertTrue;

import com.cylanix.b2c.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.host.HostRunner;

@RunWith(HostRunner.class)
public class GuideActivityTest {
    @Test
    public void backButtonClosesTheGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The back button must finish the activity itself, not just pop a view.
        guide.findViewById(R.id.btn_guide_back).performClick();
        assertTrue(guide.isFinishing());
    }
}
