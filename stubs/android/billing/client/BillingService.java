// Stands in for the Play billing service's interface (com.android.vending.billing.IInAppBillingService,
// the service's AIDL), which no registry serves: the members that the billing client calls.
package billing.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the client asks of the bound Play billing service. Every reply Bundle carries
 * RESPONSE_CODE (and DEBUG_MESSAGE on failure) besides the keys named below.
 */
public interface BillingService extends IInterface {

    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /**
     * @return 0 when the type is supported at that API version
     */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /**
     * Reply: INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type) throws RemoteException;

    /**
     * skus holds ITEM_ID_LIST; reply: DETAILS_LIST (one JSON text per SKU).
     */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    /**
     * Reply: BUY_INTENT (a PendingIntent) when RESPONSE_CODE is 0.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) throws RemoteException;

    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                   Bundle extraParams) throws RemoteException;

    Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken,
                               Bundle extraParams) throws RemoteException;

    /**
     * The service bound in this process; null when the binder offers no BillingService.
     */
    static BillingService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof BillingService ? (BillingService) local : null;
    }
}
