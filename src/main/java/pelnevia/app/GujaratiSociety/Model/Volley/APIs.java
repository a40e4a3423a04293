/*
 * Builds the endpoint URLs for the app's requests from one base address and appends the API key
 * from Constants as a query parameter to some of them. Every value is a compile-time constant
 * string, so callers pass these fields straight to a request method.
 */
package pelnevia.app.GujaratiSociety.Model.Volley;

public class APIs {

    /**
     * Every endpoint below starts with this address, so changing it moves all requests to the new
     * host at once.
     */
    private static final String BASE_URL = "https://eventapp.example/danceevent/index.php/API2/";

    /**
     * The key is attached as the first query parameter after "?", so any further parameter added
     * to these URLs has to begin with "&".
     */
    public static final String REGISTER = BASE_URL + "/voters/signupvoter?" + Constants.API_KEY_NAME + "=" + Constants.API_KEY_VALUE;
    public static final String ACTIVATION = BASE_URL + "voters/verifyActivationCode?" + Constants.API_KEY_NAME + "=" + Constants.API_KEY_VALUE;

    public static final String All_AGENDA = BASE_URL+"participant/getAllDanceCategories?"+Constants.API_KEY_NAME + "=" + Constants.API_KEY_VALUE;
    public static final String SPECIFIC_AGENDA = BASE_URL+"participant/getGroupsByCategory?"+Constants.API_KEY_NAME + "=" + Constants.API_KEY_VALUE;
    /**
     * NEXT_EVENTS and ALL_EVENTS resolve to the identical URL; they differ only in name.
     */
    public static final String NEXT_EVENTS = BASE_URL+"GetEvents?"+Constants.API_KEY_NAME + "=" + Constants.API_KEY_VALUE;
    public static final String ALL_EVENTS = BASE_URL+"GetEvents?"+Constants.API_KEY_NAME + "=" + Constants.API_KEY_VALUE;

    public static final String REAL_TIME_SCHEDULE = BASE_URL+"participant/getLatestSchedule?"+Constants.API_KEY_NAME + "=" + Constants.API_KEY_VALUE;
    public static final String CIRCULAR = BASE_URL+"GetCirculars?"+Constants.API_KEY_NAME + "=" + Constants.API_KEY_VALUE;
    /**
     * These endpoints carry no key in the URL string itself, so any key or arguments for them have
     * to travel some other way, such as the request parameters.
     */
    public static final String GALLERY = BASE_URL+"GetAllGallryDetails";
    public static final String CHECK_FOR_UPDATE = BASE_URL+"CheckForAnyUpdate";
    public static final String SEND_COMMENT = BASE_URL+"PostComment";
    public static final String GET_COMMENT = BASE_URL+"GetCommentsByGalleryId";
    public static final String GET_NOTIFICATIONS = BASE_URL+"notification/getAllNotification?"+Constants.API_KEY_NAME + "=" + Constants.API_KEY_VALUE;

    public static final String SEND_MESSAGE = BASE_URL+"AddChatMsg";
    public static final String REPORT_SPAM = BASE_URL+"ReportAsSpam";

    public static final String GET_ALL_MESSAGE = BASE_URL+"GetChatBoxMessages";
    public static final String SEND_TEXT_TO_GUJ_MESSAGES = BASE_URL+"SendMsgToHost";
    public static final String GET_ALL_TEXT_TO_GUJ_MESSAGES = BASE_URL+"GetHostChatBoxMessages";




}
