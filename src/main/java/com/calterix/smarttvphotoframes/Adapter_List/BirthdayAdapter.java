/*
 * Shows Birthdayclass images in a RecyclerView, one image per row, using the same
 * stickerimage_adapter layout as the sticker adapters. The constructor keeps the given list.
 * onCreateViewHolder inflates a row, and onBindViewHolder sets the Drawable of the item at the
 * bound position into the row's ImageView. getItemCount returns the list size, which sets how many
 * positions the RecyclerView binds.
 */
package com.calterix.smarttvphotoframes.Adapter_List;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calterix.smarttvphotoframes.Birthdayclass;
import com.calterix.smarttvphotoframes.R;

import java.util.List;

public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.MyViewHolder> {

    int lastPosition=-1;
    private boolean[] favorites;
    private Context mContext;
    private List<Birthdayclass> cardList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_sticker;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            // The views are looked up once per inflated row, so each later bind only sets the
            // image.
            image_sticker = view.findViewById(R.id.stickeImage);
            cardView = view.findViewById(R.id.card_viewSticker);

        }
    }


    public BirthdayAdapter(Context mContext,List<Birthdayclass> modelList) {
        this.mContext = mContext;
        this.cardList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies its layout params.
        View itemView =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stickerimage_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            if (cardList!=null)
            {
                // Position maps straight to the list index, so position 2 shows the third
                // Birthdayclass's drawable.
                final Drawable image = cardList.get(position).getImage();
                holder.image_sticker.setImageDrawable(image);
            }



        } catch (Exception e) {
            // Any exception from reading the list or setting the image is rethrown wrapped in a
            // RuntimeException, so binding stops at the bad row.
            throw new RuntimeException(e);
        }


    }


    @Override
    public int getItemCount() {
        // The RecyclerView binds positions 0 to size minus 1.
        return cardList.size();
    }

}
