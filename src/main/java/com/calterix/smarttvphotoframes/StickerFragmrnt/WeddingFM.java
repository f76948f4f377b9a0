/*
 * Lists the stickers from the "Sticker/Wedding" asset folder in a four-column grid, using
 * StickerList_Adapterbackgroundcolor, and places a tapped one on the photo being edited.
 * onCreateView loads the assets into stickerImages before creating the adapter with that list and
 * registering the tap listener, which looks up the tapped item by position. A tap wraps the bitmap
 * in a StickerView_Resize, appends it to Photo_Edit_Activity.Frames_layout_View and mViews, moves
 * edit mode to it, and dismisses the sticker dialog. The frame layout, the current sticker and the
 * add-sticker button are static fields of Photo_Edit_Activity, shared with the sibling sticker
 * fragments.
 */
package com.calterix.smarttvphotoframes.StickerFragmrnt;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.calterix.smarttvphotoframes.StickerList_Adapterbackgroundcolor;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WeddingFM extends android.support.v4.app.Fragment {

    /**
     * This fragment's stickers in the order onTop maintains; it is rebuilt empty in every
     * onCreateView.
     */
    ArrayList<View> mViews;
    /**
     * Set by getImageToAssetsFile; grid positions from taps index into it.
     */
    private List<StickerImage> stickerImages;

    private RecyclerView StickerRecyclerView ;
    private StickerList_Adapterbackgroundcolor adapter ;
    private AssetManager assetManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stickerimagecomanfm, container, false);

        mViews = new ArrayList<>();
        StickerRecyclerView = rootView.findViewById(R.id.StickerRecyclerView);
        // The asset decode runs here, before the adapter exists, and it sets stickerImages for the
        // tap handler.
        adapter = new StickerList_Adapterbackgroundcolor(getActivity(), getImageToAssetsFile());
        // Four columns here, so the decoration below must also be given 4 to compute the right
        // columns.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        StickerRecyclerView.setLayoutManager(mLayoutManager);
        // With a spanCount of 4 matching the layout manager, the column found by position % 4 is
        // the real column.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(10), true));
        StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Attached after setAdapter so that taps refer to the loaded list.
        StickerRecyclerViewClick();
        return rootView;
    }
    private void StickerRecyclerViewClick()
    {
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Taking the Bitmap requires the drawable to be a BitmapDrawable; with a null
                // bitmap the tap adds nothing.
                Bitmap bitmap = ((BitmapDrawable) stickerImages.get(position).getImage()).getBitmap();
                if (bitmap!=null)
                {
                    // A new view per tap, so one cell tapped twice yields two stickers.
                    final StickerView_Resize stickerViewResize = new StickerView_Resize(getActivity());
                    stickerViewResize.setImageBitmap(bitmap);
                    stickerViewResize.setOperationListener(new StickerView_Resize.OperationListener()
                    {
                        @Override
                        public void onDeleteClick() {
                            // Deleting takes the sticker out of mViews and off the shared frame
                            // layout.
                            mViews.remove(stickerViewResize);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerViewResize);
                        }

                        // Moves edit mode to the touched sticker, clearing it on the previous one.
                        // The dialog stays as it is here.
                        @Override
                        public void onEdit(StickerView_Resize stickerViewResize) {
                            if (Photo_Edit_Activity.mCurrentView != null) {
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerViewResize;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }
                        // Moves the sticker to the end of mViews. For example, [p, q] with
                        // onTop(p) becomes [q, p]; if the sticker is already last, it returns
                        // without changes.
                        @Override
                        public void onTop(StickerView_Resize stickerViewResize) {
                            int position = mViews.indexOf(stickerViewResize);
                            if (position == mViews.size() - 1) {
                                return;
                            }
                            StickerView_Resize stickerViewResize1 = (StickerView_Resize) mViews.remove(position);
                            mViews.add(mViews.size(), stickerViewResize1);
                        }
                    });
                    // MATCH_PARENT width and height let the sticker view fill the frame layout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerViewResize, layoutParams);
                    mViews.add(stickerViewResize);
                    // Selecting the new sticker also dismisses the sticker dialog through
                    // ExitFragment.
                    setCurrentEdit(stickerViewResize);
                }
            }
        }));
    }
    /**
     * Hands edit mode from the previous current sticker, if any, to this one through the shared
     * static field, and then closes the dialog.
     */
    private void setCurrentEdit(StickerView_Resize stickerViewResize)
    {
        if (Photo_Edit_Activity.mCurrentView!=null)
        {
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }
        Photo_Edit_Activity.mCurrentView =stickerViewResize;
        stickerViewResize.setInEdit(true);
        ExitFragment();

    }
    /**
     * Finds the fragment tagged R.string.fmSticker. If it is present, the add-sticker button
     * background is reset to R.color.normal and the fragment is dismissed as a DialogFragment.
     * Exceptions such as a null activity or a failed cast are caught and printed.
     */
    public void ExitFragment()
    {
        try
        {
            Fragment fm = getActivity().getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.fmSticker));

            if (fm != null)
            {
                Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fm).dismiss();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * If the folder cannot be listed, the result is empty. If a file cannot be opened, the loop
     * ends and the stickers decoded so far are returned.
     */
    public List<StickerImage> getImageToAssetsFile()
    {
        stickerImages = new ArrayList<>();

        String[] file_list = null;

        try
        {
            assetManager = getResources().getAssets();

            file_list = assetManager.list("Sticker/Wedding");

            // Sorts file_list in place through its Arrays.asList view, comparing the digits found
            // in each name as one number. "4.png" (4) comes before "10.png" (10); a digitless name
            // counts as 0.
            Collections.sort(Arrays.asList(file_list), new Comparator<String>()
            {
                @Override
                public int compare(final String object1, final String object2) {
                    return extractInt(object1) - extractInt(object2);
                }
                int extractInt(String s) {
                    String num = s.replaceAll("\\D", "");
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });

            Drawable[] drawables = new Drawable[file_list.length];

            for (int i=0; i<file_list.length; i++)
            {
                // The stream is closed as soon as its Drawable is decoded.
                InputStream inputStream = getResources().getAssets().open("Sticker/Wedding/"+file_list[i]);

                drawables[i] = Drawable.createFromStream(inputStream,null);
                inputStream.close();

                StickerImage stickerImage = new StickerImage();

                stickerImage.setImage(drawables[i]);

                stickerImages.add(stickerImage);
            }

        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return stickerImages;
    }

    /**
     * Scales dp by the display density and rounds to whole pixels: 10 dp is 20 px at density 2.0.
     */
    private int dpToPx(int dp)
    {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    /**
     * Gives each grid cell offsets such that inner and outer gaps all come to about spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * For four columns and spacing 20: column 0 gets left 20, right 5; column 1 gets 15 and
         * 10; column 2 gets 10 and 15; column 3 gets 5 and 20. Each neighbouring right plus left
         * comes to 20.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only row one gets a top offset; every item gets a bottom offset, so each
                // vertical gap is spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
