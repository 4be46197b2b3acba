/*
 * Looks up shop entries by a pair of numbers and checks the name, price text, numeric price and
 * pay code (MM_APPID plus a two-digit suffix). It also checks that the unknown pair 9,9 gives
 * empty strings and zeros, and checks the goodsNames and goodsPrices maps keyed by three-digit
 * IDs.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The shop catalogue. */
public class ShopCatalogueTest extends GameTest {

	@Test
	public void buttonsMapToNamePriceAndPayCodeAndUnknownToNothing() {
		assertEquals("新兵宝箱", IAPUtil.getShopName(1, 1));
		assertEquals("0.1", IAPUtil.getShopPrice(1, 1));
		assertEquals(10.0, IAPUtil.getShopPrice2(1, 1), 0);
		assertEquals(IAPJni.MM_APPID + "07", IAPUtil.getMobilePayCode(1, 1));

		assertEquals("钻石中宝箱", IAPUtil.getShopName(2, 7));
		assertEquals("20", IAPUtil.getShopPrice(2, 7));
		assertEquals(IAPJni.MM_APPID + "06", IAPUtil.getMobilePayCode(2, 7));
		assertEquals(30.0, IAPUtil.getShopPrice2(3, 5), 0);

		assertEquals("", IAPUtil.getShopName(9, 9));
		assertEquals("0", IAPUtil.getShopPrice(9, 9));
		assertEquals(0.0, IAPUtil.getShopPrice2(9, 9), 0);
		assertEquals("", IAPUtil.getMobilePayCode(9, 9));

		assertEquals("雷伊馈赠", ThirdParty.goodsNames.get("001"));
		assertEquals(Integer.valueOf(2000), ThirdParty.goodsPrices.get("016"));
	}
}
