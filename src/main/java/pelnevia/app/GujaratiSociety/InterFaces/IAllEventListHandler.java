/*
 * Callback contract for loading all events, delivering the AllEventModel list, the Volley error,
 * or a no-network signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.AllEventModel;

/**
 * interface for all event list
 */

public interface IAllEventListHandler {

    void onAllEventListResponse(List<AllEventModel> allEventModelList);
    void onAllEventListError(VolleyError error);
    void onNetworkNotAvailable();
}
