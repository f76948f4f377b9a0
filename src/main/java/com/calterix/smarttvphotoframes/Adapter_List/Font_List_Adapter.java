/*
 * Lists font styles in a RecyclerView. Each row shows a font's name drawn in that font's own
 * typeface, next to a number that starts at 1. Rows use the font_style_list_adapter_file layout,
 * held in RecyclerViewHolder. currentStyle is a public field that setCurrentStyle assigns.
 */
package com.calterix.smarttvphotoframes.Adapter_List;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calterix.smarttvphotoframes.Class.Font_Styles;
import com.calterix.smarttvphotoframes.R;

import java.util.List;

public class Font_List_Adapter extends RecyclerView.Adapter<RecyclerViewHolder>
{

    List<Font_Styles> arrayList;
    Context context;
    public Typeface currentStyle;




    public void setCurrentStyle(Typeface currentStyle) {
        this.currentStyle = currentStyle;
    }


    public Font_List_Adapter(Context context, List<Font_Styles> arrayList)
    {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount()
    {
        // A null list gives zero rows, so the RecyclerView never calls onBindViewHolder.
        return (null != arrayList ? arrayList.size() : 0);
    }

    @Override

    public void onBindViewHolder(RecyclerViewHolder holder, final int position)

    {

        // This lookup sits outside the try, so a bad position throws instead of being logged.
        Font_Styles fontStyle = arrayList.get(position);
        try
        {
            holder.Font_Name_Set.setText(fontStyle.getFont_Name());
            // The name text is drawn in the typeface it names, which previews each font in the
            // list.
            holder.Font_Name_Set.setTypeface(fontStyle.getFont_Style());
            // The number is position plus one, so the first row reads "1." and the tenth reads
            // "10.".
            holder.Renk_Text_ID.setText((position + 1)+".");

        } catch (Exception e)
        {
            // A failure in one row is only logged, and the other rows still bind.
            e.printStackTrace();
        }


    }



    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_style_list_adapter_file, parent, false);
        return new RecyclerViewHolder(view);
    }
}
