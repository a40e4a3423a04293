/*
 * Drives the events screens from MainPage against the event and circular content held by standIn.
 * It checks the all-events list, the next-event filter, one event's details page, full-size photo
 * popups and the circular list. Helpers open a page by tapping a main-page button and wait for a
 * list to reach a given row count. Expected event dates are built relative to today, at 30 days
 * back, today and 14 days ahead, so the assertions hold on any run date.
 */
package pelnevia.app.GujaratiSociety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pelnevia.app.GujaratiSociety.View.MainPage;
import pelnevia.app.GujaratiSociety.View.SpecificEventDetails;

/** All events, the next event, an event's details, full-size photos and circulars. */
public class EventsTest extends StandInTest {

    @Before
    public void freshStart() {
        // Each test has a signed-in member before any page opens.
        signIn("Kiran Desai");
    }

    /** Taps a main page button and opens the page it starts. */
    private Activity openFromMainPage(int button) throws Exception {
        return tap(start(MainPage.class, new Intent()), button);
    }

    private RecyclerView list(Activity page, int id, int rows) {
        RecyclerView list = page.findViewById(id);
        waitFor(() -> rows(list) == rows);
        return list;
    }

    private static String day(int fromToday) {
        // Formats as yyyy/MM/dd, the form the lists show; day(-30) is the date thirty days before
        // today.
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    private SpecificEventDetails details(int row) throws Exception {
        Activity events = openFromMainPage(R.id.btn_all_event);
        RecyclerView list = list(events, R.id.allevent_recyclerview, 3);
        texts(list, R.id.txt_allevent_event_name);
        list.getChildAt(row).performClick();
        // The result is cast to SpecificEventDetails, so the row click must have started that
        // page.
        return (SpecificEventDetails) follow(events);
    }

    private PopupWindow tapForPopup(View picture) {
        picture.performClick();
        // Robolectric keeps the most recent popup. Glide loads the picture asynchronously, so the
        // test waits until the photo view has a drawable.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ImageView photo = popup.getContentView().findViewById(R.id.img_photo_full);
        waitFor(() -> photo.getDrawable() != null);
        return popup;
    }

    @Test
    public void allEventsListsEveryEventAndARowOpensItsDetails() throws Exception {
        Activity events = openFromMainPage(R.id.btn_all_event);
        assertEquals("All Events", events.getTitle().toString());
        RecyclerView list = list(events, R.id.allevent_recyclerview, 3);
        assertEquals(Arrays.asList("Diwali Celebration", "Holi Festival", "Navratri Garba Night"), texts(list, R.id.txt_allevent_event_name));
        // Rows are expected in date order: past, today, future.
        assertEquals(Arrays.asList(day(-30), day(0), day(14)), texts(list, R.id.txt_allevent_event_date));
        ImageView logo = list.getChildAt(0).findViewById(R.id.img_allevent_page);
        waitFor(() -> logo.getDrawable() != null);

        list.getChildAt(1).performClick();
        Intent details = shadowOf(events).getNextStartedActivity();
        assertEquals(SpecificEventDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Holi Festival", details.getStringExtra("EXTRA_Name"));
        assertEquals(day(0), details.getStringExtra("EXTRA_Date"));
        assertEquals("City Park", details.getStringExtra("EXTRA_Venue"));
        // The details page receives the event through the EXTRA_Name, EXTRA_Date, EXTRA_Venue and
        // EXTRA_Image extras.
        assertEquals("https://api.example/danceevent/images/event.png", details.getStringExtra("EXTRA_Image"));
    }

    @Test
    public void nextEventKeepsTodaysAndLaterEventsAndSaysWhenThereIsNone() throws Exception {
        Activity next = openFromMainPage(R.id.btn_next_event);
        assertEquals("Next Event", next.getTitle().toString());
        // Two rows remain: the event from thirty days back is dropped while today's is kept, so
        // the filter includes the current day.
        RecyclerView list = list(next, R.id.allevent_recyclerview, 2);
        assertEquals(Arrays.asList("Holi Festival", "Navratri Garba Night"), texts(list, R.id.txt_allevent_event_name));
        assertEquals(View.GONE, next.findViewById(R.id.txt_next_event_no_event_to_show).getVisibility());

        List<Map<String, String>> events = standIn.content.get("event");
        List<Map<String, String>> given = new ArrayList<>(events);
        // Keeps only the first stored event; the test expects it not to qualify, which leaves the
        // list empty and shows the no-event message.
        events.subList(1, events.size()).clear();
        try {
            next = openFromMainPage(R.id.btn_next_event);
            View none = next.findViewById(R.id.txt_next_event_no_event_to_show);
            waitFor(() -> none.getVisibility() == View.VISIBLE);
            assertEquals(0, rows(next.findViewById(R.id.allevent_recyclerview)));
        } finally {
            events.clear();
            events.addAll(given);
        }
    }

    @Test
    public void detailsShowTheEventHideEmptyRowsOpenThePhotoAndCloseOnUp() throws Exception {
        SpecificEventDetails page = details(0);
        assertEquals("Diwali Celebration", page.<CollapsingToolbarLayout>findViewById(R.id.collapsingtoolbar_specific_event).getTitle().toString());
        assertEquals(day(-30), page.<TextView>findViewById(R.id.txtView_SpecificEvent_event_date).getText().toString());
        assertEquals("6:00 PM", page.<TextView>findViewById(R.id.txtView_SpecificEvent_event_time).getText().toString());
        assertEquals("Community Hall", page.<TextView>findViewById(R.id.txtView_specificEvent_event_venue).getText().toString());
        CharSequence text = page.<TextView>findViewById(R.id.txtView_specificEvent_event_details).getText();
        assertEquals("Lights, food and fireworks.", text.toString());
        // One StyleSpan overlaps the first six characters, so the details are shown as styled text
        // rather than plain.
        assertEquals(1, ((Spanned) text).getSpans(0, 6, StyleSpan.class).length);

        PopupWindow popup = tapForPopup(page.findViewById(R.id.imgView_specificEvent_event_logo));
        popup.getContentView().findViewById(R.id.img_btn_photo_full_close).performClick();
        assertFalse(popup.isShowing());
        // Pressing the toolbar's Up item must finish the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());

        // The third event has no time and no details, so those views and the details label are
        // hidden while the venue still shows.
        page = details(2);
        assertEquals(View.GONE, page.findViewById(R.id.txtView_SpecificEvent_event_time).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.txtView_label_event_details).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.txtView_specificEvent_event_details).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtView_specificEvent_event_venue).getVisibility());
    }

    @Test
    public void aLogoTapOpensOnlyThePhotoAndRowsStillOpenTheirDetailsAfterIt() throws Exception {
        Activity events = openFromMainPage(R.id.btn_all_event);
        RecyclerView list = list(events, R.id.allevent_recyclerview, 3);
        texts(list, R.id.txt_allevent_event_name);
        tapForPopup(list.getChildAt(0).findViewById(R.id.img_allevent_page)).dismiss();
        // Nothing was started, so tapping the logo opened only the popup and did not also act as a
        // tap on its row.
        assertNull(shadowOf(events).getNextStartedActivity());

        assertEquals("Holi Festival", details(1).getIntent().getStringExtra("EXTRA_Name"));
    }

    @Test
    public void circularsListTheNotesDateAndImageOfEachAndTheImageOpensFullSize() throws Exception {
        Activity circulars = openFromMainPage(R.id.btn_circular);
        assertEquals("Circular", circulars.getTitle().toString());
        RecyclerView list = list(circulars, R.id.circular_recyclerview, 2);
        assertEquals(Arrays.asList("Annual general meeting on the first Sunday of January.", "Membership renewals are due this month."),
                texts(list, R.id.txt_circular_name));
        // Circulars are expected newest date first.
        assertEquals(Arrays.asList("2026/12/01", "2026/11/15"), texts(list, R.id.txt_circular_date));
        ImageView image = list.getChildAt(0).findViewById(R.id.img_circular_image);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(tapForPopup(list.getChildAt(1).findViewById(R.id.img_circular_image)));
    }
}
