/** Stand-in for AdMob (play-services-ads is not served here): loads a blank ad and shows it in a dialog. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public final class InterstitialAd {
	private final Context mContext;
	private AdListener mListener = new AdListener() {};
	private boolean mLoaded;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		mLoaded = true;
		mListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded) return;
		mLoaded = false;
		Dialog ad = new Dialog(mContext);
		ad.setOnDismissListener(dialog -> mListener.onAdClosed());
		ad.show();
		mListener.onAdOpened();
	}
}
