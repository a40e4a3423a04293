/*
 * General callback for API calls: the raw response string, the Volley error, or a no-network
 * signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

/**
 * Interface for all API methods.
 */

public interface IVolleyHandler {

    void onResponse(String response);

    void onError(VolleyError error);

    void onNetworkNotAvailable();
}
