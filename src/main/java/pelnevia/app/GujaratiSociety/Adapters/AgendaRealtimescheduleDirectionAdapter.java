/*
 * Binds a list of agenda and realtime-schedule entries to a RecyclerView in which each row is a
 * single TextView. onBindViewHolder picks the text by whether the entry has an agenda category id.
 * Entries with one show the agenda name, and those whose dance-category flag reads "1" also get a
 * right arrow and pass taps to the shared itemClickListner. Entries without one show the realtime
 * schedule name. swapData replaces the backing list and redraws every row.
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

import pelnevia.app.GujaratiSociety.InterFaces.itemClickListner;
import pelnevia.app.GujaratiSociety.Model.AgendaRealtimescheduleDirectionModel;
import pelnevia.app.GujaratiSociety.R;

public class AgendaRealtimescheduleDirectionAdapter extends RecyclerView.Adapter<AgendaRealtimescheduleDirectionAdapter.MyViewHolder>{

    private Context context;
    private List<AgendaRealtimescheduleDirectionModel> all_agenda_realtimeschedule_direction;

    /**
     * May be null; row taps then do nothing, since the click handler checks it before calling
     * onAgendaClickListner.
     */
    itemClickListner itemClickListner;

    public AgendaRealtimescheduleDirectionAdapter(Context context, List<AgendaRealtimescheduleDirectionModel> all_agenda_realtimeschedule_direction, pelnevia.app.GujaratiSociety.InterFaces.itemClickListner itemClickListner) {
        this.context = context;
        this.all_agenda_realtimeschedule_direction = all_agenda_realtimeschedule_direction;
        this.itemClickListner = itemClickListner;


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_agenda_realtimeschedule_direction,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //Setting up data:
        final AgendaRealtimescheduleDirectionModel data = all_agenda_realtimeschedule_direction.get(position);
        holder.setIsRecyclable(false); // It will help to not update/overwrite the recyclerview object on every autorefresh/scrolling.

            if(data.getAgenda_categoryid()!=null) {

                holder.agenda_name.setText(data.getAgenda_name());

                // String.valueOf turns the flag into text first, so a 1 stored as a number or as
                // the text "1" both match; any other value, such as 0, takes the else branch and
                // shows no arrow.
                if(String.valueOf(data.getAgenda_IsDanceCategory()).equals("1")){

                    holder.agenda_name.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_navigate_next_black,0);
                    // The handler passes the bound model itself, not a position, so a tap delivers
                    // the entry that was shown in this row.
                    holder.agenda_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (itemClickListner!=null){

                                itemClickListner.onAgendaClickListner(data);
                            }
                        }
                    });

                }else{

                    // Zeros clear all four compound drawables, so the row shows no arrow.
                    holder.agenda_name.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0);
                }

            }else if(data.getAgenda_categoryid() == null){

                holder.agenda_name.setText(data.getRealtimeschedule_name());
            }
    }

    @Override
    public int getItemCount() {

        return all_agenda_realtimeschedule_direction.size();
    }

    /**
     * Keeps the caller's list as given and calls notifyDataSetChanged, so every visible row is
     * rebound and getItemCount reads the new list's size.
     */
    public void swapData(List<AgendaRealtimescheduleDirectionModel> all_agenda_realtimeschedule_direction){

        this.all_agenda_realtimeschedule_direction = all_agenda_realtimeschedule_direction;
        notifyDataSetChanged();
    }




    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView agenda_name;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            agenda_name = itemView.findViewById(R.id.txtView_row_agenda_rts_direction);

        }
    }




}
