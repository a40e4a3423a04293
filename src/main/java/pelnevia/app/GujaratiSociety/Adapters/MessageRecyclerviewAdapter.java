/*
 * Shows a message list in a RecyclerView in one of two modes chosen by the Enum passed to the
 * constructor. In CHAT mode, each row turns its timestamp into a day string with getDate and
 * compares it with its neighbours to decide whether to show a day header. It also compares the
 * sender id with the user_id stored in shared preferences to pick the own-message or other-sender
 * layout. In TEXTTOGUJ mode no header is shown, and a sender id of "false" selects the own-message
 * layout. swapData and addSingleMsg change the list and redraw every row.
 */
package pelnevia.app.GujaratiSociety.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import pelnevia.app.GujaratiSociety.Model.MessagesModel;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.Enum;

public class MessageRecyclerviewAdapter extends RecyclerView.Adapter<MessageRecyclerviewAdapter.MyViewHolder> {

    private Context context;
    private List<MessagesModel> msgdata;
    /**
     * Picks the binding branch in onBindViewHolder; a value other than TEXTTOGUJ or CHAT leaves
     * the inflated row as laid out.
     */
    private Enum result;
    /**
     * These are fields, not locals, so they keep their values between binds of different rows.
     */
    private boolean isNewDay = false, isToday =false;
    private String todayDate ="";

    public MessageRecyclerviewAdapter(Context context, List<MessagesModel> msgdata, Enum result) {

        this.context = context;
        this.msgdata = msgdata;
        this.result = result;
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        // Built in the same "yyyy-MM-dd HH:mm:ss" shape as message timestamps so getDate can parse
        // it; fields are not zero-padded, which the numeric parsing of SimpleDateFormat accepts.
        // It is captured once, so it does not advance past midnight while the adapter lives.
        todayDate = cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DATE)+" "
                +cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE)+":"+cal.get(Calendar.SECOND);
    }

    // Inflating Message layout
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.message,parent,false);

        return new MyViewHolder(view);
    }

    // Binding Message DATA
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        MessagesModel model = msgdata.get(position);
        // Read on every bind; when no id is stored the default is an empty string.
        String user_Id= context.getSharedPreferences("GujaratiSocietyFloridaPrefsFile",Context.MODE_PRIVATE).getString("user_id","");

        String msg_user_id = model.getMsg_user_id();

        // Holders are never reused, so the GONE/INVISIBLE states set below cannot leak into
        // another row; neither branch makes other_msg_layout visible again.
        holder.setIsRecyclable(false);

        if (result == Enum.TEXTTOGUJ){

            holder.txt_day.setVisibility(View.GONE);

            // matches with the literal pattern "false" is an exact equality test; a null sender id
            // throws NullPointerException here.
            if (msg_user_id.matches("false")) {
                holder.other_msg_layout.setVisibility(View.INVISIBLE);
                holder.our_message_body.setText(model.getMessage());

            } else {

                holder.our_msg_layout.setVisibility(View.GONE);
                holder.senders_name.setVisibility(View.GONE);
                holder.sender_f_name.setVisibility(View.GONE);

                 holder.senders_msg_body.setText(model.getMessage());
            }

        }else if (result == Enum.CHAT){

              // Day header shown for the first item or when the date differs from the previous message
              isNewDay = !(position > 0 && (getDate(model.getMsg_date_time()).equals(getDate(msgdata.get(position - 1).getMsg_date_time()))));
              // Because a non-new day implies position > 0, isToday is recomputed only when this
              // message shares the previous message's day but the next message falls on another
              // day; otherwise it keeps the value from an earlier bind.
              if (!isNewDay && !(position > 0 && (position >= msgdata.size() - 1 || (getDate(model.getMsg_date_time()).equals(getDate(msgdata.get(position + 1).getMsg_date_time())))))) {
                  isToday = (getDate(model.getMsg_date_time()).equals(getDate(todayDate)));
              }
            // Example: if items 0 and 1 share a day and item 2 is a day later, item 0 shows the
            // header, item 1 hides it and item 2 shows it.
            if (isNewDay){
                 holder.txt_day.setVisibility(View.VISIBLE);
                 holder.txt_day.setText(getDate(model.getMsg_date_time()));
            }else
            {
                holder.txt_day.setVisibility(View.GONE);
            }
                // The message's sender id acts as a regex pattern; for ids made only of letters
                // and digits this is an exact equality test, and a null id becomes the pattern
                // "null".
                if (user_Id.matches(String.valueOf(msg_user_id))) {
                    holder.other_msg_layout.setVisibility(View.INVISIBLE);
                    holder.our_msg_layout.setVisibility(View.VISIBLE);
                    holder.our_message_body.setText(model.getMessage());
                } else {
                    holder.our_msg_layout.setVisibility(View.INVISIBLE);
                    // Capitalises the first letter and then keeps just that letter as the initial,
                    // so "abc" becomes "Abc" and shows "A"; an empty name throws
                    // StringIndexOutOfBoundsException.
                    String temp = model.getMsg_uer_name().substring(0, 1).toUpperCase() + model.getMsg_uer_name().substring(1);
                    holder.sender_f_name.setText(String.valueOf(temp.charAt(0)));
                    holder.senders_name.setText(model.getMsg_uer_name());
                    holder.senders_msg_body.setText(model.getMessage());
                }

        }
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" timestamp to "dd MMM yyyy" in the default locale and time
     * zone; day headers are compared by equality of these strings. If parsing fails, the stack
     * trace is printed and the current time is used, so the message falls under today's day.
     */
    private String getDate(String dateStr) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatTo = new SimpleDateFormat("dd MMM yyyy");
        Date date = new Date();

        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatTo.format(date);
    }

    @Override
    public int getItemCount() {
        return msgdata.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView our_message_body,senders_name,senders_msg_body,sender_f_name;
        ConstraintLayout our_msg_layout;
        RelativeLayout other_msg_layout;
        TextView txt_day;

        public MyViewHolder(View view) {
            super(view);

            our_message_body = view.findViewById(R.id.txt_our_message_body);

            senders_name = view.findViewById(R.id.txt_senders_name);

            senders_msg_body = view.findViewById(R.id.txt_senders_msg_body);

            sender_f_name = view.findViewById(R.id.txt_sender_fname);

            our_msg_layout = view.findViewById(R.id.layout_our_message);

            other_msg_layout = view.findViewById(R.id.layought_others_message);

            txt_day= view.findViewById(R.id.txt_day);

        }
    }

    //// Swap All Message list
    public void swapData(List<MessagesModel> msgdata) {

        // Only the reference is replaced; the full redraw lets every row recompute its day header
        // against its new neighbours.
        this.msgdata = msgdata;

        notifyDataSetChanged();
    }

    // New Message
    public void addSingleMsg(MessagesModel model){

        // Appends to the list held by the adapter, which must therefore be mutable. A full redraw
        // is used because the new item's header depends on the previous message.
        msgdata.add(model);
        notifyDataSetChanged();
    }
}
