/*
 * Callback contract for the specific agenda list, delivering SpecificAgendaModel items on success,
 * the Volley error on failure, or a no-network signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.SpecificAgendaModel;

/**
 * interface for agenda list
 */

public interface ISpecificAgendaListHandler {

    void onSpecificAgendaResponse(List<SpecificAgendaModel> specificAgendaModelList);
    void onSpecificAgendaError(VolleyError error);
    void onNetworkNotAvailable();
}
