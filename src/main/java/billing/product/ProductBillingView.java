package billing.product;

import app.base.response.AppView;

/**
 * View type for ProductBillingPresenter; it declares nothing beyond what AppView already has.
 */
public interface ProductBillingView extends AppView {

}
