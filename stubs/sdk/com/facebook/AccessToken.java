/*
 * Holds only a Profile, unlike the SDK's AccessToken, which is built from a token string,
 * application id and user id.
 */
package com.facebook;

/**
 * Stand-in for the Facebook login SDK: the access token of a successful sign-in. It carries the
 * signed-in profile (no real token is made); GraphRequest.newMeRequest reads the profile from it.
 */
public class AccessToken {
    private final Profile profile;

    public AccessToken(Profile profile) {
        this.profile = profile;
    }

    Profile getProfile() {
        return profile;
    }
}
