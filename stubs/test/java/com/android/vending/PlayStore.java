/**
 * Stand-in for the device's Google Play Store, set as the test application in robolectric.properties:
 * on start it registers its in-app billing service for the bind intent. It answers unpaid: it owns no
 * purchase unless a test's own call to own() gives it one, and it can't sign for the app's key.
 */
package com.android.vending;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import com.android.vending.billing.IInAppBillingService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayStore extends Application {
	public final Billing billing = new Billing();

	@Override
	public void onCreate() {
		super.onCreate();
		shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"), billing);
	}

	public class Billing extends IInAppBillingService.Stub {
		/** the purchases the app owns: purchase token to purchase data */
		public final Map<String, String> owned = new LinkedHashMap<>();

		/** A test's own call: the app now owns sku; returns Play's purchase data for it. */
		public String own(String sku, String developerPayload) {
			String data = "{\"productId\":\"" + sku + "\",\"developerPayload\":\"" + developerPayload
					+ "\",\"purchaseToken\":\"" + sku + ".token\"}";
			owned.put(sku + ".token", data);
			return data;
		}

		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Bundle bundle = new Bundle();
			if (owned.containsKey(sku + ".token")) {
				bundle.putInt("RESPONSE_CODE", 7);
				return bundle;
			}
			Intent purchase = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
					.putExtra("sku", sku).putExtra("developerPayload", developerPayload);
			bundle.putParcelable("BUY_INTENT",
					PendingIntent.getActivity(PlayStore.this, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
			return bundle;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
			bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(owned.size(), "")));
			return bundle;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			return owned.remove(purchaseToken) != null ? 0 : 8;
		}
	}
}
