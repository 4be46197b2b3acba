/*
 * Asks for activity statuses and probabilities and waits for the callbacks. The expected lists are
 * ActivityServer's probabilities for ZhuanPan, eggs and jieri, joined by commas, and await checks
 * only that each call is present, not their order.
 */
package org.cocos2dx.cpp;

import org.junit.Test;

/** The start, activity statuses and whether each can be played. */
public class ActivityStatusTest extends GameTest {

	@Test
	public void startedAppAsksStatusesAndTheAnswersReachTheGame() throws Exception {
		IAPJni.getZPAct().getZPActivityStatus();
		IAPJni.getZPAct().getDuiHuanStatus();
		IAPJni.getZPAct().getDJActivityStatus();
		GameStandIn.await("setZPActiveProbability(10,20,30,40)");
		GameStandIn.await("setShowCDkey(1)");
		GameStandIn.await("setEabledPropRank(1)");
	}

	@Test
	public void eachActivityGetsItsOwnProbabilities() throws Exception {
		IAPJni.getZPAct().getZDEnabled();
		IAPJni.getZPAct().getDJEnabled();
		GameStandIn.await("setZDActiveProbability(50,30,20)");
		GameStandIn.await("setDJActiveProbability(5,15,80)");
	}
}
