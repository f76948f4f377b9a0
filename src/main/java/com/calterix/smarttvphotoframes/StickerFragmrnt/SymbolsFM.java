/*
 * Shows the stickers from the "Sticker/Symbols" asset folder in a six-column grid, and puts a
 * tapped one on the photo in Photo_Edit_Activity. Setup in onCreateView loads the assets into
 * stickerImages, passes that list to the adapter, and then registers the tap listener, which reads
 * the list by position. Each tap creates a StickerView_Resize, adds it to the shared frame layout
 * and to mViews, gives it edit mode taken from the previous current sticker, and dismisses the
 * sticker dialog. The static fields Frames_layout_View, mCurrentView and AddStickerClick of
 * Photo_Edit_Activity are state shared with the sibling sticker fragments.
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
import com.calterix.smarttvphotoframes.StickerList_Adaptersmall;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SymbolsFM extends android.support.v4.app.Fragment {

    /**
     * Stickers added from this fragment, in the order onTop keeps; it starts empty each time the
     * view is created.
     */
    ArrayList<View> mViews;
    /**
     * Filled by getImageToAssetsFile and indexed by the grid position of a tap.
     */
    private List<StickerImage> stickerImages;
    private RecyclerView StickerRecyclerView ;
    private StickerList_Adaptersmall adapter ;
    private AssetManager assetManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<>();
        StickerRecyclerView = rootView.findViewById(R.id.StickerRecyclerView);
        // Loading runs inside onCreateView, so every asset is decoded before the view is returned;
        // it also assigns stickerImages for the tap handler.
        adapter = new StickerList_Adaptersmall(getActivity(), getImageToAssetsFile());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 6);
        StickerRecyclerView.setLayoutManager(mLayoutManager);
        // Ten dp becomes pixels via dpToPx; includeEdge true adds spacing on the outer edges as
        // well as between cells.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(6, dpToPx(10), true));
        // Unlike the Places grid, this grid sets a DefaultItemAnimator for item changes.
        StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Registered last, so tap positions match the list the adapter was just given.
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
                // The image must be a BitmapDrawable for its Bitmap to be taken; a null bitmap
                // means no sticker is added.
                Bitmap bitmap = ((BitmapDrawable) stickerImages.get(position).getImage()).getBitmap();
                if (bitmap!=null)
                {
                    // A fresh view is made on each tap, so repeated taps on one cell stack
                    // separate stickers.
                    final StickerView_Resize stickerViewResize = new StickerView_Resize(getActivity());
                    stickerViewResize.setImageBitmap(bitmap);
                    stickerViewResize.setOperationListener(new StickerView_Resize.OperationListener()
                    {
                        @Override
                        public void onDeleteClick() {
                            // The sticker is removed both from this fragment's list and from the
                            // shared frame layout.
                            mViews.remove(stickerViewResize);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerViewResize);
                        }
                        // Hands edit mode to the touched sticker by clearing it on the previous
                        // one, without closing the dialog as setCurrentEdit does.
                        @Override
                        public void onEdit(StickerView_Resize stickerViewResize) {
                            if (Photo_Edit_Activity.mCurrentView != null) {
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerViewResize;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }
                        // Moves the sticker to the end of mViews. For example, [x, y, z] with
                        // onTop(y) gives [x, z, y]; when the sticker is already last, the method
                        // returns unchanged.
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
                    // Both dimensions are MATCH_PARENT, so the sticker view covers the full frame
                    // layout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerViewResize, layoutParams);
                    mViews.add(stickerViewResize);
                    // Besides selecting the sticker, this dismisses the sticker dialog.
                    setCurrentEdit(stickerViewResize);
                }
            }
        }));
    }
    /**
     * Clears edit mode on the old current sticker if there is one, stores the new one in the
     * shared static field, and then closes the dialog.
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
     * Looks up the fragment tagged R.string.fmSticker, resets the add-sticker button colour to
     * R.color.normal, and dismisses it as a DialogFragment. Any exception, including a null
     * activity or a failed cast, is caught and printed, and nothing else happens.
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
     * Returns an empty list when listing the folder fails. When opening a file fails, the result
     * holds the stickers read before that file.
     */
    public List<StickerImage> getImageToAssetsFile()
    {
        stickerImages = new ArrayList<>();
        String[] file_list = null;
        try
        {
            assetManager = getResources().getAssets();
            file_list = assetManager.list("Sticker/Symbols");
            // Sorting the list view from Arrays.asList reorders file_list itself. The key is every
            // digit in the name joined together, so "a2b10.png" gives 210, "9.png" gives 9 and
            // sorts first, and a name with no digits gives 0.
            Collections.sort(Arrays.asList(file_list), new Comparator<String>()
            {
                @Override
                public int compare(final String object1, final String object2)
                {
                    return extractInt(object1) - extractInt(object2);
                }
                int extractInt(String s)
                {
                    String num = s.replaceAll("\\D", "");
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            Drawable[] drawables = new Drawable[file_list.length];
            for (int i=0; i<file_list.length; i++)
            {
                // Each asset stream is opened, decoded and closed before the next one.
                InputStream inputStream = getResources().getAssets().open("Sticker/Symbols/"+file_list[i]);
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
     * Rounds dp times the display density: 10 dp is 30 px at density 3.0.
     */
    private int dpToPx(int dp)
    {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    /**
     * Splits the spacing across the columns so that every gap, inner and outer, is about spacing
     * wide.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
    {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
        {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Integer offsets for six columns with spacing 30: column 0 gets left 30, right 5; column
         * 1 gets left 25, right 10; column 5 gets left 5, right 30. The right of one column plus
         * the left of the next is always 30.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge)
            {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // A top offset only on the first row and a bottom offset on every item give equal
                // vertical gaps.
                if (position < spanCount)
                { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else
            {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount)
                {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
