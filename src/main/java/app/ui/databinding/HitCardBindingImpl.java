/*
 * Binds a Hit onto a card. The constructor maps the inflated views into slots, clears their
 * binding tags and marks everything dirty, while setHit and invalidateAll set bits in dirtyFlags
 * and ask for a rebind. executeBindings takes and clears those bits under the lock; if the Hit bit
 * or the invalidate-all bit is set, it writes the date, the card colour, up to three tags with a
 * title-dependent colour, and the title. Each method that touches dirtyFlags does so inside
 * synchronized(this).
 */
package app.ui.databinding;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewHelpersKt;
import app.util.ApiHelper;
import app.util.DateUtilsKt;
import com.cylanix.b2c.android.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class HitCardBindingImpl  extends HitCardBinding  {

    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.btn_favorite, 4);
    }
    @NonNull
    public final androidx.cardview.widget.CardView rootCard;

    public HitCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a five-slot array: slot 0 is the root card, 1 the
        // title, 2 the date, 3 the tags and 4 the favorite button, and the casts in the private
        // constructor must follow that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, viewIds));
    }
    private HitCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );

        // Clearing these tags removes the binding markers that mapBindings used to locate the
        // views.
        this.dateView.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.tagsView.setTag(null);
        this.titleView.setTag(null);
        // Storing this binding under the dataBinding tag lets DataBindingUtil.getBinding(root)
        // find it later from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the invalidate-all bit, so the first executeBindings passes the 0x3 mask
                // and fills every view before any Hit is set; with no Hit, the date falls back to
                // currentDate and the tags stay empty.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setHit((com.cylanix.b2c.android.models.Hit) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHit(@Nullable com.cylanix.b2c.android.models.Hit Hit) {
        this.mHit = Hit;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setHit that arrives during
        // binding sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cylanix.b2c.android.models.Hit hit = mHit;
        java.lang.String hitTitle = null;
        java.lang.String hitPubdate = null;

        // 0x3 combines the Hit bit and the invalidate-all bit; with a null Hit, the title and
        // pubdate stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (hit != null) {
                    // read hit.title
                    hitTitle = hit.getTitle();
                    // read hit.pubdate
                    hitPubdate = hit.getPubdate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null pubdate is replaced by currentDate() before toDisplayDate formats it.
            this.dateView.setText(DateUtilsKt.toDisplayDate(hitPubdate == null ? DateUtilsKt.currentDate() : hitPubdate));

            // card background depends on the category derived from the title
            int category = ApiHelper.INSTANCE.countEqualsSigns(hitTitle);
            Context cardContext = this.rootCard.getContext();
            // The nested conditional maps category 1, 2 and 3 to newsItem_1, newsItem_2 and
            // newsItem_3, and anything else to card_background; for example, 2 fails the != 2 test
            // and picks newsItem_2, while 0 or 4 falls through to card_background.
            int backgroundColor = category != 1 ? category != 2 ? category != 3 ? R.color.card_background
                    : R.color.newsItem_3 : R.color.newsItem_2 : R.color.newsItem_1;
            this.rootCard.setCardBackgroundColor(ContextCompat.getColor(cardContext, backgroundColor));

            TextView tagsText = this.tagsView;
            SpannableStringBuilder tagsBuilder = new SpannableStringBuilder();
            List<String> tags = hit == null ? null : hit.getTags();
            if (tags != null) {
                // take keeps at most the first three tags, and a separator is added only when
                // another tag follows, so ["a","b","c","d"] becomes "a  b  c" with no trailing
                // spaces; a null or empty list leaves the builder empty.
                Iterator iterator = CollectionsKt.take(tags, 3).iterator();
                while (iterator.hasNext()) {
                    tagsBuilder.append((CharSequence) iterator.next());
                    if (iterator.hasNext()) {
                        tagsBuilder.append("  ");
                    }
                }
            }
            // The text is set even when the builder is empty, so tags from an earlier Hit do not
            // remain on the card.
            tagsText.setText(tagsBuilder);
            String fullTitle = hitTitle;
            String titleText = fullTitle == null ? "" : fullTitle;
            Context tagsContext = tagsText.getContext();
            // With ignoreCase false this is a literal "==" prefix test: "==x" picks textColor_4,
            // while a null title, already turned into "", gets gray_60.
            int tagsColor = StringsKt.startsWith(titleText, "==", false) ? R.color.textColor_4 : R.color.gray_60;
            tagsText.setTextColor(ContextCompat.getColor(tagsContext, tagsColor));

            // The raw title, which may be null, goes both to the text adapter and to
            // setStatusTextColor; the adapter skips the write when the text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, hitTitle);
            ViewHelpersKt.setStatusTextColor(this.titleView, hitTitle);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hit
        flag 1 (0x2L): null
        flag mapping end*/
}
