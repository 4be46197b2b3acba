/*
 * Stand-in for the game's C++ side, which is not in this repository: a Robolectric shadow of
 * IAPJni's native methods. Each call that reaches the game is recorded as "name(arg, arg)" and
 * printed. Registered with shadows= in robolectric.properties.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IAPJni.class)
public class GameStandIn {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	private static void call(String name, Object... args) {
		StringBuilder line = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			line.append(i > 0 ? ", " : "").append(args[i]);
		}
		calls.add(line.append(')').toString());
		System.out.println(line);
	}

	/** Runs the UI thread's messages until done holds; fails after 10 seconds. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; the game has had: " + calls);
			}
			Thread.sleep(10);
		}
	}

	public static void await(final String call) throws InterruptedException {
		waitFor(() -> calls.contains(call));
	}

	@Implementation
	protected static void orderSuccess() {
		call("orderSuccess");
	}

	@Implementation
	protected static void orderFaild() {
		call("orderFaild");
	}

	@Implementation
	protected static void tongJi(int type) {
		call("tongJi", type);
	}

	@Implementation
	protected static void getSetbuyinfo() {
		call("getSetbuyinfo");
	}

	@Implementation
	protected static void networkError() {
		call("networkError");
	}

	@Implementation
	protected static void networkError1() {
		call("networkError1");
	}

	@Implementation
	protected static void setFeedbackStatus(int status) {
		call("setFeedbackStatus", status);
	}

	@Implementation
	protected static void setShowCDkey(int show) {
		call("setShowCDkey", show);
	}

	@Implementation
	protected static void setEabledPropRank(int enabled) {
		call("setEabledPropRank", enabled);
	}

	@Implementation
	protected static void setZPActiveProbability(String probabilitys) {
		call("setZPActiveProbability", probabilitys);
	}

	@Implementation
	protected static void setZDActiveProbability(String probabilitys) {
		call("setZDActiveProbability", probabilitys);
	}

	@Implementation
	protected static void setSJActiveProbability(String probabilitys) {
		call("setSJActiveProbability", probabilitys);
	}

	@Implementation
	protected static void setDJActiveProbability(String probabilitys) {
		call("setDJActiveProbability", probabilitys);
	}

	@Implementation
	protected static void setZPActiveGetAwardStatus(int status) {
		call("setZPActiveGetAwardStatus", status);
	}

	@Implementation
	protected static void setZPActiveExChange(int status) {
		call("setZPActiveExChange", status);
	}

	@Implementation
	protected static void sendDuihuanPackage(int type, int count) {
		call("sendDuihuanPackage", type, count);
	}

	@Implementation
	protected static void setDJRank(int rank) {
		call("setDJRank", rank);
	}
}
