package app.selvaria;

import com.cylanix.b2c.android.models.SelvaRiaFilterItem;

import java.util.Comparator;

// Orders filter items by their position.
public final class SelvaRiaFilterItemComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Both arguments must be SelvaRiaFilterItem; any other type throws ClassCastException.
        return h.a.a.g.a.z(((SelvaRiaFilterItem) left).position, ((SelvaRiaFilterItem) right).position);
    }
}
