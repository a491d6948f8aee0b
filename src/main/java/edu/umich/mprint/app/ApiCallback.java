/*
 * Receives the parsed JSON body once a request task finishes.
 */
package edu.umich.mprint.app;

import org.json.JSONObject;

public interface ApiCallback {
    void onResult (JSONObject response);
}
