/*
 * Checks that pages report network trouble with a snackbar instead of failing, in four cases: no
 * active network, failing load endpoints, failing message and comment posts, and a network that
 * exists but is disconnected. network swaps the NetworkInfo that the shadow connectivity manager
 * reports as active, and failing endpoint paths are added to standIn.failing, which
 * forgetEarlierTests clears before each test. Pages are built from intents through the inherited
 * open and start helpers. Each check polls the snackbar text in the page's decor view with
 * waitFor, because the message may be posted after the page starts.
 */
package pelnevia.app.GujaratiSociety;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import pelnevia.app.GujaratiSociety.Utils.Enum;
import pelnevia.app.GujaratiSociety.View.AgendaRealtimescheduleDirectionPage;
import pelnevia.app.GujaratiSociety.View.AllEventPage;
import pelnevia.app.GujaratiSociety.View.ChatPage;
import pelnevia.app.GujaratiSociety.View.CircularPage;
import pelnevia.app.GujaratiSociety.View.CommentPage;
import pelnevia.app.GujaratiSociety.View.GalleryPage;
import pelnevia.app.GujaratiSociety.View.MainPage;
import pelnevia.app.GujaratiSociety.View.RegisterPage;
import pelnevia.app.GujaratiSociety.View.SpecificAgendaPage;

/** With no network, or a failing server, each page shows its snackbar instead of failing. */
public class NoNetworkTest extends StandInTest {

    /**
     * Compared with equals, so the app's text must match exactly, including case and punctuation.
     */
    private static final String NO_NETWORK = "No Internet Connection, Please check your Network";
    private static final String FAILED = "Something went wrong, Try again.";

