package app.ui.databinding;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewHelpersKt;
import app.util.DateUtilsKt;
import app.util.news.NewsClassifier;
import com.cylanix.b2c.android.R;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt__IndentKt;

/**
 * Concrete card binding. It sets the date, the category color, the tags line and the title.
 */
public class HitCardBindingImpl  extends HitCardBinding  {

    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.btn_favorite, 4);
    }
    @NonNull
    public final androidx.cardview.widget.CardView rootCard;

    public HitCardBindingImpl(@Nullable e.l.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 5, viewIds));
    }
    private HitCardBindingImpl(e.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );

        this.dateView.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.tagsView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // The initial flag makes the first pass bind even before any hit is set.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Property id 2 identifies hit for observers.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cylanix.b2c.android.models.Hit hit = mHit;
        java.lang.String hitTitle = null;
        java.lang.String hitPubdate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (hit != null) {
                    // read hit.title
                    hitTitle = hit.getTitle();
                    // read hit.pubdate
                    hitPubdate = hit.getPubdate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A missing pubdate shows the current date.
            this.dateView.setText(DateUtilsKt.toDisplayDate(hitPubdate == null ? DateUtilsKt.currentDate() : hitPubdate));

            // card background depends on the category derived from the title
            int category = NewsClassifier.classify(hitTitle);
            Context cardContext = this.rootCard.getContext();
            // Categories 1, 2 and 3 map to newsItem_1, newsItem_2 and newsItem_3. Any other value
            // uses card_background.
            int backgroundColor = category != 1 ? category != 2 ? category != 3 ? R.color.card_background
                    : R.color.newsItem_3 : R.color.newsItem_2 : R.color.newsItem_1;
            Object classInit = e.i.c.a.a;
            this.rootCard.setCardBackgroundColor(e.i.c.a.c.a(cardContext, backgroundColor));

            TextView tagsText = this.tagsView;
            SpannableStringBuilder tagsBuilder = new SpannableStringBuilder();
            List<String> tags = hit.getTags();
            // Null tags leave the line empty. Entries are separated by two spaces, with none after
            // the last.
            if (tags != null) {
                Iterator iterator = j.n.i_2.v(tags, 3).iterator();
                while (iterator.hasNext()) {
                    tagsBuilder.append((CharSequence) iterator.next());
                    if (iterator.hasNext()) {
                        tagsBuilder.append("  ");
                    }
                }
            }
            tagsText.setText(tagsBuilder);
            String fullTitle = hit.getTitle();
            // A null title is treated as "" for the color check.
            String titleText = fullTitle == null ? "" : fullTitle;
            Context tagsContext = tagsText.getContext();
            // The color is textColor_4 when the check of the title against "==" is true, and
            // gray_60 otherwise.
            int tagsColor = StringsKt__IndentKt.G(titleText, "==", false, 2) ? R.color.textColor_4 : R.color.gray_60;
            Object colorClassInit = e.i.c.a.a;
            tagsText.setTextColor(e.i.c.a.c.a(tagsContext, tagsColor));

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, hitTitle);
            ViewHelpersKt.applyTitleStyle(this.titleView, hitTitle);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hit
        flag 1 (0x2L): null
        flag mapping end*/
}
