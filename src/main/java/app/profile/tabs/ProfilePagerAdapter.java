/*
 * Supplies the profile pager's two pages, creating a new fragment for a position whenever the
 * adapter asks for one.
 */
package app.profile.tabs;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.cylanix.b2c.android.main.profile.favorite.FavoriteFragment;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    public ProfilePagerAdapter(ProfileFragment fragment) {
        super(fragment);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // This count must match createFragment, where every position other than 0 yields a
        // FavoriteFragment.
        return 2;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        // Page 0 is the account screen, page 1 the favourites list.
        return position == 0 ? new AccountFragment() : new FavoriteFragment();
    }
}
