/*
 * Exercises the registration page: the field checks that stop the register call, the call that
 * mails a code and opens the verification dialog, failures of either call, and activation with the
 * code read from standIn's outbox. A new page is built before each test. register fills the four
 * fields and clicks, error reads a field's TextInputLayout error as "" when none is set, and
 * verificationDialog runs a valid registration up to the AlertDialog that asks for the code.
 * Counting outbox entries before and after shows whether the server mailed anything.
 */
package pelnevia.app.GujaratiSociety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pelnevia.app.GujaratiSociety.View.MainPage;
import pelnevia.app.GujaratiSociety.View.RegisterPage;

/** Registration's checks, the register call, and activation with the mailed code. */
public class RegisterTest extends StandInTest {

    /**
     * Built afresh by open before each test, so no field text or error carries over from another
     * test.
     */
    private RegisterPage page;

    @Before
    public void open() {
        page = Robolectric.buildActivity(RegisterPage.class).setup().get();
    }

    private void register(String email, String first, String last, String phone) {
        page.<EditText>findViewById(R.id.edt_email).setText(email);
        page.<EditText>findViewById(R.id.edt_fname).setText(first);
        page.<EditText>findViewById(R.id.edt_lanem).setText(last);
        page.<EditText>findViewById(R.id.edt_phnumber).setText(phone);
        page.findViewById(R.id.btn_register).performClick();
    }

    /**
     * A null error is read as "", so an unflagged field can be compared with a plain string.
     */
    private String error(int field) {
        CharSequence error = page.<TextInputLayout>findViewById(field).getError();
        return error == null ? "" : error.toString();
    }

