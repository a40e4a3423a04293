/*
 * Shows the list of circulars. onCreate builds an adapter over an empty list and asks the
 * ViewModel for the circulars once. A response is swapped into the adapter and the shimmer
 * placeholder is hidden, while an error hides the placeholder and shows a snackbar. The shimmer is
 * not started in onCreate; it starts in onResume, which the lifecycle always runs after onCreate,
 * and it is stopped in onPause.
 */
package pelnevia.app.GujaratiSociety.View;

import android.os.Bundle;
import android.view.LayoutInflater;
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

import pelnevia.app.GujaratiSociety.Adapters.CircularRecyclerviewAdapter;
import pelnevia.app.GujaratiSociety.InterFaces.ICircularHandler;
import pelnevia.app.GujaratiSociety.Model.CircularModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

public class CircularPage extends AppCompatActivity {

    private ViewModel viewModel;
    private List<CircularModel> lst_all_circular;
    private RecyclerView recyclerview_circular;

    private ShimmerFrameLayout circular_page_shimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circular_activity);
        setTitle("Circular");

        circular_page_shimmer = findViewById(R.id.shimmer_circular);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(CircularPage.LAYOUT_INFLATER_SERVICE);
        // A detached copy of all_event_page_activity, not this page's circular_activity layout, is
        // inflated to pass to the adapter. It is separate from the views on screen.
        final View view = inflater.inflate(R.layout.all_event_page_activity, null, false);

        viewModel = ViewModelProviders.of(this).get(ViewModel.class);
        recyclerview_circular = findViewById(R.id.circular_recyclerview);
        lst_all_circular = new ArrayList<>();

        final CircularRecyclerviewAdapter circularRecyclerviewAdapter = new CircularRecyclerviewAdapter(CircularPage.this, lst_all_circular, view);
        recyclerview_circular.setLayoutManager(new LinearLayoutManager(CircularPage.this));
        recyclerview_circular.setAdapter(circularRecyclerviewAdapter);

        viewModel.callCircularApi(new ICircularHandler() {
            @Override
            public void onNetworkNotAvailable() {
                // With no network only the snackbar appears, and the placeholder stays visible.
                SnackBar.showSnackBar(findViewById(android.R.id.content), "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onCircularListResponse(List<CircularModel> lst_all_circular) {
                circularRecyclerviewAdapter.swapData(lst_all_circular);
                // The placeholder is stopped and hidden when a response or an error arrives.
                circular_page_shimmer.stopShimmerAnimation();
                circular_page_shimmer.setVisibility(View.GONE);
            }

            @Override
            public void onCircularListError(VolleyError error) {
                circular_page_shimmer.stopShimmerAnimation();
                circular_page_shimmer.setVisibility(View.GONE);
                SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // This is the only place the animation is started, both on first display and on each
        // return to the foreground.
        circular_page_shimmer.startShimmerAnimation();
    }

    @Override
    protected void onPause() {
        circular_page_shimmer.stopShimmerAnimation();
        super.onPause();
    }
}
