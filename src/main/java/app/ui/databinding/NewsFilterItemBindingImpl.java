/*
 * Fills a filter row from a NewsFilerItem, using the same dirty-flag cycle as the other bindings
 * here. setNewsFilterItem sets bit 0x1 and requests a rebind, while the constructor and
 * invalidateAll set 0x2. executeBindings then reads the item's name, which drives three things:
 * the title text, the title color through setStatusTextColor, and the row background.
 */
package app.ui.databinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.util.ViewHelpersKt;
import app.util.ApiHelper;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.NewsFilerItem;

/**
 * Binds a NewsFilerItem to a filter row. It sets the title text and the title color, and picks the
 * row background from ApiHelper.countEqualsSigns of the item name.
 */
public class NewsFilterItemBindingImpl extends NewsFilterItemBinding {

    /**
     * selectedView is found by id into slot 2. It is passed to the base but never bound here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectedView, 2);
    }

    public NewsFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: root LinearLayout, title and selectedView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private NewsFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Bit 0x2 forces a full first bind before any item is set.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 maps to the filter item. Any other id returns false.
        if (3 == variableId) {
            setNewsFilterItem((NewsFilerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setNewsFilterItem(NewsFilerItem NewsFilterItem) {
        // The item is stored before the dirty bit is set, so the next bind reads it.
        this.mNewsFilterItem = NewsFilterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps an update that arrives mid-bind
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsFilerItem newsFilterItem = this.mNewsFilterItem;
        java.lang.String newsFilterItemName = null;

        // A null item still runs the block, so countEqualsSigns, setText and setStatusTextColor
        // all receive a null name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (newsFilterItem != null) {
                    // read newsFilterItem.name
                    newsFilterItemName = newsFilterItem.getName();
                }
            // batch finished
            ViewGroup layout = this.rootLayout;
            // the background shade follows the color level of the filter name
            int colorLevel = ApiHelper.INSTANCE.countEqualsSigns(newsFilterItemName);
            Context context = layout.getContext();
            // A count of 1 gives gray_30, 2 gives gray_70 and 3 gives gray_90. Any other count,
            // such as 0 or 4, gives white_smoke.
            int colorRes = colorLevel != 1 ? colorLevel != 2 ? colorLevel != 3 ? R.color.white_smoke : R.color.gray_90
                    : R.color.gray_70 : R.color.gray_30;
            layout.setBackgroundColor(ContextCompat.getColor(context, colorRes));
            // The text is set first, then setStatusTextColor colors the same title from the same
            // name.
            TextViewBindingAdapter.setText(this.titleView, newsFilterItemName);
            ViewHelpersKt.setStatusTextColor(this.titleView, newsFilterItemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsFilterItem
        flag 1 (0x2L): null
    flag mapping end*/
}
