/*
 * Lists gallery items, lets the user open an item's comments or report it as spam, and gates the
 * photo upload sheet behind camera and storage permissions. onCreate binds an empty list to the
 * adapter and asks the ViewModel for the gallery; the handler's callbacks swap data into the
 * adapter and hide the shimmer placeholder. The upload button runs checkAndRequestPermissions:
 * with everything granted the bottom sheet opens at once, otherwise the system request goes out
 * and onRequestPermissionsResult opens the sheet, offers a retry through showDialogOK, or points
 * to app settings through explain.
 */
package pelnevia.app.GujaratiSociety.View;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pelnevia.app.GujaratiSociety.Adapters.GalleryRecyclerviewAdapter;
import pelnevia.app.GujaratiSociety.InterFaces.IGalleryListHandler;
import pelnevia.app.GujaratiSociety.InterFaces.itemClickListner;
import pelnevia.app.GujaratiSociety.Model.AgendaRealtimescheduleDirectionModel;
import pelnevia.app.GujaratiSociety.Model.GalleryModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

public class GalleryPage extends AppCompatActivity implements itemClickListner {

    /**
     * Obtained through ViewModelProviders for this activity, so the same instance survives
     * configuration changes.
     */
    private ViewModel viewModel;
    private List<GalleryModel> lst_all_gallery;
    private RecyclerView recyclerview_all_GalleryImage;
    private ShimmerFrameLayout gallery_page_shimmer;
    /**
     * Content root captured in onCreate. Being static, it can be reached without an instance of
     * this class.
     */
    public static View GalleryPageview;
    /**
     * Id of the item last chosen for spam reporting. It is written in onSpamClickListner before
     * the confirm dialog opens and is overwritten by the next report tap.
     */
    public static String gid;
    /**
     * Passed with requestPermissions and matched in onRequestPermissionsResult, which ignores
     * results carrying any other code.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    FloatingActionButton fab_upload_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery_page_activity);
        GalleryPageview = findViewById(android.R.id.content);
        setTitle("Gallery");
        viewModel = ViewModelProviders.of(this).get(ViewModel.class);
        fab_upload_photo = findViewById(R.id.fab_upload_photo);
        recyclerview_all_GalleryImage = findViewById(R.id.recyclerview_gallery);
        gallery_page_shimmer = findViewById(R.id.shimmer_view_gallery);
        // Started here and again in onResume. It is stopped in onPause and hidden when a list
        // response or an error arrives.
        gallery_page_shimmer.startShimmerAnimation();
        lst_all_gallery = new ArrayList<>();
        // The adapter gets this activity as its click listener, which is how comment and spam taps
        // reach the methods below.
        GalleryRecyclerviewAdapter galleryRecyclerviewAdapter = new GalleryRecyclerviewAdapter(this, lst_all_gallery, this);
        recyclerview_all_GalleryImage.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_all_GalleryImage.setAdapter(galleryRecyclerviewAdapter);

        // The callbacks run after onCreate has returned, so they reach the adapter through the
        // captured local rather than a field.
        viewModel.callGalleryApi(new IGalleryListHandler() {
            @Override
            public void onNetworkNotAvailable() {
                SnackBar.showSnackBar(findViewById(android.R.id.content), "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onGalleryListResponse(List<GalleryModel> lst_all_gallery) {
                // A response or an error hides the shimmer. With no network the placeholder stays
                // on screen.
                galleryRecyclerviewAdapter.swapData(lst_all_gallery);
                gallery_page_shimmer.stopShimmerAnimation();
                gallery_page_shimmer.setVisibility(View.GONE);
            }

            @Override
            public void onGalleryListError(VolleyError error) {
                gallery_page_shimmer.stopShimmerAnimation();
                gallery_page_shimmer.setVisibility(View.GONE);
                SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
            }
        });
        fab_upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a permission is missing this returns false after sending the system
                // request, and the sheet is opened later from onRequestPermissionsResult instead.
                if (checkAndRequestPermissions()) {
                    UploadPhotoDialogFragment bottomSheet = new UploadPhotoDialogFragment();
                    // The same tag is used when the sheet is opened from
                    // onRequestPermissionsResult.
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }
            }
        });

    }

    /**
     * Required by itemClickListner; on this page the callback does nothing.
     */
    @Override
    public void onAgendaClickListner(AgendaRealtimescheduleDirectionModel agendaRealTimeScheduleDirectionModel) {


    }

