package com.mireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.ActivityServer;
import org.cocos2dx.cpp.GameStandIn;
import org.cocos2dx.cpp.GameTest;
import org.cocos2dx.cpp.IAPJni;
import org.cocos2dx.cpp.TelephoneUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The activity web page, its exchanges, and the activity button by channel. */
public class WebViewDialogTest extends GameTest {
	/**
	 * Port 9448 is where ActivityServer listens; the test only compares this URL with the last one
	 * the web view was asked to load.
	 */
	private static final String PAGE = "http://app.activity-server.example:9448/yzwdAct/index.html";

	/**
	 * Takes the most recent dialog Robolectric saw; the cast throws if it is not a WebViewDialog.
	 */
	private WebViewDialog open() {
		IAPJni.showWebView(PAGE);
		WebViewDialog dialog = (WebViewDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * Searches depth first, a parent before its children and children in index order, so get(0) is
	 * the first match in that order; isInstance also matches subclasses, so TextView.class finds
	 * buttons and edit fields too.
	 */
	private static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	@Test
	public void pageOpensAndClosesByExitButtonOrBackKey() {
		WebViewDialog dialog = open();
		assertEquals(PAGE, shadowOf(WebViewDialog.mWebView).getLastLoadedUrl());
		views(dialog.getWindow().getDecorView(), ImageButton.class).get(0).performClick();
		assertFalse(dialog.isShowing());

		dialog = open();
		// Back with history steps the page back once and keeps the dialog open; without history,
		// back closes it.
		shadowOf(WebViewDialog.mWebView).setCanGoBack(true);
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(WebViewDialog.mWebView).getGoBackInvocations());
		assertTrue(dialog.isShowing());
		shadowOf(WebViewDialog.mWebView).setCanGoBack(false);
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void offlinePageSaysSoAndStillHasItsExitButton() {
		networkOff();
		WebViewDialog dialog = open();
		View root = dialog.getWindow().getDecorView();
		assertEquals("连接失败,请检查网络或返回重试", views(root, TextView.class).get(0).getText().toString());
		views(root, ImageButton.class).get(0).performClick();
		assertFalse(dialog.isShowing());
	}

	/** Follows an exchange:// link on the page and answers its confirmation with 确定. */
	private AlertDialog follow(String link) throws Exception {
		open();
		// Clears old toasts so confirm's wait ends only on a toast from this exchange.
		ShadowToast.reset();
		shadowOf(WebViewDialog.mWebView).getWebViewClient().shouldOverrideUrlLoading(WebViewDialog.mWebView, link);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void confirm(AlertDialog asked) throws Exception {
		asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameStandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void eggsPrizeIsExchangedOnce() throws Exception {
		AlertDialog asked = follow("exchange://1");
		assertEquals("确认兑换奖品？", shadowOf(asked).getMessage());
		confirm(asked);
		assertEquals("[sendDuihuanPackage(1, 4000), sendDuihuanPackage(2, 10), sendDuihuanPackage(4, 1)]",
				GameStandIn.calls.toString());
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals("您成功兑换了赛尔豆X4000，钻石X10，初级经验券X1",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// The same IMSI claims again: ActivityServer finds its activity|imsi key already taken and
		// answers "0", so only a failure toast follows and the call count stays at three.
		confirm(follow("exchange://1"));
		assertEquals("兑换失败,暂无奖品可以兑换", ShadowToast.getTextOfLatestToast());
		assertEquals(3, GameStandIn.calls.size());
	}

	@Test
	public void turntablePrizeIsExchangedOnce() throws Exception {
		confirm(follow("exchange://4"));
		assertEquals("[sendDuihuanPackage(1, 5000), sendDuihuanPackage(2, 30), sendDuihuanPackage(6, 1)]",
				GameStandIn.calls.toString());
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals("您成功兑换了赛尔豆X5000，钻石X30，高级经验券X1",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		confirm(follow("exchange://4"));
		assertEquals("兑换失败,暂无奖品可以兑换", ShadowToast.getTextOfLatestToast());
	}

	private void redeem(String code) throws Exception {
		AlertDialog asked = follow("exchange://2");
		assertEquals("兑换码兑换", shadowOf(asked).getTitle());
		((EditText) shadowOf(asked).getView()).setText(code);
		confirm(asked);
	}

	@Test
	public void codeIsRedeemedOnceAndEmptyOrUnknownCodesAreRefused() throws Exception {
		// An empty code is refused with a toast, and no package reaches the game.
		redeem("");
		assertEquals("兑奖码不能为空", ShadowToast.getTextOfLatestToast());

		redeem("LEIYI888");
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[sendDuihuanPackage(1, 5000), sendDuihuanPackage(2, 10), sendDuihuanPackage(4, 2)]",
				GameStandIn.calls.toString());
		assertEquals("钻石X30，高级经验券X1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// A used code gets status 0 and an unknown one gets -1, each with its own toast and no
		// packages.
		redeem("LEIYI888");
		assertEquals("该兑换码已使用", ShadowToast.getTextOfLatestToast());
		redeem("NOSUCHCODE");
		assertEquals("抱歉，无效兑换码", ShadowToast.getTextOfLatestToast());
		assertEquals(3, GameStandIn.calls.size());

		// With the server down the request cannot connect; finally restarts it, and start returns
		// at once if the server is already running.
		ActivityServer.stop();
		try {
			redeem("SEER2016");
			assertEquals("兑换失败,请稍后重试", ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			ActivityServer.start();
		}
	}

	@Test
	public void activityButtonShowsForThisChannelWhileTheServerAnswers() throws Exception {
		// ActivityServer answers "1" only for channel IDs it knows, which include the manifest
		// channel 30001024.
		assertEquals("1", TelephoneUtils.showHuoDong(activity));
		ActivityServer.stop();
		try {
			assertEquals("0", TelephoneUtils.showHuoDong(activity));
		} finally {
			ActivityServer.start();
		}
	}
}
