/*
 * Callback for the update check, giving the server's updatecheck string, the Volley error, or a
 * no-network signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

/**
 * interface for update app
 */

public interface IUpdateHandler {

    void onUpdateCheckResponse(String updatecheck);
    void onUpdateCheckError(VolleyError error);
    void onNetworkNotAvailable();

}
