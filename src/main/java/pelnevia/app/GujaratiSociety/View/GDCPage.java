/*
 * Shows the group dance competition menu, where each of three text views is handled by the one
 * onClick switch. Agenda and real-time schedule both open AgendaRealtimescheduleDirectionPage
 * under the same extra key "GDCIntentEnum", each with a different Enum value, so that page picks
 * its mode from that extra. Direction hands a fixed place query to the Maps app instead.
 */
package pelnevia.app.GujaratiSociety.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pelnevia.app.GujaratiSociety.R;

public class GDCPage extends AppCompatActivity implements View.OnClickListener {
    TextView txtView_agenda, txtView_real_time_schedule, txtView_direction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdc);
        setTitle("Group Dance Competition");
        txtView_agenda = findViewById(R.id.txtView_agenda);
        txtView_real_time_schedule = findViewById(R.id.txtView_real_time_schedule);
        txtView_direction = findViewById(R.id.txtView_direction);

        // This activity listens on all three views, so onClick's switch on view id is the only
        // dispatch point. A new view needs a listener here and a case there.
        txtView_agenda.setOnClickListener(this);
        txtView_real_time_schedule.setOnClickListener(this);
        txtView_direction.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtView_agenda:
                Intent agendaIntent = new Intent(GDCPage.this, AgendaRealtimescheduleDirectionPage.class);
                // The key and the Enum value together tell the target page what to show. A change
                // to either must match where the extra is read.
                agendaIntent.putExtra("GDCIntentEnum", pelnevia.app.GujaratiSociety.Utils.Enum.AGENDA);
                startActivity(agendaIntent);
                break;
            case R.id.txtView_real_time_schedule:
                Intent realTimeScheduleIntent = new Intent(GDCPage.this, AgendaRealtimescheduleDirectionPage.class);
                realTimeScheduleIntent.putExtra("GDCIntentEnum", pelnevia.app.GujaratiSociety.Utils.Enum.REALTIMESCHEDULE);
                startActivity(realTimeScheduleIntent);
                break;
            case R.id.txtView_direction:
                // Create a Uri from an intent string. Use the result to create an Intent.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + "Lyman High School, South Ronald Reagan Boulevard, Longwood, FL, USA");
                // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Make the Intent explicit by setting the Google Maps package
                mapIntent.setPackage("com.google.android.apps.maps");
                // Attempt to start an activity that can handle the Intent
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    // resolveActivity returns null when nothing installed handles the geo URI for
                    // that package, so the tap does nothing instead of throwing
                    // ActivityNotFoundException.
                    startActivity(mapIntent);
                }
                break;
        }
    }



}
