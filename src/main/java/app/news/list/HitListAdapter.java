/*
 * Shows a paged list of Hit items, drawing every row with one of four card layouts chosen by the
 * constructor flags rather than by the item. Callers append pages with addHits and set totalCount.
 * Binding the last row posts a runnable on the activity window's handler while fewer than
 * totalCount hits are loaded and loading is false. Each holder gets an ItemClickRelay that reads
 * the tapped Hit from the shared hits list and hands it to the HitListener.
 */
package app.news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.Hit;

import app.base.response.BaseActivity;
import app.main.holders.PodcastViewHolder;
import app.main.holders.NewsViewHolder;
import app.main.holders.ArticleViewHolder;
import app.main.holders.VideoViewHolder;
import app.ui.databinding.ArticleCardBinding;
import app.ui.databinding.HitCardBinding;
import app.ui.databinding.HitLinesItemBinding;
import app.ui.databinding.VideoHitItemBinding;

import java.util.ArrayList;
import java.util.List;

public final class HitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final boolean showArticles;
    public final boolean showTopLabel;
    public final boolean showVideos;
    public final boolean showPodcasts;
    public final HitListener listener;
    public final BaseActivity<?, ?> activity;

    /**
     * Shared with ItemClickRelay, which indexes it by clicked position; it grows only through
     * addHits and empties through clear.
     */
    public final List<Hit> hits = new ArrayList();
    /**
     * With 10 hits, binding position 9 gives 10 <= 3 + 9, so this test passes for the last row.
     */
    public final int prefetchDistance = 3;
    /**
     * Cleared by addHits; while true, binding the last row posts nothing.
     */
    public boolean loading = false;
    /**
     * Left at 0, getItemCount() < totalCount fails for any list, so no next page is requested
     * until a caller sets it.
     */
    public int totalCount = 0;

    public HitListAdapter(boolean showArticles, boolean showTopLabel, boolean showVideos, boolean showPodcasts, BaseActivity<?, ?> activity, HitListener listener) {
        // Passes mask 0, so every flag is kept as given.
        this(showArticles, showTopLabel, showVideos, showPodcasts, activity, listener, 0);
    }

    public HitListAdapter(boolean showArticles, boolean showTopLabel, boolean showVideos, boolean showPodcasts, BaseActivity<?, ?> activity, HitListener listener, int defaultsMask) {
        // Each set bit in the mask replaces the matching flag with its default value.
        showArticles = (defaultsMask & 1) != 0 ? false : showArticles;
        showTopLabel = (defaultsMask & 2) != 0 ? false : showTopLabel;
        showVideos = (defaultsMask & 4) != 0 ? false : showVideos;
        showPodcasts = (defaultsMask & 8) != 0 ? false : showPodcasts;
        // With mask 5 (bits 1 and 4), showArticles and showVideos end up false whatever the
        // caller passed.
        this.showArticles = showArticles;
        this.showTopLabel = showTopLabel;
        this.showVideos = showVideos;
        this.showPodcasts = showPodcasts;
        this.activity = activity;
        this.listener = listener;
        // Stable ids let RecyclerView match rows by getItemId, which hashes each Hit's id.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so all rows share one type. Priority is articles, then videos,
        // then podcasts, with 3 when all three are off.
        return showArticles ? 0 : showVideos ? 1 : (showPodcasts) ? 2 : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types map to holders as 0 Article, 1 Video, 2 Podcast and any other value News. Each holder
        // gets its own relay back to this adapter.
        if (viewType == 0) {
            ArticleCardBinding binding = (ArticleCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.articles_list_view, parent, false, null);
            return new ArticleViewHolder(binding, new ItemClickRelay(this));
        } else if (viewType == 1) {
            VideoHitItemBinding binding = (VideoHitItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_agi_video_list_view, parent, false, null);
            return new VideoViewHolder(binding, new ItemClickRelay(this));
        } else if (viewType != 2) {
            HitCardBinding binding = (HitCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.news_list_view, parent, false, null);
            return new NewsViewHolder(binding, new ItemClickRelay(this));
        } else {
            HitLinesItemBinding binding = (HitLinesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.podcast_list_view, parent, false, null);
            return new PodcastViewHolder(binding, new ItemClickRelay(this));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Request the next page once the last loaded item is bound and more results remain.
        if (position >= getItemCount() - 1 && !this.loading && getItemCount() < this.totalCount && getItemCount() <= this.prefetchDistance + position) {
            // Posting queues the runnable on the main looper instead of running it inside the
            // bind.
            this.activity.getWindow().getDecorView().getHandler().post(new InternetCheckRunnable(this));
        }
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            Hit hit = hits.get(position);
            newsViewHolder.binding.setHit(hit);
            newsViewHolder.binding.executePendingBindings();
        } else if (holder instanceof ArticleViewHolder) {
            // The label image is only touched when showTopLabel is set; it is then shown for the
            // first row and hidden for every other row.
            if (showTopLabel) {
                ((ArticleViewHolder) holder).binding.imageView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            Hit hit = hits.get(position);
            articleViewHolder.binding.setHit(hit);
            articleViewHolder.binding.executePendingBindings();
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            Hit hit = hits.get(position);
            videoViewHolder.binding.setHit(hit);
            videoViewHolder.binding.executePendingBindings();
        } else if (holder instanceof PodcastViewHolder) {
            ((PodcastViewHolder) holder).bind(hits.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return hits.size();
    }

    @Override
    public long getItemId(int position) {
        String id = hits.get(position).getId();
        // A null id maps to 0; otherwise the String hashCode is widened to long, so the same id
        // string gives the same row id on each load.
        return (long) (id != null ? id.hashCode() : 0);
    }

    public final void addHits(List<Hit> list) {
        hits.addAll(list);
        notifyDataSetChanged();
        // Reset after notifying, so the next bind of the last row can post again.
        loading = false;
    }

    public final void clear() {
        // Skips the notify for an empty list; loading and totalCount keep their values.
        if (!hits.isEmpty()) {
            hits.clear();
            notifyDataSetChanged();
        }
    }

    public interface HitListener {
        void onHitClick(Hit hit);

        void onLoadMore();
    }
}
