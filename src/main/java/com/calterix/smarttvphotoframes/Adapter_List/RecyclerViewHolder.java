/*
 * Holds the two text views of an item layout, found once when the holder is built so binding code
 * can reuse them; either is null if the layout lacks it.
 */
package com.calterix.smarttvphotoframes.Adapter_List;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calterix.smarttvphotoframes.R;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public TextView Renk_Text_ID,Font_Name_Set;

    public RecyclerViewHolder(View view) {
        super(view);
        Renk_Text_ID = view.findViewById(R.id.Renk_Text_ID);
        Font_Name_Set=view.findViewById(R.id.Font_Name_Set);
    }

}
