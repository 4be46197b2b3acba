/*
 * Base for the tests: before each one it starts ActivityServer, which returns at once if already
 * running. It builds AppActivity through its lifecycle and clears GameStandIn.calls so that calls
 * made during launch do not count. Subclasses use telephony() and networkOff() to change what the
 * app sees.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Each test starts as the app does: the activity server up and AppActivity launched. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected AppActivity activity;

	@Before
	public void launch() throws Exception {
		ActivityServer.start();
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		GameStandIn.calls.clear();
	}

	protected ShadowTelephonyManager telephony() {
		return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	protected void networkOff() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both are cleared so that no network, active or listed, is reported.
		shadowOf(cm).clearAllNetworks();
		shadowOf(cm).setActiveNetworkInfo(null);
	}
}
