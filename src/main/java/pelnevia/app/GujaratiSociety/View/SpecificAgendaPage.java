/*
 * Shows the agenda entries for one category, whose id and name arrive as intent extras, in a
 * vertical list. A shimmer placeholder runs while the ViewModel fetches the entries; the list
 * adapter starts empty and receives the data through swapData when the reply comes. The up arrow
 * in the action bar behaves like the back button, and the shimmer animation is stopped in onPause
 * and started again in onResume.
 */
package pelnevia.app.GujaratiSociety.View;

import android.os.Bundle;
import android.view.MenuItem;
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

import pelnevia.app.GujaratiSociety.Adapters.SpecificAgendaAdapter;
import pelnevia.app.GujaratiSociety.InterFaces.ISpecificAgendaListHandler;
import pelnevia.app.GujaratiSociety.Model.SpecificAgendaModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

public class SpecificAgendaPage extends AppCompatActivity  {
    private ShimmerFrameLayout Specific_Agenda_page_shimmer;
    private ViewModel viewModel;
    private RecyclerView recyclerview_agenda_realtimeschedule_direction;
    private List<SpecificAgendaModel> lst_specific_model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar comes from the theme, so it can be set up before setContentView.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_agenda_realtimeschedule_direction);
        // Both extras are read as Serializable and cast to String, so they must have been put as
        // strings under these exact keys.
        String catageory_id =(String) getIntent().getSerializableExtra("catagory_id");
        String catagory_name=(String)getIntent().getSerializableExtra("catagory_name");
        setTitle(catagory_name);

        Specific_Agenda_page_shimmer=findViewById(R.id.shimmer_agenda_realtimeSchedule_direction);
        Specific_Agenda_page_shimmer.startShimmerAnimation();

        viewModel = ViewModelProviders.of(this).get(ViewModel.class);
        recyclerview_agenda_realtimeschedule_direction=findViewById(R.id.recyclerview_agenda_realtimeschedule_direction);
        // The adapter is built on an empty list so the RecyclerView has an adapter at once; the
        // fetched data arrives later through swapData.
        lst_specific_model=new ArrayList<>();
        SpecificAgendaAdapter specific_Agenda_adapter=new SpecificAgendaAdapter(this,lst_specific_model);
        recyclerview_agenda_realtimeschedule_direction.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_agenda_realtimeschedule_direction.setAdapter(specific_Agenda_adapter);

        viewModel.callSpecificAgendaApi(new ISpecificAgendaListHandler() {
            @Override
            public void onNetworkNotAvailable() {
                SnackBar.showSnackBar(findViewById(android.R.id.content),"No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onSpecificAgendaResponse(List<SpecificAgendaModel> lst_SpecificAgenda) {
                // The shimmer is stopped and hidden here and on an error. With no network it keeps
                // running behind the snackbar.
                specific_Agenda_adapter.swapData(lst_SpecificAgenda);
                Specific_Agenda_page_shimmer.stopShimmerAnimation();
                Specific_Agenda_page_shimmer.setVisibility(View.GONE);
            }

            @Override
            public void onSpecificAgendaError(VolleyError error) {
                Specific_Agenda_page_shimmer.stopShimmerAnimation();
                Specific_Agenda_page_shimmer.setVisibility(View.GONE);
                SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
            }
        },catageory_id);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the action bar's up arrow as a back press; the call still passes through to the
        // superclass.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the animation on every resume, including the first one right after onCreate has
        // started it.
        Specific_Agenda_page_shimmer.startShimmerAnimation();
    }
    @Override
    protected void onPause() {
        // Stops the animation before the superclass pause so it does not keep running while the
        // screen is not in front.
        Specific_Agenda_page_shimmer.stopShimmerAnimation();
        super.onPause();
    }

}
