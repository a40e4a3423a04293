/*
 * Checks what the main page does on start for a signed-in member: the update dialog built from the
 * first "update" entry of standIn's content, the two notifications, and the three web links. open
 * signs a member in, starts the page and waits until both notifications are listed and every
 * request the app sent is answered, so the dialog and list are final before any assertion. Tests
 * change the offer map in place; because standIn is static and shared by every test class,
 * restoreOffer puts the copied values back after each test.
 */
package pelnevia.app.GujaratiSociety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import pelnevia.app.GujaratiSociety.View.MainPage;

/** The update check, the notification list and the links to web pages. */
public class MainPageTest extends StandInTest {

    /**
     * The live map that the server answers from, so a put here changes the next update answer.
     */
    private final Map<String, String> offer = standIn.content.get("update").get(0);
    /**
     * JUnit builds a new instance for each test, so this copy is taken before that test changes
     * anything.
     */
    private final Map<String, String> given = new HashMap<>(offer);

    @After
    public void restoreOffer() {
        // putAll overwrites only the copied keys; a key that a test adds beyond them stays in
        // place.
        offer.putAll(given);
    }

    private MainPage open() {
        signIn("Mina Shah");
        MainPage page = start(MainPage.class, new Intent());
        ListView notifications = page.findViewById(R.id.list_view_mainPage_notification);
        // The count alone could reach 2 before the update check's answer is handled, so answered()
        // is required as well.
        waitFor(() -> notifications.getCount() == 2 && answered());
        return page;
    }

    @Test
    public void offersTheUpdateAndListsEachNotificationWithItsOwnMessageAndTime() {
        MainPage page = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version is available", shadowOf(dialog).getTitle().toString());
        assertEquals("This version adds the dance schedule.", shadowOf(dialog).getMessage().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        // idle runs the work that the click posts on the main looper, so the store intent is
        // recorded before it is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=pelnevia.app.GujaratiSociety", store.getDataString());

        ListView notifications = page.findViewById(R.id.list_view_mainPage_notification);
        // Rows are checked in order, each with its own message and time, so a row showing another
        // row's data fails.
        assertEquals(Arrays.asList("Garba passes are on sale at the society office.", "Volunteers meet on Sunday at 5 PM."),
                texts(notifications, R.id.txt_view_mainPage_notification_message));
        assertEquals(Arrays.asList("2026-12-01 10:00:00", "2026-12-05 18:30:00"),
                texts(notifications, R.id.txt_view_mainPage_notification_createdAt));
    }

    @Test
    public void anUpdateThatMayNotBeCancelledHasNoLaterAndNoUpdateShowsNoDialog() {
        // With canCancel "false", the dialog has no visible Later button and cannot be dismissed.
        offer.put("canCancel", "false");
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(dialog).isCancelable());

        // Clears the dialog recorded by the first open; without it, the assertion below would
        // still find that dialog.
        ShadowAlertDialog.reset();
        // With this version offered, the second open must create no dialog at all.
        offer.put("version", "3.0.9");
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void membersZoneSponsorsAndPoweredByOpenTheirWebPages() {
        MainPage page = open();
        // links and pages are parallel arrays: clicking links[i] must open pages[i].
        int[] links = {R.id.btn_members_zone, R.id.btn_sponsors, R.id.txtViewPoweredByPelneVia};
        String[] pages = {"http://society.example/OurMembers.aspx", "http://www.society.example/Sponsors.aspx", "https://developer.example"};
        for (int i = 0; i < links.length; i++) {
            page.findViewById(links[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent from its own click.
            Intent web = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(pages[i], web.getDataString());
        }
    }
}
