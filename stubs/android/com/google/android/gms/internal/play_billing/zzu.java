// Stands in for an internal of the Play Billing library (com.android.billingclient:billing), which
// the registry does not serve: its immutable list, of which the app only takes the empty one.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class zzu<E> extends AbstractList<E> implements RandomAccess {
    private static final zzu<Object> EMPTY = new zzu<>();

    private zzu() {
    }

    /**
     * The empty list.
     */
    @SuppressWarnings("unchecked")
    public static <E> zzu<E> zzh() {
        return (zzu<E>) EMPTY;
    }

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
