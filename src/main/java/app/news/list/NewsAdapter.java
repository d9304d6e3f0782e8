/*
 * Shows stored news entries in a RecyclerView through ListAdapter, which diffs submitted lists by
 * entry id and then by equality. Each entry's type string selects one of four row layouts. Binding
 * parses the entry's stored JSON into a Hit for that row. Every created holder gets a click
 * handler that reads the clicked entry from the current list, parses it again and passes the Hit
 * to the listener.
 */
package app.news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.Hit;
import com.google.gson.Gson;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.main.holders.PodcastViewHolder;
import app.main.holders.NewsViewHolder;
import app.main.holders.ArticleViewHolder;
import app.main.holders.VideoViewHolder;
import app.bravelio.dao.BraveLio;
import app.ui.databinding.ArticleCardBinding;
import app.ui.databinding.HitCardBinding;
import app.ui.databinding.HitLinesItemBinding;
import app.ui.databinding.VideoHitItemBinding;
import app.util.ApiHelper;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsAdapter extends ListAdapter<BraveLio, RecyclerView.ViewHolder> {

    public final OnHitClickListener listener;

    public NewsAdapter(OnHitClickListener listener) {
        super(new NewsDiffCallback());
        // Stable ids let RecyclerView keep track of each row across list updates. The ids come
        // from getItemId.
        setHasStableIds(true);
        this.listener = listener;
    }

    public interface OnHitClickListener {
        void onHitSelected(Hit hit);
    }

    /**
     * areItemsTheSame pairs old and new rows by id. areContentsTheSame then decides whether a
     * paired row must be rebound.
     */
    public static final class NewsDiffCallback extends DiffUtil.ItemCallback<BraveLio> {

        // Whole entries are equal
        @Override
        public boolean areContentsTheSame(BraveLio oldItem, BraveLio newItem) {
            return Objects.equals(oldItem, newItem);
        }

        // Entries share the same id
        @Override
        public boolean areItemsTheSame(BraveLio oldItem, BraveLio newItem) {
            return Objects.equals(oldItem.id, newItem.id);
        }

    }

    @Override
    public long getItemId(int position) {
        // Derives the stable id from the hashCode of the same id field that areItemsTheSame
        // compares.
        return getCurrentList().get(position).id.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        String newsType = getCurrentList().get(position).type;
        int viewType;
        // A switch on a String throws NullPointerException when type is null. "agi:sur" and
        // unknown types give 0 (news card), "agi:agiselection" gives 1 (article), "video" gives 2
        // and "podcast" gives 3.
        switch (newsType) {
            case "agi:sur":
                viewType = 0;
                break;
            case "agi:agiselection":
                viewType = 1;
                break;
            case "podcast":
                viewType = 3;
                break;
            case "video":
                viewType = 2;
                break;
            default:
                viewType = 0;
                break;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsHolder = (NewsViewHolder) holder;
            BraveLio news = getItem(position);
            try {
                // The entry JSON must have a "data" string; getString otherwise throws
                // JSONException, which is rethrown unchecked and escapes the bind.
                JSONObject object = new JSONObject(news.json);
                Hit hit = new Gson().fromJson(object.getString("data"), Hit.class);
                // Gson returns null for a null or empty data string. The recycled row then keeps
                // the hit it was last bound to.
                if (hit != null) {
                    newsHolder.binding.setHit(hit);
                    // Applies the new hit now instead of on the next frame, so the row does not
                    // briefly show the previous entry.
                    newsHolder.binding.executePendingBindings();
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        } else if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
            BraveLio news = getItem(position);
            // Forces the article row visible on each bind, whatever visibility the recycled view
            // had.
            articleHolder.binding.getRoot().setVisibility(View.VISIBLE);
            // Article, video and podcast rows parse the whole entry JSON through
            // ApiHelper.parseHit instead of reading "data" here.
            articleHolder.binding.setHit(ApiHelper.parseHit(news.json));
            articleHolder.binding.executePendingBindings();
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            BraveLio news = getItem(position);
            videoHolder.binding.setHit(ApiHelper.parseHit(news.json));
            videoHolder.binding.executePendingBindings();
        } else if (holder instanceof PodcastViewHolder) {
            BraveLio news = getItem(position);
            ((PodcastViewHolder) holder).bind(ApiHelper.parseHit(news.json));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // The case order differs from getItemViewType, but the mapping matches: 1 article, 2
        // video, 0 news card, and anything else, which means 3, the podcast row.
        switch (viewType) {
            case 1:
                ArticleCardBinding articleCardBinding = (ArticleCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.articles_list_view, viewGroup, false, null);
                NewsClickHandler articleClickListener = new NewsClickHandler(this);
                return new ArticleViewHolder(articleCardBinding, articleClickListener);
            case 2:
                VideoHitItemBinding videoHitItemBinding = (VideoHitItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.my_agi_video_list_view, viewGroup, false, null);
                NewsClickHandler videoClickListener = new NewsClickHandler(this);
                return new VideoViewHolder(videoHitItemBinding, videoClickListener);
            case 0:
                HitCardBinding hitBinding = (HitCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.news_list_view, viewGroup, false, null);
                NewsClickHandler hitClickListener = new NewsClickHandler(this);
                return new NewsViewHolder(hitBinding, hitClickListener);
            default:
                HitLinesItemBinding podcastBinding = (HitLinesItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.podcast_list_view, viewGroup, false, null);
                NewsClickHandler podcastClickListener = new NewsClickHandler(this);
                return new PodcastViewHolder(podcastBinding, podcastClickListener);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception is thrown as it is. The declared
        // RuntimeException return is never reached and only lets callers write throw.
        throw (T) thrown;
    }

}
