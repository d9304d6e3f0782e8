package billing.client;

/**
 * Declares no members.
 */
public final class BillingConstants {}
