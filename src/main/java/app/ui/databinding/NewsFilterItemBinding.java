/*
 * Abstract base for a row that shows a NewsFilerItem: it keeps the row's linear layout, a divider
 * view and a title text view as final fields, and holds the current item in mNewsFilterItem for a
 * subclass to draw. LOCAL_FIELD_COUNT is 0, so changes inside the item are not observed;
 * setNewsFilterItem is the way to push a new item.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NewsFilterItemBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final View dividerView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleView;
    @Bindable
    public com.cylanix.b2c.android.models.NewsFilerItem mNewsFilterItem;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public NewsFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , View dividerView
        , com.google.android.material.textview.MaterialTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }
    public abstract void setNewsFilterItem(@Nullable com.cylanix.b2c.android.models.NewsFilerItem NewsFilterItem);
}