    @Override
    public void onCommentClickListner(GalleryModel galleryModel) {
        // The comment page gets the item id under the key "galary_id", spelled this way, so the
        // reading side must use the same key.
        Intent commentIntent = new Intent(GalleryPage.this, CommentPage.class);
        commentIntent.putExtra("galary_id", galleryModel.getGallery_id());
        startActivity(commentIntent);
    }

    @Override
    public void onSpamClickListner(GalleryModel galleryModel) {
        gid = galleryModel.getGallery_id();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_report_spam, viewGroup, false);

        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // The dialog is shown before its buttons are wired. This works because the listeners only
        // fire on later taps.
        alertDialog.show();
        Button btnSure = dialogView.findViewById(R.id.btn_dialog_sure);
        Button btnDecline = dialogView.findViewById(R.id.btn_dialog_decline);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report call takes no argument. The selected item's id was stored in gid
                // before this dialog opened.
                viewModel.callReportSpamApi();
                alertDialog.dismiss();
            }
        });
        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Collects only the permissions not yet granted and requests them in one batch. Example:
     * camera granted and both storage permissions denied gives a two-element request and a false
     * return, while all three granted requests nothing and returns true.
     */
    private boolean checkAndRequestPermissions() {
        int camPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int WExtPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int RExtPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (camPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (WExtPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (RExtPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d("TAG", "Permission callback called-------");

        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {

            Map<String, Integer> perms = new HashMap<>();
            // Initialize the map with all requested permissions
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            // Defaulting all three to granted covers permissions left out of the request because
            // they were already granted. Example: only the two storage permissions were asked for,
            // so the camera entry keeps this default and the check below depends only on the two
            // returned results.
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            // Fill with actual results from user
            if (grantResults.length > 0) {
                // permissions and grantResults are parallel arrays; the loop overwrites the
                // defaults with the results the user actually gave.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for all permissions
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "sms & location services permission granted");
                    // process the normal flow
                    UploadPhotoDialogFragment bottomSheet = new UploadPhotoDialogFragment();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                } else {
                    Log.d("TAG", "Some permissions are not granted ask again ");
                    //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                    // shouldShowRequestPermissionRationale will return true
                    //show the dialog or snackbar saying its necessary and try again otherwise proceed with setup.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showDialogOK("Camera and Storage Permissions are required for this function.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Retrying goes through the same check, so a new system
                                        // request leads back into this callback with the same
                                        // code.
                                        checkAndRequestPermissions();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                }
                            }
                        });
                    }
                    //permission is denied (and never ask again is  checked)
                    //shouldShowRequestPermissionRationale will return false
                    else {
                        explain("Camera and Storage permissions are required to upload photo.");
                    }
                }
            }
        }
    }

    /**
     * One listener serves both buttons, and it tells them apart by the which argument,
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Builds a dialog whose Yes button opens this app's page in system settings. That page is the
     * only place left to grant a permission once the user has chosen never to be asked again.
     */
    private void explain(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog
                .setMessage("Camera and Storage permissions are required to upload photo.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        //  Show Permission View
                        String packageName = getApplicationContext().getPackageName();
                        // The package: scheme aims the details screen at this app's own package
                        // name.
                        Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
                        startActivity(myAppSettings);
                        Log.e("TAG", "PACKAGE NAME  :  " + getApplicationContext().getPackageName());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {


                    }
                });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the placeholder animation whenever the activity returns to the foreground,
        // pairing with the stop in onPause.
        gallery_page_shimmer.startShimmerAnimation();

    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause so the animation does not keep running while the activity
        // is in the background.
        gallery_page_shimmer.stopShimmerAnimation();
        super.onPause();
    }
}
