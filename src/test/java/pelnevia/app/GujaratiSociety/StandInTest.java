package pelnevia.app.GujaratiSociety;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelnevia.app.GujaratiSociety.Model.Volley.MyVolleySingleton;
import pelnevia.app.GujaratiSociety.View.RegisterPage;
import standin.ApiStandIn;

/**
 * Runs the app under Robolectric against the web API stand-in of stubs/, reached through the JVM's
 * proxy setting and trusted through the default socket factory, and waits for its requests the way
 * a user waits for the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static ApiStandIn standIn;

    static {
        try {
            standIn = new ApiStandIn(Paths.get("stubs/api-data.txt"), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(standIn.port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(standIn.tls.getSocketFactory());
    }

    /**
     * Each test is a fresh start of the app, but singletons outlive a test: Lifecycle's factory
     * would hand ViewModels an earlier test's Application, the Snackbar queue would wait for a
     * snackbar of an earlier test whose timeout never comes, and the app's request queue would keep
     * requests whose answers went to an earlier test's looper.
     */
    @Before
    public void forgetEarlierTests() throws ReflectiveOperationException {
        standIn.failing.clear();
        forget(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        forget(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager");
        forget(MyVolleySingleton.class, "instance");
    }

    private static void forget(Class<?> singleton, String instance) throws ReflectiveOperationException {
        Field field = singleton.getDeclaredField(instance);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Whether every request that the app sent is answered and its answer handled. */
    protected static boolean answered() {
        try {
            Field queue = MyVolleySingleton.class.getDeclaredField("requestQueue");
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            queue.setAccessible(true);
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queue.get(MyVolleySingleton.getInstance(RuntimeEnvironment.getApplication())));
            synchronized (requests) {
                return requests.isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the loopers until the condition holds, for 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** A member as the activation leaves one: known to the server and stored in the preferences. */
    protected static String signIn(String name) {
        synchronized (standIn) {
            String id = String.valueOf(standIn.users.size() + 1);
            Map<String, String> user = new LinkedHashMap<>();
            user.put("id", id);
            user.put("name", name);
            user.put("email", name.replace(' ', '.') + id + "@mail.example");
            standIn.users.add(user);
            RegisterPage.shared_prafrence(RuntimeEnvironment.getApplication(), id, name, user.get("email"));
            return id;
        }
    }

    protected static <T extends Activity> T start(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent.setClass(RuntimeEnvironment.getApplication(), page)).setup().get();
    }

    /** Opens the page that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static Activity open(Intent intent) throws ClassNotFoundException {
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Opens the page that the given one started last. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Taps a button of a page and opens the page it starts. */
    protected static Activity tap(Activity from, int button) throws ClassNotFoundException {
        from.findViewById(button).performClick();
        return follow(from);
    }

    /** The texts of the views of a list's rows, row by row, after the list has laid them out. */
    protected static List<String> texts(ViewGroup list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Every text that a view and its children show, joined by new lines. */
    protected static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The text of the snackbar that the page shows, or null. */
    protected static String snackbar(Activity page) {
        TextView text = page.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
