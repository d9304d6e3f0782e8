package app.billing;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Appends each successful reply's list into the list given at construction; replies whose a is
 * non-zero add nothing.
 */
public final class InAppPurchaseCollector implements f.c.a.a.h_2 {
    public final List purchases;

    @Override
    public final void a(f.c.a.a.g_2 result, List list) {
        List purchases = this.purchases;
        Intrinsics.checkNotNullParameter(purchases, "$purchases");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(list, "list");
        if (result.a == 0) {
            purchases.addAll(list);
        }
    }

    public InAppPurchaseCollector(List purchases) {
        this.purchases = purchases;
    }
}
