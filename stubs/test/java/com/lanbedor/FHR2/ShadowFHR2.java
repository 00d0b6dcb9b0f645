/**
 * Stand-in for the game's native library "game": Robolectric instruments com.lanbedor.FHR2, so its
 * System.loadLibrary does nothing, and this shadow takes FHR2's native calls, keeping what the game was told.
 */
package com.lanbedor.FHR2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(FHR2.class)
public class ShadowFHR2 extends ShadowActivity {
	public int goldBalls;
	public boolean appEnded;

	@Implementation
	protected void nativeBuyGOLDBALL10() {
		goldBalls += 10;
	}

	@Implementation
	protected void nativeBuyGOLDBALL50() {
		goldBalls += 50;
	}

	@Implementation
	protected void nativeBuyGOLDBALL100() {
		goldBalls += 100;
	}

	@Implementation
	protected void nativeBuyGOLDBALL200() {
		goldBalls += 200;
	}

	@Implementation
	protected void nativeBuyGOLDBALL500() {
		goldBalls += 500;
	}

	@Implementation
	protected void updateTapjoyGoldball(int goldball) {
		goldBalls += goldball;
	}

	@Implementation
	protected void appEnd() {
		appEnded = true;
	}
}
