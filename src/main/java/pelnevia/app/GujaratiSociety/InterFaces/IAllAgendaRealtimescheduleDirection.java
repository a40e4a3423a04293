/*
 * Callback contract for the agenda, real-time schedule and direction list: the parsed model list
 * on success, the Volley error on failure, or a separate no-network signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.AgendaRealtimescheduleDirectionModel;

/**
 * interface for all agenda list
 */

public interface IAllAgendaRealtimescheduleDirection {

    void onAgendaRealtimescheduleDirectionResponse(List<AgendaRealtimescheduleDirectionModel> agendaRealtimescheduleDirectionModels);
    void onAgendaRealtimescheduleDirectionError(VolleyError error);
    void onNetworkNotAvailable();
}
