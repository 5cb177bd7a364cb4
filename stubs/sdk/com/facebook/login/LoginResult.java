/*
 * Carries only the token, no permissions.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook login SDK: the result of a successful sign-in, holding its
 * access token.
 */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
