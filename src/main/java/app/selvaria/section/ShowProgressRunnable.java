/*
 * Runnable that shows SectionDetailActivity's progress overlay, the progressBar binding's
 * contentLayout; HideProgressRunnable sets the same view back to GONE.
 */
package app.selvaria.section;

import android.view.View;

import com.cylanix.b2c.android.main.selvaRia.sectionDetail.SectionDetailActivity;

import com.cylanix.b2c.android.databinding.ActivitySectionDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ShowProgressRunnable implements Runnable {
    public final SectionDetailActivity activity;

    public ShowProgressRunnable(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivitySectionDetailBinding binding = activity.mBinding;
        // mBinding is late-initialized: if it is not yet set, run throws
        // UninitializedPropertyAccessException naming it and nothing is shown.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        View progressBar = binding.progressBar.contentLayout;
        // VISIBLE restores the view's layout space if it was GONE.
        progressBar.setVisibility(View.VISIBLE);
    }
}
