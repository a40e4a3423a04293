package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

/**
 * interface for registeration
 */

public interface IRegistrationResopnseApihandler {

    /**
     * Gives the server's emailsent status, the email it answered for and its message.
     */
    void onRegisterResponse(String emailSent,String email,String message);
    void onRegisterError(VolleyError error);
    void onNetworkNotAvailable();
}
