/*
 * Shows welcome slides, each with a title, a summary and an icon resource, from a list that
 * addPage appends to. Creation inflates the slide layout and looks up four child views in a fixed
 * order, naming the first missing one in the error. Binding copies the PageInfo fields into the
 * row's text and image views. PageInfo is a value holder whose equals, hashCode and toString use
 * all three fields.
 */
package app.news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.google.android.material.textview.MaterialTextView;

import app.ui.databinding.ItemHeaderBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeSlideAdapter extends RecyclerView.Adapter {

    /**
     * Changed only by appending in addPage; nothing here notifies, so pages added after the
     * adapter is attached need a notify from the caller.
     */
    public ArrayList<PageInfo> pages = new ArrayList<>();

    public static final class SlideViewHolder extends RecyclerView.ViewHolder {

        public final ItemHeaderBinding binding;

        public SlideViewHolder(ItemHeaderBinding itemHeaderBinding) {
            super(itemHeaderBinding.rootLayout);
            this.binding = itemHeaderBinding;
        }
    }

    public static final class PageInfo {

        public int icon;
        public String summary;
        public String title;

        /**
         * Icon is a drawable resource id, later passed to setImageResource.
         */
        public PageInfo(String title, String summary, int icon) {
            this.title = title;
            this.summary = summary;
            this.icon = icon;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PageInfo)) {
                return false;
            }
            PageInfo pageInfo = (PageInfo) obj;
            // Intrinsics.areEqual treats two null titles as equal and one null as unequal, so
            // equals accepts null fields.
            if (!Intrinsics.areEqual((Object) this.title, (Object) pageInfo.title)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.summary, (Object) pageInfo.summary)) {
                return false;
            }
            return this.icon == pageInfo.icon;
        }

        @Override
        public int hashCode() {
            // Calls hashCode on title and summary directly, so both must be non-null; equals does
            // not need that.
            int hash = this.title.hashCode() * 31;
            // With a title hash of 2, a summary hash of 5 and icon 7, this gives (5 + 62) * 31 + 7
            // = 2084.
            return (this.summary.hashCode() + hash) * 31 + this.icon;
        }

        @Override
        public String toString() {
            // Produces text such as PageInfo(title=A, summary=B, icon=7).
            StringBuilder builder = new StringBuilder("PageInfo(title=");
            builder.append(this.title);
            builder.append(", summary=");
            builder.append(this.summary);
            builder.append(", icon=");
            builder.append(this.icon);
            builder.append(')');
            return builder.toString();
        }
    }

    public WelcomeSlideAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welcome_slide_view, parent, false);
        // Tracks which view is missing so the error names it.
        int missingId = R.id.imageView;
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        if (imageView != null) {
            // Each id is stored before its lookup, so the error names the first view that came
            // back null, checked in the order imageView, imageView2, summary_view, title_view.
            missingId = R.id.imageView2;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            if (imageView2 != null) {
                missingId = R.id.summary_view;
                MaterialTextView summaryView = (MaterialTextView) view.findViewById(R.id.summary_view);
                if (summaryView != null) {
                    missingId = R.id.title_view;
                    MaterialTextView titleView = (MaterialTextView) view.findViewById(R.id.title_view);
                    if (titleView != null) {
                        // The layout's root must be a ConstraintLayout for this cast to succeed.
                        ItemHeaderBinding binding = new ItemHeaderBinding((ConstraintLayout) view, imageView, imageView2, summaryView, titleView);
                        return new SlideViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when a lookup failed; the exception stops creation of the holder.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlideViewHolder slideViewHolder = (SlideViewHolder) holder;
        PageInfo pageInfo = this.pages.get(position);
        // Summary, title and icon are set on each bind, so a recycled slide shows only the current
        // page.
        slideViewHolder.binding.subtitleView.setText(pageInfo.summary);
        slideViewHolder.binding.titleView.setText(pageInfo.title);
        slideViewHolder.binding.iconView.setImageResource(pageInfo.icon);
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    public final void addPage(String title, String summary, int icon) {
        // A new PageInfo goes at the end, so slides keep the order in which addPage was called.
        this.pages.add(new PageInfo(title, summary, icon));
    }

}
