package app.profile.tabs;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    public ProfilePagerAdapter(ProfileFragment fragment) {
        super(fragment);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Always two pages, tied to no data; adding a page means changing this count.
        return 2;
    }
}
