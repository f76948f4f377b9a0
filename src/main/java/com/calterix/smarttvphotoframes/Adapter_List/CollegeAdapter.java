/*
 * Shows sticker images in a RecyclerView, one image per row, using the stickerimage_adapter
 * layout. The constructor keeps the given list. onCreateViewHolder inflates a row, and
 * onBindViewHolder puts the Drawable of the StickerImage at the bound position into that row's
 * ImageView. getItemCount returns the list size, which sets how many positions the RecyclerView
 * binds.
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

public class CollegeAdapter extends RecyclerView.Adapter<CollegeAdapter.MyViewHolder> {

    int lastPosition=-1;
    private boolean[] favorites;
    private Context mContext;
    private List<StickerImage> cardList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_sticker;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            // The views are found once per inflated row, so rebinding a recycled row only has to
            // swap the image.
            image_sticker = view.findViewById(R.id.stickeImage);
            cardView = view.findViewById(R.id.card_viewSticker);

        }
    }


    public CollegeAdapter(Context mContext,List<StickerImage> modelList) {
        this.mContext = mContext;
        this.cardList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching to the RecyclerView.
        View itemView =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stickerimage_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            if (cardList!=null)
            {
                // The bound position is the list index, so row 0 shows the first StickerImage's
                // drawable.
                final Drawable image = cardList.get(position).getImage();
                holder.image_sticker.setImageDrawable(image);
            }



        } catch (Exception e) {
            // Exceptions during binding are wrapped in a RuntimeException and rethrown, so a bad
            // item stops binding at that row.
            throw new RuntimeException(e);
        }


    }


    @Override
    public int getItemCount() {
        // The RecyclerView binds positions 0 to size minus 1.
        return cardList.size();
    }

}
