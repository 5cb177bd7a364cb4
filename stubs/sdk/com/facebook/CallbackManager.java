/*
 * onActivityResult always returns false here, while the SDK's manager hands results to registered
 * callbacks.
 */
package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook login SDK: the object the login screen passes its activity results
 * to. No Facebook activity is ever started by the stand-in, so it never handles a result.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
