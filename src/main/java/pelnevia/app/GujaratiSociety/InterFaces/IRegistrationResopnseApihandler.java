package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

/**
 * interface for registeration
 */

public interface IRegistrationResopnseApihandler {

    /**
     * Gives the server message, token and memeber_id from a successful registration.
     */
    void onRegisterResponse(String message,String token,String memeber_id);
    void onRegisterError(VolleyError error);
    void onNetworkNotAvailable();
}
