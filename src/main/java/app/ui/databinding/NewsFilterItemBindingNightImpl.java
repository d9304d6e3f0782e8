/*
 * Binds a NewsFilerItem's name into the title of a filter row, using the same dirty-flag cycle as
 * NewsFilterItemBindingImpl. setNewsFilterItem sets bit 0x1 and requests a rebind, the constructor
 * and invalidateAll set 0x2, and executeBindings redraws when either bit is set. Only the text is
 * set here, so the row background and title color stay as the layout defines them.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.NewsFilerItem;

public class NewsFilterItemBindingNightImpl extends NewsFilterItemBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // selectedView is found by id into slot 2. The root and title come from the layout's
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectedView, 2);
    }

    public NewsFilterItemBindingNightImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private NewsFilterItemBindingNightImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, slot 1 the title and slot 2 selectedView, matching
        // NewsFilterItemBindingImpl.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 makes the first bind set the title before any item is given.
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
        // Only variable id 3 is accepted. Any other id returns false.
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
        // The item is written before the flag, so the scheduled bind sees it.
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
        // The flags are copied and cleared together under the lock, so a concurrent
        // setNewsFilterItem schedules a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsFilerItem newsFilterItem = this.mNewsFilterItem;
        java.lang.String newsFilterItemName = null;

        // Runs on either bit. A null item sets the title from a null name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (newsFilterItem != null) {
                    // read newsFilterItem.name
                    newsFilterItemName = newsFilterItem.getName();
                }
            // batch finished
            TextViewBindingAdapter.setText(this.titleView, newsFilterItemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsFilterItem
        flag 1 (0x2L): null
    flag mapping end*/
}
