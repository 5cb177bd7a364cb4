package com.facebook;

/**
 * Stand-in for the Facebook login SDK: the callback the login screen registers on the
 * LoginButton.
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
