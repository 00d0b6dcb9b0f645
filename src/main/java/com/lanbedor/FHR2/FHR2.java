/*
 * Main game activity: it loads the native game library, hosts the cocos2d view, and connects the
 * native game to Google Play billing, Tapjoy offers and AdMob interstitials. The static
 * buyGoldBall* methods and showExitPopup post codes to sHandler, which runs on the main thread and
 * there starts a purchase or shows the exit dialog. A purchase passes through launchPurchaseFlow,
 * onActivityResult, mPurchaseFinishedListener and consumeAsync to mConsumeFinishedListener, which
 * grants the item through a native call chosen by SKU. Tapjoy earnings wait in earnedPoints and
 * earnedGoldball until a Tapjoy view closes. onCreate must run before any static entry point,
 * since it sets me, sHandler, interstitial and mHelper.
 */
package com.lanbedor.FHR2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanbedor.FHR2.util.IabHelper;
import com.lanbedor.FHR2.util.IabResult;
import com.lanbedor.FHR2.util.Inventory;
import com.lanbedor.FHR2.util.Purchase;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** main activity 
 *
 */
public class FHR2 extends  Cocos2dxActivity implements TapjoySpendPointsNotifier {
	
	/** AdMob ad unit ID */
	final String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";
	/** tag */
	static final String TAG = "FHR2";
	/** Handler for purchase and exit requests coming from native code */
	private static Handler sHandler;
	/** current FHR2 object */
	static Activity me;
	/** cocos2d view */
	private static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;
	/** Interstital Obejct */
	static InterstitialAd interstitial;
	
	////////////////////// GOOGLE PLAY SERVICE ########################## 
	/* define request codes */
	final static int RC_SELECT_PLAYERS = 10000;
	final static int RC_REQUEST = 10001;
	final static int RC_WAITING_ROOM = 10002;
	final static int RC_INVITATION_INBOX = 10003;
	/** In app purchase request */
	final static int RC_INAPP_REQUEST = 10004;
	
		
		/**
		 * Message code for the exit dialog. sHandler also receives the codes INAPP_GOLDBALL1 to 5
		 * (25 to 29), so all six values must stay distinct.
		 */
		private static final int APP_END = 30;
	
	////////////////////// GOOGLE PLAY SERVICE ########################## 
	
	static Context mContext;
	
	static{
		// Runs once at class initialization, before onCreate. It links the native methods declared
		// below to the "game" library before any of them is called; a native call without the
		// library throws UnsatisfiedLinkError.
		Log.d(TAG, "init 4" );
			 System.loadLibrary("game");
		 Log.d(TAG, "init 5" );
	}
	
	RelativeLayout relativeLayout;
	LinearLayout adLinearLayout;
	View tapView;
	/**
	 * These codes serve both as sHandler message codes and as purchaseType values for
	 * onBuyGoldBallButtonClicked. Each maps to one SKU: 25 to GOLDBALL10, 26 to GOLDBALL50, and so
	 * on up to 29 to GOLDBALL500.
	 */
	private static final int INAPP_GOLDBALL1 = 25;
	private static final int INAPP_GOLDBALL2 = 26;
	private static final int INAPP_GOLDBALL3 = 27;
	private static final int INAPP_GOLDBALL4 = 28;
	private static final int INAPP_GOLDBALL5 = 29;