    /**
     * Passing null means there is no active network; passing a disconnected NetworkInfo covers a
     * network that exists but is down.
     */
    private static void network(NetworkInfo active) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(active);
    }

    /**
     * Fails with "timed out" if this exact text has not appeared within 10 s.
     */
    private static void assertSnackbar(Activity page) {
        waitFor(() -> NO_NETWORK.equals(snackbar(page)));
    }

    @Test
    public void everyPageShowsTheNoInternetSnackbar() throws Exception {
        // Signs a member in first, so pages that read the stored member get as far as their
        // network check.
        signIn("Nila Vora");
        network(null);
        // Each intent carries the extra its page reads to pick a mode, so both values of each mode
        // enum, and the category page with an id and name, are all covered.
        Intent[] pages = {
                new Intent().setClass(RuntimeEnvironment.getApplication(), MainPage.class),
                new Intent().setClass(RuntimeEnvironment.getApplication(), AllEventPage.class).putExtra("ALLNEXTEVENTEnum", Enum.ALLEVENT),
                new Intent().setClass(RuntimeEnvironment.getApplication(), AllEventPage.class).putExtra("ALLNEXTEVENTEnum", Enum.NEXTEVENT),
                new Intent().setClass(RuntimeEnvironment.getApplication(), CircularPage.class),
                new Intent().setClass(RuntimeEnvironment.getApplication(), GalleryPage.class),
                new Intent().setClass(RuntimeEnvironment.getApplication(), CommentPage.class).putExtra("galary_id", "1"),
                new Intent().setClass(RuntimeEnvironment.getApplication(), ChatPage.class).putExtra("CHATTEXTTOGUJEnum", Enum.CHAT),
                new Intent().setClass(RuntimeEnvironment.getApplication(), ChatPage.class).putExtra("CHATTEXTTOGUJEnum", Enum.TEXTTOGUJ),
                new Intent().setClass(RuntimeEnvironment.getApplication(), AgendaRealtimescheduleDirectionPage.class).putExtra("GDCIntentEnum", Enum.AGENDA),
                new Intent().setClass(RuntimeEnvironment.getApplication(), AgendaRealtimescheduleDirectionPage.class).putExtra("GDCIntentEnum", Enum.REALTIMESCHEDULE),
                new Intent().setClass(RuntimeEnvironment.getApplication(), SpecificAgendaPage.class).putExtra("catagory_id", "2").putExtra("catagory_name", "Garba"),
        };
        // open loads the activity class named by the component that setClass put on the intent.
        for (Intent intent : pages) {
            assertSnackbar(open(intent));
        }
    }

    @Test
    public void aFailingServerEndsEachPagesLoadingWithAMessage() throws Exception {
        signIn("Nila Vora");
        // Each path is one that a page in the table below loads from when it starts; failing
        // requests get a failure answer instead of data.
        standIn.failing.addAll(Arrays.asList("GetEvents", "GetCirculars", "GetChatBoxMessages",
                "GetHostChatBoxMessages", "participant/getAllDanceCategories", "participant/getLatestSchedule", "participant/getGroupsByCategory"));
        // Each row pairs an intent with the id of the loading shimmer that must be gone once the
        // failure message shows, or 0 for the chat pages, whose loading view is not checked.
        Object[][] pages = {
                {new Intent().setClass(RuntimeEnvironment.getApplication(), AllEventPage.class).putExtra("ALLNEXTEVENTEnum", Enum.ALLEVENT), R.id.shimmer_all_event},
                {new Intent().setClass(RuntimeEnvironment.getApplication(), AllEventPage.class).putExtra("ALLNEXTEVENTEnum", Enum.NEXTEVENT), R.id.shimmer_all_event},
                {new Intent().setClass(RuntimeEnvironment.getApplication(), CircularPage.class), R.id.shimmer_circular},
                {new Intent().setClass(RuntimeEnvironment.getApplication(), AgendaRealtimescheduleDirectionPage.class).putExtra("GDCIntentEnum", Enum.AGENDA), R.id.shimmer_agenda_realtimeSchedule_direction},
                {new Intent().setClass(RuntimeEnvironment.getApplication(), AgendaRealtimescheduleDirectionPage.class).putExtra("GDCIntentEnum", Enum.REALTIMESCHEDULE), R.id.shimmer_agenda_realtimeSchedule_direction},
                {new Intent().setClass(RuntimeEnvironment.getApplication(), SpecificAgendaPage.class).putExtra("catagory_id", "2").putExtra("catagory_name", "Garba"), R.id.shimmer_agenda_realtimeSchedule_direction},
                {new Intent().setClass(RuntimeEnvironment.getApplication(), ChatPage.class).putExtra("CHATTEXTTOGUJEnum", Enum.CHAT), 0},
                {new Intent().setClass(RuntimeEnvironment.getApplication(), ChatPage.class).putExtra("CHATTEXTTOGUJEnum", Enum.TEXTTOGUJ), 0},
        };
        for (Object[] page : pages) {
            Activity opened = open((Intent) page[0]);
            // opened is declared inside the loop body, so each lambda captures only that pass's
            // page.
            waitFor(() -> FAILED.equals(snackbar(opened)));
            // The == 0 test short-circuits, so findViewById is never called with 0. Otherwise the
            // shimmer must be GONE, not only stopped or invisible.
            assertTrue((int) page[1] == 0 || opened.findViewById((int) page[1]).getVisibility() == View.GONE);
        }
    }

    @Test
    public void aMessageOrCommentThatTheServerFailsToTakeIsReported() {
        signIn("Nila Vora");
        // Only the two posting endpoints fail, so both pages still load their content before the
        // send is tried.
        standIn.failing.addAll(Arrays.asList("AddChatMsg", "PostComment"));
        ChatPage chat = start(ChatPage.class, new Intent().putExtra("CHATTEXTTOGUJEnum", Enum.CHAT));
        chat.<EditText>findViewById(R.id.edt_type_message).setText("Anyone there?");
        chat.findViewById(R.id.img_btn_send).performClick();
        // The page prefixes the general failure text with what was not done; a comment uses its
        // own wording below.
        waitFor(() -> "Message not sent, Something went wrong, Try again.".equals(snackbar(chat)));
        CommentPage comment = start(CommentPage.class, new Intent().putExtra("galary_id", "1"));
        comment.<EditText>findViewById(R.id.edt_comment_type).setText("Lovely");
        comment.findViewById(R.id.img_btn_comment_send).performClick();
        waitFor(() -> "Comment not posted, Something went wrong, Try again.".equals(snackbar(comment)));
    }

    @Test
    public void aNetworkThatIsNotConnectedStopsRegistrationAndSending() {
        // The network info is available but in the DISCONNECTED state, so a page that only checks
        // whether an active network exists would go on and send.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Registration runs before signIn, as a new user would. Every field holds a value that
        // passes the page's checks, so only the network check can stop the call.
        RegisterPage register = Robolectric.buildActivity(RegisterPage.class).setup().get();
        register.<EditText>findViewById(R.id.edt_email).setText("nila@mail.example");
        register.<EditText>findViewById(R.id.edt_fname).setText("Nila");
        register.<EditText>findViewById(R.id.edt_lanem).setText("Vora");
        register.<EditText>findViewById(R.id.edt_phnumber).setText("1234567890");
        register.findViewById(R.id.btn_register).performClick();
        assertSnackbar(register);

        // Chat and comment pages need a stored member, which registration never created here.
        signIn("Nila Vora");
        ChatPage chat = Robolectric.buildActivity(ChatPage.class, new Intent().putExtra("CHATTEXTTOGUJEnum", Enum.CHAT)).setup().get();
        chat.<EditText>findViewById(R.id.edt_type_message).setText("Anyone there?");
        chat.findViewById(R.id.img_btn_send).performClick();
        assertSnackbar(chat);
        CommentPage comment = Robolectric.buildActivity(CommentPage.class, new Intent().putExtra("galary_id", "1")).setup().get();
        comment.<EditText>findViewById(R.id.edt_comment_type).setText("Lovely");
        comment.findViewById(R.id.img_btn_comment_send).performClick();
        assertSnackbar(comment);
    }
}
