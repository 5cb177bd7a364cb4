/*
 * Unlike the SDK's, only a message constructor exists.
 */
package com.facebook;

/**
 * Stand-in for the Facebook login SDK: the error a FacebookCallback receives in onError.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
