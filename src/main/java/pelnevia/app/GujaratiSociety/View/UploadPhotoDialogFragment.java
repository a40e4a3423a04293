/*
 * Bottom sheet that lets the user choose a photo from the camera or the gallery. For the camera,
 * it creates a timestamped temporary JPEG in the public Pictures directory and gives its file Uri
 * to the camera app as the output. It keeps that Uri in photoURI, which survives recreation
 * through the instance state. For the gallery, it opens an ACTION_GET_CONTENT chooser for images.
 * On a successful result, the sheet dismisses itself and starts UploadPhotoPage with the source
 * under "photoenm" and the Uri under "uri".
 */
package pelnevia.app.GujaratiSociety.View;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.MyApplication;

public class UploadPhotoDialogFragment extends BottomSheetDialogFragment {
    private ImageView chosen_photo;
    private ImageButton close;
    private Button btn_upload_photo;
    private EditText edt_upload_caption;

    /**
     * Set just before the camera is launched, and read back by the camera branch of
     * onActivityResult instead of the result Intent. It is therefore the only record of where the
     * camera wrote the photo.
     */
    Uri photoURI;
    String currentPhotoPath;

    /**
     * The request codes tell the two results apart in onActivityResult: 0 marks the camera and 1
     * marks the gallery.
     */
    static final int GET_IMAGE_CAMERA = 0;
    final int GET_IMAGE_GALLERY = 1;

    /**
     * Sent as an Intent extra, which works because every Java enum is Serializable.
     * UploadPhotoPage compares the received value against these constants.
     */
    public enum PhotoSource{ CAMERA, GALLERY }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.upload_photo_bottemsheet, container, false);
        // The camera may be in front while this page is recreated; the photo's uri is kept.
        if (savedInstanceState != null) {
            photoURI = savedInstanceState.getParcelable("photoURI");
        }

        ConstraintLayout layout_gallery = view.findViewById(R.id.constraint_layout_takephoto_gallery);
        ConstraintLayout layout_camera = view.findViewById(R.id.constraint_layout_takephoto_camera);

        chosen_photo = view.findViewById(R.id.img_view_chosen_photo);
        close = view.findViewById(R.id.img_button_upload_photo_close);
        btn_upload_photo = view.findViewById(R.id.btn_upload_photo);
        edt_upload_caption = view.findViewById(R.id.edt_upload_caption);

        // The preview, close button, upload button and caption share this layout with
        // UploadPhotoPage. They stay hidden in the sheet, which only shows the two source rows.
        chosen_photo.setVisibility(View.GONE);
        close.setVisibility(View.GONE);
        btn_upload_photo.setVisibility(View.GONE);
        edt_upload_caption.setVisibility(View.GONE);

        layout_camera.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchTakePictureIntent();
            }
        });


        layout_gallery.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen_photo.setImageBitmap(null);
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), GET_IMAGE_GALLERY);
            }
        });

        // Reset the VM policy so a file:// URI can be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("Image : ", " -=> result Code " + resultCode + " Request Code : " + requestCode);

        // A cancelled or failed result matches neither branch, so the sheet stays open. The
        // gallery branch also needs non-null data because the picked Uri comes from it.
        if (resultCode == Activity.RESULT_OK && requestCode == GET_IMAGE_CAMERA) {
            dismiss();

            // The application context only supplies the package for the explicit component.
            // startActivity is still the fragment's own method.
            Intent intent = new Intent(MyApplication.getContext(), UploadPhotoPage.class);
            intent.putExtra("photoenm", PhotoSource.CAMERA);
            intent.putExtra("uri", photoURI);
            startActivity(intent);

        } else if (requestCode == GET_IMAGE_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            // The Uri is read from the result before the sheet is dismissed and then passed on
            // unchanged.
            Uri pickedUri = data.getData();
            dismiss();

            Intent intent = new Intent(MyApplication.getContext(), UploadPhotoPage.class);
            intent.putExtra("photoenm", PhotoSource.GALLERY);
            intent.putExtra("uri", pickedUri);
            startActivity(intent);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The file goes into the shared public Pictures directory. If the file cannot be created
        // there, createTempFile throws IOException, which the caller reports with a toast.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Log.e("Directory :", "-=> Storage Path : " + storageDir.getAbsolutePath());
        File image = File.createTempFile(imageFileName,".jpg",storageDir);

        return image;
    }

    private void dispatchTakePictureIntent() {
        // The capture is only attempted when resolveActivity finds an app able to handle
        // ACTION_IMAGE_CAPTURE. Otherwise the tap does nothing.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(MyApplication.getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(getContext(), "Can't save a photo, Please check the storage permission.", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Uri.fromFile produces a file-scheme Uri. UploadPhotoPage later turns it back
                // into a path through PathUtil.
                photoURI = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The camera is launched only after photoURI is assigned, so onActivityResult
                // always finds the Uri it needs.
                startActivityForResult(takePictureIntent, GET_IMAGE_CAMERA);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "photoURI" key that onCreateView reads back when the fragment is
        // recreated.
        outState.putParcelable("photoURI", photoURI);
    }

}
