/*
 * Shows a list of NewsFilerItem names, one text label per row inside a frame. Each row is inflated
 * by hand and checked for its label view, and binding sets the label text and attaches a fresh
 * click listener built from the item, this adapter and the row position. The adapter reads only
 * the sections list, which callers fill or replace.
 */
package app.news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.NewsFilerItem;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.ui.databinding.FrameLabelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists section names. A tap passes the item, this adapter and its position to
 * NewsSectionClickListener.
 */
public final class NewsSectionAdapter extends RecyclerView.Adapter {

    public FirebaseAnalytics analytics;
    public SectionListener listener;
    /**
     * Nothing in this class notifies after changes, so a caller that edits or replaces this list
     * must notify the adapter itself.
     */
    public List<NewsFilerItem> sections = new ArrayList();

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {

        public final FrameLabelBinding binding;

        public SectionViewHolder(FrameLabelBinding frameLabelBinding) {
            super(frameLabelBinding.rootFrame);
            this.binding = frameLabelBinding;
        }
    }

    public interface SectionListener {
        void onSectionSelected(NewsFilerItem newsFilerItem);
    }

    public NewsSectionAdapter() {
        // Fetched once per adapter from the default Firebase instance.
        this.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so RecyclerView adds the view to parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_sections_list_view, parent, false);
        MaterialTextView labelView = (MaterialTextView) view.findViewById(R.id.textView);
        // A layout without the textView id fails here at creation, with the resource name in the
        // message, instead of failing later at bind time.
        if (labelView == null) {
            String resourceName = view.getResources().getResourceName(R.id.textView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast needs the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        FrameLabelBinding binding = new FrameLabelBinding((FrameLayout) view, labelView);
        return new SectionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        NewsFilerItem newsFilerItem = (NewsFilerItem) sections.get(position);
        sectionViewHolder.binding.labelView.setText(newsFilerItem.getName());
        // The listener keeps the position from bind time, so if the list changes without a new
        // bind, that position can point at another item.
        sectionViewHolder.binding.rootFrame.setOnClickListener(new NewsSectionClickListener(newsFilerItem, this, position));
    }

    @Override
    public int getItemCount() {
        return this.sections.size();
    }
}
