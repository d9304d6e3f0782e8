package billing.product;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds nothing to SessionPresenter except fixing its view type to ProductBillingListener.
 */
public final class ProductBillingManager extends SessionPresenter<ProductBillingListener> {

    public ProductBillingManager(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
