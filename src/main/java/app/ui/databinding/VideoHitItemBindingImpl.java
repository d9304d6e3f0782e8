/*
 * Binds a Hit onto a row with a thumbnail, an HTML title and a text line holding the duration and
 * the date. setHit and invalidateAll raise dirty bits and request a rebind. executeBindings takes
 * and clears the bits under the lock and, when the Hit bit or the invalidate-all bit is set, loads
 * the image, sets the title and rebuilds the duration text. A missing or empty duration shows "-";
 * otherwise the text is a minutes or seconds label, two tabs and the publication date, styled with
 * spans.
 */
package app.ui.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewHelpersKt;
import app.util.DateUtilsKt;
import com.cylanix.b2c.android.R;

public class VideoHitItemBindingImpl  extends VideoHitItemBinding  {

    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.actionPlay, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VideoHitItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots must match the private constructor's casts: 4 is actionPlay, 1 the
        // thumbnail, 2 the title and 3 the duration.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, viewIds));
    }
    private VideoHitItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );

        this.thumbnailView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.durationView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // With the invalidate-all bit set and no Hit yet, the first pass gives
                // loadHitImage and setHtmlText a null, and the duration shows "-".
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
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step keeps a setHit made during binding from being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cylanix.b2c.android.models.Hit hit = mHit;
        java.lang.String hitTitle = null;

        // 0x3 is the Hit bit plus the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (hit != null) {
                    // read hit.title
                    hitTitle = hit.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The whole Hit, which may be null, is handed to loadHitImage rather than a single
            // field.
            ViewHelpersKt.loadHitImage(this.thumbnailView, hit);
            ViewHelpersKt.setHtmlText(this.titleView, hitTitle);

            TextView durationText = this.durationView;
            String duration = hit == null ? null : hit.getDuration();
            // A null Hit also yields a null duration and shows "-", so the else branch, which
            // calls hit.getDuration and hit.getPubdate directly, only runs with a non-null Hit.
            if (duration == null || duration.length() == 0) {
                durationText.setText("-");
            } else {
                // Long.parseLong throws NumberFormatException if the duration is not a plain
                // integer.
                String durationValue = hit.getDuration();
                // duration is given in milliseconds
                long millis = durationValue == null ? 0L : Long.parseLong(durationValue);
                // Division truncates: 150000 gives 2 minutes and "2 min", 119999 gives 1 minute
                // and "1 min", and 45000 gives 0 minutes and 45 seconds, so "45 sec".
                long minutes = millis == 0L ? 0L : millis / 60000;
                long seconds = millis == 0L ? 0L : millis / 1000;
                String durationLabel = minutes <= 0L ? seconds + " sec" : minutes + " min";
                Context context = durationText.getContext();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(durationLabel);
                // SPAN_EXCLUSIVE_INCLUSIVE lets a span grow with text appended at its end, so this
                // white colour, and the style span below, also cover the tabs and date appended
                // later.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // StyleSpan receives only the typeface's style constant, so the span carries
                // normal, bold or italic and not the font itself; a null from getFont skips the
                // span.
                Typeface regular = ResourcesCompat.getFont(context, R.font.tt_interphases_regular);
                if (regular != null) {
                    builder.setSpan(new StyleSpan(regular.getStyle()), 0, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                builder.append("\t\t");
                // dateStart is the first position after the two tabs, so the demibold span covers
                // only the date.
                int dateStart = builder.length();
                String pubdate = hit.getPubdate();
                // The pubdate, or currentDate() when it is null, is parsed with the ISO-style
                // pattern and re-formatted as a two-digit day and the full month name.
                builder.append(DateUtilsKt.convertDate(pubdate == null ? DateUtilsKt.currentDate() : pubdate,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMMM"));
                Typeface demibold = ResourcesCompat.getFont(context, R.font.tt_interphases_demibold);
                if (demibold != null) {
                    builder.setSpan(new StyleSpan(demibold.getStyle()), dateStart, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                durationText.setText(builder);
            }
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hit
        flag 1 (0x2L): null
        flag mapping end*/
}
