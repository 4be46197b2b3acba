/*
 * Static helpers that read device, SIM, network and package data through the Context from
 * IAPJni.getContext(), plus fixed tables mapping a (buttonType, buttonId) pair to a shop item
 * name, price and pay code. Most readers catch their own failures and return a fallback instead
 * (an empty string, null, 0, false or a fixed text), so callers must handle those values. The
 * tables share key pairs but do not all cover the same pairs, and an unlisted pair falls through
 * to each table's default.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class IAPUtil {
	
	/**
	 * Looks up the label of this app's own package through the application context's
	 * PackageManager.
	 */
	public static String getApplicationName() {
        PackageManager packageManager = null;  
        ApplicationInfo applicationInfo = null;  
        try {  
            packageManager = IAPJni.getContext().getApplicationContext().getPackageManager();  
            applicationInfo = packageManager.getApplicationInfo(IAPJni.getContext().getPackageName(), 0);  
        } catch (PackageManager.NameNotFoundException e) {  
              
        }  
        String applicationName =   
            (String) packageManager.getApplicationLabel(applicationInfo);  
        return applicationName;  
    } 
	
	public static String getShopName(int buttonType, int buttonId) {
		// Returns "" for any unlisted pair; types 3 and 4 ignore buttonId, and type 2 has no ids 4
		// or 5.
		String shopName = "";
		switch (buttonType) {
		// 游戏内购买
		case 1:
			switch (buttonId) {
			case 1:
				shopName = "新兵宝箱";
				break;
			case 2:
				shopName = "通关GG宝箱";
				break;
			case 3:
				shopName = "限时大宝箱";
				break;
			case 4:
				shopName = "五灵大礼包";
				break;
			case 5:
				shopName = "晶体大礼袋";
				break;
			case 6:
				shopName = "召唤猪猪侠";
				break;
			case 7:
				shopName = "召唤菲菲";
				break;
			case 8:
				shopName = "召唤波比";
				break;
			case 9:
				shopName = "限时礼包";
				break;
			}
			break;
		// 关卡内购买
		case 2:
			switch (buttonId) {
			case 1:
				shopName = "金币小宝箱";
				break;
			case 2:
				shopName = "金币中宝箱";
				break;
			case 3:
				shopName = "金币大宝箱";
				break;
			case 6:
				shopName = "钻石小宝箱";
				break;
			case 7:
				shopName = "钻石中宝箱";
				break;
			}
			break;
		// 复活
		case 3:
			shopName = "立即复活";
			break;
		// 升级
		case 4:
			shopName = "一键20级";
			break;
		}
		return shopName;
	}
		
	public static String getShopPrice(int buttonType, int buttonId) {
		// Price is a decimal string; unlisted pairs and all of types 3 and 4 give "0", while e.g.
		// (1, 9) gives "0.01".
		String price = "0";
		switch (buttonType) {
		// 游戏内购买
		case 1:
			switch (buttonId) {
			case 1:
				price = "0.1";
				break;
			case 2:
				price = "29";
				break;
			case 3:
				price = "20";
				break;
			case 4:
				price = "10";
				break;
			case 5:
				price = "20";
				break;
			case 6:
				price = "29";
				break;
			case 7:
				price = "10";
				break;
			case 8:
				price = "20";
				break;
			case 9:
				price = "0.01";
				break;
			}
			break;
		// 关卡内购买
		case 2:
			switch (buttonId) {
			case 1:
				price = "6";
				break;
			case 2:
				price = "20";
				break;
			case 3:
				price = "29";
				break;
			case 6:
				price = "6";
				break;
			case 7:
				price = "20";
				break;
			}
			break;
		// 复活
		case 3:
			break;
		// 升级
		case 4:
			break;
		}
		return price;
	}
	
	public static double getShopPrice2(int buttonType, int buttonId) {
		// A numeric table kept apart from getShopPrice: e.g. (2, 1) gives 10, type 4 gives 2 for
		// any id, and types 5 to 7 or unlisted pairs give 0.
		double price = 0;
		switch (buttonType) {
		// 游戏内购买
		case 1:
			switch (buttonId) {
			case 1:
				price = 10;
				break;
			case 2:
				price = 6;
				break;
			case 3:
				price = 2;
				break;
			case 4:
				price = 2;
				break;
			case 5:
				price = 6;
				break;
			case 6:
				price = 4; 
				break;
			}
			break;
		// 关卡内购买
		case 2:
			switch (buttonId) {
			case 1:
				price = 10;
				break;
			case 2:
				price = 6;
				break;
			case 3:
				price = 2;
				break;
			case 4:
				price = 4;
				break;
			}
			break;
		// 复活
		case 3:
			switch (buttonId) {
			case 2:
				price = 6;
				break;
			case 3:
				price = 10;
				break;
			case 4:
				price = 10;
				break;
			case 5:
				price = 30;
				break;
			}
			break;
		// 升级
		case 4:
			price = 2;
			break;
		case 5:
			break;
		case 6:
			break;
		case 7:
			break;
		}
		Log.e("price", String.valueOf(price));
		return price;
	}
		
	// 手机sim卡是否可用
	public static boolean isCanUseSim() {
		// Stays false unless the SIM state is READY; an exception from the telephony service also
		// leaves it false.
		boolean flag = false;
		try {
			TelephonyManager mTelephonyManager = (TelephonyManager) IAPJni
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			if (TelephonyManager.SIM_STATE_READY == mTelephonyManager
					.getSimState()) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	public static String getMobilePayCode(int buttonType, int buttonId) {
		// Builds MM_APPID plus a two-digit suffix, e.g. (2, 3) gives MM_APPID + "04". Types 3 and
		// 4 ignore the id, and type 5 and unlisted pairs give "".
		String payCode = "";
		switch (buttonType) {
		// 游戏内购买
		case 1:
			switch (buttonId) {
			case 1:
				payCode = IAPJni.MM_APPID + "07";
				break;
			case 2:
				payCode = IAPJni.MM_APPID + "09";
				break;
			case 3:
				payCode = IAPJni.MM_APPID + "10";
				break;
			case 4:
				payCode = IAPJni.MM_APPID + "11";
				break;
			case 5:
				payCode = IAPJni.MM_APPID + "14";
				break;
			case 6:
				payCode = IAPJni.MM_APPID + "12";
				break;
			case 7:
				payCode = IAPJni.MM_APPID + "13";
				break;
			case 8:
				payCode = IAPJni.MM_APPID + "15";
				break;
			case 9:
				payCode = IAPJni.MM_APPID + "01";
				break;
			}
			break;
		// 关卡内购买
		case 2:
			switch (buttonId) {
			case 1:
				payCode = IAPJni.MM_APPID + "02";
				break;
			case 2:
				payCode = IAPJni.MM_APPID + "03";
				break;
			case 3:
				payCode = IAPJni.MM_APPID + "04";
				break;
			case 6:
				payCode = IAPJni.MM_APPID + "05";
				break;
			case 7:
				payCode = IAPJni.MM_APPID + "06";
				break;
			}
			break;
		// 复活
		case 3:
			payCode = IAPJni.MM_APPID + "07";
			break;
		// 升级
		case 4:
			payCode = IAPJni.MM_APPID + "08";
			break;
		case 5:
			switch (buttonId) {
			case 1:
				payCode = "";
				break;
			case 2:
				payCode = "";
				break;
			case 3:
				payCode = "";
				break;
			case 4:
				payCode = "";
				break;
			}
			break;
		}

		return payCode;
	}

	public static String getTeleComPayCode(int buttonType, int buttonId) {
		// Returns null for every pair.
		return null;
	}
	
	public static String getIMSI() {	
		// Returns "" when the SIM is not ready, when the lookup throws, or when the subscriber id
		// is null, so callers can test its length without a null check.
		if (!isCanUseSim()) {
			return "";
		}
		String IMSI="" ;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) IAPJni.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			IMSI = telephonyManager.getSubscriberId();
		} catch (Exception e) {

		}
		return IMSI == null ? "" : IMSI;
	}
	
	public static String getIMEI() {	
		String IMEI="" ;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) IAPJni.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			// Unlike getIMSI, there is no SIM check or null guard: the getDeviceId result is
			// returned as given, and "" only when the lookup throws.
			IMEI = telephonyManager.getDeviceId();
		} catch (Exception e) {

		}
		return IMEI;
	}
	
	public static int getProvidersID() {
		// Defaults to 1 when there is no IMSI or when its first five digits match no case.
		int ProvidersID = 1;
		if (getIMSI().length() > 0) {
			// Maps the first five IMSI digits to an id: e.g. an IMSI beginning 46001 gives 6,
			// 46003 gives 7, and 46000 gives 5.
			int ID = Integer.parseInt(getIMSI().substring(0, 5));
			switch (ID) {
			// 中国移动.
			case 46000:
			case 46002:
			case 46007:
			case 46020: {
				ProvidersID = 5;
				break;
			}
			// 电信.
			case 46003:
			case 46005: {
				ProvidersID = 7;
				break;
			}
			// 联通.
			case 46001:
			case 46006: {
				ProvidersID = 6;
				break;
			}
			case 46004:
			case 46008:
			default:
				break;
			}
		}

		return ProvidersID;
	}
	
	public static String getDeviceInfo(Context context) {
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Falls back from the telephony device id to the Wi-Fi MAC, then to ANDROID_ID, taking
			// the first that is not empty; the MAC is also stored under its own key.
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);

			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);

			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception on the way yields null instead of JSON.
		return null;
	}
	
	public static boolean isNetworkAvailable() {
		// Becomes true as soon as any network listed by the ConnectivityManager is CONNECTED; a
		// null manager, a null list or an exception leaves it false.
		boolean netAvailable = false;
		try {
			ConnectivityManager conn = (ConnectivityManager) IAPJni.getContext()
				.getSystemService(
					Context.CONNECTIVITY_SERVICE);
			
			if (conn != null) {
				NetworkInfo[] info = conn.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							netAvailable = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return netAvailable;
	}
	
	public static String getVersion() {
		String versionName;
		try {
			PackageInfo pi = IAPJni.getContext().getPackageManager().getPackageInfo(
					IAPJni.getContext().getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Fixed fallback text used when the app's own package cannot be found.
			versionName = "unknow";
		}
		return versionName;
	}
	
	public static int getVersionCode() {
		// Stays 0 if the package lookup fails.
		int code = 0;
		try {
			PackageInfo info = IAPJni.getContext().getPackageManager().getPackageInfo(
					IAPJni.getContext().getPackageName(), 0);
			code = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return code;
	}
	
	public static String getLocalMacAddress() {
		// Null when the Wi-Fi lookup throws; otherwise whatever WifiInfo reports.
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) IAPJni.getContext().getSystemService(
					Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
		} catch (Exception e) {
		}
		return mac;
	}
	public static String getMetaValue(String key) {
		String val = "";
		try {
			ApplicationInfo appInfo = IAPJni.getContext().getPackageManager()
				.getApplicationInfo(IAPJni.getContext().getPackageName(),
						PackageManager.GET_META_DATA);
			// Reads a string from the application's manifest meta-data. An exception, such as when
			// no meta-data bundle exists, leaves "", while a key the bundle lacks returns null.
			val = appInfo.metaData.getString(key);
		} catch (Exception e) {
			
		}
		return val;
	}
    
}
