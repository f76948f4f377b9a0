/*
 * Builds a six-column grid of stickers decoded from the "Sticker/Emotional" asset folder, and puts
 * a tapped sticker onto the photo being edited. onCreateView fills stickerImages through
 * getImageToAssetsFile, gives that same list to the adapter, and then attaches the tap listener,
 * so a tap position is an index into stickerImages. A tap wraps the bitmap in a
 * StickerView_Resize, adds it to Photo_Edit_Activity.Frames_layout_View and to mViews, makes it
 * the only sticker in edit mode, and closes the sticker dialog. The current sticker, the frame
 * layout and the add-sticker button are static fields of Photo_Edit_Activity, shared with the
 * sibling sticker fragments.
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

public class PlacesFM extends android.support.v4.app.Fragment {

    /**
     * Stickers added from this fragment, kept in the order onTop maintains; it is recreated empty
     * on each onCreateView.
     */
    ArrayList<View> mViews;
    /**
     * Set by getImageToAssetsFile; its indices match the grid positions passed to onItemClick.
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
        // Every asset is decoded here, on the calling thread, before the grid is shown; this call
        // also sets stickerImages, which the tap handler reads.
        adapter = new StickerList_Adaptersmall(getActivity(), getImageToAssetsFile());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 6);
        StickerRecyclerView.setLayoutManager(mLayoutManager);
        // Ten dp is converted to pixels once; with includeEdge true, the outer edges and the gaps
        // between cells all get the same spacing.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(6, dpToPx(10), true));
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The listener is attached after the adapter, so tap positions refer to the list that was
        // just loaded.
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

                // The drawable is cast to BitmapDrawable to get its Bitmap; when there is no
                // bitmap, nothing is added.
                Bitmap bitmap = ((BitmapDrawable) stickerImages.get(position).getImage()).getBitmap();

                if (bitmap!=null)
                {
                    // Each tap builds a new sticker view, so tapping the same cell twice gives two
                    // independent stickers.
                    final StickerView_Resize stickerViewResize = new StickerView_Resize(getActivity());
                    stickerViewResize.setImageBitmap(bitmap);
                    stickerViewResize.setOperationListener(new StickerView_Resize.OperationListener()
                    {
                        @Override
                        public void onDeleteClick() {
                            // A deleted sticker is dropped from both mViews and the shared frame
                            // layout.
                            mViews.remove(stickerViewResize);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerViewResize);
                        }
                        // Same handover as setCurrentEdit: the previous sticker leaves edit mode,
                        // so only one is in edit mode at a time. This path leaves the dialog open.
                        @Override
                        public void onEdit(StickerView_Resize stickerViewResize) {
                            if (Photo_Edit_Activity.mCurrentView != null) {
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerViewResize;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }
                        // Moves the sticker to the end of mViews. For example, [a, b, c] with
                        // onTop(a) becomes [b, c, a]; onTop(c) returns at once because c is
                        // already last.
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
                    // MATCH_PARENT in both directions makes the sticker view span the whole frame
                    // layout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerViewResize, layoutParams);
                    mViews.add(stickerViewResize);
                    // This also closes the sticker dialog, so one pick returns the user to the
                    // photo.
                    setCurrentEdit(stickerViewResize);
                }
            }
        }));
    }
    /**
     * Turns off edit mode on the previous current sticker, if there is one, makes the new sticker
     * current, and then calls ExitFragment.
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
     * Finds the dialog by the tag in R.string.fmSticker. If it is found, the add-sticker button's
     * background is reset to R.color.normal and the dialog is dismissed. Any exception, such as a
     * null activity after detach or a tagged fragment that is not a DialogFragment, is caught and
     * only printed.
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
     * If listing the folder throws, the list comes back empty. If opening one file throws, the
     * loop stops and the stickers decoded so far are returned.
     */
    public List<StickerImage> getImageToAssetsFile()
    {
        stickerImages = new ArrayList<>();

        String[] file_list = null;

        try
        {
            assetManager = getResources().getAssets();

            file_list = assetManager.list("Sticker/Emotional");

            // Arrays.asList is backed by file_list, so this sorts the array in place. Names are
            // compared by all their digits joined: "3.png" gives 3 and "12.png" gives 12, so 3
            // comes first, where string order would put "12.png" first. Names without digits count
            // as 0.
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
                // Each stream is closed right after decoding.
                InputStream inputStream = getResources().getAssets().open("Sticker/Emotional/"+file_list[i]);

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
     * Multiplies dp by the screen density and rounds: 10 dp is 20 px at density 2.0 and 15 px at
     * density 1.5.
     */
    private int dpToPx(int dp)
    {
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

        /**
         * With includeEdge, the offsets use integer division by spanCount. For six columns and
         * spacing 20: column 0 gets left 20, right 3; column 1 gets left 17, right 6; column 5
         * gets left 4, right 20. Each neighbouring right plus left, such as 3 + 17, adds up to 20.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset, while every item gets a bottom one, so
                // each vertical gap equals spacing.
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
