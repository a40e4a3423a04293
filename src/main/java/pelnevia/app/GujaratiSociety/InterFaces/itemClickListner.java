/*
 * Callback contract for row taps: spam and comment taps pass the tapped GalleryModel, and agenda
 * taps pass the AgendaRealtimescheduleDirectionModel, so one implementer can serve both gallery
 * and agenda lists.
 */
package pelnevia.app.GujaratiSociety.InterFaces;

import pelnevia.app.GujaratiSociety.Model.AgendaRealtimescheduleDirectionModel;
import pelnevia.app.GujaratiSociety.Model.GalleryModel;

/**
 * items click listner interface
 */

public interface itemClickListner {

    void onSpamClickListner(GalleryModel galleryModel);
    void onCommentClickListner(GalleryModel galleryModel);
    void onAgendaClickListner(AgendaRealtimescheduleDirectionModel agendaRealtimescheduleDirectionModel);
}
