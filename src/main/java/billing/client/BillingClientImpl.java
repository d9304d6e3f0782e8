/*
 * Implements the billing client around a service connection whose state lives in volatile fields.
 * queryPurchases answers at once with CLIENT_NOT_READY or INVALID_PRODUCT_TYPE when the client is
 * not ready or the type is empty. Otherwise it submits a QueryPurchasesTask to a lazily built
 * thread pool with a 30-second budget. submitWithTimeout schedules a TimeoutRunnable on the
 * caller's looper, or the main looper, to cancel slow tasks. A failed submit falls back to a
 * result derived from connectionState.
 */
package billing.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzu;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {

	 public boolean enablePendingPurchases;
	 public final String version;
	 public final Handler mainHandler;
	 public ExecutorService executor;
	 public int retryCount;
	 public boolean subscriptionsSupported;
	 public boolean flagI;
	 /**
	  * 2 means connected; 0 and 3 make getConnectionStateResult return CLIENT_NOT_READY, and any
	  * other value makes it return REQUEST_FAILED.
	  */
	 public volatile int connectionState = 0;
	 public volatile ConnectionState connection;
	public volatile BillingService service;
	public boolean extraParamsSupported;
	public boolean flagL;
	public boolean apiVersion9Supported;
	@SuppressLint("PrivateApi")
	public static String getVersionName() {
		try {
			Field field = Class.forName("f.c.a.b.a")
				.getField("VERSION_NAME");
			return (String) field.get(null);
		} catch (Exception e) {
			return "4.1.0";
		}
	}
	public Context context;
	@Override
	public void queryPurchases(final String productType, PurchasesResponseListener listener) {
		BillingResult result;
		if (!this.isReady()) {
			result = BillingResultConstants.CLIENT_NOT_READY;
			listener.onPurchasesResponse(result, zzu.zzh());
		} else if (TextUtils.isEmpty(productType)) {
			BillingConstants.logWarn("BillingClient", "Please provide a valid product type.");
			result = BillingResultConstants.INVALID_PRODUCT_TYPE;
			listener.onPurchasesResponse(result, zzu.zzh());
		} else if (this.submitWithTimeout(new QueryPurchasesTask(this, productType, listener), 30000L, new TimeoutCallback(listener), getCurrentHandler()) == null) {
			result = this.getConnectionStateResult();
			listener.onPurchasesResponse(result, zzu.zzh());
		}
	}

	public volatile BillingServiceConnection serviceConnection;
	public boolean flagN;
	public boolean flagO;
	public boolean offerTokensSupported;
	public boolean skuPackageNameSupported;
	public boolean multiItemSupported;
	public boolean productDetailsSupported;
	public boolean alternativeBillingEnabled;

	@Override
	public final boolean isReady() {
		return this.connectionState == 2 && this.service != null && this.serviceConnection != null;
	}

	public final BillingResult getConnectionStateResult() {
		return this.connectionState != 0 && this.connectionState != 3 ? BillingResultConstants.REQUEST_FAILED : BillingResultConstants.CLIENT_NOT_READY;
	}


	public final BillingResult postResult(BillingResult result) {
		// Thread.interrupted also clears the interrupt flag; an interrupted caller gets the result
		// back without it being posted to the main thread.
		if (Thread.interrupted()) {
			return result;
		} else {
			this.mainHandler.post(new ResultPoster(this, result));
			return result;
		}
	}

	// Runs the task on the executor and cancels it once 95% of the timeout has passed
	public Future submitWithTimeout(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
		// With the 30000 ms used by queryPurchases, the cancel check runs after 28500 ms.
		long delay = (long)(0.95D * (double)timeoutMillis);
		if (this.executor == null) {
			this.executor = Executors.newFixedThreadPool(BillingConstants.THREAD_COUNT, new BillingThreadFactory(this));
		}

		Future future;
		try {
			future = this.executor.submit(callable);
		} catch (Exception e) {
			BillingConstants.logWarn("BillingClient", "Async task throws exception!", e);
			return null;
		}

		handler.postDelayed(new TimeoutRunnable(future, onTimeout), delay);
		return future;
	}

	@SuppressWarnings("WeakerAccess")
	public Handler getCurrentHandler() {
		// Threads without a Looper, such as the pool's worker threads, fall back to the
		// main-thread Handler.
		return Looper.myLooper() == null ? this.mainHandler : new Handler(Looper.myLooper());
	}

	public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
		this.version = getVersionName();
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.retryCount = 0;

		// Only the application context is kept, so the client does not hold on to an Activity.
		this.context = context.getApplicationContext();
		this.connection = new ConnectionState(this.context, listener);
		this.enablePendingPurchases = enablePendingPurchases;
		this.alternativeBillingEnabled = false;
	}
}
