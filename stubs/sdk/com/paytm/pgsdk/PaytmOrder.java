/*
 * Copies the given map, null becomes empty; the getter returns that copy.
 */
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Paytm payment SDK: the order parameters (ORDER_ID, MID, TXN_AMOUNT, ...)
 * a checkout screen builds before starting a payment. It only keeps a copy of them.
 */
public class PaytmOrder {
    private final Map<String, String> requestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap == null
                ? new HashMap<String, String>() : new HashMap<String, String>(requestParamMap);
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
