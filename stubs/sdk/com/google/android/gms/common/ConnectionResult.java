package com.google.android.gms.common;

/**
 * Stand-in for Google Play services (Google sign-in): the reason a GoogleApiClient connection
 * failed. The stand-in client never connects to anything, so none is ever reported.
 */
public class ConnectionResult {
}
