/*
 * Sends an activity request as a UTF-8 POST body and turns the server's reply into calls on IAPJni
 * and messages on its handler. httpSubmit picks one of two endpoints by key, blocks on the HTTP
 * call in the calling thread, and on a 200 reply passes the body text to parseResult. parseResult
 * branches first on the key and, for some keys, then on the activity type, reading one or two JSON
 * fields in each branch. Network faults go to IAPJni.networkError or networkError1, while
 * reply-parsing faults are only printed.
 */
package org.cocos2dx.cpp;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpSend {
	//接口路径
	private static final String url = "http://app.example:9448/act/award.php";
	private static final String ts_url = "http://app.example:9448/complain/index.php";

	/**
	 * Checks connectivity before building the request, so no connection is tried offline, and
	 * reports that case through networkError rather than networkError1.
	 */
	public void httpSubmit(String actType,String keyName,String params) {
		// 判断网络是否正常
		if (!IAPUtil.isNetworkAvailable()) {
			// 无网络,提示用户
			IAPJni.networkError();
			return;
		}
		Log.e(keyName, actType);
		String httpUrl = "";
		// Only the feedback key goes to the complaint endpoint; e.g. key "click" gives url +
		// "?act=click".
		if(keyName.equals("feedback")){
			httpUrl = ts_url+"?act="+keyName;
		}else{
			httpUrl = url+"?act="+keyName;
		}
		Log.e("httpSubmit-url", httpUrl);
		Log.e("httpSubmit-param", params.length() + " chars");
		HttpPost httpRequest = new HttpPost(httpUrl);
		
		// 发送HTTP post请求
		try {
			httpRequest.addHeader("charset", "UTF-8");
			// The caller's JSON text becomes the raw body, encoded as UTF-8.
			httpRequest.setEntity(new StringEntity(params, "UTF-8"));
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			// Any status other than 200 is reported the same way as an I/O failure, and the body
			// is not read.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.e("httpSubmit-result", strResult);
				parseResult(actType,keyName,strResult);
			} else {
				IAPJni.networkError1();
			}
		} catch (UnsupportedEncodingException e) {
			IAPJni.networkError1();
			e.printStackTrace();
		} catch (IOException e) {
			IAPJni.networkError1();
			e.printStackTrace();
		}

	}

	// 解析服务器返回的json数据
	public void parseResult(String actType,String keyName, String result) {
		// Each branch reads only the fields its key's reply carries. A missing field throws a
		// JSONException that the final catch only prints, so no callback is made for that reply.
		Log.e("keyName:",keyName);
		// A feedback reply is plain text: exactly "ok" sets status 1 and anything else sets 0.
		if(keyName=="feedback"){
			if(result.equals("ok")){
				IAPJni.setFeedbackStatus(1);
			}else{
				IAPJni.setFeedbackStatus(0);
			}
		}
		try {
			JSONObject json = new JSONObject(result);
			if (keyName == "status") {
				// ActivityEnabled is routed by actType. Three types call an enable hook on
				// getZPAct only when it is true, while DuiHuan and jieri pass it on as 1 or 0 in
				// both cases.
				boolean enabled = json.getBoolean("ActivityEnabled");
				Log.e("actType:", actType);
				if (actType == "ZhuanPan") {
					Log.e("enabled:", enabled?"true":"false");
					if (enabled) {
						IAPJni.getZPAct().getZPEnabled();
					}
				} else if (actType == "DuiHuan") {
					IAPJni.setShowCDkey(enabled?1:0);
				} else if (actType == "eggs") {
					if (enabled) {
						IAPJni.getZPAct().getZDEnabled();
					}
				} else if (actType == "shouji") {
					if (enabled) {
						IAPJni.getZPAct().getSJEnabled();
					}
				}else if (actType == "jieri") {
					IAPJni.setEabledPropRank(enabled?1:0);
				}
			}else if (keyName == "click") {
				Log.e("click:", keyName);
				int UserEnabled = json.getInt("UserEnabled");
				// Probabilities are forwarded only when UserEnabled is -1; optInt yields 0 for an
				// entry that is not a number.
				if(UserEnabled==-1){
					JSONArray Probability = json.getJSONArray("Probability");
					String probabilitys = "";
					for(int i=0;i<Probability.length();i++){
						probabilitys += Probability.optInt(i)+",";
					}
					// Drops the trailing comma: e.g. [10,20,70] builds "10,20,70," and becomes
					// "10,20,70".
					probabilitys = probabilitys.substring(0, probabilitys.length()-1);
					Log.e("actType:", actType);
					Log.e("httpSubmit-parseResult:", probabilitys);
					if(actType=="ZhuanPan"){
						IAPJni.setZPActiveProbability(probabilitys);
					}else if(actType=="eggs"){
						IAPJni.setZDActiveProbability(probabilitys);
					}else if(actType=="shouji"){
						IAPJni.setSJActiveProbability(probabilitys);
					}else if (actType == "jieri") {
						IAPJni.setDJActiveProbability(probabilitys);
					}
				}
			}else if (keyName == "getAward") {
				boolean SaveSuccessful = json.getBoolean("SaveSuccessful");
				IAPJni.setZPActiveGetAwardStatus(SaveSuccessful?1:0);
			}else if (keyName == "exchange") {
				boolean Successful = json.getBoolean("Successful");
				// The result flag is always passed on, but handler message 20001 is sent only on
				// success.
				IAPJni.setZPActiveExChange(Successful?1:0);
				if(Successful){
					Message exchangeMsg = IAPJni.getIAPHandler().obtainMessage(
							20001);
					IAPJni.getIAPHandler().sendMessage(exchangeMsg);
				}
			}else if (keyName == "getCode") {
				// status arrives as a string and is parsed here; a non-numeric value throws and
				// ends this branch with no callback.
				int status = Integer.valueOf(json.getString("status"));
				Log.e("httpSubmit-getCode1:", String.valueOf(status));
				if(status==1){
					String awardCode = json.getString("code");
					if(awardCode!=null&&awardCode.length()>0){
						// The note is posted to the handler before any award is parsed, so it is
						// sent even if a later entry fails.
						String note = json.getString("note");
						Message noteMsg = IAPJni.getIAPHandler().obtainMessage(
								30001);
						noteMsg.obj = note;
						IAPJni.getIAPHandler().sendMessage(noteMsg);
						Log.e("httpSubmit-awardCode:", awardCode);
						// 奖励格式: "类型,数量|类型,数量"
						String[] splitStr = awardCode.split("\\|");
						// Awards are split on a literal pipe, then each part on commas. E.g.
						// "3,10|5,2" sends (3,10) then (5,2), and a part without exactly two
						// fields is skipped.
						if(splitStr.length>0){
							for(int i=0;i<splitStr.length;i++){
								Log.e("httpSubmit-awardInfo:", splitStr[i]);
								String[] awardInfo = splitStr[i].split(",");
								if(awardInfo.length==2){
									Log.e("httpSubmit-sendAward:", awardInfo[0]);
									// A non-integer field throws here, which stops the remaining
									// entries and also skips the close-or-toast step below.
									IAPJni.sendDuihuanPackage(Integer.valueOf(awardInfo[0]), Integer.valueOf(awardInfo[1]));
								}
							}
						}
					}else{
						// An empty code is treated as a failed lookup, so the invalid-code toast
						// below is posted.
						status=0;
					}
				}
				// Status 1 closes the window. Any other value posts message 11002 with a
				// long-duration toast text.
				if(status==1){
					IAPHandler.winClose();
				}else{
					Message msg = IAPJni.getIAPHandler().obtainMessage(11002);
					msg.obj = "兑换码无效，请重新输入！";
					msg.arg1 = Toast.LENGTH_LONG;
					IAPJni.getIAPHandler().sendMessage(msg);
				}
			}else if (keyName == "getjieri") {
				boolean saveSuccessful = json.getBoolean("SaveSuccessful");
				Log.e("saveSuccessful:", saveSuccessful?"true":"false");
			}else if (keyName == "jieriOrder") {
				int OrderBy = json.getInt("OrderBy");
				Log.e("OrderBy", String.valueOf(OrderBy));
				IAPJni.setDJRank(OrderBy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
