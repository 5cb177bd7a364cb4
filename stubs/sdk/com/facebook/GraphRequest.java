/*
 * Here executeAsync returns nothing, while the SDK's returns a GraphRequestAsyncTask.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook login SDK: the "me" request that reads the signed-in user's details.
 * It calls no server: executeAsync hands the profile carried by the access token (id, name,
 * email) to the callback on the main thread, or a null object when the token has no profile.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        // Parameters are never read: the SDK uses "fields" to choose what returns, while this stub
        // always gives id, name and email.
        this.parameters = parameters;
    }

    public void executeAsync() {
        if (callback == null) {
            return;
        }
        final Profile profile = accessToken == null ? null : accessToken.getProfile();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    callback.onCompleted(null, new GraphResponse(null, "No signed-in Facebook profile"));
                    return;
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("id", profile.getId());
                    object.put("name", profile.getName());
                    object.put("email", profile.getEmail());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onCompleted(object, new GraphResponse(object, null));
            }
        });
    }
}
