/*
 * Runs a message screen in one of two modes, CHAT or TEXTTOGUJ, chosen by the "CHATTEXTTOGUJEnum"
 * extra. onCreate loads that mode's message list through the ViewModel into the adapter and
 * scrolls to the last message. The send button posts the trimmed text through the matching
 * ViewModel send method. It then appends a locally built MessagesModel to the list and the adapter
 * at once, without waiting for the server. The content view is also published through the static
 * ChatPageView field.
 */
package pelnevia.app.GujaratiSociety.View;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import pelnevia.app.GujaratiSociety.Adapters.MessageRecyclerviewAdapter;
import pelnevia.app.GujaratiSociety.InterFaces.IMessageListHandler;
import pelnevia.app.GujaratiSociety.Model.MessagesModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

public class ChatPage extends AppCompatActivity {

    public EditText edt_type_message;
    ImageButton img_btn_msg_send;
    private ViewModel viewModel;
    private List<MessagesModel> lst_messages;
    /**
     * Reassigned on every onCreate, so it holds the content view of the most recently created
     * instance.
     */
    public static View ChatPageView;
    RecyclerView recyclerView_messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_page_activity);
        ChatPageView = findViewById(android.R.id.content);

        // The mode is handed to the adapter and read again by the send handler. Any other value
        // loads nothing and makes the send button do nothing.
        pelnevia.app.GujaratiSociety.Utils.Enum result = (pelnevia.app.GujaratiSociety.Utils.Enum) getIntent().getSerializableExtra("CHATTEXTTOGUJEnum");
        viewModel = ViewModelProviders.of(this).get(ViewModel.class);

        edt_type_message = findViewById(R.id.edt_type_message);
        img_btn_msg_send = findViewById(R.id.img_btn_send);

        recyclerView_messages = findViewById(R.id.msg_recyclerview);
        lst_messages = new ArrayList<>();

        final MessageRecyclerviewAdapter msgadapter = new MessageRecyclerviewAdapter(ChatPage.this, lst_messages, result);
        recyclerView_messages.setLayoutManager(new LinearLayoutManager(ChatPage.this));
        recyclerView_messages.setAdapter(msgadapter);


        if (result == pelnevia.app.GujaratiSociety.Utils.Enum.CHAT) {
            setTitle("Chat");
            viewModel.callGetMessageApi(new IMessageListHandler() {
                @Override
                public void onNetworkNotAvailable() {
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
                }

                @Override
                public void onMessageListResponse(List<MessagesModel> lst_messages) {
                    msgadapter.swapData(lst_messages);
                    // The scroll runs only when the list is non-empty, because with 0 items the
                    // target position would be -1.
                    if (msgadapter.getItemCount() != 0) {
                        recyclerView_messages.smoothScrollToPosition(msgadapter.getItemCount() - 1);
                    }
                    msgadapter.notifyDataSetChanged();
                }

                @Override
                public void onMessageListError(VolleyError error) {
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
                }
            });
        } else if (result == pelnevia.app.GujaratiSociety.Utils.Enum.TEXTTOGUJ) {
            setTitle("Text To Gujarati Society");
            viewModel.callGetTextToGujMessageApi(new IMessageListHandler() {
                @Override
                public void onNetworkNotAvailable() {
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
                }

                @Override
                public void onMessageListResponse(List<MessagesModel> lst_messages) {
                    msgadapter.swapData(lst_messages);
                    if (msgadapter.getItemCount() != 0) {
                        recyclerView_messages.smoothScrollToPosition(msgadapter.getItemCount() - 1);
                    }
                    msgadapter.notifyDataSetChanged();

                }

                @Override
                public void onMessageListError(VolleyError error) {
                    SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
                }
            });
        }

        img_btn_msg_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessagesModel messagemodel = new MessagesModel();
                // user_id defaults to an empty string when no id has been stored.
                SharedPreferences prefs = getSharedPreferences("GujaratiSocietyFloridaPrefsFile", MODE_PRIVATE);
                String user_id = prefs.getString("user_id", "");

                edt_type_message.onEditorAction(EditorInfo.IME_ACTION_DONE);
                // The text is trimmed, so a message of only spaces has length 0 and is neither
                // sent nor shown.
                String msg_text = edt_type_message.getText().toString().trim();

                if (result == pelnevia.app.GujaratiSociety.Utils.Enum.CHAT && msg_text.length() != 0) {
                    Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());
                    // Builds the local timestamp without zero padding. Calendar.MONTH is 0-based,
                    // so 1 is added. For example, month index 2, day 5, 09:07:03 gives "<year>-3-5
                    // 9:7:3".
                    String currentDateTime = mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-" + mCalendar.get(Calendar.DAY_OF_MONTH)
                            + " " + mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + mCalendar.get(Calendar.MINUTE) + ":" +
                            mCalendar.get(Calendar.SECOND);

                    // No result of the send is observed here, so the message below is shown
                    // whether or not the request succeeds.
                    viewModel.sendMessageApi(msg_text);

                    messagemodel.setMsg_date_time(currentDateTime);
                    messagemodel.setMsg_user_id(user_id);
                    messagemodel.setMessage(msg_text);
                    lst_messages.add(messagemodel);
                    edt_type_message.setText("");
                    msgadapter.addSingleMsg(messagemodel);
                    recyclerView_messages.smoothScrollToPosition(msgadapter.getItemCount() - 1);
                } else if (result == pelnevia.app.GujaratiSociety.Utils.Enum.TEXTTOGUJ && msg_text.length() != 0) {

                    viewModel.SendTextToGujMessageApi(msg_text);
                    // In TEXTTOGUJ mode the sender id is set to the string "false" instead of the
                    // stored user id, and no timestamp is set.
                    messagemodel.setMsg_user_id("false");
                    messagemodel.setMessage(msg_text);
                    lst_messages.add(messagemodel);
                    edt_type_message.setText("");
                    msgadapter.addSingleMsg(messagemodel);
                    recyclerView_messages.smoothScrollToPosition(msgadapter.getItemCount() - 1);
                }
            }
        });
    }

}
