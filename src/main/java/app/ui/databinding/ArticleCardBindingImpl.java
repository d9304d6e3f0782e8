/*
 * Fills an article card from a Hit: the image, the HTML title and a styled date line built from
 * the hit's pubdate. setHit stores the hit, sets dirty bit 0x1 and requests a rebind. The library
 * later calls executeBindings, which takes and clears the flags under the lock and redraws every
 * view when bit 0x1 or 0x2 is set. The constructor and invalidateAll set bit 0x2, so a first bind
 * happens even before any hit is given.
 */
package app.ui.databinding;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewHelpersKt;
import app.ui.views.HighlightSpan;
import app.util.DateUtilsKt;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.Hit;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class ArticleCardBindingImpl extends ArticleCardBinding {

    /**
     * Maps the favorite button's id to slot 4 of the bindings array, because that view is found by
     * id rather than by a binding tag. Slots 0 to 3 come from the layout's binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_favorite, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ArticleCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: root, image, title, date and favorite button, indexed as the
        // private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }
    private ArticleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to place these views, so the tags keep no
        // leftover values.
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        // Stores this binding on the root view so the library can find the binding again from that
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 makes the first executeBindings draw all views before setHit is ever
                // called. The all-ones field initializer has already run at this point, so this
                // assignment replaces it.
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
        // Only variable id 2 is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (2 == variableId) {
            setHit((Hit) variable);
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
    public void setHit(Hit Item) {
        // The field is written before the flag is set, so executeBindings, which reads mItem after
        // taking the flags, sees the new hit.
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
        // Copies and clears the flags inside the lock. A setHit that arrives during the bind then
        // sets a fresh bit and schedules another pass, instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Hit item = this.mItem;
        java.lang.String titleItemTitle = null;
        java.lang.String itemPubdate = null;

        // Mask 0x3 covers both the item bit and the full-invalidate bit. A null hit still runs the
        // whole block: the title stays null and the date line falls back to currentDate.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    titleItemTitle = item.getTitle();
                    // read item.pubdate
                    itemPubdate = item.getPubdate();
                }
            // batch finished
            ViewHelpersKt.loadHitImage(this.imageView, item);
            ViewHelpersKt.setHtmlText(this.titleView, titleItemTitle);
            // label: "updated at" prefix, then the highlighted time, then the date
            TextView textView = this.dateView;
            Context context = textView.getContext();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(context.getString(R.string.label_updated_at)).append(" ");
            Typeface regular = ResourcesCompat.getFont(context, R.font.tt_interphases_regular);
            if (regular != null) {
                // StyleSpan receives the loaded font's style value. When getFont returns null, the
                // range keeps the view's own style.
                builder.setSpan(new StyleSpan(regular.getStyle()), 0, builder.length(), 33);
            }
            int prefixColor = ContextCompat.getColor(context, R.color.textColor_6);
            builder.setSpan(new ForegroundColorSpan(prefixColor), 0, builder.length(), 33);
            // timeStart is the length after the prefix and its space, so the time spans below do
            // not overlap the "updated at" part.
            int timeStart = builder.length();
            // A null pubdate falls back to DateUtilsKt.currentDate(), both here and for the date
            // part below.
            builder.append(DateUtilsKt.formatTime(itemPubdate == null ? DateUtilsKt.currentDate() : itemPubdate))
                    .append(" ");
            Typeface demibold = ResourcesCompat.getFont(context, R.font.tt_interphases_demibold);
            if (demibold != null) {
                builder.setSpan(new StyleSpan(demibold.getStyle()), timeStart, builder.length(), 33);
            }
            int highlightColor = ContextCompat.getColor(context, R.color.yellow);
            int timeEnd = builder.length();
            // HighlightSpan gets the same start and end as the range it covers, and that range
            // includes the space after the time.
            builder.setSpan(new HighlightSpan(highlightColor, timeStart, timeEnd), timeStart, builder.length(), 33);
            int timeColor = ContextCompat.getColor(context, R.color.textColor_1);
            builder.setSpan(new ForegroundColorSpan(timeColor), timeStart, builder.length(), 33);
            int dateStart = builder.length();
            String date = itemPubdate == null ? DateUtilsKt.currentDate() : itemPubdate;
            String formattedDate;
            try {
                // Parses with a literal Z in UTC, then writes the day, the full month name and the
                // year in CET using the device locale. Any parse failure prints the stack trace
                // and leaves the date part empty, while the prefix and time still show.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
                outputFormat.setTimeZone(TimeZone.getTimeZone("CET"));
                Object parsed = inputFormat.parse(date);
                formattedDate = outputFormat.format(parsed == null ? DateUtilsKt.currentDate() : parsed);
            } catch (Exception e) {
                e.printStackTrace();
                formattedDate = "";
            }
            builder.append(formattedDate);
            int dateColor = ContextCompat.getColor(context, R.color.gray_50);
            builder.setSpan(new ForegroundColorSpan(dateColor), dateStart, builder.length(), 33);
            Typeface medium = ResourcesCompat.getFont(context, R.font.tt_interphases_medium);
            if (medium != null) {
                builder.setSpan(new StyleSpan(medium.getStyle()), dateStart, builder.length(), 33);
            }
            // The view receives the whole builder: the prefix, then the time with its trailing
            // space, then the date, each range with its own color span.
            textView.setText(builder);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
