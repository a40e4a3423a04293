/*
 * Callback contract for the gallery list, delivering GalleryModel items, the Volley error, or a
 * no-network signal.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import com.android.volley.VolleyError;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.GalleryModel;

/**
 * interface for gallery list
 */

public interface IGalleryListHandler {

    void onGalleryListResponse(List<GalleryModel> galleryModelList);
    void onGalleryListError(VolleyError error);
    void onNetworkNotAvailable();
}
