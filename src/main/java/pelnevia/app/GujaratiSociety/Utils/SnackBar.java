package pelnevia.app.GujaratiSociety.Utils;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a Snackbar with the given text on the given view, on the given colour resource.
 */
public class SnackBar {

    /**
     * A Snackbar that waits behind the one on screen is held only weakly by Material's queue, and a
     * garbage collection would drop it unseen; this holds the newest until it is shown.
     */
    private static Snackbar waiting;

    public static void showSnackBar(View view, String message, int colour, int duration) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), colour));
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar shown) {
                if (waiting == shown) {
                    waiting = null;
                }
            }
        });
        waiting = snackbar;
        snackbar.show();
    }
}
