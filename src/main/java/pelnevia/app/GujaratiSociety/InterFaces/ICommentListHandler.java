/*
 * Callback contract for loading comments, delivering CommentModel items, the Volley error, or a
 * no-network signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.CommentModel;

/**
 * interface for comment list
 */

public interface ICommentListHandler {

    void onCommentListResponse(List<CommentModel> commentModelList);
    void onCommentListError(VolleyError error);
    void onNetworkNotAvailable();
}
