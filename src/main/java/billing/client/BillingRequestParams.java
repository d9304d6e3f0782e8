package billing.client;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

/**
 * Every field starts at its Java default. prorationMode starts explicitly at 0.
 */
public class BillingRequestParams {

    public boolean enabled;
	public String accountId;
	public boolean vrPurchaseFlow;
	public int prorationMode = 0;
	public String oldSkuPurchaseToken;
	public String obfuscatedProfileId;
	public zzu productParamsList;
	public ArrayList skuDetailsList;

}
