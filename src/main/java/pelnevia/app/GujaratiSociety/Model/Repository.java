/*
 * Wraps each server endpoint the app uses in a method that builds the request parameters, sends
 * them through WebServices (or, for photo upload, a multipart Volley request queued directly),
 * parses the JSON reply into model objects and passes the result to a caller-supplied handler
 * interface. The list calls share one pattern: a reply whose status is "1" fills a list from its
 * data array, any other status still delivers an empty list, and transport failures go to the
 * handler's error callback. Activation, chat sending, comment posting, spam reports and uploads
 * report to the user themselves, through static views and activities of the page classes. Most
 * user-specific calls read the user id from the private shared preferences file and send an empty
 * string when none is stored. The date and registration fields are instance state that each
 * relevant reply overwrites.
 */
package pelnevia.app.GujaratiSociety.Model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import pelnevia.app.GujaratiSociety.InterFaces.IVolleyHandler;
import pelnevia.app.GujaratiSociety.Model.Volley.MultipartRequest;
import pelnevia.app.GujaratiSociety.Model.Volley.MyVolleySingleton;
import pelnevia.app.GujaratiSociety.Model.Volley.WebServices;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.View.ChatPage;
import pelnevia.app.GujaratiSociety.View.CommentPage;
import pelnevia.app.GujaratiSociety.View.GalleryPage;
import pelnevia.app.GujaratiSociety.View.MainPage;
import pelnevia.app.GujaratiSociety.View.RegisterPage;
import pelnevia.app.GujaratiSociety.View.UploadPhotoPage;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless between calls apart from its fields; each method takes the Context it needs, so one
 * instance can serve several screens, and all results arrive later on Volley's callbacks rather
 * than as return values.
 */
public class Repository {

    /**
     * Values from the latest registration reply, assigned inside callRegisterApi's response
     * callback just before they are passed to the handler; a reply that fails to parse can leave
     * some of them updated and others stale.
     */
    private String register_response_emailsent;
    private String register_response_email;
    private String register_response_message;

    /**
     * Identity taken from the activation reply; when the data array has several entries, each
     * entry overwrites these before it is saved, so the last entry's values remain.
     */
    private String sharedpref_userid, sharedpref_username, sharedpref_useremailid;
    /**
     * Recomputed at the start of every next-event and comment reply, so these always reflect the
     * most recent such reply; todayDate has the zero-padded "yyyy/MM/dd" form used for the event
     * date comparison.
     */
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private String todayDate;


    /**
     * The application argument is not kept; nothing is set up here, so every field starts null
     * until a reply callback assigns it.
     */
    public Repository(Application application) {
    }


