/*
 * Stand-in for the pay SDK (com.example.demo_test.GudaActivity), which is not in this repository.
 * It takes no payment: every pay answers unpaid through onError. Only a test's own call
 * (setPaidForTest) may make it answer paid.
 */
package com.example.demo_test;

public class GudaActivity {

    public interface MiCallback {
        void onError(int code, String message);

        void onSuccess(String message);
    }

    private static boolean paid = false;
    private static String lastGoodsID;

    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    /** The goods id that the last pay asked for. */
    public static String lastGoodsID() {
        return lastGoodsID;
    }

    public static void miWeixinPay(String goodsID, String appid, String appkey, MiCallback callback) {
        lastGoodsID = goodsID;
        if (paid) {
            callback.onSuccess(goodsID);
        } else {
            callback.onError(-1, "unpaid: " + goodsID);
        }
    }
}
