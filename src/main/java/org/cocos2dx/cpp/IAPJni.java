/*
 * Static bridge between the C++ game and Android. init stores the activity and creates the single
 * IAPHandler, HttpSend and ZPActivity that the getters return, so init must run before any other
 * method. UI requests are moved onto the main thread through the handler or runOnUiThread, and the
 * native methods have their bodies in the loaded native library to report results back to the
 * game.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.mireto.WebViewDialog;

public class IAPJni {
	public static String MM_APPID = "YOUR_MM_APP_ID";
	public static int h1 = 0;
	public static int d2 = 0;

	private static Activity activity;
	private static IAPHandler iapHandler;
	private static HttpSend http;
	private static ZPActivity zpAct;

	public static void init(Activity act) {
		activity = act;
		iapHandler = new IAPHandler(act);
		http = new HttpSend();
		zpAct = new ZPActivity();
	}

	public static Context getContext() {
		return activity;
	}

	public static IAPHandler getIAPHandler() {
		return iapHandler;
	}

	public static HttpSend getHttp() {
		return http;
	}

	public static ZPActivity getZPAct() {
		return zpAct;
	}

	// 渠道ID
	public static String getZzxCid() {
		return TelephoneUtils.getChannelID(activity, "channelId");
	}

	public static void showToast(String text) {
		// obtainMessage takes a pooled Message already targeted at iapHandler; arg1 carries the
		// toast duration that handleMessage passes to makeText.
		Message msg = iapHandler.obtainMessage(11002);
		msg.obj = text;
		msg.arg1 = Toast.LENGTH_SHORT;
		iapHandler.sendMessage(msg);
	}

	// 活动页面
	public static void showWebView(final String url) {
		// The dialog is created inside runOnUiThread so this can be called from any thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new WebViewDialog(activity, url).show();
			}
		});
	}

	// 兑换码窗口
	public static void showCDkey() {
		// Delegates to the handler, which posts the dialog creation to its looper.
		iapHandler.showCDkey();
	}

	// 回调游戏(C++)
	public static native void orderSuccess();

	public static native void orderFaild();

	public static native void tongJi(int type);

	public static native void getSetbuyinfo();

	public static native void networkError();

	public static native void networkError1();

	public static native void setFeedbackStatus(int status);

	public static native void setShowCDkey(int show);

	public static native void setEabledPropRank(int enabled);

	public static native void setZPActiveProbability(String probabilitys);

	public static native void setZDActiveProbability(String probabilitys);

	public static native void setSJActiveProbability(String probabilitys);

	public static native void setDJActiveProbability(String probabilitys);

	public static native void setZPActiveGetAwardStatus(int status);

	public static native void setZPActiveExChange(int status);

	public static native void sendDuihuanPackage(int type, int count);

	public static native void setDJRank(int rank);
}
