package pelnevia.app.GujaratiSociety.Utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/**
 * The file-system path of a photo: the path of a file: Uri, the media store's file of a content: Uri.
 */
public class PathUtil {

    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            throw new URISyntaxException(uri.toString(), "Not a file or content uri");
        }
        // A picker's document ("image:42") stands for that row of the media store.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id.substring(id.indexOf(':') + 1)));
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
