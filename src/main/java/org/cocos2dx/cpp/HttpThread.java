/*
 * Runnable that gathers request fields through setters and, when run, builds the JSON body and
 * hands it to the shared HttpSend from IAPJni.getHttp(). The network call therefore runs on
 * whatever thread executes it. Setters must be called before it starts; unset strings stay null
 * and ints stay 0.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import org.json.JSONObject;

public class HttpThread implements Runnable {
	
	private int _awardId;
	private int _propCnt;
	private String _actType;
	private String _awardCode;
	private String _phoneNum;
	private String _userName;
	private String _address;
	private String _key;
	private String _content;
	public void setKey(String key) {
		_key = key;
	}
	public void setAwardId(int awardId) {
		_awardId = awardId;
	}
	public void setPhoneNum(String phoneNum) {
		_phoneNum = phoneNum;
	}
	public void setUserName(String userName) {
		_userName = userName;
	}
	public void setAddress(String address) {
		_address = address;
	}
	public void setAwardCode(String awardCode) {
		_awardCode = awardCode;
	}
	public void setActType(String actType) {
		_actType = actType;
	}
	public void setContent(String content) {
		_content = content;
	}
	public void setPropCnt(int propCnt) {
		_propCnt = propCnt;
	}
	@Override
	public void run() {
		try {			
			// Every request carries device identifiers, the version code, the activity type, a
			// fixed userType of 2 and the channel id; the key then adds its own fields.
			JSONObject json = new JSONObject();
			json.put("IMEI", IAPUtil.getIMEI());
			json.put("IMSI", IAPUtil.getIMSI());
			json.put("MAC", IAPUtil.getLocalMacAddress());
			json.put("versionCode", IAPUtil.getVersionCode()); // 游戏版本号
			json.put("ActivityType", _actType); //转盘：ZhuanPan;刮刮乐：DuiHuan;Eggs:砸蛋
			json.put("userType", 2);// 用户类型
			json.put("channelid", IAPJni.getZzxCid());// 渠道ID
			Log.i("IAP", "channelId="+ IAPJni.getZzxCid());
			if (_key == "getAward") {
				json.put("AwardID", _awardId);// 转盘奖项ID
			}
			if (_key == "exchange") {
				json.put("AwardID", _awardId);// 转盘奖项ID
				json.put("PhoneNum", _phoneNum);// 电话号码
				json.put("UserName", _userName);// 姓名
				json.put("Address", _address);// 地址
			}
			// The key checks are independent ifs, so a key with no match, such as status or click,
			// sends only the common fields.
			if (_key == "getCode") {
				json.put("awardCode", _awardCode);// 刮刮乐兑换码
			}
			if (_key == "getjieri") {
				json.put("allAcount", _propCnt);
			}
			if(_key=="feedback"){
				json.put("phone", _phoneNum);
				json.put("name", _userName);
				json.put("content", _content);
				json.put("imei", IAPUtil.getIMEI());
			}
			IAPJni.getHttp().httpSubmit(_actType,_key, json.toString());
		}
		catch (Exception e) {
			// Failures while building the body are only printed; httpSubmit reports its own
			// network errors.
			e.printStackTrace();
		}
		
	}
}
