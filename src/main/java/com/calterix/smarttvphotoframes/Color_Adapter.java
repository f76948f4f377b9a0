/*
 * Feeds a RecyclerView a list of ColorCode entries, each drawn as a plain view built in code with
 * no layout file: full column width, 36dp high, with 2dp margins. The adapter sets no click
 * handling. The RecyclerView that hosts it maps touches to positions, and those positions index
 * the same list given to the constructor.
 */
package com.calterix.smarttvphotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Colour grid for the text and shadow panels: each item is a swatch filled with its colour.
 * Clicks are handled by the RecyclerView's item touch listener.
 */
public class Color_Adapter extends RecyclerView.Adapter<Color_Adapter.MyViewHolder> {

    private Context mContext;
    private List<ColorCode> colorList;

    public Color_Adapter(Context mContext, List<ColorCode> colorList) {
        this.mContext = mContext;
        this.colorList = colorList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Turns dp into pixels, e.g. at density 2.0 the swatch is 72 px high with 4 px margins.
        float dp = mContext.getResources().getDisplayMetrics().density;
        View swatch = new View(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * dp));
        params.setMargins((int) (2 * dp), (int) (2 * dp), (int) (2 * dp), (int) (2 * dp));
        swatch.setLayoutParams(params);
        return new MyViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The ARGB int is used as is, so a colour's alpha also shows in the swatch.
        holder.itemView.setBackgroundColor(colorList.get(position).getColorCode());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty grid.
        return colorList == null ? 0 : colorList.size();
    }
}
