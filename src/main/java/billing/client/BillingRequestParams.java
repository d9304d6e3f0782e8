package billing.client;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

/**
 * Every field starts at its Java default. responseCode starts explicitly at 0.
 */
public class BillingRequestParams {

    public boolean enabled;
	public String type;
	public boolean flagH;
	public int responseCode = 0;
	public String token;
	public String sku;
	public zzu purchases;
	public ArrayList skus;

}
