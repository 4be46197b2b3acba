/*
 * Calls ZPActivity methods from IAPJni.getZPAct() and waits with GameStandIn.await for the
 * callback each ActivityServer answer produces in the game. ActivityServer keys a player by IMEI,
 * IMSI and MAC. It keeps awards per player and activity type, prop counts per player, and used
 * codes, so later requests in a test depend on earlier ones.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** What the game sends to the activity server and what comes back to it. */
public class ActivityServerRequestsTest extends GameTest {

	@Test
	public void wonAwardIsKeptOnlyWhenItIsOne() throws Exception {
		// ActivityServer saves an award only when AwardID is above zero, so 0 gives status 0 and 3
		// gives 1.
		IAPJni.getZPAct().getAward(1, 0);
		GameStandIn.await("setZPActiveGetAwardStatus(0)");
		IAPJni.getZPAct().getAward(1, 3);
		GameStandIn.await("setZPActiveGetAwardStatus(1)");
	}

	@Test
	public void winnersDetailsAreTakenForTheirAwardOnly() throws Exception {
		IAPJni.getZPAct().getAward(1, 3);
		GameStandIn.await("setZPActiveGetAwardStatus(1)");
		// Succeeds only when the award kept for the same player and type equals AwardID and the
		// phone, name and address are all non-empty; each later call breaks one of these.
		IAPJni.getZPAct().exchange(1, 3, "13800000000", "Li Lei", "Beijing");
		GameStandIn.await("setZPActiveExChange(1)");
		GameStandIn.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
		// ShadowLog holds what went through android.util.Log; the phone number must not appear in
		// it.
		assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("13800000000")));

		GameStandIn.calls.clear();
		IAPJni.getZPAct().exchange(2, 3, "13800000000", "Li Lei", "Beijing");
		GameStandIn.await("setZPActiveExChange(0)");
		// Clearing first makes the next await wait for a new status 0 instead of matching the
		// previous one.
		GameStandIn.calls.clear();
		IAPJni.getZPAct().exchange(1, 3, "13800000000", "", "Beijing");
		GameStandIn.await("setZPActiveExChange(0)");
	}

	@Test
	public void cdkeyWindowRedeemsAGoodCodeOnce() throws Exception {
		AlertDialog win = openCDkeyWindow();
		enterCode(win, "SEER2016");
		GameStandIn.await("sendDuihuanPackage(4, 2)");
		GameStandIn.waitFor(() -> !win.isShowing());
		// The three packages match SEER2016's reward list in ActivityServer pair by pair, and the
		// message is its note.
		assertEquals("[sendDuihuanPackage(1, 5000), sendDuihuanPackage(2, 10), sendDuihuanPackage(4, 2)]",
				GameStandIn.calls.toString());
		assertEquals("赛尔豆X5000，钻石X10，初级经验券X2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		AlertDialog again = openCDkeyWindow();
		// SEER2016 is now used and NOSUCHCODE is unknown; both get the same toast, the window
		// stays open and no package is added.
		for (String code : new String[] { "SEER2016", "NOSUCHCODE" }) {
			ShadowToast.reset();
			enterCode(again, code);
			GameStandIn.waitFor(() -> "兑换码无效，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(again.isShowing());
		}
		assertEquals(3, GameStandIn.calls.size());
	}

	private AlertDialog openCDkeyWindow() throws Exception {
		IAPJni.showCDkey();
		GameStandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog win = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("兑换码兑换", shadowOf(win).getTitle());
		return win;
	}

	private void enterCode(AlertDialog win, String code) {
		((EditText) shadowOf(win).getView()).setText(code);
		win.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void festivalRankFollowsEachPlayersPropCount() throws Exception {
		// Changing the device ID changes the IMEI part of the player key, giving two players. Rank
		// is one plus the number of players with strictly more props, so 50 ranks 1 and 30 ranks
		// 2.
		telephony().setDeviceId("860000000000011");
		IAPJni.getZPAct().setPropCnt(30);
		GameStandIn.waitFor(() -> ActivityServer.propCounts.containsValue(30));
		telephony().setDeviceId("860000000000012");
		IAPJni.getZPAct().setPropCnt(50);
		GameStandIn.waitFor(() -> ActivityServer.propCounts.containsValue(50));

		IAPJni.getZPAct().getRank();
		GameStandIn.await("setDJRank(1)");
		telephony().setDeviceId("860000000000011");
		IAPJni.getZPAct().getRank();
		GameStandIn.await("setDJRank(2)");
	}

	@Test
	public void feedbackReachesTheServerAndEmptyIsRefused() throws Exception {
		IAPJni.getZPAct().Feedback("13800000000", "卡在第3关");
		GameStandIn.await("setFeedbackStatus(1)");
		assertTrue(ActivityServer.feedbacks.contains("13800000000: 卡在第3关"));
		IAPJni.getZPAct().Feedback("13800000000", "");
		GameStandIn.await("setFeedbackStatus(0)");
	}

	@Test
	public void noNetworkAndServerErrorsReachTheGame() throws Exception {
		// A stopped server leads to networkError1, and no network at all leads to networkError.
		ActivityServer.stop();
		try {
			IAPJni.getZPAct().getZPActivityStatus();
			GameStandIn.await("networkError1()");
		} finally {
			ActivityServer.start();
		}
		networkOff();
		IAPJni.getZPAct().getZPActivityStatus();
		GameStandIn.await("networkError()");
		assertFalse(GameStandIn.calls.contains("setZPActiveProbability(10,20,30,40)"));
	}
}
