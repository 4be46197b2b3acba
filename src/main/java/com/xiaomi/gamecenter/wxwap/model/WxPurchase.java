/*
 * Empty abstract class with no state or behaviour; it can only be subclassed.
 */
package com.xiaomi.gamecenter.wxwap.model;

public abstract class WxPurchase {
}
