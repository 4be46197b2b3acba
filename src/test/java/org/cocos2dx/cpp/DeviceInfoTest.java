/*
 * Checks how TelephoneUtils and IAPUtil read the IMSI, carrier, channel, cpparam, pay provider,
 * version, meta-data and network state from Robolectric's shadowed system services, changing those
 * shadows between assertions.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.junit.Test;

/** Device, carrier and channel info. */
public class DeviceInfoTest extends GameTest {

	@Test
	public void imsiIsKeptOrMadeFromOperatorAndImei() {
		telephony().setSubscriberId("460012345678901");
		assertEquals("460012345678901", TelephoneUtils.getIMSI(activity));
		assertEquals(TelephoneUtils.TYPE_CU, TelephoneUtils.getProvidersType(activity));

		// With no subscriber ID, the expected IMSI is the operator code plus ten IMEI characters,
		// with the letter read as 0: 46003 and 86a123456789012345 give 460038601234567. An empty
		// operator gives 46000, and a short IMEI is padded with zeros.
		telephony().setSubscriberId(null);
		telephony().setNetworkOperator("46003");
		telephony().setDeviceId("86a123456789012345");
		assertEquals("460038601234567", TelephoneUtils.getIMSI(activity));
		assertEquals(TelephoneUtils.TYPE_CT, TelephoneUtils.getProvidersType(activity));

		telephony().setNetworkOperator("");
		telephony().setDeviceId("8612");
		assertEquals("460008612000000", TelephoneUtils.getIMSI(activity));
		assertEquals(TelephoneUtils.TYPE_CM, TelephoneUtils.getProvidersType(activity));
	}

	@Test
	public void channelAndCpparamComeFromTheManifestAndImsi() {
		assertEquals("30001024", TelephoneUtils.getChannelID(activity, "channelId"));
		assertEquals("30001024", IAPJni.getZzxCid());
		telephony().setSubscriberId("460012345678901");
		try {
			// The expected string is 1024, then the IMSI from its fifth character, then a letter
			// set by h1 and d2: W for 0/0, N for 1/2 and M for 1/0. finally resets these static
			// fields for later tests.
			assertEquals("102412345678901W", TelephoneUtils.getCpparam(activity));
			IAPJni.h1 = 1;
			IAPJni.d2 = 2;
			assertEquals("102412345678901N", TelephoneUtils.getCpparam(activity));
			IAPJni.d2 = 0;
			assertEquals("102412345678901M", TelephoneUtils.getCpparam(activity));
		} finally {
			IAPJni.h1 = 0;
			IAPJni.d2 = 0;
		}
	}

	@Test
	public void iapUtilReadsSimPackageAndNetwork() throws Exception {
		telephony().setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals("", IAPUtil.getIMSI());
		assertEquals(1, IAPUtil.getProvidersID());
		telephony().setSimState(TelephonyManager.SIM_STATE_READY);
		// Each IMSI prefix maps to its provider ID; an absent SIM or a null IMSI gives 1.
		String[][] carriers = { { "46002", "5" }, { "46005", "7" }, { "46006", "6" }, { "46004", "1" } };
		for (String[] carrier : carriers) {
			telephony().setSubscriberId(carrier[0] + "1234567890");
			assertEquals(carrier[0] + "1234567890", IAPUtil.getIMSI());
			assertEquals(Integer.parseInt(carrier[1]), IAPUtil.getProvidersID());
		}
		telephony().setSubscriberId(null);
		assertEquals(1, IAPUtil.getProvidersID());

		assertEquals("1.0", IAPUtil.getVersion());
		assertEquals(1, IAPUtil.getVersionCode());
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("payChannel", "mi");
		assertEquals("mi", IAPUtil.getMetaValue("payChannel"));

		assertTrue(IAPUtil.isNetworkAvailable());
		networkOff();
		assertFalse(IAPUtil.isNetworkAvailable());
	}
}
