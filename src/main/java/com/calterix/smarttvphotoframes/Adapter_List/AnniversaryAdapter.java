/*
 * Shows sticker images in a RecyclerView, one image per row. The constructor keeps the given list.
 * onCreateViewHolder inflates the stickerimage_adapter layout for each new row, and
 * onBindViewHolder puts the Drawable of the item at the bound position into that row's ImageView.
 * getItemCount returns the list size, which sets how many positions the RecyclerView binds.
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

import com.calterix.smarttvphotoframes.R;
import com.calterix.smarttvphotoframes.StickerImage;

import java.util.List;

public class AnniversaryAdapter extends RecyclerView.Adapter<AnniversaryAdapter.MyViewHolder> {

    int lastPosition=-1;
    private boolean[] favorites;
    private Context mContext;
    private List<StickerImage> cardList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_sticker;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            // The holder finds its views once, when the row is inflated, so each later bind only
            // has to set the image.
            image_sticker = view.findViewById(R.id.stickeImage);
            cardView = view.findViewById(R.id.card_viewSticker);

        }
    }


    public AnniversaryAdapter(Context mContext,List<StickerImage> modelList) {
        this.mContext = mContext;
        this.cardList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout use the RecyclerView's layout
        // params while the RecyclerView attaches the row itself.
        View itemView =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stickerimage_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            if (cardList!=null)
            {
                // Position indexes the list directly, so row 0 shows the first StickerImage's
                // drawable and row 3 the fourth.
                final Drawable image = cardList.get(position).getImage();
                holder.image_sticker.setImageDrawable(image);
            }



        } catch (Exception e) {
            // Any exception from reading the list or setting the image is rethrown wrapped in a
            // RuntimeException, so a bad row stops binding at once.
            throw new RuntimeException(e);
        }


    }


    @Override
    public int getItemCount() {
        // The RecyclerView binds positions 0 to size minus 1.
        return cardList.size();
    }

}
