package billing.product;

import app.base.response.AppView;

/**
 * View type for ProductBillingManager; it declares nothing beyond what AppView already has.
 */
public interface ProductBillingListener extends AppView {

}
