/*
 * Stand-in for the game's activity and exchange servers (app.example, app.activity-server.example,
 * exchange.example, port 9448), which are not in this repository: a plain server on 127.0.0.1:9448
 * that answers from what it is sent and what it keeps. stubs/hosts points those names here.
 */
package org.cocos2dx.cpp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityServer {
	private static final List<String> RUNNING = Arrays.asList("ZhuanPan", "eggs", "jieri", "DuiHuan");
	private static final Map<String, int[]> PROBABILITIES = new HashMap<String, int[]>();
	private static final Map<String, String> PRIZES = new HashMap<String, String>(); // 网页兑换: 活动 -> 奖品档次
	private static final Map<String, String[]> CODES = new HashMap<String, String[]>(); // 兑换码 -> {奖励, 说明}
	private static final Set<String> CHANNELS = new HashSet<String>(Arrays.asList("30001024"));
	static {
		PROBABILITIES.put("ZhuanPan", new int[] { 10, 20, 30, 40 });
		PROBABILITIES.put("eggs", new int[] { 50, 30, 20 });
		PROBABILITIES.put("jieri", new int[] { 5, 15, 80 });
		PRIZES.put("eggs", "5");
		PRIZES.put("award", "3");
		CODES.put("SEER2016", new String[] { "1,5000|2,10|4,2", "赛尔豆X5000，钻石X10，初级经验券X2" });
		CODES.put("LEIYI888", new String[] { "2,30|6,1", "钻石X30，高级经验券X1" });
	}

	private static final Map<String, Integer> awards = new ConcurrentHashMap<String, Integer>();
	static final Map<String, Integer> propCounts = new ConcurrentHashMap<String, Integer>();
	private static final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
	private static final Set<String> exchangedPrizes = ConcurrentHashMap.newKeySet();
	/** Each feedback received, as "phone: content". */
	public static final List<String> feedbacks = new CopyOnWriteArrayList<String>();

	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
		serve("/act/award.php", ex -> act(query(ex).get("act"), new JSONObject(body(ex))));
		serve("/complain/index.php", ex -> feedback(new JSONObject(body(ex))));
		serve("/yzwdAct/eggs/isExchange.php", ex -> prize("eggs", form(body(ex)).get("imsi")));
		serve("/yzwdAct/award/isExchange.php", ex -> prize("award", form(body(ex)).get("imsi")));
		serve("/yzwdAct/Exchange/isExchange.php", ex -> codeExchange(form(body(ex)).get("awardCode")));
		serve("/Exchange/randNumco.php", ex -> CHANNELS.contains(form(body(ex)).get("ChannelID")) ? "1" : "0");
		server.start();
	}

	private interface Answer {
		String to(HttpExchange ex) throws IOException, JSONException;
	}

	/** Answers each request on path; a request it cannot read gets a 404. */
	private static void serve(String path, final Answer answer) {
		server.createContext(path, ex -> {
			String text;
			try {
				text = answer.to(ex);
			} catch (JSONException e) {
				text = null;
			}
			reply(ex, text);
		});
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static String act(String act, JSONObject req) throws JSONException {
		String player = req.optString("IMEI") + "|" + req.optString("IMSI") + "|" + req.optString("MAC");
		String type = req.optString("ActivityType");
		JSONObject res = new JSONObject();
		if ("status".equals(act)) {
			res.put("ActivityEnabled", RUNNING.contains(type));
		} else if ("click".equals(act)) {
			int[] probability = PROBABILITIES.get(type);
			res.put("UserEnabled", probability == null ? 0 : -1);
			if (probability != null) {
				res.put("Probability", new JSONArray(probability));
			}
		} else if ("getAward".equals(act)) {
			int awardId = req.optInt("AwardID");
			if (awardId > 0) {
				awards.put(player + "|" + type, awardId);
			}
			res.put("SaveSuccessful", awardId > 0);
		} else if ("exchange".equals(act)) {
			Integer kept = awards.get(player + "|" + type);
			res.put("Successful", kept != null && kept == req.optInt("AwardID") && !req.optString("PhoneNum").isEmpty()
					&& !req.optString("UserName").isEmpty() && !req.optString("Address").isEmpty());
		} else if ("getCode".equals(act)) {
			String code = req.optString("awardCode");
			int status = claim(code);
			res.put("status", String.valueOf(status));
			if (status == 1) {
				res.put("code", CODES.get(code)[0]).put("note", CODES.get(code)[1]);
			}
		} else if ("getjieri".equals(act)) {
			propCounts.put(player, req.optInt("allAcount"));
			res.put("SaveSuccessful", true);
		} else if ("jieriOrder".equals(act)) {
			Integer own = propCounts.get(player);
			int rank = 1;
			for (int count : propCounts.values()) {
				if (count > (own == null ? 0 : own)) {
					rank++;
				}
			}
			res.put("OrderBy", rank);
		} else {
			return null;
		}
		return res.toString();
	}

	private static String feedback(JSONObject req) {
		String content = req.optString("content");
		if (content.isEmpty()) {
			return "fail";
		}
		feedbacks.add(req.optString("phone") + ": " + content);
		return "ok";
	}

	// 网页兑换砸蛋/转盘奖品: 每个imsi领一次, 之后"0"
	private static String prize(String activity, String imsi) {
		return imsi != null && exchangedPrizes.add(activity + "|" + imsi) ? PRIZES.get(activity) : "0";
	}

	/** A code's status: -1 unknown, 0 used already, 1 good (and now used). */
	private static int claim(String code) {
		if (!CODES.containsKey(code)) {
			return -1;
		}
		return usedCodes.add(code) ? 1 : 0;
	}

	private static String codeExchange(String code) throws JSONException {
		int status = claim(code);
		JSONObject res = new JSONObject().put("status", status);
		if (status == 1) {
			String[] award = CODES.get(code);
			String[] first = award[0].split("\\|")[0].split(",");
			res.put("type", Integer.parseInt(first[0])).put("number", Integer.parseInt(first[1])).put("note", award[1]);
		}
		return res.toString();
	}

	private static String body(HttpExchange ex) throws IOException {
		return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static Map<String, String> query(HttpExchange ex) {
		String query = ex.getRequestURI().getRawQuery();
		return form(query == null ? "" : query);
	}

	/** 200 with the text, or 404 where there is nothing to answer. */
	private static void reply(HttpExchange ex, String text) throws IOException {
		byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(text == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
