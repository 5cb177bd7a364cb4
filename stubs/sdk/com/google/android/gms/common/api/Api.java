/*
 * The name is kept, never read.
 */
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (Google sign-in): an API a GoogleApiClient is built with,
 * typed by its options (Auth.GOOGLE_SIGN_IN_API is an Api&lt;GoogleSignInOptions&gt;).
 */
public class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
