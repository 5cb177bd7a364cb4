/*
 * The stub service calls only onTransactionSuccess and onTransactionFailure.
 */
package com.paytm.pgsdk;

import android.os.Bundle;

/**
 * Stand-in for the Paytm payment SDK: the callback a checkout screen hands to
 * PaytmPGService.startPaymentTransaction. It holds the methods the checkout screens override.
 */
public interface PaytmPaymentTransactionCallback {

    void someUIErrorOccurred(String inErrorMessage);

    void onTransactionSuccess(Bundle inResponse);

    void onTransactionFailure(String inErrorMessage, Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();
}
