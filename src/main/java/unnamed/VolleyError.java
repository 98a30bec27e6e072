package unnamed;

/**
 * A failed request; wraps Volley's error (no connection, timeout, HTTP error, bad JSON).
 */
public class VolleyError extends Exception {

    public VolleyError(com.android.volley.VolleyError error) {
        super(error.getMessage(), error);
    }
}
