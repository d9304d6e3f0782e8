/*
 * Orders SelvaRiaFilterItems by position, smallest first; Integer.compare avoids the overflow that
 * subtracting the positions could cause.
 */
package app.ui.filter;

import com.cylanix.b2c.android.models.SelvaRiaFilterItem;

import java.util.Comparator;

public final class SelvaRiaFilterItemComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(((SelvaRiaFilterItem) first).position, ((SelvaRiaFilterItem) second).position);
    }
}
