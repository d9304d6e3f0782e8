package billing.product;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds nothing to SessionPresenter except fixing its view type to ProductBillingView.
 */
public final class ProductBillingPresenter extends SessionPresenter<ProductBillingView> {

    public ProductBillingPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
