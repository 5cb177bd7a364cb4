/*
 * The test switch is static, so it affects every instance; the answer is posted to the main looper
 * and arrives after the call returns.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the Paytm payment SDK: the payment gateway service. The real gateway is not part
 * of this build, so no payment can be made: startPaymentTransaction calls no server and answers
 * "not paid" through onTransactionFailure (which makes the checkout screens show their
 * "Paytm Error" alert). Only a test may switch it to a paid answer, with setTestPaidAnswer(true).
 * The answer is delivered later on the main thread, as the real SDK returns asynchronously.
 */
public class PaytmPGService {
    /** The message of the "not paid" answer. */
    public static final String NOT_PAID_MESSAGE = "Online payment is not available in this build. No payment was made.";

    private static boolean testPaidAnswer = false;

    private PaytmOrder order;
    private PaytmMerchant merchant;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /**
     * TEST ONLY: when true, the following startPaymentTransaction calls report a successful
     * (paid) transaction instead of a failed one, until a test calls it again with false.
     * The app itself never calls this.
     */
    public static void setTestPaidAnswer(boolean paid) {
        testPaidAnswer = paid;
    }

    /** The third argument is the client certificate; the callers pass null and it is not used. */
    public synchronized void initialize(PaytmOrder order, PaytmMerchant merchant, Object clientCertificate) {
        this.order = order;
        this.merchant = merchant;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader,
                                                     boolean sendAllChecksumResponseParametersToPGServer,
                                                     final PaytmPaymentTransactionCallback callback) {
        if (callback == null) {
            return;
        }
        // The flag and the map are read now, so a later switch or initialize does not change this
        // answer.
        final Map<String, String> params = order == null ? null : order.getRequestParamMap();
        // Without initialize there is no order, so even the test switch gives the not-paid answer,
        // since the paid bundle reads the order's fields.
        final boolean paid = testPaidAnswer && params != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onTransactionSuccess(paidResponse(params));
                } else {
                    callback.onTransactionFailure(NOT_PAID_MESSAGE, notPaidResponse(params));
                }
            }
        });
    }

    private static Bundle notPaidResponse(Map<String, String> params) {
        Bundle bundle = new Bundle();
        bundle.putString("STATUS", "TXN_FAILURE");
        if (params != null) {
            bundle.putString("ORDERID", params.get("ORDER_ID"));
            bundle.putString("MID", params.get("MID"));
            bundle.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        }
        bundle.putString("RESPMSG", NOT_PAID_MESSAGE);
        return bundle;
    }

    // The answer a test asked for with setTestPaidAnswer(true): every key the checkout screens read.
    private static Bundle paidResponse(Map<String, String> params) {
        Bundle bundle = new Bundle();
        bundle.putString("STATUS", "TXN_SUCCESS");
        bundle.putString("ORDERID", params.get("ORDER_ID"));
        bundle.putString("MID", params.get("MID"));
        bundle.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        bundle.putString("TXNID", "TEST" + System.currentTimeMillis() + new Random().nextInt(1000));
        bundle.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date()));
        bundle.putString("RESPCODE", "01");
        bundle.putString("RESPMSG", "Txn Successful.");
        bundle.putString("CURRENCY", "INR");
        bundle.putString("PAYMENTMODE", "TEST");
        bundle.putString("GATEWAYNAME", "TEST");
        bundle.putString("BANKNAME", "TEST");
        bundle.putString("BANKTXNID", "");
        // No checksum is made or verified by this stand-in.
        bundle.putString("IS_CHECKSUM_VALID", "N");
        return bundle;
    }
}
