/*
 * Puts tags whose zip file name equals temporeale.zip, ignoring case, ahead of the others by
 * comparing the two flags in reverse argument order.
 */
package app.bravovo;

import com.cylanix.b2c.android.models.TagInfo;

import java.util.Comparator;
import java.util.Objects;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Comparator to order the tags, the temporeale.zip tags are moved to the first positions
 */
public final class TagZipComparator<T> implements Comparator {
    public final BravoVoPresenter presenter;

    @Override
    public final int compare(Object a, Object b) {
        TagInfo second = (TagInfo) b;
        Objects.requireNonNull(this.presenter);
        Boolean secondIsLive = StringsKt.equals(second.getZipFileName(), "temporeale.zip", true);
        TagInfo first = (TagInfo) a;
        Objects.requireNonNull(this.presenter);
        // Example: a is news.zip and b is TempoReale.zip, so compareValues(true, false) is
        // positive and a goes after b; two live or two non-live tags compare as 0.
        return ComparisonsKt.compareValues(secondIsLive,
                StringsKt.equals(first.getZipFileName(), "temporeale.zip", true));
    }

    public TagZipComparator(BravoVoPresenter presenter) {
        this.presenter = presenter;
    }
}
