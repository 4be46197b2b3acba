/*
 * Serializable bean holding one purchase request's order id, fee code, non-repeatable charge code,
 * quantity and game-account info. Both constructors only store values, and every field, the
 * quantity included, is a String with no checks.
 */
package com.xiaomi.gamecenter.wxwap.model;

import java.io.Serializable;

/**
 * 购买信息
 */
public class WxBuyInfo implements Serializable {
    private String cpOrderId; //游戏流水号(id)
    private String feeValue; //资费代码
    private String chargeCode; // 唯一资费代码（不重复购买）
    private String num; // 数量
    private String cpUserInfo; //游戏帐号

    /**
     * Leaves every field null so callers can fill it through the setters.
     */
    public WxBuyInfo() {
    }

    /**
     * Stores the five arguments in field order, keeping nulls as given.
     */
    public WxBuyInfo(String cpOrderId, String feeValue, String chargeCode, String num, String cpUserInfo) {
        this.cpOrderId = cpOrderId;
        this.feeValue = feeValue;
        this.chargeCode = chargeCode;
        this.num = num;
        this.cpUserInfo = cpUserInfo;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }
}
