/*
 * Keeps one lazily created Volley RequestQueue for the process. getInstance is synchronized, so
 * concurrent first calls build only one queue, and later calls ignore their context argument. The
 * queue is built on the application context, so it holds no Activity.
 */
package pelnevia.app.GujaratiSociety.Model.Volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue.
 */
public class MyVolleySingleton {

    private static MyVolleySingleton instance;
    private final RequestQueue requestQueue;

    private MyVolleySingleton(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MyVolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MyVolleySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
