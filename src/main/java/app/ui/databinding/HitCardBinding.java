/*
 * Abstract base for a card that shows one Hit: it keeps the date, tags and title text views as
 * final fields and the current Hit in mHit, and a subclass supplies setHit and decides how the Hit
 * is drawn. LOCAL_FIELD_COUNT is 0, so no observable fields inside a Hit are watched; a new value
 * has to come in through setHit.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HitCardBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView dateView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tagsView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleView;
    @Bindable
    public com.cylanix.b2c.android.models.Hit mHit;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public HitCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton favoriteButton
        , com.google.android.material.textview.MaterialTextView dateView
        , com.google.android.material.textview.MaterialTextView tagsView
        , com.google.android.material.textview.MaterialTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
        this.tagsView = tagsView;
        this.titleView = titleView;
    }
    public abstract void setHit(@Nullable com.cylanix.b2c.android.models.Hit HitItem);
}
