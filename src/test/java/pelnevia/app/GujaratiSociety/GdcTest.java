/*
 * Drives the group dance competition screens from the main page, checking the agenda list, the
 * group list that one agenda row leads to, the real-time schedule list and the directions link.
 * Navigation uses the inherited tap and follow helpers, which click a view and then build whatever
 * activity that click recorded as started. The list helper waits for the expected row count before
 * any row is read. The directions link is clicked twice: first with no activity able to handle a
 * geo view intent, and again after one is registered in the shadow package manager.
 */
package pelnevia.app.GujaratiSociety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pelnevia.app.GujaratiSociety.View.MainPage;

/** The group dance competition's agenda, schedule and directions. */
public class GdcTest extends StandInTest {

    /**
     * Finds the page's recycler view and waits, for 10 s at most, until its adapter reports
     * exactly the given number of rows, so rows are never read before the server's answer is
     * bound. A list that settles on any other count fails with "timed out".
     */
    private static RecyclerView list(Activity page, int rows) {
        RecyclerView list = page.findViewById(R.id.recyclerview_agenda_realtimeschedule_direction);
        waitFor(() -> rows(list) == rows);
        return list;
    }

    @Test
    public void agendaScheduleAndDirections() throws Exception {
        // The main page is built fresh with an empty intent, and clicking its competition button
        // must start the competition page.
        Activity gdc = tap(start(MainPage.class, new Intent()), R.id.btn_grp_dance_comp);
        assertEquals("Group Dance Competition", gdc.getTitle().toString());

        Activity agenda = tap(gdc, R.id.txtView_agenda);
        assertEquals("Agenda", agenda.getTitle().toString());
        RecyclerView list = list(agenda, 3);
        assertEquals(Arrays.asList("Opening ceremony", "Garba", "Raas"), texts(list, R.id.txtView_row_agenda_rts_direction));
        // Each row's root view is cast straight to TextView, so the row layout must be a bare text
        // view and not a group around one.
        TextView ceremony = (TextView) list.getChildAt(0);
        // Index 2 of getCompoundDrawables is the right-hand drawable. The opening ceremony row has
        // none, and clicking it starts nothing.
        assertNull(ceremony.getCompoundDrawables()[2]);
        ceremony.performClick();
        assertNull(shadowOf(agenda).getNextStartedActivity());
        TextView garba = (TextView) list.getChildAt(1);
        // A row with the right-hand drawable starts a page titled with the row's text, which lists
        // that category's two groups.
        assertNotNull(garba.getCompoundDrawables()[2]);
        garba.performClick();
        Activity groups = follow(agenda);
        assertEquals("Garba", groups.getTitle().toString());
        assertEquals(Arrays.asList("Rangtaali Group", "Nritya Sangam"), texts(list(groups, 2), R.id.txtView_row_agenda_rts_direction));

        // The competition page is tapped again because started activities are only recorded by the
        // shadow; the page itself stays in place.
        Activity schedule = tap(gdc, R.id.txtView_real_time_schedule);
        assertEquals("Real Time Schedule", schedule.getTitle().toString());
        assertEquals(Arrays.asList("Rangtaali Group", "Nritya Sangam"), texts(list(schedule, 2), R.id.txtView_row_agenda_rts_direction));

        gdc.findViewById(R.id.txtView_direction).performClick();
        // While nothing resolves a geo view intent, the click must start nothing, so the page has
        // to check for a handler before starting one.
        assertNull(shadowOf(gdc).getNextStartedActivity());
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // The component must be known to the package manager before an intent filter can be
        // attached to it; together the two calls make a view intent with the default category and
        // a geo: URI resolvable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        gdc.findViewById(R.id.txtView_direction).performClick();
        Intent directions = shadowOf(gdc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The place query is passed unencoded after the 0,0 coordinates.
        assertEquals("geo:0,0?q=Lyman High School, South Ronald Reagan Boulevard, Longwood, FL, USA", directions.getDataString());
    }
}
