/*
 * Parses Play's JSON purchase data into SKU, developer payload and token, and keeps the raw JSON
 * and signature that IabHelper.verifyPurchase checks against each other; consumeAsync sends
 * mToken.
 */
package com.lanbedor.FHR2.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase, read from Play's purchase data, with the signature Play gave it. */
public class Purchase {
	final String mOriginalJson;
	final String mSignature;
	final String mSku;
	final String mDeveloperPayload;
	final String mToken;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.getString("productId");
		mDeveloperPayload = o.optString("developerPayload");
		// Takes "token", else "purchaseToken", else an empty string.
		mToken = o.optString("token", o.optString("purchaseToken"));
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String toString() {
		return "PurchaseInfo:" + mOriginalJson;
	}
}
