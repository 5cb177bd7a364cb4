/*
 * Keeps a JSON object or error; the SDK class also has getters.
 */
package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook login SDK: the response of a GraphRequest, holding the JSON object
 * handed to the callback (null when there is no signed-in profile) or an error message.
 */
public class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{GraphResponse: " + (error != null ? "error: " + error : String.valueOf(jsonObject)) + "}";
    }
}
