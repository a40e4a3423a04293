/*
 * Lists circulars in a RecyclerView, each row showing notes text, a date and an image that Glide
 * loads with default options. Tapping the image reports that row's CircularModel to the listener
 * set through setOnItemClickListner, if any, and then opens a full-size photo popup anchored to
 * the view passed to the constructor. swapData replaces the backing list and rebinds every row.
 */
package pelnevia.app.GujaratiSociety.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.CircularModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.PhotoFullPopupWindow;

public class CircularRecyclerviewAdapter extends RecyclerView.Adapter<CircularRecyclerviewAdapter.MyViewHolder> {

    private Context context;

    private List<CircularModel> allCircular;

    /**
     * Anchor view for the photo popup; the click handler reaches it as
     * CircularRecyclerviewAdapter.this.view because the onClick parameter has the same name.
     */
    View view;

    //OnitemClick on recylcerview
    private OnItemClickListner listner;

    public CircularRecyclerviewAdapter(Context context, List<CircularModel> allCircular, View view) {
        this.view = view;
        this.context = context;
        this.allCircular = allCircular;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_circular,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        //Setting up data:
        final CircularModel data = allCircular.get(position);

        holder.circular_name.setText(data.getCircular_notes());
        holder.circular_date.setText(data.getCircular_date());
        Glide.with(context).load(data.getCircular_img_url()).into(holder.circular_image);

        holder.circular_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the value captured when this row was bound; with no listener set
                // the call is skipped, but the popup still opens.
                if(listner != null && position != RecyclerView.NO_POSITION){
                    listner.onItemClick(allCircular.get(position));
                }
                new PhotoFullPopupWindow(context, R.layout.popup_photo_full, CircularRecyclerviewAdapter.this.view, data.getCircular_img_url(), null);

            }
        });
    }

    //Click listner
    public interface OnItemClickListner{
        void onItemClick(CircularModel model);
    }

    /**
     * The click handler reads this field at click time, so a listener set after rows are bound
     * still applies to them.
     */
    public void setOnItemClickListner(OnItemClickListner listner){

        this.listner = listner;
    }


    @Override
    public int getItemCount() {
        return allCircular.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView circular_name, circular_date ;
        ImageView circular_image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            circular_name = itemView.findViewById(R.id.txt_circular_name);
            circular_date = itemView.findViewById(R.id.txt_circular_date);
            circular_image = itemView.findViewById(R.id.img_circular_image);
        }
    }

    /**
     * Keeps the caller's list as given; notifyDataSetChanged redraws all rows.
     */
    public void swapData(List<CircularModel> allCircular){
        this.allCircular = allCircular;
        notifyDataSetChanged();
    }
}
