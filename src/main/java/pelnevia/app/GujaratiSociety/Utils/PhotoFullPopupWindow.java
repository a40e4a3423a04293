package pelnevia.app.GujaratiSociety.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import pelnevia.app.GujaratiSociety.R;

/**
 * Opens the given layout over the page with the picture at imageUrl (or the bitmap, when one is
 * given) shown full size, until the user taps its close control.
 */
public class PhotoFullPopupWindow extends PopupWindow {

    public PhotoFullPopupWindow(Context context, int layout, View view, String imageUrl, Bitmap bitmap) {
        super(LayoutInflater.from(context).inflate(layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView photo = getContentView().findViewById(R.id.img_photo_full);
        if (bitmap != null) {
            photo.setImageBitmap(bitmap);
        } else {
            Glide.with(context).load(imageUrl).into(photo);
        }
        getContentView().findViewById(R.id.img_btn_photo_full_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A view that was never attached has no window; the page's own window holds the popup then.
        View parent = view.getWindowToken() != null ? view : ((Activity) context).getWindow().getDecorView();
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
