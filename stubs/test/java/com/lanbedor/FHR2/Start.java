/**
 * Stand-in for the Android device: starts FHR2 as the launcher would, under Robolectric, with FHR2's
 * log on the console. The README's start command runs it: mvn -q test -Dtest=Start
 */
package com.lanbedor.FHR2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(FHR2.class).setup();
	}
}
