package pelnevia.app.GujaratiSociety.Utils;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a Snackbar with the given text on the given view, on the given colour resource.
 */
public class SnackBar {

    public static void showSnackBar(View view, String message, int colour, int duration) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), colour));
        snackbar.show();
    }
}
