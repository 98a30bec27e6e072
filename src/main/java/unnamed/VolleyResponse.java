package unnamed;

/**
 * Callbacks of a JsonObjectRequest, delivered on the main thread.
 */
public class VolleyResponse {

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
