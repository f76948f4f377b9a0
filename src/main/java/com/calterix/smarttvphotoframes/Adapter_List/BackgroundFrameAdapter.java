/*
 * Shows background frame thumbnails in a RecyclerView and tracks one selected row. The selected
 * position is a static field: the constructor sets it, and every instance shares it. Tapping a
 * row's thumbnail, its surrounding layout or its check image runs the same steps. The old
 * selection is redrawn, the new position is stored and redrawn too, and the position is then
 * passed to the CustomItemClickListener. onBindViewHolder loads each thumbnail with Glide and
 * shows the check image and border drawable only on the selected row, clearing both on the others.
 */
package com.calterix.smarttvphotoframes.Adapter_List;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.calterix.smarttvphotoframes.Class.FramesClass;
import com.calterix.smarttvphotoframes.CustomItemClickListener;
import com.calterix.smarttvphotoframes.R;

import java.util.List;

public class BackgroundFrameAdapter extends RecyclerView.Adapter<BackgroundFrameAdapter.MyViewHolder> {

    private Context mContext;
    private List<FramesClass> albumList;
    private CustomItemClickListener listener;
    /**
     * Because the field is static, it outlives any one adapter and every instance reads the same
     * value. Each new adapter overwrites it with its pos argument.
     */
    public static int selected_pos;

    public BackgroundFrameAdapter(int pos, Context mContext, List<FramesClass> albumList, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.listener = listener;
        // Writing through this still sets the shared static field, not a per-instance copy.
        this.selected_pos = pos;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_frames;

        public RelativeLayout SelectedBackId;
        private final ImageView imageCheckStatus;

        public MyViewHolder(View view) {
            super(view);
            image_frames =  view.findViewById(R.id.backgroundThumb);
            SelectedBackId =  view.findViewById(R.id.SelectedBackId);
            imageCheckStatus = view.findViewById(R.id.imageCheckStatus);
            // The check image may be absent from the layout, so its click handler is attached only
            // when findViewById found it. Binding checks for null the same way.
            if (imageCheckStatus != null) {
                imageCheckStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the row is being removed or the data changed and has
                        // not been laid out yet, so the click is ignored.
                        if(getAdapterPosition()==RecyclerView.NO_POSITION){
                            return;
                        }
                        // The old row is redrawn, and its rebind then compares against the new
                        // value and drops its border. For example, moving from 2 to 5 rebinds row
                        // 2 plain and row 5 with the border.
                        notifyItemChanged(selected_pos);
                        selected_pos=getAdapterPosition();
                        notifyItemChanged(selected_pos);
                        // The listener runs after selected_pos is updated, so it sees the new
                        // selection already stored.
                        listener.onItemClick(v,getAdapterPosition());
                    }
                });
            }


            // These are the same selection steps as the check image handler, for taps on the row's
            // surrounding layout.
            SelectedBackId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getAdapterPosition()==RecyclerView.NO_POSITION){
                        return;
                    }
                    notifyItemChanged(selected_pos);
                    selected_pos=getAdapterPosition();
                    notifyItemChanged(selected_pos);
                    listener.onItemClick(v,getAdapterPosition());

                }}
            );

            // These are the same selection steps again, for taps on the thumbnail itself.
            image_frames.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getAdapterPosition()==RecyclerView.NO_POSITION){
                        return;
                    }
                    notifyItemChanged(selected_pos);
                    selected_pos=getAdapterPosition();
                    notifyItemChanged(selected_pos);
                    listener.onItemClick(v,getAdapterPosition());

                }}
            );


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies its layout params.
        View itemView =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.backgroundframeadapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            FramesClass album = albumList.get(position);
            // Glide loads the thumbnail in the background and sets it into the ImageView when it
            // is ready.
            Glide.with(mContext).load(album.getThumbnail()).into(holder.image_frames);

            // Both branches set the check image and the background, because holders are recycled.
            // A holder that showed the selected row must be reset when it is bound to another
            // position.
            if(selected_pos == position){
                if (holder.imageCheckStatus != null && holder.imageCheckStatus.getVisibility() == View.GONE) {
                    holder.imageCheckStatus.setVisibility(View.VISIBLE);

                }
                // setBackground exists from Jelly Bean on. Older versions use
                // setBackgroundDrawable, which has the same effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.SelectedBackId.setBackground(mContext.getResources().getDrawable(R.drawable.listborder));
                } else {
                    holder.SelectedBackId.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.listborder));
                }
            }else{
                if (holder.imageCheckStatus != null && holder.imageCheckStatus.getVisibility() == View.VISIBLE) {
                    holder.imageCheckStatus.setVisibility(View.GONE);

                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.SelectedBackId.setBackground(null);
                } else {
                    holder.SelectedBackId.setBackgroundDrawable(null);
                }
            }
        } catch (Exception e) {
            // Errors while binding are only logged, so the row keeps whatever it showed when the
            // error occurred.
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // This count sets the range of positions that can be selected and bound.
        return albumList.size();
    }
}
