/*
 * Callback contract for the circular list, delivering CircularModel items, the Volley error, or a
 * no-network signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.CircularModel;

/**
 * interface for circular list
 */

public interface ICircularHandler {

    void onCircularListResponse(List<CircularModel> circularModelList);
    void onCircularListError(VolleyError error);
    void onNetworkNotAvailable();
}