    /**
     * Posts the key, the fixed mobile type "android" and the given version code. The reply is
     * parsed only to confirm that it has all five expected fields; the handler then receives the
     * raw string and must parse it again itself.
     */
    public void CheckForUpdateApi(final Context c, final String App_Version_Code, final IUpdateHandler handler) {

        Map<String, String> mapCheckForUpdate = new HashMap<String, String>();
        mapCheckForUpdate.put("apiKey", "YOUR_API_KEY");
        mapCheckForUpdate.put("mobileType", "android");
        mapCheckForUpdate.put("appVersion", App_Version_Code);

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.POST, "https://api.example/danceevent/index.php/API2/CheckForAnyUpdate", mapCheckForUpdate, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {
                try {


                    // Each getString throws JSONException when its key is absent, so a reply
                    // lacking any of status, updateAvailable, message, note or canCancel is
                    // reported through onUpdateCheckError even though the parsed values are not
                    // used here.
                    JSONObject object = new JSONObject(response);
                    String update_status = object.getString("status");
                    String updateAvailable = object.getString("updateAvailable");
                    String update_message = object.getString("message");
                    String note = object.getString("note");
                    String canCancel = object.getString("canCancel");

                    // Every callback checks the handler for null, so a caller may pass null to
                    // send the request and ignore its outcome.
                    if (handler != null)
                        handler.onUpdateCheckResponse(response);

                } catch (JSONException e) {
                    // Wrapping the parse failure in a VolleyError lets the handler treat a
                    // malformed reply and a network failure through the same error callback.
                    e.printStackTrace();
                    if (handler != null)
                        handler.onUpdateCheckError(new VolleyError(e));
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (handler != null)
                    handler.onUpdateCheckError(error);
            }
        });

    }


    /**
     * Fetches every notification with a plain GET that carries the key in the query string and
     * sends no body, so map parameters are passed as null.
     */
    public void callGetAllNotification(Context c, final IAllNotificationListHandler handler) {
        String url = "https://api.example/danceevent/index.php/API2/notification/getAllNotification?apiKey=YOUR_API_KEY";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.GET, url, null, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null) {
                    handler.onNetworkNotAvailable();
                }
            }

            @Override
            public void onResponse(String response) {
                List<MainPageNotificationModel> mainPageNotificationModelList = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    // Any status other than "1" skips the loop and still reaches
                    // onAllNotificationListResponse with an empty list, so callers see no
                    // notifications rather than an error.
                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            MainPageNotificationModel mainPageNotificationModel = new MainPageNotificationModel();

                            // The three link values come from the top-level object, not the entry,
                            // so every model in the list carries the same links; a reply with data
                            // entries but without any one of these keys throws before the first
                            // model is added.
                            mainPageNotificationModel.setNotificationLinkForBookYourPhoto(jsonObject.getString("LinkForBookYourPhoto"));
                            mainPageNotificationModel.setNotificationLinkForDirection(jsonObject.getString("LinkForDirection"));
                            mainPageNotificationModel.setNotificationLinkForSponsors(jsonObject.getString("LinkForSponsors"));
                            JSONObject json_objects = jsonArray_data.getJSONObject(i);
                            mainPageNotificationModel.setNotificationID(json_objects.getString("id"));
                            mainPageNotificationModel.setNotificationMSG(json_objects.getString("msg"));
                            mainPageNotificationModel.setNotificationCREATEDAT(json_objects.getString("created_at"));
                            mainPageNotificationModelList.add(mainPageNotificationModel);
                        }
                    }

                    if (handler != null)
                        handler.onAllNotificationListResponse(mainPageNotificationModelList);

                } catch (JSONException e) {
                    // A parse failure is only printed here; neither handler callback runs for this
                    // request.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (handler != null)
                    handler.onAllNotificationListError(error);
            }
        });

    }


    /**
     * Registers a user by GET; the first and last names are sent with only their first character
     * upper-cased, so "alex" becomes "Alex" and "mcKay" becomes "McKay". Both names must be
     * non-empty, because substring(0, 1) on an empty string throws StringIndexOutOfBoundsException
     * before any request is made.
     */
    public void callRegisterApi(Context c, final IRegistrationResopnseApihandler handler, String email, String first_name, String last_name, String cell_no) {

        String firstcap, lastcap;

        firstcap = first_name.substring(0, 1).toUpperCase() + first_name.substring(1);
        lastcap = last_name.substring(0, 1).toUpperCase() + last_name.substring(1);

        // The same private preferences file is read by every method below; here it supplies the
        // device token stored elsewhere under "user_deviceToken".
        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        // With no stored token this is null, and string concatenation then appends the four
        // characters "null" to the query.
        String deviceToken = sp.getString("user_deviceToken", null);

        // User-supplied values go through Uri.encode so that characters such as '@', '&', '+' or
        // spaces in an email or phone number cannot split or change the query; the device token is
        // appended as stored.
        String url = "https://api.example/danceevent/index.php/API2//voters/signupvoter?apiKey=YOUR_API_KEY" +
                "&email=" + Uri.encode(email) + "&firstname=" + Uri.encode(firstcap) + "&lastname=" + Uri.encode(lastcap) + "&cell=" + Uri.encode(cell_no) + "&mobileType=android" + "&deviceToken=" + deviceToken;

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.GET, url, null, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {

                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {
                try {
                    // All three keys must be present; if "emailsent" is read but "email" is
                    // missing, the first field is already overwritten when the error is reported.
                    JSONObject object = new JSONObject(response);
                    register_response_emailsent = object.getString("emailsent");
                    register_response_email = object.getString("email");
                    register_response_message = object.getString("message");

                    if (handler != null)
                        handler.onRegisterResponse(register_response_emailsent, register_response_email, register_response_message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (handler != null)
                        handler.onRegisterError(new VolleyError(e));
                }

            }

            @Override
            public void onError(VolleyError error) {

                if (handler != null)
                    handler.onRegisterError(error);
            }
        });
    }


    /**
     * Checks the activation code for the email and, unlike the handler-based calls, drives
     * RegisterPage directly through its static progress, view and activity members, so that page
     * must be showing when the reply arrives. On success the user is saved and MainPage is
     * started.
     */
    public void callActivationApi(final Context c, String code, String email) {

        String url = "https://api.example/danceevent/index.php/API2/voters/verifyActivationCode?apiKey=YOUR_API_KEY" +
                "&code=" + Uri.encode(code) + "&email=" + Uri.encode(email);

        WebServices webServices = new WebServices();
        // The callbacks use c after this method returns, which is why the parameter is declared
        // final.
        webServices.stringRequestCall(c, Request.Method.GET, url, null, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                // cancleProgress is called first on every outcome, success, wrong code, other
                // status, parse failure, network failure and transport error, so the progress
                // indicator never stays up.
                RegisterPage.cancleProgress();
                SnackBar.showSnackBar(RegisterPage.RegisterPageView,
                        "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    // The progress is cancelled once before the loop; each data entry then saves a
                    // user and starts MainPage, so an empty array leaves the user on the register
                    // page with no message.
                    if (status.equals("1")) {
                        RegisterPage.cancleProgress();
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_data = jsonArray_data.getJSONObject(i);
                            sharedpref_userid = json_data.getString("id");
                            sharedpref_username = json_data.getString("name");
                            sharedpref_useremailid = json_data.getString("email");

                            // Capitalise the first letter of each part of the name
                            String[] names = sharedpref_username.trim().split(" +");
                            // Splitting on " +" after trim treats runs of spaces as one separator:
                            // "  jo   ann " becomes the parts "jo" and "ann" and then "Jo Ann "
                            // with a trailing space. An empty name yields one empty part, on which
                            // substring(0, 1) throws.
                            StringBuilder sb = new StringBuilder();
                            String capFirstLetter;
                            for (String username : names) {
                                capFirstLetter = username.substring(0, 1).toUpperCase() + username.substring(1);
                                sb.append(capFirstLetter + " ");
                            }
                            // The capitalised name, including its trailing space, is what gets
                            // stored, not the name as the server sent it.
                            RegisterPage.shared_prafrence(c, sharedpref_userid, sb.toString(), sharedpref_useremailid);

                            // The register activity is finished before the new one starts;
                            // FLAG_ACTIVITY_NEW_TASK is needed because c is only known to be a
                            // Context, and Android requires that flag when starting an activity
                            // from a non-activity context.
                            RegisterPage.registerActivity.finish();
                            Intent intent = new Intent(c, MainPage.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            c.startActivity(intent);

                        }
                    } else if (status.equals("0") && jsonObject.getString("message").equals("Wrong Code")) {
                        // This branch runs only when status is exactly "0" and message is exactly
                        // "Wrong Code". The && skips reading "message" for other statuses, so a
                        // status "2" reply without a message still reaches the generic snackbar
                        // rather than the parse-error path.
                        RegisterPage.cancleProgress();
                        Toast.makeText(c, "Wrong code.", Toast.LENGTH_SHORT).show();
                    } else {
                        RegisterPage.cancleProgress();
                        SnackBar.showSnackBar(RegisterPage.RegisterPageView,
                                "Some thing went wrong! Login unsuccessful, Try after some time.", R.color.error, Snackbar.LENGTH_SHORT);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    RegisterPage.cancleProgress();
                    SnackBar.showSnackBar(RegisterPage.RegisterPageView,
                            "Some thing went wrong! Login unsuccessful, Try after some time.", R.color.error, Snackbar.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                RegisterPage.cancleProgress();
                SnackBar.showSnackBar(RegisterPage.RegisterPageView,
                        "Some thing went wrong! Login unsuccessful, Try after some time.", R.color.error, Snackbar.LENGTH_SHORT);
            }
        });

    }


    /**
     * Lists all events for the stored user id; an empty id is still sent as "u_id=" with no value.
     */
    public void callAllEventApi(Context c, final IAllEventListHandler handler) {

        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");

        String url = "https://api.example/danceevent/index.php/API2/GetEvents?apiKey=YOUR_API_KEY" + "&u_id=" + userId;

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.GET, url, null, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {
                List<AllEventModel> allEventModelList = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");
                        // imgDir is read only when status is "1", so a failed reply does not need
                        // it.
                        String imgDir = jsonObject.getString("imgDir");

                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_objects = jsonArray_data.getJSONObject(i);
                            AllEventModel allEventModel = new AllEventModel();
                            allEventModel.setEvent_id(json_objects.getString("EventId"));
                            allEventModel.setEvent_name(json_objects.getString("EventName"));
                            allEventModel.setEvent_date(json_objects.getString("Date"));
                            allEventModel.setEvent_time(json_objects.getString("Time"));
                            allEventModel.setEvent_details(json_objects.getString("EventDetails"));
                            allEventModel.setEvent_place(json_objects.getString("Place"));
                            // The logo URL is plain concatenation with no separator: an imgDir of
                            // "img/" and an Image of "a.png" give "img/a.png", so the server's
                            // imgDir must already end with '/'.
                            allEventModel.setEvent_logo(imgDir + json_objects.getString("Image"));

                            allEventModelList.add(allEventModel);

                        }
                    }
                    if (handler != null)
                        handler.onAllEventListResponse(allEventModelList);
                } catch (JSONException e) {
                    // On a parse failure the stack trace is printed and no handler callback runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

                if (handler != null)
                    handler.onAllEventListError(error);
            }
        });

    }


    /**
     * Sends the same request as callAllEventApi but keeps only events whose date is today or
     * later, comparing dates as text.
     */
    public void callNextEventApi(Context c, final IAllEventListHandler handler) {

        // A one-element array lets the anonymous callback assign a value that the enclosing method
        // declared; it only ever holds the date of the entry being processed.
        final String[] apidate = new String[1];

        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");

        String url = "https://api.example/danceevent/index.php/API2/GetEvents?apiKey=YOUR_API_KEY" + "&u_id=" + userId;

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.GET, url, null, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {

                // Today is computed when the reply arrives, not when the request is sent, and is
                // written to the shared fields that callCommentApi also overwrites.
                calendar = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                todayDate = dateFormat.format(calendar.getTime());

                List<AllEventModel> allEventModelList = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");
                        String imgDir = jsonObject.getString("imgDir");

                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_objects = jsonArray_data.getJSONObject(i);
                            AllEventModel allEventModel = new AllEventModel();
                            allEventModel.setEvent_id(json_objects.getString("EventId"));
                            allEventModel.setEvent_name(json_objects.getString("EventName"));
                            allEventModel.setEvent_date(json_objects.getString("Date"));
                            // The filter keeps an event when todayDate.compareTo(Date) is zero or
                            // negative, so an event dated today is kept. Text order equals
                            // calendar order only because both sides use four-digit years and
                            // two-digit months and days; a Date in another layout, or without zero
                            // padding, would be compared character by character and misplaced.
                            apidate[0] = json_objects.getString("Date");
                            allEventModel.setEvent_time(json_objects.getString("Time"));
                            allEventModel.setEvent_details(json_objects.getString("EventDetails"));
                            allEventModel.setEvent_place(json_objects.getString("Place"));
                            allEventModel.setEvent_logo(imgDir + json_objects.getString("Image"));

                            // Dates are compared as "yyyy/MM/dd" strings
                            if (todayDate.compareTo(String.valueOf(apidate[0])) <= 0)
                                allEventModelList.add(allEventModel);
                        }
                    }
                    if (handler != null)
                        handler.onAllEventListResponse(allEventModelList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (handler != null)
                    handler.onAllEventListError(error);
            }
        });

    }

    public void SendMessageApi(Context c, String message) {

        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");
        String msg_escapeJava = StringEscapeUtils.escapeJava(message);

        Map<String, String> mapSendChatMsg = new HashMap<String, String>();
        mapSendChatMsg.put("apiKey", "YOUR_API_KEY");
        mapSendChatMsg.put("u_id", userId);
        mapSendChatMsg.put("message", msg_escapeJava);
        String url = "https://api.example/danceevent/index.php/API2/AddChatMsg";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.POST, url, mapSendChatMsg, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                // Feedback goes to ChatPage's static view, so that page must exist when the
                // callback runs.
                SnackBar.showSnackBar(ChatPage.ChatPageView, "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Only transport and network failures reach the user; a reply that parses,
                    // whatever its status, produces no visible result, and one without "status" or
                    // "message" is only printed.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String error = jsonObject.getString("message");
                    if (status.equals("1")) {
                        error.equals("Record Inserted Successfully.");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                SnackBar.showSnackBar(ChatPage.ChatPageView, "Message not sent, Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
            }
        });

    }


    /**
     * Fetches the chat history for the stored user by POST and returns one model per entry of the
     * "chatMessages" array rather than "data".
     */
    public void callGetMessagesApi(Context c, final IMessageListHandler handler) {

        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");

        Map<String, String> mapGetMessages = new HashMap<String, String>();
        mapGetMessages.put("apiKey", "YOUR_API_KEY");
        mapGetMessages.put("u_id", userId);
        String url = "https://api.example/danceevent/index.php/API2/GetChatBoxMessages";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.POST, url, mapGetMessages, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {

                List<MessagesModel> messagesModelList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("chatMessages");
                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_objects = jsonArray_data.getJSONObject(i);
                            MessagesModel messagesModel = new MessagesModel();
                            messagesModel.setMsg_chat_id(json_objects.getString("chatid"));
                            messagesModel.setMsg_user_id(json_objects.getString("user_id"));
                            messagesModel.setMsg_uer_name(json_objects.getString("name"));

                            messagesModel.setMessage(StringEscapeUtils.unescapeJava(json_objects.getString(("message"))));
                            messagesModel.setMsg_date_time(json_objects.getString(("dateTime")));
                            messagesModelList.add(messagesModel);


                        }
                    }
                    if (handler != null)
                        handler.onMessageListResponse(messagesModelList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (handler != null)
                    handler.onMessageListError(error);
            }
        });

    }


    /**
     * Same request shape as callGetMessagesApi against the host conversation endpoint; each entry
     * supplies only "msg" and "fromHost", so the id, name and time fields of the models stay at
     * their defaults.
     */
    public void callGetTextToGujMessagesApi(Context c, final IMessageListHandler handler) {

        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");

        Map<String, String> mapGetMessages = new HashMap<String, String>();
        mapGetMessages.put("apiKey", "YOUR_API_KEY");
        mapGetMessages.put("u_id", userId);
        String url = "https://api.example/danceevent/index.php/API2/GetHostChatBoxMessages";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.POST, url, mapGetMessages, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {

                List<MessagesModel> messagesModelList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("chatMessages");
                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_objects = jsonArray_data.getJSONObject(i);
                            MessagesModel messagesModel = new MessagesModel();

                            messagesModel.setMessage(StringEscapeUtils.unescapeJava(json_objects.getString(("msg"))));
                            // The fromHost value is stored in the user-id field of the model,
                            // which is the only place it is kept.
                            messagesModel.setMsg_user_id(json_objects.getString(("fromHost")));
                            messagesModelList.add(messagesModel);


                        }
                    }
                    if (handler != null)
                        handler.onMessageListResponse(messagesModelList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (handler != null)
                    handler.onMessageListError(error);
            }
        });
    }


    /**
     * Sends a message to the host conversation, escaped the same way as SendMessageApi so that
     * callGetTextToGujMessagesApi can unescape it.
     */
    public void SendTextToGujMessageApi(Context c, String msg) {

        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");
        String msg_escapeJava = StringEscapeUtils.escapeJava(msg);

        Map<String, String> mapSendTextToGujMsg = new HashMap<String, String>();
        mapSendTextToGujMsg.put("apiKey", "YOUR_API_KEY");
        mapSendTextToGujMsg.put("u_id", userId);
        mapSendTextToGujMsg.put("message", msg_escapeJava);
        String url = "https://api.example/danceevent/index.php/API2/SendMsgToHost";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.POST, url, mapSendTextToGujMsg, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                SnackBar.showSnackBar(ChatPage.ChatPageView, "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The reply must contain status, error and message; their values are not used,
                    // so a successful send shows nothing.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String error = jsonObject.getString("error");
                    String message = jsonObject.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The toast shows the VolleyError's own string form, and the same text is written
                // to the error log.
                Toast.makeText(c, "Error" + error, Toast.LENGTH_LONG).show();
                Log.e("Error  :  ", "-=>" + error.toString());

            }
        });

    }


    /**
     * Fetches the circulars with a GET that carries only the key; no user id is sent.
     */
    public void callCircularApi(Context c, final ICircularHandler handler) {

        String url = "https://api.example/danceevent/index.php/API2/GetCirculars?apiKey=YOUR_API_KEY";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.GET, url, null, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {
                List<CircularModel> circularModelList = new ArrayList<CircularModel>();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");
                        // Image links are imgDir plus each entry's Image name with nothing
                        // between, as in callAllEventApi.
                        String img_url = jsonObject.getString("imgDir");

                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_object = jsonArray_data.getJSONObject(i);
                            CircularModel circularModel = new CircularModel();
                            circularModel.setCircular_number(json_object.getString("CircularNumber"));
                            circularModel.setCircular_img_url(img_url + json_object.getString("Image"));
                            circularModel.setCircular_date(json_object.getString("Date"));
                            circularModel.setCircular_notes(json_object.getString("Notes"));
                            circularModel.setCircular_is_active(json_object.getString("IsActive"));
                            circularModel.setCircular_url(json_object.getString("URL"));

                            circularModelList.add(circularModel);

                        }
                    }
                    if (handler != null)
                        handler.onCircularListResponse(circularModelList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(VolleyError error) {
                if (handler != null)
                    handler.onCircularListError(error);
            }
        });

    }


    /**
     * Fetches gallery items for the stored user by POST.
     */
    public void callGalleryApi(Context c, final IGalleryListHandler handler) {

        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");

        Map<String, String> mapGetgallerydetails = new HashMap<String, String>();
        mapGetgallerydetails.put("apiKey", "YOUR_API_KEY");
        mapGetgallerydetails.put("u_id", userId);
        String url = "https://api.example/danceevent/index.php/API2/GetAllGallryDetails";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.POST, url, mapGetgallerydetails, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {

                List<GalleryModel> galleryModelList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");
                        // This reply spells the prefix key "ImgDir" with a capital I, unlike the
                        // "imgDir" read by the event and circular calls; JSON keys are
                        // case-sensitive, so the two spellings cannot be swapped.
                        String img_url = jsonObject.getString("ImgDir");

                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_object = jsonArray_data.getJSONObject(i);
                            GalleryModel galleryModel = new GalleryModel();
                            galleryModel.setGallery_id(json_object.getString("_id"));
                            galleryModel.setGallery_img_url(img_url + json_object.getString("img_url"));
                            galleryModel.setGallery_create_at(json_object.getString("create_at"));
                            galleryModel.setGallery_name(json_object.getString("name"));
                            galleryModel.setGallery_caption(StringEscapeUtils.unescapeJava(json_object.getString("caption")));
                            galleryModel.setGallery_image_width(json_object.getString("img_width"));
                            galleryModel.setGallery_image_height(json_object.getString("img_height"));
                            galleryModelList.add(galleryModel);
                        }
                    }
                    if (handler != null)
                        handler.onGalleryListResponse(galleryModelList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

                if (handler != null)
                    handler.onGalleryListError(error);
            }
        });


    }


    /**
     * Fetches the comments of one gallery item by POST, keyed by gallery_id.
     */
    public void callCommentApi(Context c, final ICommentListHandler handler, String gallery_id) {

        // Holds the create_At value of the entry being read; as in callNextEventApi, the array
        // lets the callback assign it.
        final String[] apidate = new String[1];

        Map<String, String> mapGetCommentbyGallery_id = new HashMap<String, String>();
        mapGetCommentbyGallery_id.put("apiKey", "YOUR_API_KEY");
        mapGetCommentbyGallery_id.put("gallery_id", gallery_id);
        String url = "https://api.example/danceevent/index.php/API2/GetCommentsByGalleryId";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.POST, url, mapGetCommentbyGallery_id, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {

                // Overwrites the shared date fields on every reply, the same fields
                // callNextEventApi sets.
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                calendar = Calendar.getInstance();
                todayDate = dateFormat.format(calendar.getTime());

                List<CommentModel> commentModelList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_object = jsonArray_data.getJSONObject(i);

                            CommentModel commentModel = new CommentModel();
                            commentModel.setComment_comment_id(json_object.getString("_id"));
                            commentModel.setComment(StringEscapeUtils.unescapeJava(json_object.getString("comment")));
                            // Reading create_At means each entry must carry it, along with _id,
                            // comment and name, or parsing stops before the handler is called.
                            apidate[0] = json_object.getString("create_At");
                            commentModel.setComment_sender_name(json_object.getString("name"));
                            commentModelList.add(commentModel);
                        }
                    }

                    if (handler != null)
                        handler.onCommentListResponse(commentModelList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

                handler.onCommentListError(error);
            }
        });


    }


    /**
     * Posts a comment on gallery item gid for the stored user, escaped with escapeJava so that
     * callCommentApi's unescapeJava shows it unchanged.
     */
    public void SendCommentApi(Context c, String gid, String comment) {

        String cmnt;
        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");
        cmnt = StringEscapeUtils.escapeJava(comment);

        Map<String, String> mapPostComment = new HashMap<String, String>();
        mapPostComment.put("apiKey", "YOUR_API_KEY");
        mapPostComment.put("u_id", userId);
        mapPostComment.put("g_id", gid);
        mapPostComment.put("comment", cmnt);
        String url = "https://api.example/danceevent/index.php/API2/PostComment";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.POST, url, mapPostComment, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                SnackBar.showSnackBar(CommentPage.CommentPageView, "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {

                try {
                    // The reply must contain commentId and status; their values are discarded, so
                    // a successful post shows nothing here.
                    JSONObject jsonObject = new JSONObject(response);
                    String CommentId = jsonObject.getString("commentId");
                    String status = jsonObject.getString("status");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                SnackBar.showSnackBar(CommentPage.CommentPageView, "Comment not posted, Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
            }
        });
    }


    /**
     * Reports the gallery item currently held in GalleryPage's static gid, which must be set
     * before this call, along with the stored user id.
     */
    public void callReportSpamApi(Context c) {

        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");
        String gid = GalleryPage.gid;

        Map<String, String> mapReportSpamFoto = new HashMap<String, String>();
        mapReportSpamFoto.put("apiKey", "YOUR_API_KEY");
        mapReportSpamFoto.put("u_id", userId);
        mapReportSpamFoto.put("gallery_id", gid);
        String url = "https://api.example/danceevent/index.php/API2/ReportAsSpam";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.POST, url, mapReportSpamFoto, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {

                SnackBar.showSnackBar(GalleryPage.GalleryPageview, "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            }

            // Any reply body counts as success and shows "Reported." without inspecting it.
            @Override
            public void onResponse(String response) {
                Toast.makeText(c, "Reported.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(c, "Something went wrong, Try again.", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Uploads a photo and caption for the stored user. Because it builds its own MultipartRequest
     * instead of using WebServices, it checks connectivity itself, and it reports every outcome
     * through UploadPhotoPage and GalleryPage statics rather than a handler.
     */
    public void callUploadPhotoApi(final Context c, String imagePath, String caption) {
        SharedPreferences sp = c.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", "");

        ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null case and
        // the not-connected case both end in the same snackbar and cancelled progress.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {

                Map<String, String> mapUploadPhoto = new HashMap<String, String>();
                mapUploadPhoto.put("apiKey", "YOUR_API_KEY");
                mapUploadPhoto.put("u_id", userId);
                mapUploadPhoto.put("caption", caption);
                String url = "https://api.example/danceevent/index.php/API2/AddGallery";

                // The image file at imagePath is sent in the form part named "img_url", next to
                // the key, user id and caption fields.
                MultipartRequest multipartRequest = new MultipartRequest(url, mapUploadPhoto, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UploadPhotoPage.cancleProgress();
                        Toast.makeText(c, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only the exact body "Uploaded" counts as success; any other text,
                        // including a JSON reply, takes the failure branch.
                        if (response.equals("Uploaded")) {
                            // The upload page is finished and GalleryPage started before the
                            // snackbar is shown on GalleryPage's static view; the new task flag is
                            // needed because c is only a Context.
                            UploadPhotoPage.uploadPhotoActivity.finish();
                            Intent intent = new Intent(UploadPhotoPage.uploadPhotoActivity, GalleryPage.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            c.startActivity(intent);
                            UploadPhotoPage.cancleProgress();
                            SnackBar.showSnackBar(GalleryPage.GalleryPageview, "Photo uploaded successfully.", R.color.success, Snackbar.LENGTH_SHORT);
                        } else {
                            // On failure the upload page is also closed, and the error is shown on
                            // GalleryPage's view as it stood before.
                            UploadPhotoPage.uploadPhotoActivity.finish();
                            UploadPhotoPage.cancleProgress();
                            SnackBar.showSnackBar(GalleryPage.GalleryPageview, "Can't upload photos, Something went wrong, Please try again !!", R.color.error, Snackbar.LENGTH_LONG);
                        }

                    }
                }, new File(imagePath), "img_url");


                // A DefaultRetryPolicy with zero retries sends the upload once, so a failed or
                // slow upload is not repeated automatically; the first argument is the timeout
                // passed on to the HTTP stack.
                multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request goes onto the queue of the shared MyVolleySingleton instance, which
                // sends it and runs the listeners above.
                MyVolleySingleton.getInstance(c).addToRequestQueue(multipartRequest);

            } else {
                SnackBar.showSnackBar(UploadPhotoPage.UploadPhotoView,
                        "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
                UploadPhotoPage.cancleProgress();
            }
        } else {
            SnackBar.showSnackBar(UploadPhotoPage.UploadPhotoView,
                    "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            UploadPhotoPage.cancleProgress();
        }

    }


    /**
     * Fetches the dance categories; each becomes an AgendaRealtimescheduleDirectionModel with its
     * categoryid, name and IsDanceCategory set and its schedule fields left unset.
     */
    public void callAllAgendaApi(Context c, final IAllAgendaRealtimescheduleDirection handler) {
        String url = "https://api.example/danceevent/index.php/API2/participant/getAllDanceCategories?apiKey=YOUR_API_KEY";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(c, Request.Method.GET, url, null, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {

                List<AgendaRealtimescheduleDirectionModel> agendaRealtimescheduleDirectionModelList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_objects = jsonArray_data.getJSONObject(i);
                            AgendaRealtimescheduleDirectionModel agendaRealtimescheduleDirectionModel = new AgendaRealtimescheduleDirectionModel();
                            // The categoryid read here is the value a caller passes to
                            // callSpecificAgendaApi to list that category's groups.
                            agendaRealtimescheduleDirectionModel.setAgenda_categoryid(json_objects.getString("categoryid"));
                            agendaRealtimescheduleDirectionModel.setAgenda_name(json_objects.getString("name"));
                            agendaRealtimescheduleDirectionModel.setAgenda_IsDanceCategory(json_objects.getString("IsDanceCategory"));
                            agendaRealtimescheduleDirectionModelList.add(agendaRealtimescheduleDirectionModel);

                        }
                    }
                    if (handler != null)
                        handler.onAgendaRealtimescheduleDirectionResponse(agendaRealtimescheduleDirectionModelList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (handler != null)
                    handler.onAgendaRealtimescheduleDirectionError(error);

            }
        });
    }


    /**
     * Lists the group names of one category; categoryid is appended to the query without encoding,
     * so it must already be safe to place in a URL.
     */
    public void callSpecificAgendaApi(Context context, final ISpecificAgendaListHandler handler, String categoryid) {

        String url = "https://api.example/danceevent/index.php/API2/participant/getGroupsByCategory?apiKey=YOUR_API_KEY" + "&categoryid=" + categoryid;

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(context, Request.Method.GET, url, null, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {
                List<SpecificAgendaModel> specificAgendaModelList = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_objects = jsonArray_data.getJSONObject(i);
                            SpecificAgendaModel specificAgendaModel = new SpecificAgendaModel();
                            // Only "name" is read from each entry; other fields the server sends
                            // are ignored.
                            specificAgendaModel.setSpecific_agenda_name(json_objects.getString("name"));
                            specificAgendaModelList.add(specificAgendaModel);
                        }
                    }
                    if (handler != null)
                        handler.onSpecificAgendaResponse(specificAgendaModelList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (handler != null)
                    handler.onSpecificAgendaError(error);
            }
        });

    }


    /**
     * Fetches the latest schedule into the same model type and handler interface as
     * callAllAgendaApi, filling only name and time. Both calls deliver through
     * onAgendaRealtimescheduleDirectionResponse, so a handler used for both must keep track of
     * which request it made.
     */
    public void callRealtimeScheduleApi(Context context, final IAllAgendaRealtimescheduleDirection handler) {

        String url = "https://api.example/danceevent/index.php/API2/participant/getLatestSchedule?apiKey=YOUR_API_KEY";

        WebServices webServices = new WebServices();
        webServices.stringRequestCall(context, Request.Method.GET, url, null, new IVolleyHandler() {
            @Override
            public void onNetworkNotAvailable() {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            }

            @Override
            public void onResponse(String response) {
                List<AgendaRealtimescheduleDirectionModel> agendaRealtimescheduleDirectionModelList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject json_objects = jsonArray_data.getJSONObject(i);
                            AgendaRealtimescheduleDirectionModel agendaRealtimescheduleDirectionModel = new AgendaRealtimescheduleDirectionModel();
                            agendaRealtimescheduleDirectionModel.setRealtimeschedule_name(json_objects.getString("name"));
                            agendaRealtimescheduleDirectionModel.setRealtimeschedule_time(json_objects.getString("time"));
                            agendaRealtimescheduleDirectionModelList.add(agendaRealtimescheduleDirectionModel);
                        }
                    }
                    if (handler != null)
                        handler.onAgendaRealtimescheduleDirectionResponse(agendaRealtimescheduleDirectionModelList);
                } catch (JSONException e) {
                    // As in the other list calls, a reply that fails to parse is only printed and
                    // the handler hears nothing.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                if (handler != null)
                    handler.onAgendaRealtimescheduleDirectionError(error);
            }
        });

    }


}
