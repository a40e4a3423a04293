/*
 * Feeds notification messages and their created-at text to an AdapterView through BaseAdapter.
 * getView inflates a row layout only when no view is passed in, and caches the two TextViews in a
 * ViewHolder stored as the view's tag. Otherwise it reuses the passed view and its tag. swapData
 * replaces the ArrayList and tells the view to redraw.
 */
package pelnevia.app.GujaratiSociety.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pelnevia.app.GujaratiSociety.Model.MainPageNotificationModel;
import pelnevia.app.GujaratiSociety.R;

public class MainPageNotificationAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<MainPageNotificationModel> mainPageNotificationArrayList;

    public MainPageNotificationAdapter(Context context, ArrayList<MainPageNotificationModel> mainPageNotificationArrayList) {

        this.context = context;
        this.mainPageNotificationArrayList = mainPageNotificationArrayList;
    }

    @Override
    public int getCount() {
        return mainPageNotificationArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return mainPageNotificationArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;

        if (view ==null){

            viewHolder = new ViewHolder();

            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // With a null parent the attach flag has no effect, and inflate returns the layout's
            // own root view.
            view = layoutInflater.inflate(R.layout.row_mainpage_notification,null,true);

            viewHolder.txtViewNotificationMessage = view.findViewById(R.id.txt_view_mainPage_notification_message);
            viewHolder.txtViewNotificarionCreatedAt = view.findViewById(R.id.txt_view_mainPage_notification_createdAt);

            view.setTag(viewHolder);

        }else {

            // A reused view already carries the holder set by setTag when it was first inflated.
            viewHolder = (ViewHolder)view.getTag();

        }

        // Text is set on both paths, so a reused view shows row i rather than the row it last
        // held.
        viewHolder.txtViewNotificationMessage.setText(mainPageNotificationArrayList.get(i).getNotificationMSG());
        viewHolder.txtViewNotificarionCreatedAt.setText(mainPageNotificationArrayList.get(i).getNotificationCREATEDAT());

        return view;
    }

    private class ViewHolder {

        protected TextView txtViewNotificationMessage, txtViewNotificarionCreatedAt;
    }

    public void swapData(ArrayList<MainPageNotificationModel> mainPageNotificationArrayList){

        this.mainPageNotificationArrayList =mainPageNotificationArrayList;

        notifyDataSetChanged();
    }

}
