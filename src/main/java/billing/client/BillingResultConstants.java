/*
 * Each constant is built once by result() when the class loads, so callers pass around the same
 * shared instances instead of new objects. Several results share a code and differ only in
 * debugMessage: CLIENT_NOT_READY and CONNECTION_LOST are both -1, the three developer errors are
 * 5, and every not-supported case is -2. A caller that must tell these apart has to look at the
 * message.
 */
package billing.client;

/**
 * The fixed results the client reports without asking the billing service. Codes: 0 OK,
 * -1 service disconnected, -2 feature not supported, -3 service timeout, 3 billing unavailable,
 * 5 developer error, 6 error.
 */
public final class BillingResultConstants {

    public static final BillingResult OK = result(0, "");
    public static final BillingResult CLIENT_NOT_READY = result(-1, "Client is not ready.");
    /**
     * AcknowledgeTask, QueryPurchasesTask, QuerySkuDetailsTask and the setup in
     * BillingServiceConnection report this when a call to the billing service throws.
     */
    public static final BillingResult CONNECTION_LOST = result(-1, "Service connection is lost.");
    /**
     * TimeoutCallback reports this when a purchases query outlasts its timeout.
     */
    public static final BillingResult SERVICE_TIMEOUT = result(-3, "Timeout communicating with service.");
    public static final BillingResult BILLING_UNAVAILABLE = result(3, "Billing service unavailable on device.");
    public static final BillingResult ALREADY_CONNECTING = result(5, "Client is already in the process of connecting to the billing service.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = result(5, "Invalid purchase token.");
    public static final BillingResult INVALID_PRODUCT_TYPE = result(5, "Invalid product type.");
    public static final BillingResult REQUEST_FAILED = result(6, "The request could not be sent.");
    public static final BillingResult ACKNOWLEDGE_NOT_SUPPORTED = result(-2, "Acknowledgement is not supported.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = result(-2, "Subscriptions are not supported.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = result(-2, "Extra params for the buy intent are not supported.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = result(-2, "Multi-item purchases are not supported.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = result(-2, "Purchases with product details are not supported.");
    public static final BillingResult OFFER_TOKEN_NOT_SUPPORTED = result(-2, "Offer id tokens are not supported.");
    public static final BillingResult ALTERNATIVE_BILLING_NOT_SUPPORTED = result(-2, "Alternative billing is not supported.");

    private static BillingResult result(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
