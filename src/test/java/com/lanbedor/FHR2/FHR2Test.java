/*
 * Drives FHR2 under Robolectric the way the game's native code would call it, and checks what the
 * game is told. Before each test, @Before builds a fresh activity through setup. The PlayStore
 * application answers its billing calls, and ShadowFHR2 counts the gold balls granted and whether
 * the app ended. Tests play Play's or Tapjoy's side: own() gives Play a purchase, tapPoints
 * credits points and viewNotifier closes the offer wall. idle() then runs what was posted to the
 * main looper before anything is asserted.
 */
package com.lanbedor.FHR2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import com.android.vending.PlayStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanbedor.FHR2.util.IabResult;
import com.lanbedor.FHR2.util.Inventory;
import com.lanbedor.FHR2.util.Purchase;
import com.tapjoy.TapjoyConnect;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of FHR2, started by Robolectric and called as the game's native code calls them. */
@RunWith(RobolectricTestRunner.class)
public class FHR2Test {
	static final String PAYLOAD = "pocket13231FHR2";
	ActivityController<FHR2> controller;
	FHR2 activity;
	ShadowFHR2 game;
	TapjoyConnect tapjoy;
	PlayStore.Billing play;

	@Before
	public void start() {
		play = ((PlayStore) RuntimeEnvironment.getApplication()).billing;
		// setup runs create, start and resume, so the billing bind, the Tapjoy connect and the
		// first inventory query all happen here.
		controller = Robolectric.buildActivity(FHR2.class).setup();
		activity = controller.get();
		game = Shadow.extract(activity);
		// requestTapjoyConnect replaces the static instance on each connect, so this must be read
		// after setup to get the instance this activity registered its notifiers on.
		tapjoy = TapjoyConnect.getTapjoyConnectInstance();
	}

	static boolean logged(String message) {
		// Matches whole messages under the "FHR2" tag; logs from earlier in the same test count
		// too.
		return ShadowLog.getLogsForTag("FHR2").stream().anyMatch(log -> log.msg.equals(message));
	}

	static void idle() {
		// IabHelper posts inventory and consume results to a main-looper Handler, so those
		// listeners run only when the looper is idled.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startMakesTheViewConnectsTapjoyAndQueriesTheInventory() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNotNull(tapjoy.earnedPointsNotifier);
		assertNotNull(tapjoy.viewNotifier);
		assertTrue(logged("Query inventory was successful."));
	}

	@Test
	public void buyLaunchesPlayPurchaseAndRefusesCanceledUnsignedOrOwned() throws Exception {
		FHR2.buyGoldBall100();
		idle();
		// Play's buy intent is a PendingIntent for its purchase activity; Robolectric records the
		// start, so its request code and extras can be read.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FHR2.RC_INAPP_REQUEST, started.requestCode);
		assertEquals("goldball_3", started.intent.getStringExtra("sku"));
		assertEquals(PAYLOAD, started.intent.getStringExtra("developerPayload"));
		// A different request code does not belong to IabHelper, so handleActivityResult returns
		// false. This check comes before the cancel below, which logs the same message.
		activity.onActivityResult(FHR2.RC_REQUEST, Activity.RESULT_OK, null);
		assertFalse(logged("onActivityResult handled by IABUtil."));
		activity.onActivityResult(FHR2.RC_INAPP_REQUEST, Activity.RESULT_CANCELED, null);
		assertTrue(logged("onActivityResult handled by IABUtil."));

		FHR2.buyGoldBall100();
		idle();
		Intent answer = new Intent().putExtra("INAPP_PURCHASE_DATA", play.own("goldball_3", PAYLOAD))
				.putExtra("INAPP_DATA_SIGNATURE", "");
		activity.onActivityResult(FHR2.RC_INAPP_REQUEST, Activity.RESULT_OK, answer);
		idle();
		assertEquals(1, play.owned.size());
		assertEquals(0, game.goldBalls);

		shadowOf(activity).clearNextStartedActivities();
		// goldball_3 is still owned, so getBuyIntent answers 7 and no activity starts.
		FHR2.buyGoldBall100();
		idle();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(logged("Purchase finished: IabResult: Unable to buy item goldball_3 (response: 7), purchase: null"));
	}

