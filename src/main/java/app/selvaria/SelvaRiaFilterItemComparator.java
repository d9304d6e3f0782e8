/*
 * Ascending comparison of SelvaRiaFilterItem by its int position; equal positions compare as 0, so
 * a stable sort keeps their order.
 */
package app.selvaria;

import com.cylanix.b2c.android.models.SelvaRiaFilterItem;

import java.util.Comparator;

// Orders filter items by their position.
public final class SelvaRiaFilterItemComparator implements Comparator<SelvaRiaFilterItem> {
    @Override // java.util.Comparator
    public final int compare(SelvaRiaFilterItem left, SelvaRiaFilterItem right) {
        // Integer.compare cannot overflow, unlike subtracting one position from the other.
        return Integer.compare(left.position, right.position);
    }
}
