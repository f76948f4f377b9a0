/*
 * Shows the images found in the asset folder "Sticker/Love" in a six-column grid. A tapped image
 * whose bitmap is not null becomes a resizable StickerView_Resize laid over Photo_Edit_Activity's
 * shared Frames_layout_View. onCreateView loads and sorts the images through getImageToAssetsFile
 * and hands that same list to the adapter, keeping it in stickerImages so a tapped grid position
 * indexes straight into it. After placing a sticker, setCurrentEdit makes it the activity-wide
 * mCurrentView, and ExitFragment then dismisses the dialog tagged R.string.fmSticker. The
 * sticker's delete, edit and top callbacks keep mViews and mCurrentView in step afterwards.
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

public class ObjectsFM extends Fragment {
    /**
     * Stickers placed by this fragment instance, with the most recently raised one last (see
     * onTop). It is recreated empty in each onCreateView, so stickers placed by other fragments
     * are never in it.
     */
    ArrayList<View> mViews;
    private RecyclerView StickerRecyclerView;
    private List<StickerImage> stickerImages;
    private AssetManager assetManager;
    private StickerList_Adaptersmall adapter;

    public ObjectsFM(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.stickerimagecomanfm,container,false);
        mViews = new ArrayList<View>();
        StickerRecyclerView=view.findViewById(R.id.StickerRecyclerView);
        // getImageToAssetsFile fills stickerImages before the adapter is built, and the adapter is
        // given that same list object. Grid position n in the click handler therefore maps to
        // stickerImages.get(n).
        adapter=new StickerList_Adaptersmall(getActivity(),getImageToAssetsFile());
        int spanCount = 6;// 6 columns
        // Converted to pixels for the current screen: at density 2.0 the 10 dp become 20 px, which
        // GridSpacingItemDecoration then shares out across the six columns.
        int spacing = dpToPx(10);
        boolean includeEdge = true;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        StickerRecyclerView.setLayoutManager(mLayoutManager);
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        StickerRecyclerViewClick();

        return view;
    }


    private void StickerRecyclerViewClick() {

        // RecyclerItemClickListener reports the tapped adapter position. The handler relies on
        // stickerImages already being filled, which onCreateView guarantees by loading before this
        // registration.
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view , int position) {
                // The cast assumes every asset decoded to a BitmapDrawable; the null check then
                // skips items that have no bitmap.
                Bitmap bitmap=((BitmapDrawable)stickerImages.get(position).getImage()).getBitmap();
                if (bitmap != null) {

                    // A new view is made per tap, so tapping the same grid item twice places two
                    // independent stickers.
                    final StickerView_Resize stickerView = new StickerView_Resize(getActivity());
                    stickerView.setImageBitmap(bitmap);
                    stickerView.setOperationListener(new StickerView_Resize.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            // Removes the sticker from both the tracking list and the shared
                            // layout.
                            mViews.remove(stickerView);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerView);
                        }

                        @Override
                        public void onEdit(StickerView_Resize stickerView) {
                            // Same deselect-then-select steps as setCurrentEdit, but the dialog is
                            // left as it is.
                            if (Photo_Edit_Activity.mCurrentView != null) {
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerView;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView_Resize stickerView) {
                            // Moves the sticker to the end of mViews. With [A, B, C] and B raised,
                            // remove(1) gives [A, C] and add(2, B) gives [A, C, B]. Only the list
                            // is reordered here, not the layout's children.
                            int position = mViews.indexOf(stickerView);
                            // Already last, so there is nothing to move.
                            if (position==mViews.size()-1){
                                return;
                            }
                            StickerView_Resize stickerTemp=(StickerView_Resize)mViews.remove(position);
                            mViews.add(mViews.size(),stickerTemp);
                        }
                    });
                    // MATCH_PARENT in both directions makes the sticker view as large as the frame
                    // layout it is added to.
                    RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerView,params);
                    mViews.add(stickerView);
                    // Runs last: it selects the new sticker and then closes the sticker dialog
                    // through ExitFragment.
                    setCurrentEdit(stickerView);
                }
            }
        }));

    }




    /**
     * Keeps one sticker in edit mode across the activity, since mCurrentView is a static field of
     * Photo_Edit_Activity used by all three fragments here. The previous sticker is switched off
     * before the new one is switched on.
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
     * Adds gaps around grid cells so that each gap between neighbouring cells sums to exactly
     * spacing pixels. When includeEdge is set, the outer edges get the full spacing as well.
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
                // With integer division, column c gets left = spacing - c*spacing/spanCount and
                // right = (c+1)*spacing/spanCount. For spacing 10 and 6 columns, column 0 gets 10
                // and 1, column 1 gets 9 and 3, and column 5 gets 2 and 10. Each inner gap sums to
                // 10, for example 1 + 9.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap. Later rows are separated by the row above's
                // bottom, so rows sit spacing apart, not twice that.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the split is reversed: outer edges get 0 while inner gaps still
                // sum to spacing. For spacing 10 and 6 columns, column 0 gets 0 and 9, and column
                // 1 gets 1 and 7.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get a top gap, and no bottom is set, so nothing is added
                // above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Looks up the fragment tagged R.string.fmSticker in the activity's support FragmentManager.
     * If it exists, resets AddStickerClick's background to R.color.normal and then dismisses it as
     * a DialogFragment.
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
            // Any failure, such as getActivity() returning null once detached or the tagged
            // fragment not being a DialogFragment, is printed and swallowed, and the dialog stays
            // open.
            e.printStackTrace();
        }
    }
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension scales dp by the display density; Math.round then turns, for example, 10
        // dp at density 1.5 into 15 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * Rebuilds stickerImages and returns that same list. An empty or unlistable folder gives an
     * empty list. If an IOException occurs mid-load, the images decoded before it are kept and the
     * partial list is returned.
     */
    public List<StickerImage> getImageToAssetsFile(){
        stickerImages=new ArrayList<StickerImage>();

        try {
            Drawable[] drawables;
            assetManager = getResources().getAssets();
            String[] files = assetManager.list("Sticker/Love");

            // Sorting
            List<String> sortedList = Arrays.asList(files);
            // Arrays.asList is backed by files, so sorting this list reorders files itself, and
            // the loading loop below walks the sorted order.
            Collections.sort(sortedList, new Comparator<String>() {

                @Override
                public int compare(String object1, String object2) {
                    // Orders by the number inside each name, not alphabetically: "2.png" (2) comes
                    // before "10.png" (10), where string order would put "10.png" first. Names
                    // without digits count as 0, and ties keep their listed order because
                    // Collections.sort is stable.
                    return extractInt(object1) - extractInt(object2);
                }

                int extractInt(String s) {
                    // Strips every non-digit and parses what remains, so "a1b2.png" yields 12.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            // End sorting
            drawables = new Drawable[files.length];
            for ( int i = 0; i < files.length ; ++i)
            {
                // Opens each file by its path under the same folder that was listed. If open
                // throws, the loop stops and the catch below ends loading.
                InputStream stream = getResources().getAssets().open("Sticker/Love/" + files[i]);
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
