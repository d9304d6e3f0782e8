/*
 * Fills a hit row from a Hit: a duration-and-date line, the image and the HTML title. setItem
 * stores the hit, sets dirty bit 0x1 and requests a rebind. The constructor and invalidateAll set
 * bit 0x2, and executeBindings takes and clears the flags under the lock, then redraws all views
 * when either bit is set.
 */
package app.ui.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewHelpersKt;
import app.util.DateUtilsKt;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.Hit;

public class HitLinesItemBindingImpl extends HitLinesItemBinding {

    /**
     * imageView3 and lines_view are found by id into slots 4 and 5. The other slots come from the
     * layout's binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.lines_view, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HitLinesItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has six slots: root, image, title, duration, the FrameLayout and the lines
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    private HitLinesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4's FrameLayout goes to the base's rootLayout parameter, which the base does not
        // keep. linesView is stored but never bound below.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.cylanix.b2c.android.views.CustomLinesView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.durationView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 makes the first bind draw everything before setItem runs. It replaces
                // the all-ones field initializer, which has already run by this point.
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
        // Variable id 2 maps to setItem. Other ids return false.
        if (2 == variableId) {
            setItem((Hit) variable);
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
    public void setItem(Hit Item) {
        // The hit is stored before the flag is raised, so the next executeBindings reads the new
        // value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so an update that arrives mid-bind raises a
        // new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Hit item = this.mItem;
        java.lang.String titleItemTitle = null;

        // Runs when either bit is set. A null item gives a null title, a "0 sec" duration and a
        // date taken from currentDate.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    titleItemTitle = item.getTitle();
                }
            // batch finished
            TextView textView = this.durationView;
            // duration is given in milliseconds; shown in minutes, or in seconds when under a minute
            String duration = item == null ? null : item.getDuration();
            long durationMs;
            if (duration == null) {
                durationMs = 0L;
            } else {
                // Long.parseLong throws NumberFormatException for a non-numeric duration, and
                // nothing here catches it.
                durationMs = Long.parseLong(duration);
            }
            // Integer division truncates: 125000 ms gives 2 min, while 59999 ms gives 0 minutes,
            // so the seconds branch shows 59 sec.
            long minutes = durationMs == 0L ? 0L : durationMs / 60000;
            long seconds = durationMs == 0L ? 0L : durationMs / 1000;
            String durationText;
            // Any duration under one minute is shown in seconds. Otherwise whole minutes are
            // shown, so 90000 ms gives "1 min".
            if (minutes <= 0L) {
                durationText = seconds + " sec";
            } else {
                durationText = minutes + " min";
            }
            Context context = textView.getContext();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(durationText);
            // The duration part gets a fixed color parsed from a hex string, not a theme color.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, builder.length(), 33);
            Typeface regular = ResourcesCompat.getFont(context, R.font.tt_interphases_regular);
            if (regular != null) {
                builder.setSpan(new StyleSpan(regular.getStyle()), 0, builder.length(), 33);
            }
            // Two tabs separate the duration and the date. dateStart is taken after them, so the
            // bold style starts at the date itself.
            builder.append("\t\t");
            int dateStart = builder.length();
            String pubdate = item == null ? null : item.getPubdate();
            // convertDate reformats the pubdate from the ISO pattern to day and month name. A null
            // pubdate falls back to currentDate().
            builder.append(DateUtilsKt.convertDate(pubdate == null ? DateUtilsKt.currentDate() : pubdate,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMMM"));
            Typeface demibold = ResourcesCompat.getFont(context, R.font.tt_interphases_demibold);
            if (demibold != null) {
                builder.setSpan(new StyleSpan(demibold.getStyle()), dateStart, builder.length(), 33);
            }
            textView.setText(builder);
            ViewHelpersKt.loadHitImage(this.imageView, item);
            ViewHelpersKt.setHtmlText(this.titleView, titleItemTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
