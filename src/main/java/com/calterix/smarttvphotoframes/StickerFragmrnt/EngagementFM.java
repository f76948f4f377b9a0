/*
 * Shows the stickers stored in the Sticker/Engagement asset folder as a four-column grid and, when
 * one is tapped, places it as a resizable sticker on the photo being edited. onCreateView loads
 * and sorts the images into stickerImages, hands that same list to the adapter and then attaches
 * the tap listener, so a tapped grid position indexes straight into stickerImages. A tap builds a
 * StickerView_Resize, adds it to the static Photo_Edit_Activity.Frames_layout_View and to mViews,
 * and makes it the only sticker in edit mode through the static Photo_Edit_Activity.mCurrentView.
 * It then closes the sticker dialog found by its tag.
 */
package com.calterix.smarttvphotoframes.StickerFragmrnt;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calterix.smarttvphotoframes.Photo_Edit_Activity;
import com.calterix.smarttvphotoframes.R;
import com.calterix.smarttvphotoframes.RecyclerItemClick.RecyclerItemClickListener;
import com.calterix.smarttvphotoframes.StickerImage;
import com.calterix.smarttvphotoframes.StickerList_Adapter;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EngagementFM extends Fragment {
    private List<StickerImage> stickerImages;
    private StickerList_Adapter adapter;
    private RecyclerView StickerRecyclerView;
    private AssetManager assetManager;
    /**
     * Stickers this fragment has added to the frame layout, kept in the order onTop maintains; it
     * is recreated in every onCreateView, so it only holds stickers added since the view was last
     * built.
     */
    ArrayList<View> mViews;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<View>();
        StickerRecyclerView = view.findViewById(R.id.StickerRecyclerView);
        // getImageToAssetsFile must run before StickerRecyclerViewClick, because the tap listener
        // reads the stickerImages field that this call fills.
        adapter = new StickerList_Adapter(getActivity(), getImageToAssetsFile());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        StickerRecyclerView.setLayoutManager(gridLayoutManager);
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(10), true));
        StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        StickerRecyclerViewClick();
        return view;
    }

    private void StickerRecyclerViewClick(){
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position is used directly as an index into stickerImages, which is
                // the same list the adapter was given, so grid order and list order match.
                Drawable drawable = stickerImages.get(position).getImage();
                final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    final StickerView_Resize stickerView = new StickerView_Resize(getActivity());
                    stickerView.setImageBitmap(bitmap);
                    stickerView.setOperationListener(new StickerView_Resize.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            mViews.remove(stickerView);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerView);
                        }

                        @Override
                        public void onEdit(StickerView_Resize stickerViewResize) {
                            // Clearing the previous sticker's edit flag before setting the new one
                            // leaves at most one sticker in edit mode.
                            if(Photo_Edit_Activity.mCurrentView != null){
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerViewResize;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView_Resize stickerViewResize) {
                            // Reorders only mViews, moving the sticker to the last index. Example:
                            // with [A, B, C] and B sent to top, B is removed from index 1 and
                            // appended, giving [A, C, B]; if it is already last the method returns
                            // early.
                            int position = mViews.indexOf(stickerViewResize);
                            if(position == mViews.size() - 1){
                                return;
                            }
                            StickerView_Resize stickerTemp = (StickerView_Resize)mViews.remove(position);
                            mViews.add(mViews.size(), stickerTemp);
                        }
                    });
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerView, layoutParams);
                    mViews.add(stickerView);
                    // Besides selecting the new sticker, this dismisses the sticker dialog through
                    // ExitFragment.
                    setCurrentEdit(stickerView);
                }


            }
        }));
    }

    private void setCurrentEdit(StickerView_Resize stickerView) {

        if(Photo_Edit_Activity.mCurrentView != null){
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }
        Photo_Edit_Activity.mCurrentView = stickerView;
        Photo_Edit_Activity.mCurrentView.setInEdit(true);
        ExitFragment();
    }

    /**
     * Looks up the dialog under the R.string.fmSticker tag, restores AddStickerClick to the normal
     * colour and dismisses it. With no fragment under that tag nothing happens; any exception,
     * such as a failed DialogFragment cast or a detached fragment, is printed and swallowed.
     */
    public void ExitFragment(){
        try {
            Fragment fm =getActivity().getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.fmSticker));
            if (fm != null) {
                Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fm).dismiss();
            } }catch(Exception e){
            e.printStackTrace();
        }
    }
    public List<StickerImage> getImageToAssetsFile() {
        stickerImages = new ArrayList<>();
        try {
            assetManager = getResources().getAssets();
            String[] files = assetManager.list("Sticker/Engagement");
            // Arrays.asList is backed by files, so sorting the list reorders the array that the
            // loop below reads.
            Collections.sort(Arrays.asList(files), new Comparator<String>() {
                @Override
                public int compare(String fileName1, String fileName2) {
                    return extractInt(fileName1) - extractInt(fileName2);
                }

                // Strips every non-digit and parses the rest: "sticker12.png" and "a1b2.png" both
                // give 12, and a name without digits gives 0 and sorts first. Collections.sort is
                // stable, so equal numbers keep their listing order.
                int extractInt(String s) {
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            Drawable [] drawBmp=new Drawable[files.length];
            for (int i = 0; i < files.length; i++) {
                InputStream stream = getResources().getAssets().open("Sticker/Engagement/"+files[i]);
                drawBmp[i] = Drawable.createFromStream(stream, null);
                stream.close();
                StickerImage stickerImage = new StickerImage();
                stickerImage.setImage(drawBmp[i]);
                stickerImages.add(stickerImage);
            }
        } catch (IOException e) {
            // On failure the list keeps whatever was decoded before the error, possibly nothing,
            // and is still returned.
            e.printStackTrace();
        }
        return stickerImages;
    }
    /**
     * Converts dp to whole pixels for the current display, so 10 dp gives 15 px at density 1.5 and
     * 20 px at density 2.0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Left shrinks and right grows by spacing/spanCount per column, so every gap,
                // outer edges included, totals spacing. With spanCount 4 and spacing 40, columns 0
                // to 3 get left/right 40/10, 30/20, 20/30 and 10/40, making each inner gap 40;
                // integer division keeps this, e.g. spacing 30 gives column 0 right 7 and column 1
                // left 23.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top padding while every row gets bottom padding, so rows
                // are spaced once and the grid has spacing above and below.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without includeEdge the outer edges get no padding, column 0 left and the last
                // column right being 0, and only rows after the first get a top offset.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
