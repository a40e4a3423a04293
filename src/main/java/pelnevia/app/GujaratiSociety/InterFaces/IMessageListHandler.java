/*
 * Callback contract for the message list, delivering MessagesModel items, the Volley error, or a
 * no-network signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.MessagesModel;

/**
 * interface for message list
 */

public interface IMessageListHandler {

    void onMessageListResponse(List<MessagesModel> messagesModelList);
    void onMessageListError(VolleyError error);
    void onNetworkNotAvailable();
}
