/*
 * Lists events in a RecyclerView, each row showing a name, a date and a logo that Glide loads with
 * options built once in the constructor. A tap on a row or on its logo reports the row's
 * AllEventModel to the listener set through setOnItemClickListner. A logo tap also opens a
 * full-size photo popup anchored to the view given to the constructor. The static logoTapped flag
 * is true only during the listener call that a logo tap makes, and because it is static every
 * instance of the adapter sees the same value.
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
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.AllEventModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.PhotoFullPopupWindow;

public class AllEventRecyclerviewAdapter extends RecyclerView.Adapter<AllEventRecyclerviewAdapter.MyViewHolder> {

    private Context context;

    private List<AllEventModel> alleventData;

    /**
     * Anchor for the photo popup; locals and parameters named view shadow it, so the click handler
     * reaches it as AllEventRecyclerviewAdapter.this.view.
     */
    View view;

    RequestOptions option;

    private OnItemClickListner listner;
    /**
     * Static, so one value is shared by every instance. True only while a logo tap is handled.
     */
    public  static Boolean logoTapped = false;

    public AllEventRecyclerviewAdapter(Context context, List<AllEventModel> alleventData, View view) {
        this.view = view;
        this.context = context;
        this.alleventData = alleventData;

        //Glide Options:
        option = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_dance)
                .error(R.drawable.ic_launcher_background);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_all_event,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final AllEventModel data = alleventData.get(position);
        holder.event_name.setText(data.getEvent_name());
        holder.event_date.setText(data.getEvent_date());
        Glide.with(context).load(data.getEvent_logo()).apply(option).into(holder.event_logo);

        holder.event_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set while the listener hears the tap, so it opens no details page.
                logoTapped = true;
                // Uses the position captured at bind time, whereas the row listener reads
                // getAdapterPosition when clicked.
                if(listner != null && position != RecyclerView.NO_POSITION){
                    listner.onItemClick(alleventData.get(position));
                }
                // Cleared before the popup is created, so only the listener call sees true.
                logoTapped = false;
                new PhotoFullPopupWindow(context, R.layout.popup_photo_full, AllEventRecyclerviewAdapter.this.view, data.getEvent_logo(), null);
            }
        });

    }

    @Override
    public int getItemCount() {
        return alleventData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView event_name, event_date;
        ImageView event_logo;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            event_name = itemView.findViewById(R.id.txt_allevent_event_name);
            event_date = itemView.findViewById(R.id.txt_allevent_event_date);
            event_logo = itemView.findViewById(R.id.img_allevent_page);


            // The row click is wired unless a logo tap is being handled. The position is read at
            // click time so a removed row (NO_POSITION) is ignored.
            if(logoTapped!=true) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (listner != null && position != RecyclerView.NO_POSITION) {
                            listner.onItemClick(alleventData.get(position));
                        }
                    }
                });
            }
        }
    }


    /**
     * Holds the caller's list without copying and rebinds every row through notifyDataSetChanged.
     */
    public void swapData(List<AllEventModel> alleventData){
        this.alleventData = alleventData;
        notifyDataSetChanged();
    }



    //Click listner
    public interface OnItemClickListner{
        /**
         * Called with the model of the tapped row, from either a row tap or a logo tap; the static
         * logoTapped tells the two apart.
         */
        void onItemClick(AllEventModel model);
    }

    public void setOnItemClickListner(OnItemClickListner listner){

        // While a logo tap is handled, this call leaves the current listener unchanged.
        if(logoTapped!=true) {
            this.listner = listner;
        }
    }





}
