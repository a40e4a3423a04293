/*
 * Tests the gallery page: listing photos, a photo's comments, spam reports, and uploads from the
 * camera or from a picked image. The upload cases include the page being recreated while the
 * camera is in front, and a pick that names no file. Before each test, one photo by another member
 * is added to standIn's gallery and uploads, and then a member signs in. Upload tests answer the
 * upload sheet's request with a result, follow to the upload page and check the stored caption,
 * name, width and exact bytes. ShadowFileImageDecoder is installed for every test in the class.
 */
package pelnevia.app.GujaratiSociety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pelnevia.app.GujaratiSociety.View.CommentPage;
import pelnevia.app.GujaratiSociety.View.GalleryPage;
import pelnevia.app.GujaratiSociety.View.MainPage;
import pelnevia.app.GujaratiSociety.View.UploadPhotoDialogFragment;
import pelnevia.app.GujaratiSociety.View.UploadPhotoPage;

/** The gallery, its comments, spam reports and photo uploads. */
@Config(shadows = ShadowFileImageDecoder.class)
public class GalleryTest extends StandInTest {

    /**
     * The camera and both storage permissions; the upload button is expected to request exactly
     * these, in this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Static so the static takePhoto helper can write the same bytes that the stored upload is
     * later compared with.
     */
    private static byte[] photo;
    private String userId;

    @Before
    public void aPhotoByAnotherMember() throws Exception {
        // The path is relative, so it is resolved against the working directory the tests run
        // from.
        photo = Files.readAllBytes(Paths.get("stubs/images/event.png"));
        // Holding standIn's lock makes reading the size and adding the photo one step, so the id
        // matches the entry's place in the list.
        synchronized (standIn) {
            // The id is the count plus one, e.g. 4 when three photos exist, and it names both the
            // upload file and the caption.
            String id = String.valueOf(standIn.gallery.size() + 1);
            standIn.uploads.put("photo" + id + ".png", photo);
            Map<String, String> posted = new LinkedHashMap<>();
            for (String[] field : new String[][]{{"_id", id}, {"img_url", "photo" + id + ".png"}, {"create_at", "2026-12-10 20:00:00"},
                    {"name", "Dev Mehta"}, {"caption", "Garba night " + id}, {"img_width", "64"}, {"img_height", "48"}}) {
                posted.put(field[0], field[1]);
            }
            standIn.gallery.add(posted);
        }
        userId = signIn("Asha Joshi");
    }

    private GalleryPage openGallery() throws Exception {
        GalleryPage gallery = (GalleryPage) tap(start(MainPage.class, new Intent()), R.id.btn_gallery);
        RecyclerView list = gallery.findViewById(R.id.recyclerview_gallery);
        // Waits for one row per stored photo; the gallery grows across tests, so the count is not
        // fixed.
        waitFor(() -> rows(list) == standIn.gallery.size());
        texts(list, R.id.txt_gallery_loading_username);
        return gallery;
    }

