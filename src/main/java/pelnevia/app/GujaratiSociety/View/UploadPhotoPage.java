/*
 * Shows the photo chosen in the bottom sheet and collects a caption for it. It resolves the
 * received Uri to a file path with PathUtil. When the upload button is pressed, it passes that
 * path and the caption to ViewModel.callUploadPhotoApi and shows a progress dialog the user cannot
 * cancel. Static fields expose this activity, its content view and the dialog, so that
 * cancleProgress can close the dialog from outside the activity.
 */
package pelnevia.app.GujaratiSociety.View;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Objects;

import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.PathUtil;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

/**
 * Preview-and-caption screen that reuses the bottom sheet layout with its camera and gallery rows
 * hidden. It expects the extras "photoenm" (a UploadPhotoDialogFragment.PhotoSource) and "uri".
 */
public class UploadPhotoPage extends AppCompatActivity {
    private ImageView chosen_photo;
    private ImageButton close;
    private Button btn_upload_photo;
    private EditText edt_upload_caption;
    private ProgressDialog dialog;

    private ViewModel viewModel;

    String file_path;

    /**
     * These static references are assigned in onCreate and showProgress, so each always points at
     * the most recently created instance.
     */
    public static Activity uploadPhotoActivity;
    public static View UploadPhotoView;
    public static ProgressDialog uploadPhotoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_photo_bottemsheet);
        // The theme must supply an action bar, otherwise requireNonNull throws before the screen
        // is built.
        Objects.requireNonNull(getSupportActionBar()).hide();

        UploadPhotoView = findViewById(android.R.id.content);
        uploadPhotoActivity = this;
        // The ViewModel is scoped to this activity, so the upload call goes to the same instance
        // for the activity's lifetime.
        viewModel = ViewModelProviders.of(this).get(ViewModel.class);

        ConstraintLayout layout_gallery = findViewById(R.id.constraint_layout_takephoto_gallery);
        ConstraintLayout layout_camera = findViewById(R.id.constraint_layout_takephoto_camera);

        layout_camera.setVisibility(View.GONE);
        layout_gallery.setVisibility(View.GONE);

        chosen_photo = findViewById(R.id.img_view_chosen_photo);

        btn_upload_photo = findViewById(R.id.btn_upload_photo);
        edt_upload_caption = findViewById(R.id.edt_upload_caption);
        close = findViewById(R.id.img_button_upload_photo_close);

        // A missing or unknown source matches neither branch. The preview then stays in its layout
        // state and file_path stays null.
        UploadPhotoDialogFragment.PhotoSource photoSource = (UploadPhotoDialogFragment.PhotoSource) getIntent().getSerializableExtra("photoenm");

        if (photoSource == UploadPhotoDialogFragment.PhotoSource.CAMERA) {
            chosen_photo.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);

            Bundle extras = getIntent().getExtras();
            Uri uri = (Uri) extras.get("uri");

            try {
                // PathUtil maps the camera's file Uri back to the filesystem path. Both the
                // preview and the upload use this path.
                file_path  = PathUtil.getPath(this, uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            File file = new File(file_path);
            chosen_photo.setImageURI(Uri.fromFile(file));

            // The media scanner broadcast makes the newly captured file visible to other apps that
            // list images.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);

        }else if (photoSource == UploadPhotoDialogFragment.PhotoSource.GALLERY) {
            chosen_photo.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);

            Bundle extras = getIntent().getExtras();
            Uri uri = (Uri) extras.get("uri");

            try {
                file_path  = PathUtil.getPath(this, uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // When PathUtil throws or returns null, the user is told and the page closes. The
            // return keeps the button listeners from being attached to a finishing activity.
            if (file_path == null) {
                Toast.makeText(this, "Can't open this photo, Please choose another.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            File file = new File(file_path);
            chosen_photo.setImageURI(Uri.fromFile(file));
        }

        btn_upload_photo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String caption_msg = edt_upload_caption.getText().toString();
                // The upload request is issued before the dialog appears. Because the dialog is
                // not cancelable, it goes away only through cancleProgress.
                viewModel.callUploadPhotoApi(file_path, caption_msg);
                showProgress();
            }
        });

        close.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close discards the preview and the caption, and returns without uploading
                // anything.
                chosen_photo.setImageBitmap(null);
                edt_upload_caption.setText("");
                finish();
            }
        });

    }

    public void showProgress() {
        // Each call builds a new dialog and overwrites the static reference, so cancleProgress
        // dismisses only the dialog shown most recently.
        uploadPhotoDialog = new ProgressDialog(this);
        uploadPhotoDialog.setMessage("Uploading photo, Please wait !!!");
        uploadPhotoDialog.setCancelable(false);
        uploadPhotoDialog.show();
    }

    /**
     * Static so that code without a reference to this activity can end the dialog. The null check
     * makes a call before any upload do nothing.
     */
    public static void cancleProgress() {
        if (uploadPhotoDialog != null) {
            uploadPhotoDialog.dismiss();
        }
    }

}