	@Test
	public void ownedPurchaseThatIsNotSignedIsNotRestored() {
		// Owned before a second activity is built, so that activity's inventory query lists it;
		// the purchase fails verification, so it is neither consumed nor granted.
		play.own("goldball_1", PAYLOAD);
		game = Shadow.extract(Robolectric.buildActivity(FHR2.class).setup().get());
		assertEquals(0, game.goldBalls);
		assertEquals(1, play.owned.size());
	}

	@Test
	public void consumedPurchaseOfEachPackGrantsItsGoldBalls() throws Exception {
		int[] goldBalls = {10, 50, 100, 200, 500};
		int total = 0;
		for (int i = 0; i < goldBalls.length; i++) {
			Purchase purchase = new Purchase(play.own("goldball_" + (i + 1), PAYLOAD), "");
			// Calling the listener directly skips the signature check; each consume removes the
			// token, and the total goes 10, 60, 160, 360, 860.
			activity.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
			idle();
			assertEquals(total += goldBalls[i], game.goldBalls);
		}
		assertTrue(play.owned.isEmpty());
	}

	@Test
	public void ownedPackInInventoryIsConsumedAndGrantedOnce() throws Exception {
		Inventory inventory = new Inventory();
		inventory.addPurchase(new Purchase(play.own("goldball_2", PAYLOAD), ""));
		activity.mGotInventoryListener.onQueryInventoryFinished(new IabResult(0, "Success"), inventory);
		idle();
		assertEquals(50, game.goldBalls);
		assertTrue(play.owned.isEmpty());
		// Play owns it no more: the consume fails and grants nothing
		activity.mGotInventoryListener.onQueryInventoryFinished(new IabResult(0, "Success"), inventory);
		idle();
		assertEquals(50, game.goldBalls);
	}

	@Test
	public void offerWallPointsBecomeGoldBallsOnce() {
		FHR2.showAndroidTapjoy();
		assertTrue(logged("viewDidOpen:"));
		tapjoy.tapPoints += 30;
		tapjoy.viewNotifier.viewDidClose(0);
		assertEquals(0, tapjoy.tapPoints);
		assertEquals(30, game.goldBalls);
		tapjoy.viewNotifier.viewDidClose(0);
		assertEquals(30, game.goldBalls);
	}

	@Test
	public void interstitialIsShownOnlyWhenLoaded() {
		// The stub's show returns early until an ad is loaded, so no dialog appears.
		FHR2.showInterstitial();
		assertNull(ShadowDialog.getLatestDialog());
		FHR2.loadInterstitial();
		FHR2.showInterstitial();
		// Dismissing the ad's dialog fires onAdClosed.
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertTrue(logged("Interstitial Loaded"));
		assertTrue(logged("Interstitial Closed"));
	}

	@Test
	public void toastAdListenerToastsEachEvent() {
		InterstitialAd ad = new InterstitialAd(activity);
		ToastAdListener listener = new ToastAdListener(activity);
		ad.setAdListener(listener);
		ad.loadAd(new AdRequest.Builder().build());
		assertEquals("onAdLoaded()", ShadowToast.getTextOfLatestToast());
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals("onAdFailedToLoad(No fill)", ShadowToast.getTextOfLatestToast());
		// An unknown code such as 99 gives empty text in the parentheses.
		listener.onAdFailedToLoad(99);
		assertEquals("onAdFailedToLoad()", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitPopupEndsTheGameOnYesOnly() {
		FHR2.showExitPopup();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(game.appEnded);
		FHR2.showExitPopup();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.appEnded);
	}

	@Test
	public void pausePausesTapjoyAndDestroyUnbindsBilling() {
		controller.pause();
		assertTrue(tapjoy.paused);
		assertFalse(tapjoy.displayAdAutoRefresh);
		controller.stop().destroy();
		// Only the billing connection was bound, so destroy leaves exactly one unbound connection.
		assertEquals(1, shadowOf(activity.getApplication()).getUnboundServiceConnections().size());
	}
}
