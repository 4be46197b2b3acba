/*
 * Pays for items through ThirdParty.Pay and checks the goods ID sent, the calls the game receives
 * in order, and the toast. GudaActivity answers unpaid unless setPaidForTest(true) is set, and
 * finally turns that off again.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import com.example.demo_test.GudaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Buying an item through the pay SDK. */
public class PayTest extends GameTest {

	@Test
	public void unpaidFailsTheOrderAndPaidCompletesIt() throws Exception {
		ThirdParty.Pay("001");
		assertEquals("yzwd_001", GudaActivity.lastGoodsID());
		// Compared right after Pay returns, so these calls are made before it returns.
		assertEquals("[orderFaild(), tongJi(30), getSetbuyinfo()]", GameStandIn.calls.toString());
		GameStandIn.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

		GameStandIn.calls.clear();
		GudaActivity.setPaidForTest(true);
		try {
			ThirdParty.Pay("003");
		} finally {
			GudaActivity.setPaidForTest(false);
		}
		assertEquals("[orderSuccess(), tongJi(20), getSetbuyinfo()]", GameStandIn.calls.toString());
		GameStandIn.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
