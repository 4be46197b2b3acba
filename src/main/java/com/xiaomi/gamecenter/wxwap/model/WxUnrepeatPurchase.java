/*
 * WxPurchase subtype that adds only a settable charge-code string, null until the caller sets it.
 */
package com.xiaomi.gamecenter.wxwap.model;

public final class WxUnrepeatPurchase extends WxPurchase {
    private String chargeCode;

    public String getChargeCode() {
        return chargeCode;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }
}
