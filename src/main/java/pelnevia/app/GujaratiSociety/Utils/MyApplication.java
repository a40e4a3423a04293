package pelnevia.app.GujaratiSociety.Utils;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; getContext() gives the application context to code that has no other.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
