/*
 * Shows gallery posts in a RecyclerView, each row with a user name, a caption and a photo loaded
 * by Picasso. The comment text and the report-spam button pass the row's GalleryModel to
 * onCommentClickListner and onSpamClickListner of the itemClickListner given to the constructor.
 * swapData replaces the backing list and redraws every row.
 */
package pelnevia.app.GujaratiSociety.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import pelnevia.app.GujaratiSociety.InterFaces.itemClickListner;
import pelnevia.app.GujaratiSociety.Model.GalleryModel;
import pelnevia.app.GujaratiSociety.R;

public class GalleryRecyclerviewAdapter extends RecyclerView.Adapter<GalleryRecyclerviewAdapter.MyViewHolder> {


    private Context context;
    private List<GalleryModel> allgalleryData;

    /**
     * Set only in the constructor, with no setter; when it is null, both tap handlers do nothing.
     */
    itemClickListner itemClickListner;

    public GalleryRecyclerviewAdapter(Context context, List<GalleryModel> allgalleryData, itemClickListner itemClickListner) {

        this.context = context;
        this.allgalleryData = allgalleryData;

        this.itemClickListner = itemClickListner;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_gallery,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {



        //Setting up data:
        final GalleryModel data = allgalleryData.get(position);
        holder.setIsRecyclable(false); // It will help to not update/overwrite the recyclerview object on every autorefresh/scrolling.
        holder.gallery_user_name.setText(data.getGallery_name());
        holder.gallery_caption.setText(data.getGallery_caption());
        // Picasso loads the image URL in the background and sets it on the row's ImageView when it
        // is ready.
        Picasso.with(context).load(data.getGallery_img_url()).into(holder.gallery_image);

        // The handler captures the bound model rather than a position, so the tap delivers the
        // post shown in this row.
        holder.gallery_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListner!=null){

                    itemClickListner.onCommentClickListner(data);
                }
            }
        });

        // Same pattern as the comment tap, but routed to the spam callback.
        holder.gallery_report_spam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListner!=null){

                    itemClickListner.onSpamClickListner(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return allgalleryData.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding needs no further findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView gallery_user_name, gallery_caption,  gallery_comment;
        ImageButton gallery_report_spam;
        ImageView gallery_image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            gallery_user_name = itemView.findViewById(R.id.txt_gallery_loading_username);
            gallery_caption = itemView.findViewById(R.id.txt_loading_gallery_caption);
            gallery_report_spam = itemView.findViewById(R.id.img_btn_gallery_loading_spam);
            gallery_image = itemView.findViewById(R.id.imgview_gallery_photo);
            gallery_comment = itemView.findViewById(R.id.txt_gallery_comment);

        }
    }




    /**
     * Holds the caller's list as given and calls notifyDataSetChanged, so getItemCount and every
     * bind read the new list.
     */
    public void swapData(List<GalleryModel> allgalleryData){
        this.allgalleryData = allgalleryData;
        notifyDataSetChanged();
    }




}
