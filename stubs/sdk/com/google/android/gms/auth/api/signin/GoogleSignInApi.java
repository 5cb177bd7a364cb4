/*
 * Ignores the client; null or id-less data gives a failed result.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play services (Google sign-in): makes the sign-in Intent and reads the
 * result Intent. Google sign-in is not part of this build: the sign-in Intent names no real
 * activity, and a result is successful only when the Intent delivered back to onActivityResult
 * carries an account (a test builds one with GoogleSignInAccount.toResultIntent).
 */
public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(GoogleSignInAccount.fromResultIntent(data));
    }
}
