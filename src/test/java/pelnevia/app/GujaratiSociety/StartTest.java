package pelnevia.app.GujaratiSociety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens the registration page full screen and asks for its permissions. */
public class StartTest extends StandInTest {

    @Test
    public void launcherOpensRegistrationFullScreenAndAsksForPermissions() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity page = open(launch);

        for (int id : new int[]{R.id.edt_email, R.id.edt_fname, R.id.edt_lanem, R.id.edt_phnumber}) {
            assertNotNull(page.<EditText>findViewById(id));
        }
        assertEquals("Register", page.<Button>findViewById(R.id.btn_register).getText().toString());
        assertFalse(((AppCompatActivity) page).getSupportActionBar().isShowing());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions));
    }
}
