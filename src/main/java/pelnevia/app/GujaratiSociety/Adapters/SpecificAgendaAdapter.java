/*
 * Binds a list of SpecificAgendaModel items to rows that each show only the item's agenda name,
 * inflating one row_agenda_realtimeschedule_direction layout per item. The adapter keeps the list
 * by reference, so swapData replaces it and calls notifyDataSetChanged to rebind every row.
 */
package pelnevia.app.GujaratiSociety.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pelnevia.app.GujaratiSociety.Model.SpecificAgendaModel;
import pelnevia.app.GujaratiSociety.R;

public class SpecificAgendaAdapter extends RecyclerView.Adapter<SpecificAgendaAdapter.MyViewHolder> {

    private Context context;
    private List<SpecificAgendaModel> specific_Agenda_Models;

    public SpecificAgendaAdapter(Context context, List<SpecificAgendaModel> specific_Agenda_Models) {
        this.context = context;
        this.specific_Agenda_Models = specific_Agenda_Models;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_agenda_realtimeschedule_direction,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // RecyclerView supplies a position in 0 to getItemCount() minus 1, so the lookup stays
        // inside the current list.
        SpecificAgendaModel model= specific_Agenda_Models.get(position);
        holder.agenda_name.setText(model.getSpecific_agenda_name());
    }

    @Override
    public int getItemCount() {
        return specific_Agenda_Models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView agenda_name;

        public MyViewHolder(View view) {
            super(view);

            agenda_name = view.findViewById(R.id.txtView_row_agenda_rts_direction);
        }
    }

    //// Swap All Agenda list
    public void swapData(List<SpecificAgendaModel> specific_Agenda_Models) {

        // After this call, getItemCount and onBindViewHolder read only the new list, so later
        // changes to the old list no longer show.
        this.specific_Agenda_Models = specific_Agenda_Models;

        notifyDataSetChanged();
    }
}
