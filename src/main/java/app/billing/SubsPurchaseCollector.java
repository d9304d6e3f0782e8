package app.billing;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Accumulates lists from callbacks whose a is 0 into the constructor's list; other lists are
 * ignored and duplicates are kept.
 */
public final class SubsPurchaseCollector implements f.c.a.a.h_2 {
    public final List subPurchases;

    @Override
    public final void a(f.c.a.a.g_2 subResult, List subPurchases) {
        List subPurchases2 = this.subPurchases;
        Intrinsics.checkNotNullParameter(subPurchases2, "$purchases");
        Intrinsics.checkNotNullParameter(subResult, "subResult");
        Intrinsics.checkNotNullParameter(subPurchases, "subPurchases");
        if (subResult.a == 0) {
            subPurchases2.addAll(subPurchases);
        }
    }

    public SubsPurchaseCollector(List subPurchases) {
        this.subPurchases = subPurchases;
    }
}