    private static RecyclerView.ViewHolder newest(Activity gallery) {
        RecyclerView list = gallery.findViewById(R.id.recyclerview_gallery);
        // Adapter position 0 is expected to hold the newest photo, which is the one added before
        // this test.
        return list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void galleryListsPhotosNewestFirstWithPosterAndCaption() throws Exception {
        GalleryPage gallery = openGallery();
        RecyclerView list = gallery.findViewById(R.id.recyclerview_gallery);
        // The newest photo's id equals the gallery size, because ids are assigned as the size plus
        // one.
        String id = String.valueOf(standIn.gallery.size());
        assertEquals("Dev Mehta", texts(list, R.id.txt_gallery_loading_username).get(0));
        assertEquals("Garba night " + id, texts(list, R.id.txt_loading_gallery_caption).get(0));
        ImageView image = newest(gallery).itemView.findViewById(R.id.imgview_gallery_photo);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void aPhotosCommentsAreListedAndANewOneShowsAtOnceAndIsStored() throws Exception {
        String galleryId = String.valueOf(standIn.gallery.size());
        Map<String, String> earlier = new LinkedHashMap<>();
        // g_id ties the comment to its photo, and create_At keeps its capital A as the stored key.
        earlier.put("_id", "c" + galleryId);
        earlier.put("g_id", galleryId);
        earlier.put("comment", "Well danced");
        earlier.put("create_At", "2026-12-11 09:00:00");
        earlier.put("name", "Dev Mehta");
        standIn.comments.add(earlier);

        GalleryPage gallery = openGallery();
        newest(gallery).itemView.findViewById(R.id.txt_gallery_comment).performClick();
        CommentPage page = (CommentPage) follow(gallery);
        // The comment page receives the photo id under the extra galary_id.
        assertEquals(galleryId, page.getIntent().getStringExtra("galary_id"));
        RecyclerView list = page.findViewById(R.id.recyclerview_comment);
        waitFor(() -> rows(list) == 1);
        assertEquals(Arrays.asList("Well danced"), texts(list, R.id.txt_comment_comment));

        page.<EditText>findViewById(R.id.edt_comment_type).setText("  Lovely steps!  ");
        page.findViewById(R.id.img_btn_comment_send).performClick();
        // The new comment shows at once, trimmed, after the earlier one.
        assertEquals(Arrays.asList("Well danced", "Lovely steps!"), texts(list, R.id.txt_comment_comment));
        // Each row shows the first letter of its commenter's name: D for the earlier comment, A
        // for the signed-in member.
        assertEquals(Arrays.asList("D", "A"), texts(list, R.id.txt_comment_f_name));
        waitFor(() -> standIn.comments.stream().anyMatch(c -> c.get("g_id").equals(galleryId) && c.get("comment").equals("Lovely steps!")
                && c.get("name").equals("Asha Joshi")));
    }

    @Test
    public void sureInTheSpamDialogReportsThatPhoto() throws Exception {
        GalleryPage gallery = openGallery();
        String galleryId = String.valueOf(standIn.gallery.size());
        newest(gallery).itemView.findViewById(R.id.img_btn_gallery_loading_spam).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        // Confirming closes the dialog. A Reported. toast follows, and standIn must hold a report
        // keyed by u_id and gallery_id.
        assertFalse(dialog.isShowing());
        waitFor(() -> "Reported.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(standIn.spamReports.stream().anyMatch(r -> r.get("u_id").equals(userId) && r.get("gallery_id").equals(galleryId)));
    }

    private static DialogFragment uploadSheet(GalleryPage gallery) {
        gallery.findViewById(R.id.fab_upload_photo).performClick();
        idle();
        // Returns null when no sheet was shown, as happens when the permissions are not yet
        // granted.
        return (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet");
    }

    /** Taps a source in the upload sheet; the app then asks another app for the photo. */
    private static ShadowActivity.IntentForResult ask(GalleryPage gallery, int source) {
        uploadSheet(gallery).getView().findViewById(source).performClick();
        // Each source in the sheet starts an activity for result; the shadow hands back that
        // intent with its request code.
        return shadowOf(gallery).getNextStartedActivityForResult();
    }

    private static void answer(GalleryPage gallery, ShadowActivity.IntentForResult asked, Intent result) {
        // Delivers the result for the intent the gallery started, as the other app would, then
        // lets the main looper run.
        shadowOf(gallery).receiveResult(asked.intent, Activity.RESULT_OK, result);
        idle();
    }

    private void uploadsTheChosenPhoto(GalleryPage gallery, String caption) throws Exception {
        UploadPhotoPage upload = (UploadPhotoPage) follow(gallery);
        assertNotNull(upload.<ImageView>findViewById(R.id.img_view_chosen_photo).getDrawable());
        upload.<EditText>findViewById(R.id.edt_upload_caption).setText(caption);
        upload.findViewById(R.id.btn_upload_photo).performClick();
        // Success is announced by a snackbar on the gallery, and the upload page must finish.
        waitFor(() -> "Photo uploaded successfully.".equals(snackbar(gallery)));
        assertTrue(upload.isFinishing());
        Map<String, String> uploaded = standIn.gallery.get(standIn.gallery.size() - 1);
        assertEquals(caption, uploaded.get("caption"));
        assertEquals("Asha Joshi", uploaded.get("name"));
        assertEquals("64", uploaded.get("img_width"));
        // The stored bytes must equal the test photo exactly, so the whole file was sent.
        assertTrue(Arrays.equals(photo, standIn.uploads.get(uploaded.get("img_url"))));
    }

    /** A camera app, and the permissions and folder that it needs; the camera writes the photo when asked. */
    private static ShadowActivity.IntentForResult takePhoto(GalleryPage gallery) throws Exception {
        // Granting first makes the upload button open the sheet rather than ask for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ComponentName camera = new ComponentName("camera.example", "camera.example.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity for ACTION_IMAGE_CAPTURE with the default category, so the capture
        // intent resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();

        ShadowActivity.IntentForResult asked = ask(gallery, R.id.constraint_layout_takephoto_camera);
        // The capture intent names its output file in EXTRA_OUTPUT, and the test writes the photo
        // there itself, as a camera would.
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), photo);
        return asked;
    }

    @Test
    public void aCameraPhotoWithItsCaptionIsUploadedAndTheGallerySaysSo() throws Exception {
        GalleryPage gallery = openGallery();
        // A camera result carries no data intent; the photo is read from the output path.
        answer(gallery, takePhoto(gallery), null);
        uploadsTheChosenPhoto(gallery, "Our group on stage");
    }

    @Test
    public void aCameraPhotoIsStillUploadedWhenTheGalleryIsRecreatedWhileTheCameraIsInFront() throws Exception {
        ActivityController<GalleryPage> controller = Robolectric.buildActivity(GalleryPage.class).setup();
        ShadowActivity.IntentForResult asked = takePhoto(controller.get());
        // recreate replaces the activity, and the result reaches the new instance only by its
        // request code, so the output path must survive the recreate.
        GalleryPage gallery = controller.recreate().get();
        shadowOf(gallery).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, null);
        idle();
        uploadsTheChosenPhoto(gallery, "Taken after turning the phone");
    }

    /** The media store, as far as the upload asks it: the file of an image. */
    public static class MediaStoreFiles extends ContentProvider {
        /**
         * The path returned for row 7; each test sets it before registering the provider.
         */
        static String file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            // Only id 7 yields a row. Any other id gives an empty cursor, for which PathUtil
            // returns null. The cursor's columns are the ones asked for, so PathUtil finds its
            // DATA column.
            if (uri.getLastPathSegment().equals("7")) {
                rows.addRow(new Object[]{file});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPictureChosenFromTheGalleryIsUploadedFromItsMediaStoreFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_7.png");
        Files.write(picture.toPath(), photo);
        MediaStoreFiles.file = picture.getPath();
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);

        GalleryPage gallery = openGallery();
        answer(gallery, ask(gallery, R.id.constraint_layout_takephoto_gallery),
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        uploadsTheChosenPhoto(gallery, "Picked from my phone");
    }

    @Test
    public void aPickThatNamesNoFileIsRefusedWithAMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
        GalleryPage gallery = openGallery();
        answer(gallery, ask(gallery, R.id.constraint_layout_takephoto_gallery),
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertTrue(follow(gallery).isFinishing());
        assertEquals("Can't open this photo, Please choose another.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantingThePermissionsTheUploadButtonAskedForOpensTheUploadSheet() throws Exception {
        GalleryPage gallery = openGallery();
        // Without the permissions, the button requests them and shows no sheet.
        assertEquals(null, uploadSheet(gallery));
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(gallery).getLastRequestedPermission().requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The result callback is called directly with all three granted, as the system would after
        // its dialog.
        gallery.onRequestPermissionsResult(GalleryPage.REQUEST_ID_MULTIPLE_PERMISSIONS, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(gallery.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet") instanceof UploadPhotoDialogFragment);
        // The gallery stays open once the permissions are granted.
        assertFalse(gallery.isFinishing());
    }
}
