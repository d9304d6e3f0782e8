/*
 * Profile screen that shows two pages in a ViewPager2 with a linked TabLayout. onCreateView
 * inflates the layout, looks up the tab layout, top bar and pager, and stores them in a
 * MainTabsBinding. It fails with the resource name of the first missing view. onViewCreated reads
 * that shared binding to set a ProfilePagerAdapter and attach a TabLayoutMediator, so it relies on
 * onCreateView running first. The presenter is created lazily from the context.
 */
package app.profile.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.base.response.AppView;
import app.ui.databinding.MainTabsBinding;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileFragment extends BaseFragment<AppView, ProfilePresenter> implements AppView {
    public static final int INITIAL_TAB_INDEX;
    public MainTabsBinding binding;

    static {
        INITIAL_TAB_INDEX = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.tabLayout;
        // The lookups run in the order tabLayout, top_bar, viewPager. missingId is advanced just
        // before each one, so a layout without top_bar throws naming top_bar.
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            missingId = R.id.top_bar;
            FrameLayout topBar = (FrameLayout) view.findViewById(R.id.top_bar);
            if (topBar != null) {
                missingId = R.id.viewPager;
                ViewPager2 pager = (ViewPager2) view.findViewById(R.id.viewPager);
                if (pager != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    MainTabsBinding inflate = new MainTabsBinding((ConstraintLayout) view, tabLayout, topBar, pager);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
                    this.binding = inflate;
                    if (inflate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout = inflate.root;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.root");
                    return constraintLayout;
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds the id of the view that
        // failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MainTabsBinding mainTabsBinding = this.binding;
        // This throws if the view was created without onCreateView having stored a binding.
        if (mainTabsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The adapter is set before the mediator below because attaching needs one.
        mainTabsBinding.pager.setAdapter(new ProfilePagerAdapter(this));
        MainTabsBinding mainTabsBinding2 = this.binding;
        if (mainTabsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Link the tab layout to the pager. Attaching checks that the pager has an adapter and
        // that the mediator is not attached yet, then selects the tab of the pager's current page.
        new TabLayoutMediator(mainTabsBinding2.tabLayout, mainTabsBinding2.pager, NoOpTabConfigurator.INSTANCE).attach();
    }

    @Override // com.cylanix.b2c.android.main.base.BaseFragment
    public ProfilePresenter getPresenter() {
        // The first call needs an attached context because requireContext throws otherwise. Later
        // calls return the cached presenter.
        if (this.presenter == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            this.presenter = new ProfilePresenter(context);
        }
        ProfilePresenter currentPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(currentPresenter, "presenter");
        return currentPresenter;
    }

    @Override // com.hannesdorfmann.mosby3.mvp.MvpFragment
    public ProfilePresenter createPresenter() {
        // Delegating to getPresenter keeps a single presenter, whichever of the two is called
        // first.
        return getPresenter();
    }
}
