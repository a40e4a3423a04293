/*
 * Lists events, either all events or only the next event, chosen by the "ALLNEXTEVENTEnum" extra,
 * which is compared through its toString text. onCreate builds an adapter over an empty list and
 * calls the matching ViewModel method. The callback swaps in the result and hides the shimmer
 * placeholder, or shows a snackbar on error. Only the next-event branch checks for an empty
 * result, and in that case it shows a "no events" text instead. A row tap opens
 * SpecificEventDetails with the event's fields as extras, unless the adapter's static logoTapped
 * flag is set.
 */
package pelnevia.app.GujaratiSociety.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import pelnevia.app.GujaratiSociety.Adapters.AllEventRecyclerviewAdapter;
import pelnevia.app.GujaratiSociety.InterFaces.IAllEventListHandler;
import pelnevia.app.GujaratiSociety.Model.AllEventModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

public class AllEventPage extends AppCompatActivity {

    private ViewModel viewModel;
    private List<AllEventModel> lst_all_event;
    private RecyclerView recyclerview_allevent;
    String resultstring;
    private ShimmerFrameLayout all_event_page_shimmer;
    TextView txtViewNoEventsToShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_event_page_activity);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(AllEventPage.LAYOUT_INFLATER_SERVICE);
        // A second, detached copy of the same layout is inflated only to pass to the adapter. It
        // is separate from the on-screen views created by setContentView.
        final View view = inflater.inflate(R.layout.all_event_page_activity, null, false);

        pelnevia.app.GujaratiSociety.Utils.Enum result = (pelnevia.app.GujaratiSociety.Utils.Enum) getIntent().getSerializableExtra("ALLNEXTEVENTEnum");
        // A missing extra leaves resultstring null. Both branches below then fail their null
        // check, so no request is made and the shimmer keeps running.
        if (result != null) {
            resultstring = result.toString();
        }

        all_event_page_shimmer = findViewById(R.id.shimmer_all_event);
        all_event_page_shimmer.startShimmerAnimation();

        txtViewNoEventsToShow=findViewById(R.id.txt_next_event_no_event_to_show);

        viewModel = ViewModelProviders.of(this).get(ViewModel.class);
        recyclerview_allevent = findViewById(R.id.allevent_recyclerview);
        lst_all_event = new ArrayList<>();

        final AllEventRecyclerviewAdapter alleventAdapter = new AllEventRecyclerviewAdapter(AllEventPage.this, lst_all_event, view);
        recyclerview_allevent.setLayoutManager(new LinearLayoutManager(AllEventPage.this));
        recyclerview_allevent.setAdapter(alleventAdapter);

        // The null check comes first, so equals is never called on null. The match is on the
        // string from result.toString(), not on the enum constant itself.
        if (resultstring != null && resultstring.equals("ALLEVENT")) {
            setTitle("All Events");

            viewModel.callAllEventApi(new IAllEventListHandler() {
                @Override
                public void onNetworkNotAvailable() {
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
                }

                @Override
                public void onAllEventListResponse(List<AllEventModel> lst_all_event) {
                    // In this branch an empty list just leaves the page blank. The no-events text
                    // is not shown.
                    alleventAdapter.swapData(lst_all_event);
                    all_event_page_shimmer.stopShimmerAnimation();
                    all_event_page_shimmer.setVisibility(View.GONE);
                }

                @Override
                public void onAllEventListError(VolleyError error) {
                    all_event_page_shimmer.stopShimmerAnimation();
                    all_event_page_shimmer.setVisibility(View.GONE);
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
                }
            });
        } else if (resultstring != null && resultstring.equals("NEXTEVENT")) {
            setTitle("Next Event");
            viewModel.callNextEventApi(new IAllEventListHandler() {
                @Override
                public void onNetworkNotAvailable() {
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
                }

                @Override
                public void onAllEventListResponse(List<AllEventModel> lst_all_event) {
                    // The placeholder is hidden first, and then the code chooses between filling
                    // the list and showing the empty message.
                    all_event_page_shimmer.stopShimmerAnimation();
                    all_event_page_shimmer.setVisibility(View.GONE);
                    // For example, a response with 0 items makes txtViewNoEventsToShow visible,
                    // while 1 or more items are swapped into the adapter and the text keeps its
                    // layout visibility.
                    if (lst_all_event.size()!= 0) {
                        alleventAdapter.swapData(lst_all_event);
                    }
                    else{
                        txtViewNoEventsToShow.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAllEventListError(VolleyError error) {
                    all_event_page_shimmer.stopShimmerAnimation();
                    all_event_page_shimmer.setVisibility(View.GONE);
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
                }
            });
        }

        alleventAdapter.setOnItemClickListner(new AllEventRecyclerviewAdapter.OnItemClickListner() {
            @Override
            public void onItemClick(AllEventModel item) {
                // Taps are ignored while the adapter's static logoTapped is true.
                if (!AllEventRecyclerviewAdapter.logoTapped) {
                    // Each event field is passed as a separate extra. SpecificEventDetails has to
                    // use the same EXTRA_ keys.
                    Intent intent = new Intent(AllEventPage.this, SpecificEventDetails.class);
                    intent.putExtra("EXTRA_Image", item.getEvent_logo());
                    intent.putExtra("EXTRA_Name", item.getEvent_name());
                    intent.putExtra("EXTRA_Date", item.getEvent_date());
                    intent.putExtra("EXTRA_Time", item.getEvent_time());
                    intent.putExtra("EXTRA_Venue", item.getEvent_place());
                    intent.putExtra("EXTRA_Details", item.getEvent_details());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The animation is restarted when the activity returns to the foreground and stopped in
        // onPause.
        super.onResume();
        all_event_page_shimmer.startShimmerAnimation();
    }

    @Override
    protected void onPause() {
        all_event_page_shimmer.stopShimmerAnimation();
        super.onPause();
    }
}
