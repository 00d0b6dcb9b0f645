/** Stand-in for Tapjoy's SDK (not served here): hears whether the offer wall opened. */
package com.tapjoy;

public interface TapjoyOffersNotifier {
	void getOffersResponse();
	void getOffersResponseFailed(String error);
}
