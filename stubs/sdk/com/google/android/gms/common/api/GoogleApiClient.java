/*
 * Every Builder argument is ignored; the client never connects, and enableAutoManage ties nothing
 * to the activity lifecycle.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services (Google sign-in): the client the login screen builds for
 * Google sign-in. It connects to nothing; it only carries what the builder was given.
 */
public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult connectionResult);
    }

    private GoogleApiClient() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity fragmentActivity,
                                        OnConnectionFailedListener unresolvedConnectionFailedListener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
