/*
 * The start: `mvn -B test -Dtest=GameStart`. Starts the ActivityServer stand-in, launches AppActivity
 * with Robolectric and does what the game does once it is up: asks the activity statuses through
 * IAPJni.getZPAct(), then waits until their answers have reached the game (GameStandIn prints each).
 */
package org.cocos2dx.cpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		ActivityServer.start();
		Robolectric.buildActivity(AppActivity.class).setup();
		ZPActivity zp = IAPJni.getZPAct();
		zp.getZPActivityStatus();
		zp.getZDActivityStatus();
		zp.getSJActivityStatus();
		zp.getDJActivityStatus();
		zp.getDuiHuanStatus();
		GameStandIn.await("setZPActiveProbability(10,20,30,40)");
		GameStandIn.await("setZDActiveProbability(50,30,20)");
		GameStandIn.await("setShowCDkey(1)");
		GameStandIn.await("setEabledPropRank(1)");
	}
}
