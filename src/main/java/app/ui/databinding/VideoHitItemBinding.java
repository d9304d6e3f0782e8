/*
 * Abstract base for a row that shows one Hit with a thumbnail: it keeps the thumbnail image, the
 * title and a duration text as final fields and the current Hit in mHit, leaving setHit and the
 * drawing to a subclass. LOCAL_FIELD_COUNT is 0, so changes inside a Hit are not observed, and a
 * new Hit must be passed to setHit.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VideoHitItemBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final android.widget.ImageView thumbnailView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView durationView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleView;
    @Bindable
    public com.cylanix.b2c.android.models.Hit mHit;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters arrive as actionPlay, thumbnail, title, duration, an order the subclass's casts
     * must follow.
     */
    public VideoHitItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView actionPlay
        , android.widget.ImageView thumbnailView
        , com.google.android.material.textview.MaterialTextView titleView
        , com.google.android.material.textview.MaterialTextView durationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.durationView = durationView;
        this.titleView = titleView;
    }
    public abstract void setHit(@Nullable com.cylanix.b2c.android.models.Hit HitItem);
}
