/*
 * Callback contract for the full notification list, delivering MainPageNotificationModel items on
 * success, the Volley error on failure, or a no-network signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.MainPageNotificationModel;

/**
 * interface for all notification list
 */

public interface IAllNotificationListHandler {

    void onAllNotificationListResponse(List<MainPageNotificationModel> notificationModels);
    void onAllNotificationListError(VolleyError error);
    void onNetworkNotAvailable();
}
