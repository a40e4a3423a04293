/*
 * Shows the details of one event, all taken from Intent extras: the image, name, date, time, venue
 * and HTML details. Each text block is hidden together with its label when its extra is an empty
 * string. The image URL is loaded twice through Glide. The first load fills the header ImageView.
 * The second load decodes a Bitmap whose Palette dominant colour becomes the collapsing toolbar's
 * scrim. Tapping the image opens a full-size popup of the same URL, and the Up button closes the
 * screen.
 */
package pelnevia.app.GujaratiSociety.View;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;

import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.PhotoFullPopupWindow;

/**
 * Every field is bound by findViewById in onCreate, so no field may be used before setContentView
 * has run there.
 */
public class SpecificEventDetails extends AppCompatActivity {
    CollapsingToolbarLayout specificEventCollapsingToolbar;
    Toolbar toolbar;
    TextView txtView_label_event_date;
    TextView txtView_label_event_venue;
    TextView txtView_label_event_details;
    ImageView imgView_specific_event_logo;
    TextView txtView_specific_event_date, txtView_specific_event_time;
    TextView txtView_specific_event_venue;
    TextView txtView_specific_event_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_event_details);

        Intent intent = getIntent();

        txtView_label_event_date = findViewById(R.id.txtView_label_event_date);
        txtView_label_event_venue = findViewById(R.id.txtView_label_event_venue);
        txtView_label_event_details = findViewById(R.id.txtView_label_event_details);
        imgView_specific_event_logo = findViewById(R.id.imgView_specificEvent_event_logo);
        txtView_specific_event_date = findViewById(R.id.txtView_SpecificEvent_event_date);
        txtView_specific_event_time = findViewById(R.id.txtView_SpecificEvent_event_time);
        txtView_specific_event_venue = findViewById(R.id.txtView_specificEvent_event_venue);
        txtView_specific_event_details = findViewById(R.id.txtView_specificEvent_event_details);
        specificEventCollapsingToolbar = findViewById(R.id.collapsingtoolbar_specific_event);
        toolbar = findViewById(R.id.toolbar);


        Glide.with(this)
                .load(intent.getStringExtra("EXTRA_Image"))
                .into(imgView_specific_event_logo);

        // The extras "EXTRA_Date", "EXTRA_Time", "EXTRA_Venue" and "EXTRA_Details" must all be
        // present, because length() is called on each one. An empty string, not an absent extra,
        // is what hides a section.
        if (intent.getStringExtra("EXTRA_Date").length() != 0){
            txtView_specific_event_date.setText(intent.getStringExtra("EXTRA_Date"));

            // The time is nested under the date, so it can only appear next to a date. For
            // example, date "12 Jan" with time "" shows the date and hides the time, while an
            // empty date hides the label, the date and the time whatever the time holds.
            if (intent.getStringExtra("EXTRA_Time").length() != 0){
                txtView_specific_event_time.setText(intent.getStringExtra("EXTRA_Time"));
            }else {
                txtView_specific_event_time.setVisibility(View.GONE);
            }
        }else {
            txtView_label_event_date.setVisibility(View.GONE);
            txtView_specific_event_date.setVisibility(View.GONE);
            txtView_specific_event_time.setVisibility(View.GONE);
        }

        // When the venue is empty, its label is hidden with it, so no heading is left without
        // text.
        if (intent.getStringExtra("EXTRA_Venue").length() != 0){
            txtView_specific_event_venue.setText(intent.getStringExtra("EXTRA_Venue"));
        }else {
            txtView_label_event_venue.setVisibility(View.GONE);
            txtView_specific_event_venue.setVisibility(View.GONE);
        }

        if (intent.getStringExtra("EXTRA_Details").length() != 0){
            String html = intent.getStringExtra("EXTRA_Details");
            // Two HTML passes: the first turns escaped entities into markup text, the trim drops
            // surrounding whitespace, and the second renders the markup. For example
            // "&lt;b&gt;Hi&lt;/b&gt;\n" becomes "<b>Hi</b>" and then a bold "Hi". Tags that arrive
            // unescaped are stripped by the first pass.
            Spanned spanned = Html.fromHtml(html);
            String unEscapeString = spanned.toString();
            String trimedstring = unEscapeString.trim();
            Spanned from = Html.fromHtml(trimedstring);
            txtView_specific_event_details.setText(from);
        }else {
            txtView_label_event_details.setVisibility(View.GONE);
            txtView_specific_event_details.setVisibility(View.GONE);
        }

        // The Toolbar has to become the support action bar before getSupportActionBar is called
        // below, otherwise that call returns null and requireNonNull throws.
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The title is set on the CollapsingToolbarLayout rather than the Toolbar, so it follows
        // the header as it expands and collapses.
        specificEventCollapsingToolbar.setTitle(intent.getStringExtra("EXTRA_Name"));

        // This second load asks for a Bitmap because Palette works on pixels, not on the
        // ImageView's drawable.
        Glide.with(this)
                .asBitmap()
                .load(intent.getStringExtra("EXTRA_Image"))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        // Palette generation runs asynchronously, and the scrim colour is applied
                        // only once onGenerated fires.
                        Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                if (palette != null) {
                                    // getDominantColor returns the colorPrimary fallback when no
                                    // dominant swatch is found, so the scrim always receives a
                                    // colour.
                                    specificEventCollapsingToolbar.setContentScrimColor(palette.getDominantColor(ContextCompat.getColor(SpecificEventDetails.this, R.color.colorPrimary)));
                                }
                            }
                        });
                    }

                    // The bitmap is only read to build the palette and is not stored, so there is
                    // nothing to release when the load is cleared.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

        imgView_specific_event_logo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup object is created for its effect and no reference to it is kept. It
                // reads the same "EXTRA_Image" URL as the header.
                new PhotoFullPopupWindow(
                        SpecificEventDetails.this,
                        R.layout.popup_photo_full,
                        view,
                        intent.getStringExtra("EXTRA_Image"),
                        null
                );

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item finishes the activity, but true is returned for every item, so no
        // other menu handler sees the click.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
