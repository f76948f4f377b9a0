/*
 * Shows the stickers stored in the Sticker/smile asset folder in a six-column grid using
 * StickerList_Adaptersmall, and places a tapped one as a resizable sticker on the photo being
 * edited. onCreateView loads the sorted images into stickerImages, gives the same list to the
 * adapter and only then attaches the tap listener, which indexes that list by grid position. A tap
 * adds a StickerView_Resize to the static Photo_Edit_Activity.Frames_layout_View and to mViews,
 * makes it the single sticker in edit mode through Photo_Edit_Activity.mCurrentView and dismisses
 * the sticker dialog.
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
import com.calterix.smarttvphotoframes.StickerList_Adaptersmall;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NatureFM extends Fragment {

    private List<StickerImage> stickerImages;
    private StickerList_Adaptersmall adapter;
    private RecyclerView StickerRecyclerView;
    private AssetManager assetManager;
    /**
     * Stickers added from this fragment, in the order onTop maintains; it is replaced by a new
     * list in each onCreateView.
     */
    ArrayList<View> mViews;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<View>();
        StickerRecyclerView = view.findViewById(R.id.StickerRecyclerView);
        // The loaded list is also stored in stickerImages, which the tap listener attached below
        // reads.
        adapter = new StickerList_Adaptersmall(getActivity(), getImageToAssetsFile());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        StickerRecyclerView.setLayoutManager(gridLayoutManager);
        // The span count 6 here must match the layout manager's 6 columns, or offsets would be
        // computed for the wrong column.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(6, dpToPx(10), true));
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        StickerRecyclerViewClick();
        return view;
    }
    private void StickerRecyclerViewClick(){
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes stickerImages directly, which matches the grid
                // because the adapter shows that same list in order.
                Drawable drawable = stickerImages.get(position).getImage();
                // The cast requires the asset to have decoded to a BitmapDrawable; a null bitmap
                // adds nothing.
                final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    final StickerView_Resize stickerView = new StickerView_Resize(getActivity());
                    stickerView.setImageBitmap(bitmap);
                    stickerView.setOperationListener(new StickerView_Resize.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            // Removes the sticker from both the tracking list and the frame
                            // layout.
                            mViews.remove(stickerView);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerView);
                        }

                        @Override
                        public void onEdit(StickerView_Resize stickerViewResize) {
                            // Deselecting the previous sticker first keeps a single sticker in
                            // edit mode.
                            if(Photo_Edit_Activity.mCurrentView != null){
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerViewResize;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView_Resize stickerViewResize) {
                            // Only the mViews order changes: the sticker moves to the end, so [A,
                            // B, C] with A on top becomes [B, C, A]; one already last returns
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
                    // Selecting the new sticker also calls ExitFragment, closing the dialog after
                    // each added sticker.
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
     * Finds the dialog by the R.string.fmSticker tag, restores AddStickerClick's normal colour and
     * dismisses it; nothing happens when no fragment has the tag, and exceptions are printed and
     * swallowed.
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
            String[] files = assetManager.list("Sticker/smile");
            // Sorting the Arrays.asList view reorders files in place, by the number formed from
            // each name's digits, so "s9.png" comes before "s10.png".
            Collections.sort(Arrays.asList(files), new Comparator<String>() {
                @Override
                public int compare(String fileName1, String fileName2) {
                    return extractInt(fileName1) - extractInt(fileName2);
                }

                // Non-digits are stripped, so "a1b2.png" gives 12 and a digit-free name gives 0
                // and sorts first; the stable sort keeps ties in listing order.
                int extractInt(String s) {
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            Drawable [] drawBmp=new Drawable[files.length];
            for (int i = 0; i < files.length; i++) {
                InputStream stream = getResources().getAssets().open("Sticker/smile/"+files[i]);
                drawBmp[i] = Drawable.createFromStream(stream, null);
                stream.close();
                StickerImage stickerImage = new StickerImage();
                stickerImage.setImage(drawBmp[i]);
                stickerImages.add(stickerImage);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerImages;
    }
    /**
     * Scales dp by the display density and rounds to whole pixels, so 10 dp becomes 15 px at
     * density 1.5.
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
                // Each column gives up spacing/6 on the left and gains it on the right. With
                // spacing 30, column 0 gets 30/5, column 1 25/10 and column 5 5/30, so the outer
                // edges are 30 and each inner gap, such as 5+25, is 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // rows are separated once.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without includeEdge, spacing 30 gives column 0 left/right 0/25, column 1 5/20
                // and column 5 25/0, so inner gaps stay 30 with no outer padding; rows after the
                // first get top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
