/*
 * Construction starts nothing here, whereas the SDK's tracker starts tracking at once and
 * stopTracking unregisters it.
 */
package com.facebook;

/**
 * Stand-in for the Facebook login SDK: a listener for access token changes. The stand-in never
 * changes a token behind the app's back, so onCurrentAccessTokenChanged is not called and
 * stopTracking does nothing.
 */
public abstract class AccessTokenTracker {

    public AccessTokenTracker() {
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
    }
}
