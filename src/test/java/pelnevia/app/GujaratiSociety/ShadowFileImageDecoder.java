package pelnevia.app.GujaratiSociety;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's image decoder reads streams but not file descriptors, which ImageView.setImageURI
 * hands it on SDK 35 for a file: Uri; this reads the descriptor as a stream.
 */
@Implements(ImageDecoder.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
    }
}
