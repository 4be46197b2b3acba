/*
 * Builds a modal, full-screen-themed waiting dialog: the constructor sets up the window, then
 * builds a view tree in code, with a background layout holding a centered vertical column of a
 * spinner above a fixed wait message. Neither the back key nor an outside touch can close it, so
 * the caller must dismiss it explicitly.
 */
package org.cocos2dx.cpp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hgqn.braveofinvincibleseer.mi.R;

public class MyProgressDialog extends Dialog {
	private Context mContext = null;
	private WindowManager.LayoutParams lp;

	/**
	 * Reads the metrics of the default display through the window service; the constructor uses
	 * them to size the dialog.
	 */
	public static DisplayMetrics getScreenDensity(Context aty) {
		DisplayMetrics dm = new DisplayMetrics();

		WindowManager windowManager = (WindowManager) aty
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);

		return dm;
	}

	public MyProgressDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mContext = context;

		this.lp = this.getWindow().getAttributes();
		this.lp.gravity = Gravity.CENTER;// 设置对其方式
		this.lp.dimAmount = 0.5f;// 背景昏暗度
		this.lp.alpha = 1.0f;// 透明度
		this.getWindow().setAttributes(this.lp);

		DisplayMetrics dm = getScreenDensity(mContext);

		// Uses the shorter screen side for both width and height, e.g. a 1920x1080 screen gives
		// 1080 for each.
		this.lp.width = this.lp.height = dm.widthPixels > dm.heightPixels ? dm.heightPixels
				: dm.widthPixels;
		// Back key and outside taps are both blocked, so the dialog stays up until code dismisses
		// it.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		try {

			RelativeLayout relLayout = new RelativeLayout(mContext);
			relLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			this.setContentView(relLayout);

			relLayout.setBackgroundResource(R.drawable.dialog_cm);

			LinearLayout mainLayout = new LinearLayout(mContext);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			mainLayout.setLayoutParams(params);
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			mainLayout.setGravity(Gravity.CENTER);

			relLayout.addView(mainLayout);

			ProgressBar progressBar = new ProgressBar(mContext);
			progressBar.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			mainLayout.addView(progressBar);

			TextView tv = new TextView(mContext);

			params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			tv.setLayoutParams(params);
			tv.setText("处理中，请稍等");
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(20);

			mainLayout.addView(tv);

		} catch (Exception e) {
		}

	}

}
