/*
 * Game activity that initialises the IAPJni bridge when created, initialises ThirdParty only when
 * its flag is set, and forwards pause, resume and destroy to ThirdParty.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IAPJni.init(this);
		if (ThirdParty.isThirdParty) {
			ThirdParty.init(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ThirdParty.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ThirdParty.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ThirdParty.onDestroy(this);
	}
}
