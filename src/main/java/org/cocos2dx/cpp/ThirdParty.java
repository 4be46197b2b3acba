/*
 * Bridges in-game purchases to an external payment call and reports the outcome back through
 * IAPJni. Pay turns a three-digit goods code into a prefixed product id and hands it, with the app
 * credentials, to GudaActivity.miWeixinPay. The callback then runs the matching order, statistics,
 * toast and buy-info steps. Pay does not read the goods maps, and the lifecycle hooks have empty
 * bodies.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.example.demo_test.GudaActivity;

import java.util.HashMap;
import java.util.Map;

public class ThirdParty {
    public static boolean isThirdParty = true;// 启用第三方SDK
    public static boolean isThirdPartyExit = false;// 启用第三方计费退出游戏SDK

    // 商品列表
    public static Map<String, String> goodsNames = new HashMap<String, String>() {
        {
            put("001", "雷伊馈赠");
            put("002", "限时礼包");
            put("003", "战神无敌护盾");
            put("004", "赛尔豆小宝箱");
            put("005", "赛尔豆补给包");
            put("006", "钻石小宝箱");
            put("007", "钻石补给包");
            put("008", "立即复活");
            put("009", "一键20级");
            put("010", "王者荣耀包");
            put("011", "战神无敌包");
            put("012", "限时大宝箱");
            put("013", "雷伊大礼盒");
            put("014", "缪斯精英包");
            put("015", "泰坦大宝盒");
            put("016", "英勇布莱克");
        }
    };
    /**
     * Prices are keyed by the same three-digit codes as goodsNames; both maps are filled by
     * instance initializer blocks of anonymous HashMap subclasses.
     */
    public static Map<String, Integer> goodsPrices = new HashMap<String, Integer>() {
        {
            put("001", 10);
            put("002", 2);
            put("003", 800);
            put("004", 1000);
            put("005", 2000);
            put("006", 2900);
            put("007", 2000);
            put("008", 300);
            put("009", 1000);
            put("010", 2900);
            put("011", 2000);
            put("012", 1000);
            put("013", 2900);
            put("014", 1000);
            put("015", 2000);
            put("016", 2000);
        }
    };

    public static void init(final Activity act) {
    }

    // 调用第三方计费
    public static void Pay(String good) {

        String appid = "YOUR_MI_APP_ID";
        String appkey = "YOUR_MI_APP_KEY";
        // E.g. good 003 becomes product id yzwd_003.
        String goodsID = "yzwd_" + good;
        GudaActivity.miWeixinPay(goodsID, appid, appkey,
                new GudaActivity.MiCallback() {
                    // Both callbacks finish with IAPJni.getSetbuyinfo(). They differ in the order
                    // result, the statistics code passed to tongJi (30 on failure, 20 on success)
                    // and the toast text.
                    @Override
                    public void onError(int arg0, String arg1) {
                        IAPJni.orderFaild();
                        IAPJni.tongJi(30);
                        IAPJni.showToast("支付失败");
                        IAPJni.getSetbuyinfo();
                    }

                    @Override
                    public void onSuccess(String arg0) {

                        IAPJni.orderSuccess();
                        IAPJni.tongJi(20);
                        IAPJni.showToast("支付成功");

                        IAPJni.getSetbuyinfo();
                    }
                });
    }

    public static void showExit(Activity act) {
    }

    public static void onPause(Activity act) {
    }

    public static void onResume(Activity act) {
    }

    public static void onDestroy(Activity act) {
    }
}
