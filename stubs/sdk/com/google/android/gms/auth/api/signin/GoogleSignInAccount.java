/*
 * Accounts travel as three string extras; the Play services class is Parcelable and also carries
 * tokens and a photo URL.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Stand-in for Google Play services (Google sign-in): the signed-in Google account (id, display
 * name, email). Accounts come only from a result Intent built by toResultIntent.
 */
public class GoogleSignInAccount {
    private static final String EXTRA_ID = "com.google.android.gms.auth.api.signin.EXTRA_ACCOUNT_ID";
    private static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.api.signin.EXTRA_ACCOUNT_DISPLAY_NAME";
    private static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EXTRA_ACCOUNT_EMAIL";

    private final String id;
    private final String displayName;
    private final String email;

    private GoogleSignInAccount(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    /**
     * TEST ONLY: builds the result Intent a test delivers to the login screen's onActivityResult
     * to stand for a successful Google sign-in with this account. The app never calls this.
     */
    public static Intent toResultIntent(String id, String displayName, String email) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ID, id);
        data.putExtra(EXTRA_DISPLAY_NAME, displayName);
        data.putExtra(EXTRA_EMAIL, email);
        return data;
    }

    // The account a result Intent carries, or null when there is none.
    static GoogleSignInAccount fromResultIntent(Intent data) {
        // A missing id extra means no account, even when name and email are set.
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return null;
        }
        return new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_DISPLAY_NAME), data.getStringExtra(EXTRA_EMAIL));
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
