/** Stand-in for Tapjoy's SDK (not served here): hears of points earned on the offer wall. */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
