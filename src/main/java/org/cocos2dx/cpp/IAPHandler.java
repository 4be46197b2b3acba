/*
 * Handler that runs payment-related UI on the looper of the thread creating it. Message codes
 * select a toast with caller-given text and duration, a fixed success toast, or an info dialog. It
 * also builds the redeem-code dialog and keeps it in a static field shared by every instance, so
 * winClose can dismiss it by posting through the handler IAPJni holds.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class IAPHandler extends Handler {
	private static AlertDialog cdkeyWin = null;
	private Activity activity;

	public IAPHandler(Activity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11002:
			Toast.makeText(activity, (String) msg.obj, msg.arg1).show();
			break;
		case 20001:// 领奖信息已提交
			Toast.makeText(activity, "兑换成功", Toast.LENGTH_SHORT).show();
			break;
		case 30001:// 兑换码奖励说明
			new AlertDialog.Builder(activity).setMessage("" + msg.obj).create().show();
			break;
		}
	}

	// 兑换码窗口: 确定后不关闭, 兑换成功时由winClose关闭
	public void showCDkey() {
		post(new Runnable() {
			@Override
			public void run() {
				final EditText edit = new EditText(activity);
				cdkeyWin = new AlertDialog.Builder(activity).setTitle("兑换码兑换").setView(edit)
						.setPositiveButton("确定", null).setNegativeButton("取消", null).create();
				cdkeyWin.show();
				// getButton returns the button only after show(), so the listener is attached here
				// and replaces the default one that would dismiss the dialog.
				cdkeyWin.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						IAPJni.getZPAct().getCode("" + edit.getText());
					}
				});
			}
		});
	}

	public static void winClose() {
		IAPJni.getIAPHandler().post(new Runnable() {
			@Override
			public void run() {
				if (cdkeyWin != null) {
					cdkeyWin.dismiss();
				}
			}
		});
	}
}
