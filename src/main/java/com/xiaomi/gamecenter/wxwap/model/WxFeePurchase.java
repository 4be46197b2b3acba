/*
 * WxPurchase subtype that adds only a settable fee-code string, null until set.
 */
package com.xiaomi.gamecenter.wxwap.model;

public final class WxFeePurchase extends WxPurchase {
    private String feeValue;

    public String getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }
}
