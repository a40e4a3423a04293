/*
 * Exposes the app's server calls to UI code through an Android ViewModel, handing each request to
 * one Repository built from the Application. Every method passes the stored application context
 * first, then its own arguments unchanged. Results come back through the handler interface the
 * caller supplies. The send, upload, comment-posting, spam-report and activation methods take no
 * handler and give the caller no result.
 */
package pelnevia.app.GujaratiSociety.ViewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import pelnevia.app.GujaratiSociety.InterFaces.IAllAgendaRealtimescheduleDirection;
import pelnevia.app.GujaratiSociety.InterFaces.IAllEventListHandler;
import pelnevia.app.GujaratiSociety.InterFaces.IAllNotificationListHandler;
import pelnevia.app.GujaratiSociety.InterFaces.ICircularHandler;
import pelnevia.app.GujaratiSociety.InterFaces.ICommentListHandler;
import pelnevia.app.GujaratiSociety.InterFaces.IGalleryListHandler;
import pelnevia.app.GujaratiSociety.InterFaces.IMessageListHandler;
import pelnevia.app.GujaratiSociety.InterFaces.IRegistrationResopnseApihandler;
import pelnevia.app.GujaratiSociety.InterFaces.ISpecificAgendaListHandler;
import pelnevia.app.GujaratiSociety.InterFaces.IUpdateHandler;
import pelnevia.app.GujaratiSociety.Model.Repository;

public class ViewModel extends AndroidViewModel {
    private Repository repository;
    /**
     * Holds the Application rather than an Activity, so keeping it for the ViewModel's lifetime
     * does not pin a destroyed screen.
     */
    private Context context;
    public ViewModel(@NonNull Application application) {
        super(application);
        context=application;
        // One Repository per ViewModel instance; every call below goes through this same object.
        repository=new Repository(application);
    }
    public void CallCheckUpdateApi(String versionName, IUpdateHandler handler){
        repository.CheckForUpdateApi(context,versionName,handler);
    }
    public void CallMainpageNotificationApi(IAllNotificationListHandler handler){
        repository.callGetAllNotification(context,handler);
    }
    /**
     * Shares its handler type with callNextEventApi, so one handler implementation can receive
     * either event result.
     */
    public void callAllEventApi(IAllEventListHandler handler){
        repository.callAllEventApi(context,handler);
    }
    public void callNextEventApi(IAllEventListHandler handler){
        repository.callNextEventApi(context,handler);
    }
    public void callGetMessageApi(IMessageListHandler handler){
        repository.callGetMessagesApi(context,handler);
    }
    public void callCircularApi(ICircularHandler handler){
        repository.callCircularApi(context,handler);
    }
    /**
     * The caller gets no callback, so it cannot learn here whether the message was delivered.
     */
    public void sendMessageApi(String msg){
        repository.SendMessageApi(context,msg);
    }
    public void callGalleryApi(IGalleryListHandler handler){
        repository.callGalleryApi(context,handler);
    }
    public void callCommentApi(ICommentListHandler handler,String postId){
        repository.callCommentApi(context,handler,postId);
    }
    public void callReportSpamApi(){
        repository.callReportSpamApi(context);
    }
    /**
     * The caller's handler receives the registration response; the four user fields are forwarded
     * in the same order.
     */
    public void callRegisterApi(IRegistrationResopnseApihandler handler,String email,String firstName,String lastName,String cellNo){
        repository.callRegisterApi(context,handler,email,firstName,lastName,cellNo);
    }
    /**
     * The code comes before the email in both this signature and the repository call, so callers
     * must not swap them.
     */
    public void callActivationApi(String code,String email){
        repository.callActivationApi(context,code,email);
    }
    public void callGetTextToGujMessageApi(IMessageListHandler handler){
        repository.callGetTextToGujMessagesApi(context,handler);
    }
    public void SendTextToGujMessageApi(String messages){
        repository.SendTextToGujMessageApi(context,messages);
    }

    public void SendCommentApi(String galleryId,String comment) {
        repository.SendCommentApi(context,galleryId,comment);
    }
    /**
     * The image travels as a String, so the caller must put it into whatever text form the
     * repository expects before calling.
     */
    public void callUploadPhotoApi(String image,String caption){
        repository.callUploadPhotoApi(context,image,caption);
    }
    public void callAllAgendaApi(IAllAgendaRealtimescheduleDirection agendaHandler){
        repository.callAllAgendaApi(context,agendaHandler);
    }
    public void callSpecificAgendaApi(ISpecificAgendaListHandler specificAgendaListHandler,String agendaId){
        repository.callSpecificAgendaApi(context,specificAgendaListHandler,agendaId);
    }
    /**
     * Takes the same handler interface as callAllAgendaApi, so one implementation can serve both
     * agenda and real-time schedule results.
     */
    public void callRealTimeScheduleApi(IAllAgendaRealtimescheduleDirection realtimescheduleDirection){
        repository.callRealtimeScheduleApi(context,realtimescheduleDirection);
    }
}