	/** init */
		@Override
	protected void onCreate( Bundle savedInstanceState ) {
		 super.onCreate(savedInstanceState);
		 // These static references let the static entry points reach the activity. They stay null
		 // until onCreate runs, and each later onCreate replaces them.
		 me = this;
		 mContext = this;
		 
		 mCocos2dxGLSurfaceView = onCreateView();
		
		 
		 /** set up interstitial */
		 try{
			 // Create the interstitial.
					 interstitial = new InterstitialAd(me);
					 interstitial.setAdUnitId(ADMOB_ID);
					 
					 // The listener only logs load and close, and nothing reloads the ad after it
					 // closes. showInterstitial therefore does nothing until loadInterstitial is
					 // called again and that load finishes.
					 interstitial.setAdListener(new AdListener() {
			    
					  public void onAdLoaded() {
					    Log.d(TAG, "Interstitial Loaded");
					    super.onAdLoaded();
					  } 
					  public void onAdClosed() {
					    Log.d(TAG, "Interstitial Closed");
					    super.onAdClosed();
					    
					  }
				 
					 });
		 }
		 catch(Exception e){
			 // A failure here is only logged, and setup goes on with the Tapjoy and billing steps.
			 Log.d("", "error: " + e);
		 }
		 
		//Create a flag to enable or disable logging.
		 Hashtable<String, String> flags = new Hashtable<String, String>();
		 // The flags table is passed to requestTapjoyConnect and turns on Tapjoy's logging.
		 flags.put("enable_logging", "true");
		 String tapjoyAppID = "YOUR_TAPJOY_APP_ID";
		 String tapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";
		 
		 
		//Connect with Tapjoy, pass in the TapjoyConnectNotifier object
		 
		 TapjoyConnect.requestTapjoyConnect(getApplicationContext(), tapjoyAppID, tapjoySecretKey, flags, new TapjoyConnectNotifier()
		 {
		     // The connect result arrives later through this notifier. The earned-points and view
		     // notifiers are installed only on success, in onConnectSuccess, so after a failed
		     // connect nothing is ever credited.
		     public void connectSuccess() {
		         onConnectSuccess();
		     }
		     
		     public void connectFail() {
		         onConnectFail();
		     }
		 });

		// This is logged as soon as the request is issued, before the connect result is known.
		Log.d(TAG, "Tapjoy success");
		 Log.d(TAG, "init 3" );
		 
		 // The handler is built with the callback constructor on the thread running onCreate,
		 // which is the main thread. Messages sent from any thread by the static entry points are
		 // handled there, where dialogs and purchase flows can start.
		 sHandler = new Handler(new Handler.Callback() {
	            @Override
	            public boolean handleMessage(Message msg) {

	                switch (msg.what) {
	                     
	                    case APP_END:
	                    	showExitDialog();
	                        break;
	                    case INAPP_GOLDBALL1:
	                    	onBuyGoldBallButtonClicked(INAPP_GOLDBALL1);
	                    	Log.d(TAG, "handler - GOLD10");
	                        break;
	                    case INAPP_GOLDBALL2:
	                    	onBuyGoldBallButtonClicked(INAPP_GOLDBALL2);
	                    	Log.d(TAG, "handler - GOLD50");
	                        break;
	                    case INAPP_GOLDBALL3:
	                    	onBuyGoldBallButtonClicked(INAPP_GOLDBALL3);
	                    	Log.d(TAG, "handler - GOLD100");
	                        break;
	                    case INAPP_GOLDBALL4:
	                    	onBuyGoldBallButtonClicked(INAPP_GOLDBALL4);
	                    	Log.d(TAG, "handler - GOLD200");
	                        break;
	                    case INAPP_GOLDBALL5:
	                    	onBuyGoldBallButtonClicked(INAPP_GOLDBALL5);
	                    	Log.d(TAG, "handler - GOLD500");
	                        break;
	                        
	                }
	                // Returning false lets Handler fall through to its own handleMessage, which
	                // does nothing by default. Codes not listed in the switch are simply dropped.
	                return false;
	            }
	        });  
	  
		// billing public key, split into parts with filler segments that are cut out below
		String keyString1 = "MIIBIjANBgkqhkiG9w0BAQE#qwerasdfg#FAAOCAQ8AMIIBCgKCAQEA";
		String keyString2 = "tZpJIQWdGzU0y6j#zxcvsdfgh#SxC75C+/Y5J+bcrRtPpqTuac6In50aJtaI7eMv/eT5d78+40NvC";
		String keyString3 = "vBpUT1kWwNC8KWXWbBXnBE1zJs5W#sdfgertyu#9mHiOcseNW8Hu704OzqYA2JDm2rF99TXFxqs+L";
		String keyString4 = "UiZPI0AeTrxl+a3VCtDD6Y9zy#sdfgghjkl#T3+5+A0cjBQWNlUxaaonHwpeh23J6l6gt0F0C1a1XN";
		String keyString5 = "0Dg1DeooYKngklptPEPKuP#poiuhgfds#jYAVNZScScMTC6mxvx39qKcpn5xIzwsD6jzCi6BD7fmW5";
		String keyString6 = "Yai7+B2sdfFFIGeN/6mHh17l#345ertyui#DVYYznMJOpulf5UeFzuSfse3Y5IgRHNUxveV34LqBen";
		String keyString7 = "WtXA#poiuytrew#AYsjQIDAQAB";
			
		 // Each part keeps its head and its tail and drops the 11 characters between them. For
		 // example, the first part keeps characters 0 to 22 and resumes at 34. The joined string
		 // is the billing public key handed to IabHelper, so an edit to any part must keep its
		 // filler at the cut offsets.
		 mHelper = new IabHelper(this, 
				 new StringBuilder("").append(keyString1.substring(0, 23)).append(keyString1.substring(34))
				 .append(keyString2.substring(0, 15)).append(keyString2.substring(26)) 
				 .append(keyString3.substring(0, 28)).append(keyString3.substring(39))
				 .append(keyString4.substring(0, 25)).append(keyString4.substring(36))
				 .append(keyString5.substring(0, 22)).append(keyString5.substring(33))
				 .append(keyString6.substring(0, 24)).append(keyString6.substring(35))
				 .append(keyString7.substring(0, 4)).append(keyString7.substring(15)).toString());
		    
		mHelper.enableDebugLogging(false);
		    
		    
		// Setup runs asynchronously. The inventory query is issued only after setup succeeds, and
		// not at all if onDestroy has already cleared mHelper.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		        public void onIabSetupFinished(IabResult result) {
		           if (!result.isSuccess()) {
		               // Oh noes, there was a problem.
		               complain("Problem setting up in-app billing: " + result);
		              
		               return;
		           }
	
		           if (mHelper == null) return;
		           // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
		           Log.d(TAG, "Setup successful. Querying inventory.");
		           // The result goes to mGotInventoryListener, which consumes any goldball
		           // purchases still owned.
		           mHelper.queryInventoryAsync(mGotInventoryListener); 
		        }
		});   
	 }  
	
	/**
	 * Stores the amount just earned in earnedGoldball and spends the same number of points on the
	 * Tapjoy side. The game-side credit comes later, in viewDidClose. Example: earning 5 sets
	 * earnedGoldball to 5 and spends 5 points.
	 */
	static void updateTapjoyGoldBlall( int goldball ) {
		earnedGoldball = goldball;
		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(goldball, new TapjoySpendPointsNotifier() {
		   
		   @Override
		   public void getSpendPointsResponseFailed(String error)
		   {
		       TapjoyLog.i( "FHR2", "getSpendPointsResponseFailed:" );
		   }
		   @Override
		   public void getSpendPointsResponse(String currencyName, int pointTotal)
		   {
		       TapjoyLog.i( "FHR2", "spend - currencyName : " + currencyName );
		       TapjoyLog.i( "FHR2", "spend - pointTotal :" + pointTotal );
		   }
		});
	}                                  


	////////////////////////////////////  TapJoy /////////////////////////////////////////////////
	static int earnedGoldball = 0;
		/**
		 * Set when points are earned and cleared once they are passed to native code. This is an
		 * instance field, while earnedGoldball is static.
		 */
		boolean earnedPoints = false;
	   public void onConnectSuccess()
	   {
	       // Called only from the connect notifier on success. It installs the earned-points
	       // notifier and the view notifier.
	       TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
			@Override
			public void earnedTapPoints(int amount) {
				earnedPoints = true;
				
				updateTapjoyGoldBlall( amount );
			}
	       });
	       TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
	   	 	
				@Override
				public void viewWillOpen(int viewType) {
					TapjoyLog.i( "FHR2", "viewWillOpen" );
				}
			
				@Override
				public void viewWillClose(int viewType) {
					TapjoyLog.i( "FHR2", "viewWillClose" );
				
				}
				
				@Override
				public void viewDidOpen(int viewType) {
					TapjoyLog.i( "FHR2", "viewDidOpen:" );
				
				}
	
				@Override
				public void viewDidClose(int viewType) {
					TapjoyLog.i( "FHR2", "viewDidClose" );	
					
					// After a Tapjoy view closes, this fetches the point balance. Only if points
					// were earned since the last hand-off, it passes earnedGoldball to the native
					// updateTapjoyGoldball and resets both fields. With earnings of 5, native code
					// receives 5, and the fields return to false and 0. The fetched pointTotal is
					// not used.
					TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier()
					{
					    public void getUpdatePoints(String currencyName, int pointTotal)
					    {
					       if( earnedPoints ) {
					    	   // we need to update
					    	   updateTapjoyGoldball( earnedGoldball );
					    	   earnedPoints = false;
					    	   earnedGoldball = 0;
					       }
					    }
					    public void getUpdatePointsFailed(String error)
			    	    {
			    	      TapjoyLog.i( "FHR2", "viewDidClose" );
			    	    }
					});
					
				}
			});
	   }
	   public void onConnectFail()
	   {
	       Log.e( "FHR2", "Tapjoy connect call failed." );
	   }
	   
	   
	   /**
	    * Static entry point that runs showOffers on the UI thread through the stored activity, so
	    * onCreate must have run first.
	    */
	   public static void showAndroidTapjoy(){
		   me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier()
				{
				    @Override
				    public void getOffersResponse()
				    {
				        TapjoyLog.i( "FHR2", "showOffers succeeded" );
				    }
	
				    @Override
				    public void getOffersResponseFailed(String error)
				    {
				        TapjoyLog.i( "FHR2", "showOffers error" + error );
				    }
				});
				
			}
		   });
	   }
	   /**
	    * These are this class's callbacks as a TapjoySpendPointsNotifier, and they only log. The
	    * spend call in updateTapjoyGoldBlall passes its own anonymous notifier, not this one.
	    */
	   @Override
	   public void getSpendPointsResponse(String currencyName, int pointTotal)
	   {
	       TapjoyLog.i( "FHR2", "getUpdatePointsFailed" );
	   }
	   @Override
	   public void getSpendPointsResponseFailed(String error)
	   {
	       TapjoyLog.i( "FHR2", "getSpendPointsResponseFailed" );
	   }
	// The helper object
		IabHelper mHelper;
		///////////////////// InApp Purchase/////////////////////////////////////////////
		// Listener that's called when we finish querying the items and subscriptions we own
	    static final String GOLDBALL10 = "goldball_1";
	    /**
	     * Store SKUs. Both purchasing and granting pick the item by exact string match on these
	     * values, so each must equal the product ID set up in the store.
	     */
	    static final String GOLDBALL50 = "goldball_2";
	    static final String GOLDBALL100 = "goldball_3";
	    static final String GOLDBALL200 = "goldball_4";
	    static final String GOLDBALL500 = "goldball_5";
	    

	    /**
	     * Runs once after billing setup succeeds. Each goldball purchase still owned is consumed
	     * here, and mConsumeFinishedListener then grants it. A purchase whose consume never
	     * finished is therefore credited on a later launch.
	     */
	    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

	            // mHelper is null once onDestroy has disposed of it. Returning here avoids using
	            // the released helper.
	            if (mHelper == null) return;

	            // Is it a failure?
	            if (result.isFailure()) {
	                complain("Failed to query inventory: " + result);
	                return;
	            }

	            Log.d(TAG, "Query inventory was successful.");

	            // Consume any goldball purchases that are still owned
	            Purchase goldBallPurchase = inventory.getPurchase(GOLDBALL10);
	            // Each of the five SKUs is checked on its own; a null purchase means that SKU is
	            // not owned.
	            if (goldBallPurchase != null && verifyDeveloperPayload(goldBallPurchase)) {
	            	mHelper.consumeAsync(goldBallPurchase, mConsumeFinishedListener);
	            }
	            goldBallPurchase = inventory.getPurchase(GOLDBALL50);
	            if (goldBallPurchase != null && verifyDeveloperPayload(goldBallPurchase)) {
	            	mHelper.consumeAsync(goldBallPurchase, mConsumeFinishedListener);
	            }
	            goldBallPurchase = inventory.getPurchase(GOLDBALL100);
	            if (goldBallPurchase != null && verifyDeveloperPayload(goldBallPurchase)) {
	            	mHelper.consumeAsync(goldBallPurchase, mConsumeFinishedListener);
	            }
	            goldBallPurchase = inventory.getPurchase(GOLDBALL200);
	            if (goldBallPurchase != null && verifyDeveloperPayload(goldBallPurchase)) {
	            	mHelper.consumeAsync(goldBallPurchase, mConsumeFinishedListener);
	            }
	            goldBallPurchase = inventory.getPurchase(GOLDBALL500);
	            if (goldBallPurchase != null && verifyDeveloperPayload(goldBallPurchase)) {
	            	mHelper.consumeAsync(goldBallPurchase, mConsumeFinishedListener);
	            }
		        
	        }
	    };
	    
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	        // The purchase flow started with RC_INAPP_REQUEST returns here. The helper reports
	        // whether it handled the result, and only results it did not handle go to the base
	        // class.
	        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
	            
	            Log.d(TAG, "onActivityResult handled by IABUtil.");
	        }
	        else{
	        	   super.onActivityResult(requestCode, resultCode, data);
	        }
	     
	    }
	    
	    
		
		
	  // Callback for when a purchase is finished
	    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
	            
	            if (mHelper == null) return;
	            
	            if (result.isFailure()) {
	                complain("Error purchasing: " + result);
	                return;
	            }
	            // Both this path and the startup inventory path require verifyDeveloperPayload to
	            // pass before consuming.
	            if (!verifyDeveloperPayload(purchase)) {
	                complain("Error purchasing. Authenticity verification failed.");
	                return;
	            }
	            // The purchase is consumed right away, so the same SKU can be bought again. The
	            // goldballs are granted only after the consume succeeds.
	            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	        }
	    };
	    
	    
	    // Called when consumption is complete
	    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	        public void onConsumeFinished(Purchase purchase, IabResult result) {
	            // if we were disposed of in the meantime, quit.
	            if (mHelper == null) return;
	            // Shared by the purchase path and the inventory path. It grants by comparing the
	            // SKU with each constant in turn; a consumed SKU that matches none of them grants
	            // nothing.
	            if (result.isSuccess()) {
	                // successfully consumed, so grant the goldballs of this sku in the game
	                if (purchase.getSku().equals(GOLDBALL10)) {
	                	nativeBuyGOLDBALL10();
	                } 
	                else if (purchase.getSku().equals(GOLDBALL50)) {
	                	nativeBuyGOLDBALL50();
	                } 
	                else if (purchase.getSku().equals(GOLDBALL100)) {
	                	nativeBuyGOLDBALL100();
	                } 
	                else if (purchase.getSku().equals(GOLDBALL200)) {
	                	nativeBuyGOLDBALL200();
	                } 
	                else if (purchase.getSku().equals(GOLDBALL500)) {
	                	nativeBuyGOLDBALL500();
	                } 
	    	            }
	            else {
	                // Nothing is granted here. The purchase stays owned, so the next startup
	                // inventory query tries to consume it again.
	                complain("Error while consuming: " + result);
	            }
	        }
	    };
	    
	    
	    /**
	     * Native hooks with no Java body. The nativeBuy* methods are called from
	     * mConsumeFinishedListener, one per SKU, and updateTapjoyGoldball is called from
	     * viewDidClose.
	     */
	    private native void nativeBuyGOLDBALL10();
	    private native void nativeBuyGOLDBALL50();
	    private native void nativeBuyGOLDBALL100();
	    private native void nativeBuyGOLDBALL200();
	    private native void nativeBuyGOLDBALL500();
	    private native void updateTapjoyGoldball(int goldball);

	    
	    
	    /**
	     * Runs on the main thread through sHandler. It opens the store purchase screen for the SKU
	     * that matches purchaseType, with a fixed developer payload; any other value does nothing.
	     * The outcome arrives through onActivityResult and mPurchaseFinishedListener.
	     */
	    public  void onBuyGoldBallButtonClicked( int purchaseType  ) {
 		String payload = "pocket13231FHR2";
	        
	        switch( purchaseType ) {
	        case INAPP_GOLDBALL1:
	        	mHelper.launchPurchaseFlow(this, GOLDBALL10, RC_INAPP_REQUEST,
	    	            mPurchaseFinishedListener, payload); 
	        	break;
	        case INAPP_GOLDBALL2:
	        	mHelper.launchPurchaseFlow(this, GOLDBALL50, RC_INAPP_REQUEST,
	    	            mPurchaseFinishedListener, payload); 
	        	break;
	        case INAPP_GOLDBALL3:
	        	mHelper.launchPurchaseFlow(this, GOLDBALL100, RC_INAPP_REQUEST,
	    	            mPurchaseFinishedListener, payload); 
	        	break;
	        case INAPP_GOLDBALL4:
	        	mHelper.launchPurchaseFlow(this, GOLDBALL200, RC_INAPP_REQUEST,
	    	            mPurchaseFinishedListener, payload); 
	        	break;
	        case INAPP_GOLDBALL5:
	        	mHelper.launchPurchaseFlow(this, GOLDBALL500, RC_INAPP_REQUEST,
	    	            mPurchaseFinishedListener, payload); 
	        	break;
	        
	        }
	       
	        
	    }
	    
	    /**
	     * Static entry point with one method per SKU. Each posts its code to sHandler instead of
	     * calling the billing helper directly, so the purchase flow starts on the main thread.
	     * sHandler is null before onCreate, so a call made earlier throws.
	     */
	    public static void buyGoldBall10(){
	    	 Log.d(TAG, "buyGoldBall10");
	        Message msg = new Message();
			msg.what = INAPP_GOLDBALL1;
			sHandler.sendMessage(msg);
	    }
	    
	    
		public static void buyGoldBall50() {
			 Log.d(TAG, "buyGoldBall50");
	        Message msg = new Message();
			msg.what = INAPP_GOLDBALL2;
			sHandler.sendMessage(msg);
		}
	    
	    public static void buyGoldBall100() {
	    	 Log.d(TAG, "buyGoldBall100");
	         Message msg = new Message();
	 		msg.what = INAPP_GOLDBALL3;
	 		sHandler.sendMessage(msg);
	    }
	    public static void buyGoldBall200() {
	    	 Log.d(TAG, "buyGoldBall200");
	         Message msg = new Message();
	 		msg.what = INAPP_GOLDBALL4;
	 		sHandler.sendMessage(msg);
	    }
	    /**
	     * Follows the same pattern with code 29, which onBuyGoldBallButtonClicked maps to
	     * GOLDBALL500.
	     */
	    public static void buyGoldBall500() {
	    	 Log.d(TAG, "buyGoldBall500");
	         Message msg = new Message();
	 		msg.what = INAPP_GOLDBALL5;
	 		sHandler.sendMessage(msg);
	    }
	    
	    void complain(String message) {
	 	}	    
	    
		boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		Log.d(TAG, payload);
		return true;
		}
	///////////////////// InApp Purchase/////////////////////////////////////////////
		public static void loadInterstitial(){
			// Builds the request and starts loading on the UI thread. The test-device entry makes
			// that one device receive test ads. The ad appears only when a later showInterstitial
			// finds the load finished.
			me.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Create an ad request. Check logcat output for the hashed device ID to
				// get test ads on a physical device.
				AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("E8EF7B8977614C44C40ED14221DA344325947EF5")
				.build();
				// Begin loading your interstitial.
				interstitial.loadAd(adRequest);
			}
			});
			}	
		public static void showInterstitial(){
			me.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// If the ad has not finished loading, the call is skipped, not queued.
				if (interstitial.isLoaded()) { interstitial.show(); }
			}
			});
			}
	/** show exit alert */
		public static void showExitPopup() {
			// Like the purchase entry points, this posts a code, APP_END, so that the dialog is
			// built on the main thread.
			Message msg = new Message();
			msg.what = APP_END;
			sHandler.sendMessage(msg);
			
		}
		
		public void showExitDialog(){
		
	           // YES hands control to the native appEnd; NO only lets the dialog close.
	           new AlertDialog.Builder(getContext())

	           .setMessage("Do you want to Exit?")
	           .setPositiveButton("YES", new DialogInterface.OnClickListener() {

	               public void onClick(DialogInterface dialog, int which) {
	            	   appEnd();
	               }
	           })
	           .setNegativeButton("NO", new DialogInterface.OnClickListener() {

	               public void onClick(DialogInterface dialog, int which) {
	                   // do nothing
	               }
	           })
	           .create().show();
		}
		private native void appEnd();



		public synchronized void onPause() {
			super.onPause();
			Log.d(TAG, "- ON PAUSE -");
			// Runs after super.onPause. It stops Tapjoy display-ad refresh and tells Tapjoy that
			// the app is paused.
			TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh( false );
			TapjoyConnect.getTapjoyConnectInstance().appPause();
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.app.Activity#onStop()
		 */
		public void onStop ()
		{
			super.onStop();
			Log.d(TAG, "-- ON STOP --");
		
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.app.Activity#onDestroy()
		 */
		public void onDestroy() {
			// release the billing helper
			if (mHelper != null) {
				// Disposing of the helper and setting it to null makes any pending billing
				// callbacks return early through their mHelper == null checks.
				mHelper.dispose();
				mHelper = null;
			}
			super.onDestroy();
		}
		
		
		
			
}
