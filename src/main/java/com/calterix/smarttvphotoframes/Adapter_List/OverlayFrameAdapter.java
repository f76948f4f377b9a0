/*
 * Shows a list of frame thumbnails where one item at a time is marked as chosen, and reports taps
 * to the listener passed in. Each row has up to three tappable views, and all of them run the same
 * steps: repaint the old chosen row, store the new position in the static selected_pos, repaint
 * the new row, then call the listener. onBindViewHolder reads selected_pos to decide whether a row
 * shows the check mark and the border drawable. Because selected_pos is static, the choice is
 * shared by every instance of this adapter and is kept when a new one is created.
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

public class OverlayFrameAdapter extends RecyclerView.Adapter<OverlayFrameAdapter.MyViewHolder> {


    private Context mContext;
    private List<FramesClass> albumList;
    private CustomItemClickListener listener;


    private boolean[] favorites;
    int lastPosition = -1;

    /**
     * As a static int it starts at 0, so the first item draws as chosen before any tap.
     */
    public static int selected_pos;

    /**
     * Click handlers are attached once, when the holder is created, not on each bind. They read
     * getAdapterPosition at click time, so the position stays right after rows move.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public ImageView image_frames;
        public RelativeLayout SelectedBackId;
        private final ImageView imageCheckStatus;

        public MyViewHolder(View view) {
            super(view);
            image_frames = view.findViewById(R.id.backgroundThumb);
            SelectedBackId = view.findViewById(R.id.SelectedBackId);
            imageCheckStatus = view.findViewById(R.id.imageCheckStatus);

            // The check-mark view may be absent from the layout. When findViewById returns null,
            // no handler is attached here, and binding skips that view too.
            if (imageCheckStatus != null) {
                imageCheckStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A holder that is being removed or is not yet laid out reports
                        // NO_POSITION (-1). Returning here keeps selected_pos from becoming -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // Order matters: the old position is invalidated before it is overwritten,
                        // so that row rebinds without the border, and then the new row rebinds
                        // with it. Tapping the row that is already chosen rebinds it twice, with
                        // no visible change.
                        notifyItemChanged(selected_pos);
                        selected_pos = getAdapterPosition();
                        notifyItemChanged(selected_pos);

                        // The listener gets the tapped child view itself, so a caller can tell
                        // which of the three views was hit.
                        listener.onItemClick(view, getAdapterPosition());
                    }
                });
            }

            // These are the same steps as the check-mark handler, so tapping the row background
            // also moves the choice.
            SelectedBackId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    notifyItemChanged(selected_pos);
                    selected_pos = getAdapterPosition();
                    notifyItemChanged(selected_pos);

                    listener.onItemClick(view, getAdapterPosition());
                }
            });
            image_frames.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    notifyItemChanged(selected_pos);
                    selected_pos = getAdapterPosition();
                    notifyItemChanged(selected_pos);

                    listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }

    public OverlayFrameAdapter(Context mContext, List<FramesClass> albumList, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.listener = listener;
        this.selected_pos = selected_pos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.backgroundframeadapter, parent, false);

        return new MyViewHolder(itemView);

    }

    /**
     * This runs for new and recycled holders alike, so both branches set the check mark and
     * background explicitly; otherwise a recycled view would keep the previous row's state.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            FramesClass fc = albumList.get(position);
            // Glide loads the thumbnail asynchronously; the selection styling below is applied
            // without waiting for it.
            Glide.with(mContext).load(fc.getThumbnail()).into(holder.image_frames);

            if (selected_pos == position) {
                if (holder.imageCheckStatus != null && holder.imageCheckStatus.getVisibility() == View.GONE) {
                    holder.imageCheckStatus.setVisibility(View.VISIBLE);
                }

                // setBackground exists only from API 16 (Jelly Bean). Older devices use
                // setBackgroundDrawable, which is deprecated like getDrawable(int) and is covered
                // by the annotation above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.SelectedBackId.setBackground(mContext.getResources().getDrawable(R.drawable.listborder));
                } else {
                    holder.SelectedBackId.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.listborder));
                }
            } else {
                if (holder.imageCheckStatus != null && holder.imageCheckStatus.getVisibility() == View.VISIBLE) {
                    holder.imageCheckStatus.setVisibility(View.GONE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Passing null removes the border drawable entirely.
                    holder.SelectedBackId.setBackground(null);
                } else {
                    holder.SelectedBackId.setBackgroundDrawable(null);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a position past the list end, is only printed, and the row
            // keeps whatever it last showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // The row count comes straight from the list passed in, so changes to that list appear
        // only after the caller notifies the adapter.
        return albumList.size();
    }
}
