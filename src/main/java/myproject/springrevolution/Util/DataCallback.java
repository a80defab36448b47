package myproject.springrevolution.Util;

import org.json.JSONObject;

/**
 * Receives a server answer parsed as JSON. It is called off the UI thread, so callers move to the
 * UI thread themselves.
 */
public interface DataCallback {
    void onSuccess(JSONObject jsonObject);
}
