/*
 * Shows comments in a RecyclerView: the sender's name, the sender's first letter in a separate
 * TextView, and the comment text. swapData replaces the backing list, while addSingleMsg appends
 * to the list currently held and redraws every row.
 */
package pelnevia.app.GujaratiSociety.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.CommentModel;
import pelnevia.app.GujaratiSociety.R;

public class CommentRecyclerviewAdapter extends RecyclerView.Adapter<CommentRecyclerviewAdapter.MyViewHolder> {


    private Context context;
    private List<CommentModel> allcommentData;

    public CommentRecyclerviewAdapter(Context context, List<CommentModel> allcommentData) {
        this.context = context;
        this.allcommentData = allcommentData;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_comment,parent,false);
            return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        //Setting up data
        CommentModel model = allcommentData.get(position);
        String comment_sender_name = model.getComment_sender_name();
        // Takes the first character of the sender name, so a name starting with K shows K. The
        // name must be non-null and non-empty, because charAt(0) throws on an empty string and a
        // null name throws before that.
        holder.comment_sender_f_name.setText(String.valueOf(comment_sender_name.charAt(0)));
        holder.comment_sender_name.setText(model.getComment_sender_name());
        holder.comment.setText(model.getComment());
    }

    @Override
    public int getItemCount() {
        return allcommentData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView comment_sender_name,comment_sender_f_name, comment, comment_created_at;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);

            comment_sender_name = itemView.findViewById(R.id.txt_comment_sender_name);
            comment_sender_f_name = itemView.findViewById(R.id.txt_comment_f_name);
            comment = itemView.findViewById(R.id.txt_comment_comment);
            comment_created_at = itemView.findViewById(R.id.txt_comment_time);
        }
    }


    public void swapData(List<CommentModel> allcommentData){
        this.allcommentData = allcommentData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the same list object the caller passed in, so that list must support add (a
     * fixed-size list such as one from Arrays.asList throws), and the caller sees the new entry
     * too.
     */
    public void addSingleMsg(CommentModel model){

        allcommentData.add(model);
        notifyDataSetChanged();
    }
}
