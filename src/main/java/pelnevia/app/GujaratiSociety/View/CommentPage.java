/*
 * Shows and adds comments for one gallery item, whose id arrives as the "galary_id" extra.
 * onCreate loads that item's comments through the ViewModel into the adapter and scrolls to the
 * newest. Sending appends a locally built CommentModel, carrying the stored user name, to the list
 * and the adapter. It then posts the comment with the same id, and no result of the post is
 * observed. The content view is also stored in the static CommentPageView field.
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
import java.util.List;

import pelnevia.app.GujaratiSociety.Adapters.CommentRecyclerviewAdapter;
import pelnevia.app.GujaratiSociety.InterFaces.ICommentListHandler;
import pelnevia.app.GujaratiSociety.Model.CommentModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

public class CommentPage extends AppCompatActivity {

    EditText edt_type_comment;
    ImageButton img_btn_comment_send;
    private ViewModel viewModel;
    private List<CommentModel> lst_comment;
    public static View CommentPageView;

    RecyclerView recyclerView_comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_page_activity);
        setTitle("Comments");

        CommentPageView = findViewById(android.R.id.content);
        viewModel = ViewModelProviders.of(this).get(ViewModel.class);

        // The extra is read with getSerializableExtra and cast to String. A missing extra gives
        // null, which is passed unchanged to both the load and the send calls.
        final String galary_id = (String) getIntent().getSerializableExtra("galary_id");
        edt_type_comment = findViewById(R.id.edt_comment_type);
        img_btn_comment_send = findViewById(R.id.img_btn_comment_send);
        recyclerView_comment = findViewById(R.id.recyclerview_comment);
        lst_comment = new ArrayList<>();

        final CommentRecyclerviewAdapter commentAdapter = new CommentRecyclerviewAdapter(CommentPage.this, lst_comment);
        recyclerView_comment.setLayoutManager(new LinearLayoutManager(CommentPage.this));
        recyclerView_comment.setAdapter(commentAdapter);


        viewModel.callCommentApi(new ICommentListHandler() {
            @Override
            public void onNetworkNotAvailable() {
                SnackBar.showSnackBar(findViewById(android.R.id.content), "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onCommentListResponse(List<CommentModel> lst_comment) {
                commentAdapter.swapData(lst_comment);
                // The scroll runs only when the list is non-empty, because with 0 items the target
                // position would be -1.
                if (commentAdapter.getItemCount() != 0) {
                    recyclerView_comment.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                }
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCommentListError(VolleyError error) {
                SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
            }
        }, galary_id);

        img_btn_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String comment_text = edt_type_comment.getText().toString().trim();

                // The text is trimmed, so blank or whitespace-only input does nothing.
                if (comment_text.length() != 0) {

                    SharedPreferences prefs = getSharedPreferences("GujaratiSocietyFloridaPrefsFile", MODE_PRIVATE);
                    // Defaults to an empty string when no name is stored, and the local comment
                    // then shows an empty sender name.
                    String user_name = prefs.getString("user_name", "");

                    CommentModel commentModel = new CommentModel();
                    commentModel.setComment_sender_name(user_name);
                    commentModel.setComment(comment_text);
                    lst_comment.add(commentModel);
                    edt_type_comment.setText("");

                    // The local copy is added before SendCommentApi, so the comment is visible at
                    // once, whatever the request's outcome.
                    commentAdapter.addSingleMsg(commentModel);
                    recyclerView_comment.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                    viewModel.SendCommentApi(galary_id, comment_text);
                    // Here the Done action fires after sending, whereas ChatPage fires it before
                    // reading the text.
                    edt_type_comment.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }
}