    /**
     * The "Creating your account..." text is checked straight after the click, before any waiting,
     * so the progress dialog must be showing synchronously. The wait then lasts until the server's
     * answer replaces the latest dialog with an AlertDialog.
     */
    private AlertDialog verificationDialog(String email) {
        register(email, "raj", "patel", "+11234567890");
        assertTrue(allText(RegisterPage.ActivationDialog.getWindow().getDecorView()).contains("Creating your account..."));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void verify(Dialog dialog, String code) {
        dialog.<EditText>findViewById(R.id.edt_register_verification_code).setText(code);
        dialog.findViewById(R.id.btn_verify).performClick();
    }

    @Test
    public void flagsTheFirstEmptyFieldInOrderAndBadEmailOrPhoneStopTheCall() {
        // The outbox size before any click; it must be unchanged at the end.
        int mails = standIn.outbox.size();
        // With all fields empty, only the email is flagged and the first-name error stays "", so
        // checking stops at the first empty field in the order email, first, last, phone.
        register("", "", "", "");
        assertEquals("Enter email address", error(R.id.textInputLayout_email));
        assertEquals("", error(R.id.textInputLayout_first_name));
        register("ann@mail.example", "", "", "");
        assertEquals("Enter first name", error(R.id.textInputLayout_first_name));
        assertEquals("", error(R.id.textInputLayout_last_name));
        register("ann@mail.example", "Ann", "", "");
        assertEquals("Enter last name.", error(R.id.textInputLayout_last_name));
        assertEquals("", error(R.id.textInputLayout_phone_number));
        register("ann@mail.example", "Ann", "Lee", "");
        assertEquals("Enter phone number.", error(R.id.textInputLayout_phone_number));

        // An address without "@" is rejected even though every other field is valid.
        register("ann.mail.example", "Ann", "Lee", "1234567890");
        assertEquals("Enter valid email address", error(R.id.textInputLayout_email));
        // Clears the "Enter phone number." error set earlier, so the next assertion sees a newly
        // set message and not a leftover.
        page.<TextInputLayout>findViewById(R.id.textInputLayout_phone_number).setError("");
        register("ann@mail.example", "Ann", "Lee", "123456789");
        // Nine digits are rejected with this message.
        assertEquals("Phone number must have 9 digits.", error(R.id.textInputLayout_phone_number));
        page.<TextInputLayout>findViewById(R.id.textInputLayout_phone_number).setError("");
        // Ten characters with a dash are rejected, although ten plain digits pass, so the check is
        // not on length alone.
        register("ann@mail.example", "Ann", "Lee", "12345-7890");
        assertEquals("Phone number must have 9 digits.", error(R.id.textInputLayout_phone_number));

        // idle runs any pending work, so a dialog that an unwanted call opened would already be
        // recorded.
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(mails, standIn.outbox.size());
    }

    @Test
    public void registerCallsTheApiAndOpensTheVerificationDialogWithTheServersMessage() {
        AlertDialog dialog = verificationDialog("ann@mail.example");
        assertEquals("An activation code has been sent to ann@mail.example. Enter it to activate your account.",
                dialog.<TextView>findViewById(R.id.txt_register_msg).getText().toString());
        // The last outbox entry starts with the address and ": ", and the code is its final word,
        // as the activation test reads it.
        assertTrue(standIn.outbox.get(standIn.outbox.size() - 1).startsWith("ann@mail.example: "));
    }

    @Test
    public void aNameWithASpaceAndAnEmailOnASubdomainReachTheServerAsTyped() {
        register("mary.ann@mail.society.example", "mary ann", "shah", "+11234567890");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // pending is keyed by email, and index 1 is the name the server received: "mary ann" and
        // "shah" arrive as "Mary ann Shah", with only each field's first letter raised and the
        // inner space kept.
        assertEquals("Mary ann Shah", standIn.pending.get("mary.ann@mail.society.example")[1]);
    }

    @Test
    public void aFailedRegisterOrActivationCallClosesTheProgressAndSaysSo() {
        // With the register endpoint failing, the page must show the failure snackbar and close
        // its progress dialog.
        standIn.failing.add("voters/signupvoter");
        register("dev@mail.example", "dev", "mehta", "1234567890");
        waitFor(() -> "Something went wrong, Try again.".equals(snackbar(page)));
        assertFalse(RegisterPage.ActivationDialog.isShowing());

        // Clearing the failures lets the same address register normally for the activation half of
        // the test.
        standIn.failing.clear();
        AlertDialog dialog = verificationDialog("dev@mail.example");
        // Added only after the dialog is open, so the register call succeeds and only activation
        // fails.
        standIn.failing.add("voters/verifyActivationCode");
        verify(dialog, "1234");
        waitFor(() -> "Some thing went wrong! Login unsuccessful, Try after some time.".equals(snackbar(page)));
        assertFalse(RegisterPage.ActivationDialog.isShowing());
    }

    @Test
    public void theMailedCodeStoresTheUserAndOpensMainPageAndAWrongCodeIsToasted() throws Exception {
        AlertDialog dialog = verificationDialog("raj@mail.example");
        String mail = standIn.outbox.get(standIn.outbox.size() - 1);
        // Takes the text after the last space; for an entry ending ": 5821", the code is "5821".
        String code = mail.substring(mail.lastIndexOf(' ') + 1);

        // Picks a code that is sure to be wrong: "1111" when the real code is "0000", otherwise
        // "0000".
        verify(dialog, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "Wrong code.".equals(ShadowToast.getTextOfLatestToast()));

        verify(dialog, code);
        // Mode 0 is MODE_PRIVATE; the file name must match the one the page writes to.
        SharedPreferences prefs = page.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", 0);
        // The user id is written only once the activation answer is handled, so the test waits for
        // it before reading the other keys.
        waitFor(() -> prefs.getString("user_id", null) != null);
        // The stored name is trimmed before comparing, so padding around it is allowed; "raj" and
        // "patel" must come out as "Raj Patel".
        assertEquals("Raj Patel", prefs.getString("user_name", "").trim());
        assertEquals("raj@mail.example", prefs.getString("user_emailId", ""));
        assertTrue(page.isFinishing());
        // After storing the member, the page must finish itself and start the main page.
        assertEquals(MainPage.class, follow(page).getClass());
    }
}
