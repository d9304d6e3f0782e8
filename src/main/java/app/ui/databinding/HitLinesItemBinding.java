/*
 * Abstract data-binding holder for a hit row that shows a duration, image, lines view and title
 * for the Hit held in mItem. HitLinesItemBindingImpl fills these views, and setItem is the entry
 * point that stores a hit and schedules a rebind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cylanix.b2c.android.models.Hit;
import com.cylanix.b2c.android.views.CustomLinesView;
import com.google.android.material.textview.MaterialTextView;

public abstract class HitLinesItemBinding extends ViewDataBinding {
    /**
     * Zero, because the row tracks no observable local fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    public Hit mItem;
    public final MaterialTextView durationView;
    public final ImageView imageView;
    public final CustomLinesView linesView;
    public final MaterialTextView titleView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public HitLinesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialTextView durationView
        , ImageView imageView
        , FrameLayout rootLayout
        , CustomLinesView linesView
        , MaterialTextView titleView
    ) {
        // The rootLayout parameter is not stored. The subclass keeps its own root, taken from slot
        // 0 of its bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.durationView = durationView;
        this.imageView = imageView;
        this.linesView = linesView;
        this.titleView = titleView;
    }
    public abstract void setItem(Hit item);

}
