/*
 * Shows either the agenda list or the real-time schedule list, chosen by the enum passed in the
 * launching intent under "GDCIntentEnum". onCreate sets up an adapter over an empty list, then
 * asks the ViewModel for the matching list. On a response the callback swaps the list into the
 * adapter and hides the shimmer placeholder; on an error it hides the placeholder and shows a
 * snackbar. Tapping a row opens SpecificAgendaPage with that row's category id and name. The
 * shimmer animation is restarted in onResume and stopped in onPause.
 */
package pelnevia.app.GujaratiSociety.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import pelnevia.app.GujaratiSociety.Adapters.AgendaRealtimescheduleDirectionAdapter;
import pelnevia.app.GujaratiSociety.InterFaces.IAllAgendaRealtimescheduleDirection;
import pelnevia.app.GujaratiSociety.InterFaces.itemClickListner;
import pelnevia.app.GujaratiSociety.Model.AgendaRealtimescheduleDirectionModel;
import pelnevia.app.GujaratiSociety.Model.GalleryModel;
import pelnevia.app.GujaratiSociety.Model.SpecificAgendaModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

public class AgendaRealtimescheduleDirectionPage extends AppCompatActivity implements itemClickListner {

    private ViewModel viewModel;
    private List<AgendaRealtimescheduleDirectionModel> lst_all_agenda;
    private List<SpecificAgendaModel> lst_specific_model;
    /**
     * Read from the intent in onCreate. A value other than AGENDA or REALTIMESCHEDULE, including
     * null when the extra is absent, matches neither branch below, so no request is sent and the
     * shimmer keeps running.
     */
    pelnevia.app.GujaratiSociety.Utils.Enum result;
    private RecyclerView recyclerview_agenda_realtimeschedule_direction;
    private ShimmerFrameLayout Agenda_realtimeSchedule_direction_page_shimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_realtimeschedule_direction);

        Agenda_realtimeSchedule_direction_page_shimmer = findViewById(R.id.shimmer_agenda_realtimeSchedule_direction);
        // The placeholder animation starts before any request is made. It is stopped and hidden
        // when a response or an error arrives.
        Agenda_realtimeSchedule_direction_page_shimmer.startShimmerAnimation();

        result = (pelnevia.app.GujaratiSociety.Utils.Enum) getIntent().getSerializableExtra("GDCIntentEnum");
        viewModel = ViewModelProviders.of(this).get(ViewModel.class);
        recyclerview_agenda_realtimeschedule_direction = findViewById(R.id.recyclerview_agenda_realtimeschedule_direction);
        // The adapter shows this empty list until a response is swapped in.
        lst_all_agenda = new ArrayList<>();

        // The activity itself is passed as the adapter's itemClickListner, which is how
        // onAgendaClickListner below gets the tapped row.
        final AgendaRealtimescheduleDirectionAdapter allagendaAdapter = new AgendaRealtimescheduleDirectionAdapter(AgendaRealtimescheduleDirectionPage.this, lst_all_agenda, this);
        recyclerview_agenda_realtimeschedule_direction.setLayoutManager(new LinearLayoutManager(AgendaRealtimescheduleDirectionPage.this));
        recyclerview_agenda_realtimeschedule_direction.setAdapter(allagendaAdapter);


        // The two branches are built the same way. They differ only in the title and in which
        // ViewModel method is called.
        if(result == pelnevia.app.GujaratiSociety.Utils.Enum.AGENDA){
            setTitle("Agenda");
            viewModel.callAllAgendaApi(new IAllAgendaRealtimescheduleDirection() {
                @Override
                public void onNetworkNotAvailable() {
                    // With no network only the snackbar is shown. The shimmer is neither stopped
                    // nor hidden on this path, so the placeholder stays on screen.
                    SnackBar.showSnackBar(findViewById(android.R.id.content),"No Internet Connection, Please check your Network",R.color.error,Snackbar.LENGTH_SHORT);
                }

                @Override
                public void onAgendaRealtimescheduleDirectionResponse(List<AgendaRealtimescheduleDirectionModel> lst_all_agenda) {

                    // The parameter shadows the lst_all_agenda field, so the list received here
                    // goes to the adapter and the field is not touched.
                    allagendaAdapter.swapData(lst_all_agenda);
                    Agenda_realtimeSchedule_direction_page_shimmer.stopShimmerAnimation();
                    Agenda_realtimeSchedule_direction_page_shimmer.setVisibility(View.GONE);
                }

                @Override
                public void onAgendaRealtimescheduleDirectionError(VolleyError error) {
                    // The placeholder is hidden before the error snackbar, so the page does not
                    // keep animating after a failed request.
                    Agenda_realtimeSchedule_direction_page_shimmer.stopShimmerAnimation();
                    Agenda_realtimeSchedule_direction_page_shimmer.setVisibility(View.GONE);
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
                }
            });
        }
        else if(result == pelnevia.app.GujaratiSociety.Utils.Enum.REALTIMESCHEDULE){
            setTitle("Real Time Schedule");
            viewModel.callRealTimeScheduleApi(new IAllAgendaRealtimescheduleDirection() {
                @Override
                public void onNetworkNotAvailable() {
                    SnackBar.showSnackBar(findViewById(android.R.id.content),"No Internet Connection, Please check your Network",R.color.error,Snackbar.LENGTH_SHORT);
                }

                @Override
                public void onAgendaRealtimescheduleDirectionResponse(List<AgendaRealtimescheduleDirectionModel> lst_all_agenda) {

                    allagendaAdapter.swapData(lst_all_agenda);
                    Agenda_realtimeSchedule_direction_page_shimmer.stopShimmerAnimation();
                    Agenda_realtimeSchedule_direction_page_shimmer.setVisibility(View.GONE);
                }

                @Override
                public void onAgendaRealtimescheduleDirectionError(VolleyError error) {
                    Agenda_realtimeSchedule_direction_page_shimmer.stopShimmerAnimation();
                    Agenda_realtimeSchedule_direction_page_shimmer.setVisibility(View.GONE);
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
                }

            });
        }
    }

    /**
     * Puts the tapped row's category id and name under the keys "catagory_id" and "catagory_name".
     * SpecificAgendaPage has to read those exact spellings.
     */
    @Override
    public void onAgendaClickListner(AgendaRealtimescheduleDirectionModel agendaRealtimescheduleDirectionModel) {
        Intent intent = new Intent(AgendaRealtimescheduleDirectionPage.this, SpecificAgendaPage.class);
        intent.putExtra("catagory_id", agendaRealtimescheduleDirectionModel.getAgenda_categoryid());
        intent.putExtra("catagory_name",agendaRealtimescheduleDirectionModel.getAgenda_name());
        startActivity(intent);
    }


    /**
     * Required by itemClickListner, but the gallery callbacks have no action on this page.
     */
    @Override
    public void onCommentClickListner(GalleryModel gallaryModel) {

    }

    @Override
    public void onSpamClickListner(GalleryModel model) {

    }

    @Override
    public void onResume() {
        // The animation is restarted each time the activity returns to the foreground. onPause
        // stops it, so it does not run while the page is hidden.
        super.onResume();
        Agenda_realtimeSchedule_direction_page_shimmer.startShimmerAnimation();
    }

    @Override
    protected void onPause() {
        Agenda_realtimeSchedule_direction_page_shimmer.stopShimmerAnimation();
        super.onPause();
    }

}
