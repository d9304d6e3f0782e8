/*
 * Shows NewsFilerItem types as data-bound rows with a title and a divider that marks the selected
 * item. Binding hands the item to the generated binding, shows the divider only when the item is
 * selected, and sets a title click listener built from the item, this adapter and the position.
 * Callers fill the types list.
 */
package app.news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.NewsFilerItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.ui.databinding.NewsFilterItemBinding;

import java.util.ArrayList;
import java.util.List;

public final class NewsTypeAdapter extends RecyclerView.Adapter {
    public List<NewsFilerItem> types = new ArrayList();

    public FirebaseAnalytics analytics;

    public NewsTypeAdapter() {
        this.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // inflateInternal with a null component builds the generated binding; false leaves
        // attaching the view to RecyclerView.
        NewsFilterItemBinding binding = (NewsFilterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.news_type_list_view, parent, false, null);
        return new TypeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        NewsFilerItem newsFilerItem = this.types.get(position);
        typeViewHolder.binding.setNewsFilterItem(newsFilerItem);
        // Applies the new item at once rather than on the next frame, so a recycled row does not
        // show the previous item.
        typeViewHolder.binding.executePendingBindings();
        // INVISIBLE rather than GONE keeps the divider's space, so the row height stays the same
        // whether or not the item is selected.
        typeViewHolder.binding.dividerView.setVisibility(newsFilerItem.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // Only the title reacts to taps, not the whole row.
        typeViewHolder.binding.titleView.setOnClickListener(new NewsTypeClickListener(newsFilerItem, this, position));
    }

    @Override
    public int getItemCount() {
        return this.types.size();
    }

    public static final class TypeViewHolder extends RecyclerView.ViewHolder {

        public final NewsFilterItemBinding binding;

        public TypeViewHolder(NewsFilterItemBinding newsFilterItemBinding) {
            super(newsFilterItemBinding.getRoot());
            this.binding = newsFilterItemBinding;
        }
    }
}
