/*
 * Starts background requests for in-game activities: the wheel, eggs, phone, holiday items,
 * exchange and customer support. Each public method fills a fresh HttpThread with a request key
 * from the Post_ constants, an activity type from the Act_ constants and any per-request fields.
 * It then passes it to a new Thread and returns at once without a result. Nothing is shared
 * between calls, so concurrent calls run as independent threads.
 */
package org.cocos2dx.cpp;

public class ZPActivity {

	/**
	 * Act_ values name the activity a request targets; the Post_ values below name the kind of
	 * request.
	 */
	public static final String Act_Eggs = "eggs"; // 砸蛋
	public static final String Act_Phone = "shouji"; // 手机
	public static final String Act_Zhuanpan = "ZhuanPan"; // 大转盘
	public static final String Act_Prop = "jieri"; // 道具
	public static final String Act_DuiHuan = "DuiHuan"; // 兑换
	public static final String Act_Kefu = "kefu"; // 客服

	public static final String Post_getAward = "getAward"; // 获取奖品信息
	public static final String Post_exchange = "exchange"; // 添加领奖信息
	public static final String Post_getCode = "getCode"; // 获取兑换码获取渠道号
	public static final String Post_status = "status"; // 获取活动状态
	public static final String Post_click = "click"; // 获取活动是否可操作

	public static final String Post_Feedback = "feedback"; // 客服反馈
	public static final String Post_PropCnt = "getjieri"; // 提交道具个数
	public static final String Post_PropRank = "jieriOrder"; // 获取道具排行榜

	/**
	 * The status and enabled getters differ only in the key (Post_status or Post_click) and the
	 * activity type they set.
	 */
	public void getZPActivityStatus() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_status);
		myThread.setActType(Act_Zhuanpan);
		new Thread(myThread).start();
	}

	public void getZDActivityStatus() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_status);
		myThread.setActType(Act_Eggs);
		new Thread(myThread).start();
	}

	public void getSJActivityStatus() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_status);
		myThread.setActType(Act_Phone);
		new Thread(myThread).start();
	}

	public void getDJActivityStatus() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_status);
		myThread.setActType(Act_Prop);
		new Thread(myThread).start();
	}

	public void getZPEnabled() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_click);
		myThread.setActType(Act_Zhuanpan);
		new Thread(myThread).start();
	}

	public void getZDEnabled() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_click);
		myThread.setActType(Act_Eggs);
		new Thread(myThread).start();
	}

	public void getSJEnabled() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_click);
		myThread.setActType(Act_Phone);
		new Thread(myThread).start();
	}

	public void getDJEnabled() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_click);
		myThread.setActType(Act_Prop);
		new Thread(myThread).start();
	}

	/**
	 * 
	 * @param activityType
	 *            : 1：大转盘,2:砸蛋,3:手机,4:节日
	 * @param awardId
	 *            : 奖品ID
	 */
	public void getAward(int activityType, int awardId) {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_getAward);
		// Maps 1 to the wheel, 2 to eggs, 3 to phone and 4 to holiday items; any other value skips
		// setActType, so no activity type is set on the thread.
		switch (activityType) {
		case 1:
			myThread.setActType(Act_Zhuanpan);
			break;
		case 2:
			myThread.setActType(Act_Eggs);
			break;
		case 3:
			myThread.setActType(Act_Phone);
			break;
		case 4:
			myThread.setActType(Act_Prop);
			break;
		}
		myThread.setAwardId(awardId);
		new Thread(myThread).start();
	}

	/**
	 * @param activityType
	 *            : 1：大转盘,2:砸蛋,3:手机,4:节日
	 * @param awardId
	 *            : 奖品ID
	 * @param phoneNum
	 *            : 电话号
	 * @param userName
	 *            : 姓名
	 * @param address
	 *            : 地址
	 */

	public void exchange(int activityType, int awardId, String phoneNum,
			String userName, String address) {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_exchange);
		// Uses the same 1 to 4 mapping as getAward, then attaches the award id and the contact
		// details for the prize claim.
		switch (activityType) {
		case 1:
			myThread.setActType(Act_Zhuanpan);
			break;
		case 2:
			myThread.setActType(Act_Eggs);
			break;
		case 3:
			myThread.setActType(Act_Phone);
			break;
		case 4:
			myThread.setActType(Act_Prop);
			break;
		}
		myThread.setAwardId(awardId);
		myThread.setPhoneNum(phoneNum);
		myThread.setUserName(userName);
		myThread.setAddress(address);
		new Thread(myThread).start();
	}

	/**
	 * @param awardCode
	 *            : 奖品兑换码
	 */
	public void getCode(String awardCode) {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_getCode);
		// Code lookups always use the wheel activity type, whichever activity issued the code.
		myThread.setActType(Act_Zhuanpan);
		myThread.setAwardCode(awardCode);
		new Thread(myThread).start();
	}

	/**
	 * @param cnt
	 *            : 道具个数
	 */
	public void setPropCnt(int cnt) {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_PropCnt);
		myThread.setActType(Act_Prop);
		// Submits the item count under the holiday-item activity type.
		myThread.setPropCnt(cnt);
		new Thread(myThread).start();
	}

	public void getDuiHuanStatus() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_status);
		// The exchange activity type is used only here.
		myThread.setActType(Act_DuiHuan);
		new Thread(myThread).start();
	}

	public void Feedback(String phoneNum, String str) {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_Feedback);
		// Feedback goes under the support type, with the phone number and the text as content.
		myThread.setActType(Act_Kefu);
		myThread.setPhoneNum(phoneNum);
		myThread.setContent(str);
		new Thread(myThread).start();
	}

	public void getRank() {
		HttpThread myThread = new HttpThread();
		myThread.setKey(Post_PropRank);
		// Rank requests carry only the key and type, with no user fields.
		myThread.setActType(Act_Prop);
		new Thread(myThread).start();
	}
}
