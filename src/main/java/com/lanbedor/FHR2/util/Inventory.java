package com.lanbedor.FHR2.util;

import java.util.HashMap;
import java.util.Map;

/** The in-app purchases that Play says the user owns, by SKU. */
public class Inventory {
	final Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}

	public void addPurchase(Purchase purchase) {
		mPurchases.put(purchase.getSku(), purchase);
	}
}
