/**
 * Stand-in for Tapjoy's SDK (not served here): the connection to Tapjoy's server. It keeps the points
 * balance and the notifiers the app registers; a test acting as Tapjoy's server credits points to
 * tapPoints and closes the offer wall through viewNotifier.
 */
package com.tapjoy;

import android.content.Context;
import java.util.Hashtable;

public class TapjoyConnect {
	private static TapjoyConnect sInstance;
	public int tapPoints;
	private int mSeenPoints;
	public TapjoyEarnedPointsNotifier earnedPointsNotifier;
	public TapjoyViewNotifier viewNotifier;
	public boolean displayAdAutoRefresh = true;
	public boolean paused;

	public static void requestTapjoyConnect(Context context, String appID, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		sInstance = new TapjoyConnect();
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return sInstance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > tapPoints) {
			notifier.getSpendPointsResponseFailed("Balance too low");
			return;
		}
		tapPoints -= amount;
		mSeenPoints -= amount;
		notifier.getSpendPointsResponse("points", tapPoints);
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		int earned = tapPoints - mSeenPoints;
		mSeenPoints = tapPoints;
		if (earned > 0 && earnedPointsNotifier != null) earnedPointsNotifier.earnedTapPoints(earned);
		notifier.getUpdatePoints("points", tapPoints);
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		if (viewNotifier != null) {
			viewNotifier.viewWillOpen(0);
			viewNotifier.viewDidOpen(0);
		}
		notifier.getOffersResponse();
	}

	public void enableDisplayAdAutoRefresh(boolean enable) {
		displayAdAutoRefresh = enable;
	}

	public void appPause() {
		paused = true;
	}
}
