/*
 * No Status is kept, unlike Play services.
 */
package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Play services (Google sign-in): the outcome of a sign-in; successful only
 * when it holds an account.
 */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
