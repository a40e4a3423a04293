/*
 * Home screen: buttons route to the app's other pages or to external web pages, and a notification
 * list loads beneath them. onCreate wires every button to the one onClick switch. It then starts
 * two independent ViewModel requests: a version check that may raise an update dialog, and a
 * notification fetch whose result is swapped into the list adapter. Buttons that share a target
 * activity, ChatPage or AllEventPage, tell it which mode to show through an Enum extra under a
 * fixed key.
 */
package pelnevia.app.GujaratiSociety.View;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import pelnevia.app.GujaratiSociety.Adapters.MainPageNotificationAdapter;
import pelnevia.app.GujaratiSociety.BuildConfig;
import pelnevia.app.GujaratiSociety.InterFaces.IAllNotificationListHandler;
import pelnevia.app.GujaratiSociety.InterFaces.IUpdateHandler;
import pelnevia.app.GujaratiSociety.Model.MainPageNotificationModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPage extends AppCompatActivity implements View.OnClickListener {
    Animation animFadein;
    ListView notificationListView;
    Button btn_all_event, btn_circular, btn_members_zone, btn_next_event, btn_txt_to_guj_soc, btn_chat, btn_sponsors, btn_grp_dance_comp,btn_gallery;
    /**
     * Starts empty and is handed to the adapter; the fetched notifications replace it through
     * swapData.
     */
    private ArrayList<MainPageNotificationModel> lst_all_notification;
    /**
     * Opened through ACTION_VIEW in whatever app handles web links, not inside this app.
     */
    String memberZoneURL = "http://society.example/OurMembers.aspx";
    String sponsorsURL = "http://www.society.example/Sponsors.aspx";
    TextView txtViewPoweredByKG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page_activity);
        notificationListView = findViewById(R.id.list_view_mainPage_notification);
        btn_all_event = findViewById(R.id.btn_all_event);
        btn_circular = findViewById(R.id.btn_circular);
        btn_members_zone = findViewById(R.id.btn_members_zone);
        btn_next_event = findViewById(R.id.btn_next_event);
        btn_txt_to_guj_soc = findViewById(R.id.btn_txt_to_guj_soc);
        btn_chat = findViewById(R.id.btn_chat);
        btn_sponsors = findViewById(R.id.btn_sponsors);
        btn_grp_dance_comp = findViewById(R.id.btn_grp_dance_comp);
        btn_gallery = findViewById(R.id.btn_gallery);
        txtViewPoweredByKG = findViewById(R.id.txtViewPoweredByPelneVia);

        // Every view registered here has a matching case in onClick's switch on view id. A view
        // without a case would ignore taps.
        btn_all_event.setOnClickListener(this);
        btn_next_event.setOnClickListener(this);
        btn_members_zone.setOnClickListener(this);
        btn_sponsors.setOnClickListener(this);
        btn_chat.setOnClickListener(this);
        btn_circular.setOnClickListener(this);
        btn_gallery.setOnClickListener(this);
        btn_txt_to_guj_soc.setOnClickListener(this);
        btn_grp_dance_comp.setOnClickListener(this);
        txtViewPoweredByKG.setOnClickListener(this);

        ViewModel viewModel = ViewModelProviders.of(this).get(ViewModel.class);

        // The installed versionName goes out with the request, and the reply string is parsed in
        // onUpdateCheckResponse.
        viewModel.CallCheckUpdateApi(BuildConfig.VERSION_NAME, new IUpdateHandler() {
            @Override
            public void onNetworkNotAvailable() {
                SnackBar.showSnackBar(findViewById(android.R.id.content), "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);

            }

            @Override
            public void onUpdateCheckResponse(String result) {
                // getString throws JSONException for any of the five keys that is missing. That is
                // caught below, so a malformed reply shows no dialog at all.
                try {

                    JSONObject obj_root = new JSONObject(result);
                    String status = obj_root.getString("status");
                    String updateAvailable = obj_root.getString("updateAvailable");
                    String message = obj_root.getString("message");
                    String note = obj_root.getString("note");
                    String canCancel = obj_root.getString("canCancel");

                    // Every field is compared as a string. The dialog appears only for status "1"
                    // with updateAvailable "true", and a JSON boolean true also matches because
                    // getString coerces it to text.
                    if (status.equals("1") && updateAvailable.equals("true")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainPage.this);
                        builder.setTitle(message);
                        builder.setMessage(note);
                        // With canCancel "true" the user can close the dialog with back or Later.
                        // Any other value makes it non-cancelable with only the Update button, so
                        // it stays up until Update is pressed.
                        if (canCancel.equals("true")) {
                            builder.setCancelable(true);
                            builder.setNegativeButton("Later",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            builder.setCancelable(false);
                        }


                        builder.setPositiveButton("Update",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Built from this app's own package name, so the store
                                        // opens this app's listing.
                                        final String appName = getPackageName();
                                        try {
                                            // The market: scheme needs an installed store app.
                                            // Without one, ActivityNotFoundException falls through
                                            // to the store's web page with the same id.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                                        }
                                    }
                                });
                        builder.show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onUpdateCheckError(VolleyError error) {

            }

        });
        lst_all_notification = new ArrayList<>();
        MainPageNotificationAdapter mainPageNotificationAdapter = new MainPageNotificationAdapter(this, lst_all_notification);
        notificationListView.setAdapter(mainPageNotificationAdapter);

        viewModel.CallMainpageNotificationApi(new IAllNotificationListHandler() {
            @Override
            public void onAllNotificationListResponse(List<MainPageNotificationModel> myNotification) {

                // swapData takes an ArrayList, so the handler's List is cast to that type before
                // the adapter gets it.
                mainPageNotificationAdapter.swapData((ArrayList<MainPageNotificationModel>) myNotification);
            }

            @Override
            public void onAllNotificationListError(VolleyError error) {

            }

            @Override
            public void onNetworkNotAvailable() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. In-app pages get explicit intents, while members zone, sponsors
        // and the credit text open web addresses through ACTION_VIEW.
        switch (view.getId()) {
            case R.id.btn_circular:
                startActivity(new Intent(MainPage.this, CircularPage.class));
                break;
            case R.id.btn_gallery:
                startActivity(new Intent(MainPage.this, GalleryPage.class));
                break;
            case R.id.btn_txt_to_guj_soc:
                Intent txtToGujIntent = new Intent(MainPage.this, ChatPage.class);
                // Both chat buttons open ChatPage and differ only in the Enum value stored under
                // this key.
                txtToGujIntent.putExtra("CHATTEXTTOGUJEnum", pelnevia.app.GujaratiSociety.Utils.Enum.TEXTTOGUJ);
                startActivity(txtToGujIntent);
                break;
            case R.id.btn_chat:
                Intent chatIntent = new Intent(MainPage.this, ChatPage.class);
                chatIntent.putExtra("CHATTEXTTOGUJEnum", pelnevia.app.GujaratiSociety.Utils.Enum.CHAT);
                startActivity(chatIntent);
                break;
            case R.id.btn_all_event:
                Intent allEventIntent = new Intent(MainPage.this, AllEventPage.class);
                // The all-events and next-event buttons share AllEventPage and differ only in the
                // value stored under "ALLNEXTEVENTEnum".
                allEventIntent.putExtra("ALLNEXTEVENTEnum", pelnevia.app.GujaratiSociety.Utils.Enum.ALLEVENT);
                startActivity(allEventIntent);
                break;
            case R.id.btn_next_event:
                Intent nextEventIntent = new Intent(MainPage.this, AllEventPage.class);
                nextEventIntent.putExtra("ALLNEXTEVENTEnum", pelnevia.app.GujaratiSociety.Utils.Enum.NEXTEVENT);
                startActivity(nextEventIntent);
                break;
            case R.id.btn_grp_dance_comp:
                startActivity(new Intent(MainPage.this, GDCPage.class));
                break;
            case R.id.btn_members_zone:
                Intent memberZoneIntent = new Intent(Intent.ACTION_VIEW);
                memberZoneIntent.setData(Uri.parse(memberZoneURL));
                startActivity(memberZoneIntent);
                break;
            case R.id.btn_sponsors:
                Intent sponsorsIntent = new Intent(Intent.ACTION_VIEW);
                sponsorsIntent.setData(Uri.parse(sponsorsURL));
                startActivity(sponsorsIntent);
                break;
            case R.id.txtViewPoweredByPelneVia:
                // Tapping the credit text opens a fixed web page through ACTION_VIEW.
                Uri webpage = Uri.parse("https://developer.example");
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);

        }
    }
}
