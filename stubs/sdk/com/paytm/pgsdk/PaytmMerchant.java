/*
 * Holds two URLs set once; no method exposes them.
 */
package com.paytm.pgsdk;

/**
 * Stand-in for the Paytm payment SDK: the merchant's checksum generation and verification URLs.
 * It only keeps them; nothing calls them (no checksum is made or verified).
 */
public class PaytmMerchant {
    private final String checksumGenerationURL;
    private final String checksumVerificationURL;

    public PaytmMerchant(String checksumGenerationURL, String checksumVerificationURL) {
        this.checksumGenerationURL = checksumGenerationURL;
        this.checksumVerificationURL = checksumVerificationURL;
    }
}
