/*
 * Abstract data-binding holder for an article card: it keeps the favorite button, image, title and
 * date views plus the current Hit in mItem. ArticleCardBindingImpl fills these views, and setHit
 * is the entry point that stores a hit and schedules a rebind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cylanix.b2c.android.models.Hit;
import com.google.android.material.textview.MaterialTextView;

public abstract class ArticleCardBinding extends ViewDataBinding {
    /**
     * Set to zero in the static block, so the layout tracks no observable local fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    public Hit mItem;
    public final ImageButton btnFavorite;
    public final ImageView imageView;
    public final MaterialTextView titleView;
    public final MaterialTextView dateView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ArticleCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnFavorite
        , ImageView imageView
        , MaterialTextView titleView
        , MaterialTextView dateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFavorite = btnFavorite;
        this.imageView = imageView;
        this.titleView = titleView;
        this.dateView = dateView;
    }
    public abstract void setHit(Hit hit);

}
