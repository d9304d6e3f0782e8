/*
 * Runnable that hides SectionDetailActivity's progress overlay, the progressBar binding's
 * contentLayout; ShowProgressRunnable makes the same view visible.
 */
package app.selvaria.section;

import android.view.View;

import com.cylanix.b2c.android.main.selvaRia.sectionDetail.SectionDetailActivity;

import com.cylanix.b2c.android.databinding.ActivitySectionDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HideProgressRunnable implements Runnable {
    public final SectionDetailActivity activity;

    public HideProgressRunnable(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivitySectionDetailBinding binding = activity.mBinding;
        // mBinding is late-initialized: if it is not yet set, run throws
        // UninitializedPropertyAccessException naming it and nothing is hidden.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        View progressBar = binding.progressBar.contentLayout;
        // GONE also frees its layout space, unlike INVISIBLE.
        progressBar.setVisibility(View.GONE);
    }
}
