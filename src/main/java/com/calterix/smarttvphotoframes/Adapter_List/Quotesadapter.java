/*
 * Displays quote strings from a list of Read_Json_File_Quotes objects, one TextView per row, in
 * the regular typeface from FontFactory. Rows have no click handling and no selection state. Each
 * bind reads the list it was given, so edits to that list appear once the adapter is notified.
 */
package com.calterix.smarttvphotoframes.Adapter_List;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calterix.smarttvphotoframes.Class.Read_Json_File_Quotes;
import com.calterix.smarttvphotoframes.FontFactory;
import com.calterix.smarttvphotoframes.R;

import java.util.List;

public class Quotesadapter extends RecyclerView.Adapter<Quotesadapter.MyViewHolder> {


    Context mContext;
    List<Read_Json_File_Quotes> lists;
    public Quotesadapter(Context mContext, List<Read_Json_File_Quotes> lists) {
        this.mContext=mContext;
        this.lists=lists;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textsetlist;
        public MyViewHolder(View view) {
            super(view);
            textsetlist =view.findViewById(R.id.textsetlist);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quote_list_all,parent,false);
        return new MyViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        Read_Json_File_Quotes currentItem = lists.get(position);
        holder.textsetlist.setText(currentItem.getQuotes());
        // The typeface is set on every bind rather than once in the holder, so each recycled row
        // gets it again.
        holder.textsetlist.setTypeface(FontFactory.getFontRegular(mContext));

    }


    @Override
    public int getItemCount() {
        return lists.size();
    }
}
