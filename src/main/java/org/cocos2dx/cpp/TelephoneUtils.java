/*
 * Static helpers that read device and subscriber identifiers, SIM and network state, manifest
 * meta-data and the package version, plus one blocking HTTP query. getIMSI is the hub.
 * getProvidersType classifies its first five digits into the TYPE_ constants, and getCpparam
 * combines it with the channel id from getChannelID into a short parameter string. When the real
 * IMSI is missing or lacks the 460 prefix, getIMSI builds one from the network operator code and
 * the IMEI digits produced by imsiFromImei. Most readers swallow exceptions and return an empty
 * string, null or false instead of throwing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class TelephoneUtils {
	// 中国移动
	public static final int TYPE_CM = 1;
	// 中国联通
	public static final int TYPE_CU = 2;
	// 中国电信
	public static final int TYPE_CT = 3;
	// 无网络
	public static final int TYPE_NONE = 0;

	/**
	 * 判断SIM卡是否存在，即是否有手机卡，是否是后付费
	 *
	 * @param context
	 * @return
	 */
	public static boolean isSimExist(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.hasIccCard();
	}

	/** IMSI订阅者识别码 */
	public static String getIMSI(Context context) {
		String imsi = "";
		try {

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telephonyManager.getSubscriberId();

		} catch (Exception e) {
		}

		try {
			// A fallback IMSI is built here from the operator code (or 46000) plus the IMEI
			// digits, padded and cut to exactly 15 characters. E.g. operator 46001 with IMEI
			// 86012345678901A gives 46001 + 860123456789010, which is cut to 460018601234567.
			if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
				// 如果IMSI为空或者不是460开头，用网络运营商号加IMEI数字拼出一个IMSI
				imsi = getNetworkOperator(context);
				if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
					imsi = "46000";
				}
				imsi += imsiFromImei(context);
				if (imsi.length() < 15) {
					// Appending fifteen zeros guarantees at least 15 characters before the cut
					// below.
					imsi += "000000000000000";
				}
				if (imsi.length() > 15) {
					imsi = imsi.substring(0, 15);
				}
			}
		} catch (Exception e) {
			// Any failure while building the fallback yields an empty string rather than a partial
			// value.
			imsi = "";
		}
		if (imsi == null)
			imsi = "";
		return imsi;
	}

	/** IMEI 国际移动设备识别码 */
	public static String getIMEI(Context context) {
		String imei = "";
		try {

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();

		} catch (Exception e) {
		}
		if (imei == null)
			imei = "";
		return imei;
	}

	/**
	 * 由IMEI生成IMSI的后半部分，非数字字符替换为0
	 */
	private static String imsiFromImei(Context context) {
		// getIMEI never returns null, so this literal is returned only if building the digit
		// string throws.
		String imsi = "2561158629";
		try {
			String imei = getIMEI(context);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < imei.length(); i++) {
				char c = imei.charAt(i);
				if (!Character.isDigit(c)) {
					sb.append("0");
				} else {
					sb.append(c);
				}
			}
			return sb.toString();
		} catch (Exception e) {
		}
		return imsi;
	}

	/**
	 * 判断运营商 中国联通返回2，中国电信返回3；其他情况返回1（中国移动）。
	 */
	public static int getProvidersType(Context context) {
		int type = TYPE_CM;
		try {
			String imsi = TelephoneUtils.getIMSI(context);
			// Only the first five characters are compared. Codes not listed in either case, and an
			// empty IMSI, leave the default TYPE_CM, so this method never returns TYPE_NONE.
			if (!TextUtils.isEmpty(imsi) && imsi.startsWith("460")) {
				String imsi5 = imsi.substring(0, 5);
				if (!TextUtils.isEmpty(imsi5)) {
					switch (Integer.parseInt(imsi5)) {
					case 46001:
					case 46006:
					case 46020:
						type = TYPE_CU;
						break;
					case 46003:
					case 46005:
					case 46011:
					case 46099:
						type = TYPE_CT;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * Android ID
	 * 是设备第一次启动时产生和存储的64bit的一个数，它在设备首次启动时由系统随机生成。它会在设备被wipe之后改变
	 *
	 * @param context
	 */
	public static String getAndroidId(Context context) {
		String androidId = "";
		try {
			androidId = Settings.Secure.getString(
					context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		return androidId;
	}

	/** MNC Mobile Network Code 移动网号码 */
	public static String getNetworkOperator(Context context) {
		String operator = "";
		try {

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			operator = telephonyManager.getNetworkOperator();

		} catch (Exception e) {
		}
		if (operator == null)
			operator = "";
		return operator;
	}

	/** Get Channel ID */
	public static String getChannelID(Activity act, String channelName) {
		String channelID = "";
		try {
			ApplicationInfo appInfo = act.getPackageManager()
					.getApplicationInfo(act.getPackageName(),
							PackageManager.GET_META_DATA);
			int metaChannelID = appInfo.metaData.getInt(channelName);
			// Masking with 0xFFFFFFFFL reads the meta-data int as unsigned, so -1 becomes
			// 4294967295; a missing key reads as 0.
			channelID = String.valueOf(metaChannelID & 0xFFFFFFFFL);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (channelID == null)
			channelID = "";
		return channelID;
	}

	/** 检查SIM卡状态是否可用 */
	public static boolean getSimUsable(Context context) {

		try {

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;

		} catch (Exception e) {

		}
		return false;
	}

	/** 判断是否有网络连接 */
	public static boolean isOnline(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// False when there is no active network or when it is not yet connected.
		return networkInfo != null && networkInfo.isConnected();
	}

	/** 按渠道号向服务器查询活动，失败时返回"0" */
	public static String showHuoDong(final Activity act) {
		// Posts ChannelID as a UTF-8 form field and returns the response body on HTTP 200; any
		// other status or any exception leaves the default "0". The call blocks the calling thread
		// until the server answers.
		String url = "http://exchange.example:9448/Exchange/randNumco.php";
		HttpPost post = new HttpPost(url);
		String bt = "0";
		// 绑定到请求 Entry
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String channelID = TelephoneUtils.getChannelID(act, "channelId");
		params.add(new BasicNameValuePair("ChannelID", channelID));
		HttpResponse response;
		try {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// 发起请求
			response = new DefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				bt = EntityUtils.toString(response.getEntity());// 返回的数据

			}
		} catch (Exception e1) {
		}
		return bt;

	}

	public static String getMAC(Context mContext) {
		try {
			WifiManager wifi = (WifiManager) mContext
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// Returns null, not an empty string, when the Wi-Fi service or its connection info
			// cannot be read.
			return info.getMacAddress();
		} catch (Throwable t) {
		}
		return null;
	}

	public static String getVersionCode(Context context) {
		String vc = null;
		try {
			// 获取包名
			String pkName = context.getPackageName();
			// versionCode is turned into a decimal string; on any failure the result stays null.
			vc = String.valueOf(context.getPackageManager().getPackageInfo(
					pkName, 0).versionCode);
		} catch (Throwable t) {
		}
		return vc;
	}

	public static String getCpparam(Activity mCon) {
		String cpparam = null;
		try {
			// 获取渠道号
			String channelId = getChannelID(mCon, "channelId");
			// 获取IMSI，没有则用IMEI
			String imeiOrImsi = getIMSI(mCon) != "" ? getIMSI(mCon)
					: getIMEI(mCon);
			imeiOrImsi = addZeroForNum(imeiOrImsi, 11);
			// Joins the last 4 characters of the channel id, the last 11 of the padded IMSI or
			// IMEI, and one letter chosen from IAPJni.h1 and IAPJni.d2. E.g. channel 12345678 and
			// IMSI 460018601234567 give 5678 + 18601234567 + that letter. A channel id shorter
			// than 4 characters makes substring throw, so null is returned.
			cpparam = channelId.substring(channelId.length() - 4)
					+ imeiOrImsi.substring(imeiOrImsi.length() - 11)
					+ (IAPJni.h1 == 0 ? "W" : IAPJni.d2 == 2 ? "N" : "M");
		} catch (Throwable t) {
		}
		return cpparam;
	}

	public static String addZeroForNum(String str, int strLength) {
		int strLen = str.length();
		// Appends one 0 per pass until the length reaches strLength; a longer string comes back
		// unchanged. E.g. abc with 5 gives abc00.
		while (strLen < strLength) {
			StringBuffer sb = new StringBuffer();
			sb.append(str).append("0");// 末尾补0
			str = sb.toString();
			strLen = str.length();
		}
		return str;
	}
}
