/*
 * Shows frame thumbnails in a list, inflating selectframeadapter for each row, with no click
 * handling and no selected state. onBindViewHolder only asks Glide to load each FramesClass
 * thumbnail into the row's image view, and the list's size sets the row count.
 */
package com.calterix.smarttvphotoframes.Adapter_List;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calterix.smarttvphotoframes.Class.FramesClass;
import com.calterix.smarttvphotoframes.R;

import java.util.List;

public class SelectFrameAdapter extends RecyclerView.Adapter<SelectFrameAdapter.MyViewHolder> {


    private Context mContext;
    private List<FramesClass> albumList;


    private boolean[] favorites;
    int lastPosition = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public ImageView image_frames;

        public MyViewHolder(View view) {
            super(view);
            image_frames = view.findViewById(R.id.imageotherframsset);
        }
    }

    public SelectFrameAdapter(Context mContext, List<FramesClass> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selectframeadapter, parent, false);

        return new MyViewHolder(itemView);

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Errors, such as a position past the list end, are printed and skipped, leaving the
        // recycled row showing its previous image.
        try {
            FramesClass fc = albumList.get(position);
            // Glide cancels any earlier request on the same view, so a row that is scrolled
            // quickly does not end up with an older picture.
            Glide.with(mContext).load(fc.getThumbnail()).into(holder.image_frames);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return albumList.size();
    }
}
