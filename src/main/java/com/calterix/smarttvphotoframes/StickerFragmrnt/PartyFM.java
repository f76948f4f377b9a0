/*
 * Shows the images found in the asset folder "Sticker/Party" in a four-column grid with the
 * default item animator. A tapped image whose bitmap is not null becomes a StickerView_Resize
 * added over Photo_Edit_Activity's shared Frames_layout_View. onCreateView loads and sorts the
 * images through getImageToAssetsFile and gives the adapter the same list kept in stickerImages,
 * so tap positions index into it directly. After a sticker is placed, setCurrentEdit moves the
 * activity-wide mCurrentView selection to it, and ExitFragment dismisses the dialog tagged
 * R.string.fmSticker. The sticker's own callbacks later update mViews and mCurrentView.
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
import android.support.v4.app.FragmentManager;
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

public class PartyFM extends Fragment {

    private RecyclerView StickerRecyclerView;
    private List<StickerImage> stickerImages;
    private AssetManager assetManager;
    private StickerList_Adapter adapter;
    /**
     * Stickers placed by this fragment instance, with the most recently raised one last. It is
     * recreated empty whenever onCreateView runs.
     */
    ArrayList<View> mViews;

    public PartyFM(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.stickerimagecomanfm,container,false);
        mViews = new ArrayList<View>();
        StickerRecyclerView=view.findViewById(R.id.StickerRecyclerView);
        // The images are loaded synchronously first, and the adapter receives the very list stored
        // in stickerImages, keeping adapter positions and list indexes aligned.
        adapter=new StickerList_Adapter(getActivity(),getImageToAssetsFile());
        int spanCount = 4;// 4 columns
        // Turned into pixels for this screen, for example 10 dp at density 2.0 gives 20 px, then
        // split across the four columns by the decoration.
        int spacing = dpToPx(10);
        boolean includeEdge = true;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        StickerRecyclerView.setLayoutManager(mLayoutManager);
        StickerRecyclerView.addItemDecoration(new PartyFM.GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        StickerRecyclerViewClick();

        return view;
    }


    private void StickerRecyclerViewClick() {

        // Registered only after stickerImages is filled, because the handler reads it by the
        // tapped position.
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view , int position) {
                // The cast assumes each asset decoded to a BitmapDrawable; items with no bitmap
                // are skipped by the check below.
                Bitmap bitmap=((BitmapDrawable)stickerImages.get(position).getImage()).getBitmap();
                if (bitmap != null) {

                    // Each tap creates a separate sticker view, so the same grid item can be
                    // placed several times.
                    final StickerView_Resize stickerView = new StickerView_Resize(getActivity());
                    stickerView.setImageBitmap(bitmap);
                    stickerView.setOperationListener(new StickerView_Resize.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            // Drops the sticker from both the tracking list and the shared layout.
                            mViews.remove(stickerView);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerView);
                        }

                        @Override
                        public void onEdit(StickerView_Resize stickerView) {
                            // Same deselect-then-select steps as setCurrentEdit, without
                            // dismissing the dialog.
                            if (Photo_Edit_Activity.mCurrentView != null) {
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerView;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView_Resize stickerView) {
                            // Moves the sticker to the end of mViews. For [A, B, C] with A raised,
                            // remove(0) leaves [B, C] and add(2, A) gives [B, C, A]. The layout's
                            // child order is not touched here.
                            int position = mViews.indexOf(stickerView);
                            // Already the last entry, so the list stays as is.
                            if (position==mViews.size()-1){
                                return;
                            }
                            StickerView_Resize stickerTemp=(StickerView_Resize)mViews.remove(position);
                            mViews.add(mViews.size(),stickerTemp);
                        }
                    });
                    // MATCH_PARENT both ways sizes the sticker view to the whole frame layout.
                    RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerView,params);
                    mViews.add(stickerView);
                    // Called last: selects the new sticker, then closes the sticker dialog via
                    // ExitFragment.
                    setCurrentEdit(stickerView);
                }
            }
        }));

    }




    /**
     * mCurrentView is a static field of Photo_Edit_Activity used by every fragment here, so
     * clearing the old sticker's edit state before setting the new one leaves one sticker in edit
     * mode.
     */
    private void setCurrentEdit(StickerView_Resize stickerView) {
        if (Photo_Edit_Activity.mCurrentView != null) {
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }
        Photo_Edit_Activity.mCurrentView = stickerView;
        Photo_Edit_Activity.mCurrentView.setInEdit(true);
        ExitFragment();
    }

    /**
     * Splits spacing between neighbouring cells so each inner gap sums to exactly spacing pixels,
     * with full spacing on the outer edges when includeEdge is set.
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

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer division is used. For spacing 10 and 4 columns, column 0 gets left 10
                // and right 2, column 1 gets 8 and 5, column 2 gets 5 and 7, and column 3 gets 3
                // and 10. Adjacent pairs 2+8, 5+5 and 7+3 each give 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; every row's bottom gap then separates it from
                // the next by spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Reversed split with no outer edges: for spacing 10 and 4 columns, column 0 gets
                // 0 and 8, and column 1 gets 2 and 5. The inner gap still sums to 10 (8 + 2).
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Top gaps start from the second row and no bottom gap is set, leaving nothing
                // above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Finds the fragment tagged R.string.fmSticker through the activity's support FragmentManager.
     * When present, restores AddStickerClick's background to R.color.normal and dismisses it as a
     * DialogFragment.
     */
    public void ExitFragment(){
        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(getResources().getString(R.string.fmSticker));
            if (fragment != null) {
                Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fragment).dismiss();
            }
        }catch (Exception e){
            // Errors, for example from a null getActivity() after detach or a tagged fragment that
            // is not a DialogFragment, are printed and ignored, and the dialog stays open.
            e.printStackTrace();
        }
    }
    private int dpToPx(int dp) {
        Resources r = getResources();
        // Scales dp by the display density and rounds, so 10 dp at density 1.5 gives 15 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * Replaces stickerImages and returns the same list. An empty or unlistable folder yields an
     * empty list, and an IOException partway through keeps only the images decoded before it.
     */
    public List<StickerImage> getImageToAssetsFile(){
        stickerImages=new ArrayList<StickerImage>();

        try {
            Drawable[] drawables;
            assetManager = getResources().getAssets();
            String[] files = assetManager.list("Sticker/Party");

            // Sorting
            List<String> sortedList = Arrays.asList(files);
            // Sorting the Arrays.asList view reorders files in place, which is the order the loop
            // below loads.
            Collections.sort(sortedList, new Comparator<String>() {

                @Override
                public int compare(String object1, String object2) {
                    // Compares the numbers embedded in the names: "3.png" (3) precedes "12.png"
                    // (12), unlike plain string order. Digit-free names count as 0, and equal
                    // numbers keep their listed order since Collections.sort is stable.
                    return extractInt(object1) - extractInt(object2);
                }

                int extractInt(String s) {
                    // Removes all non-digits before parsing, so "x4y5.png" becomes 45.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            // End sorting
            drawables = new Drawable[files.length];
            for ( int i = 0; i < files.length ; ++i)
            {
                // Opens each file under the folder just listed. A failing open ends the loop
                // through the catch below.
                InputStream stream = getResources().getAssets().open("Sticker/Party/" + files[i]);
                drawables[i] = Drawable.createFromStream(stream, null);
                stream.close();
                StickerImage stickerImage=new StickerImage();
                stickerImage.setImage(drawables[i]);
                stickerImages.add(stickerImage);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerImages;
    }
}
