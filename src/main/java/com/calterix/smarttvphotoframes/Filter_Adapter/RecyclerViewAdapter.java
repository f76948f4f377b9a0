/*
 * Shows FilterStringClass names, one per row from the filter_name_adapter layout, and passes the
 * tapped row's position to a CustomItemClickListener. The click handler is attached once when the
 * view holder is made, and onBindViewHolder only changes the text. A recycled row therefore
 * reports whichever position it shows at tap time. That position indexes the list given to the
 * constructor.
 */
package com.calterix.smarttvphotoframes.Filter_Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calterix.smarttvphotoframes.CustomItemClickListener;
import com.calterix.smarttvphotoframes.R;

import java.util.List;

/**
 * Filter name list of the filter dialog; a tapped row reports its position to the listener.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private List<FilterStringClass> filterList;
    private CustomItemClickListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView FilterNameText;

        public MyViewHolder(View view) {
            super(view);
            FilterNameText = view.findViewById(R.id.FilterNameText);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After the data changes and before the next layout pass the position is
                    // unknown; such a tap is dropped rather than reported as -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read at click time, not at bind time, so it stays right
                    // after items move.
                    listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }

    public RecyclerViewAdapter(Context context, List<FilterStringClass> filterList, CustomItemClickListener listener) {
        this.filterList = filterList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_name_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.FilterNameText.setText(filterList.get(position).getFilterName());
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }
}
