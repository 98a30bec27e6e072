package unnamed;

import org.json.JSONObject;

/**
 * Volley's JSON request with the app's listener types.
 */
public class JsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public JsonObjectRequest(int method, String url, JSONObject body,
                             final VolleyResponse.ResponseListener<JSONObject> listener,
                             final VolleyResponse.ErrorListener errorListener) {
        super(method, url, body, listener::onResponse,
                error -> errorListener.onErrorResponse(new VolleyError(error)));
    }
}
