/** Stand-in for Tapjoy's SDK (not served here): hears whether the connect call worked. */
package com.tapjoy;

public interface TapjoyConnectNotifier {
	void connectSuccess();
	void connectFail();
}
