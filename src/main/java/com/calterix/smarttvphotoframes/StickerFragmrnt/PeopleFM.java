/*
 * Shows the images found in the asset folder "Sticker/Tattoos" in a six-column grid. A tapped
 * image whose bitmap is not null becomes a StickerView_Resize placed over Photo_Edit_Activity's
 * shared Frames_layout_View. getImageToAssetsFile loads the sorted images into stickerImages, and
 * that same list feeds the adapter, so a tapped position indexes into it. Placing a sticker
 * selects it as the activity-wide mCurrentView through setCurrentEdit, after which ExitFragment
 * dismisses the dialog tagged R.string.fmSticker and shows a "Thank You!" toast in the app's
 * regular font. The sticker's delete, edit and top callbacks keep mViews and mCurrentView current
 * afterwards.
 */
package com.calterix.smarttvphotoframes.StickerFragmrnt;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calterix.smarttvphotoframes.FontFactory;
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

public class PeopleFM extends Fragment {
    /**
     * Stickers placed by this fragment instance, with the last entry being the most recently
     * raised. It starts empty on each onCreateView.
     */
    ArrayList<View> mViews;
    private RecyclerView StickerRecyclerView;
    private List<StickerImage> stickerImages;
    private AssetManager assetManager;
    private StickerList_Adaptersmall adapter;

    public PeopleFM(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.stickerimagecomanfm,container,false);
        mViews = new ArrayList<View>();
        StickerRecyclerView=view.findViewById(R.id.StickerRecyclerView);
        // Loading runs before the adapter exists, and the adapter is given the same list kept in
        // stickerImages, so positions line up with list indexes.
        adapter=new StickerList_Adaptersmall(getActivity(),getImageToAssetsFile());
        int spanCount = 6;// 6 columns
        // For example, 10 dp at density 2.0 becomes 20 px, shared out across the six columns by
        // the decoration.
        int spacing = dpToPx(10);
        boolean includeEdge = true;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        StickerRecyclerView.setLayoutManager(mLayoutManager);
        StickerRecyclerView.addItemDecoration(new PeopleFM.GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        StickerRecyclerViewClick();

        return view;
    }


    private void StickerRecyclerViewClick() {

        // Must follow the loading in onCreateView, because the handler reads stickerImages by the
        // tapped position.
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view , int position) {
                // The cast assumes the asset decoded to a BitmapDrawable; a null bitmap skips
                // placement entirely.
                Bitmap bitmap=((BitmapDrawable)stickerImages.get(position).getImage()).getBitmap();
                if (bitmap != null) {

                    // A fresh view per tap, so one grid item can be placed more than once.
                    final StickerView_Resize stickerView = new StickerView_Resize(getActivity());
                    stickerView.setImageBitmap(bitmap);
                    stickerView.setOperationListener(new StickerView_Resize.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            // Removes the sticker from the tracking list and from the shared
                            // layout.
                            mViews.remove(stickerView);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerView);
                        }

                        @Override
                        public void onEdit(StickerView_Resize stickerView) {
                            // Deselects the current sticker, then selects this one, as
                            // setCurrentEdit does, but the dialog is not closed.
                            if (Photo_Edit_Activity.mCurrentView != null) {
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerView;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView_Resize stickerView) {
                            // Moves the sticker to the end of mViews. For [A, B, C] with B raised,
                            // remove(1) leaves [A, C] and add(2, B) yields [A, C, B]. Only the
                            // list changes here.
                            int position = mViews.indexOf(stickerView);
                            // Already last, so there is nothing to reorder.
                            if (position==mViews.size()-1){
                                return;
                            }
                            StickerView_Resize stickerTemp=(StickerView_Resize)mViews.remove(position);
                            mViews.add(mViews.size(),stickerTemp);
                        }
                    });
                    // MATCH_PARENT in both directions makes the sticker view span the frame
                    // layout.
                    RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerView,params);
                    mViews.add(stickerView);
                    // Last step: selects the new sticker and then closes the dialog through
                    // ExitFragment.
                    setCurrentEdit(stickerView);
                }
            }
        }));

    }




    /**
     * Because mCurrentView is a static field of Photo_Edit_Activity used by all three fragments
     * here, turning the old sticker's edit state off before turning the new one on leaves one
     * sticker in edit mode.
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
     * Spreads spacing across each cell's sides so that neighbouring sides add up to exactly
     * spacing pixels, with full spacing at the outer edges when includeEdge is set.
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
                // With integer division and spacing 10 over 6 columns, column 0 gets left 10 and
                // right 1, column 1 gets 9 and 3, and column 5 gets 2 and 10. Each inner pair,
                // such as 1 + 9, sums to 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Top gap only on the first row; each row's bottom gap already separates it from
                // the next by spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Reversed split with bare outer edges: for spacing 10 and 6 columns, column 0
                // gets 0 and 9, and column 1 gets 1 and 7, still summing to 10 between them.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // From the second row on a top gap is added, and with no bottom gap there is
                // nothing above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Looks up the fragment tagged R.string.fmSticker. If found, resets AddStickerClick's
     * background, dismisses the fragment as a DialogFragment and then shows a styled toast.
     */
    public void ExitFragment(){
        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(getResources().getString(R.string.fmSticker));
            if (fragment != null) {
                Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fragment).dismiss();
                // The toast comes after the dismiss, so a failure while styling it still leaves
                // the dialog closed.
                Toast toast=Toast.makeText(getActivity(), "Thank You!", Toast.LENGTH_SHORT);
                // Treats the toast's view as a LinearLayout whose first child is the TextView. If
                // the view is built differently, the cast throws, the catch below prints it and
                // the toast is not shown.
                TextView toastTextView=(TextView)((LinearLayout)toast.getView()).getChildAt(0);
                Typeface fontRegular= FontFactory.getFontRegular(getActivity());
                toastTextView.setTypeface(fontRegular);
                toast.show();
            }
        }catch (Exception e){
            // Any exception, including a null getActivity() after detach, is printed and
            // swallowed; if it happens before the dismiss, the dialog stays open.
            e.printStackTrace();
        }
    }
    private int dpToPx(int dp) {
        Resources r = getResources();
        // Scales dp by the display density and rounds, so 10 dp at density 1.5 becomes 15 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * Replaces stickerImages and returns that list. It is empty when the folder is empty or cannot
     * be listed, and partial when an IOException interrupts loading.
     */
    public List<StickerImage> getImageToAssetsFile(){
        stickerImages=new ArrayList<StickerImage>();

        try {
            Drawable[] drawables;
            assetManager = getResources().getAssets();
            String[] files = assetManager.list("Sticker/Tattoos");

            // Sorting
            List<String> sortedList = Arrays.asList(files);
            // The list from Arrays.asList is backed by files, so this sort reorders files, and the
            // loop below loads in that order.
            Collections.sort(sortedList, new Comparator<String>() {

                @Override
                public int compare(String object1, String object2) {
                    // Compares embedded numbers rather than text, so "2.png" (2) precedes "10.png"
                    // (10). Digit-free names count as 0, and equal numbers keep their listed order
                    // because Collections.sort is stable.
                    return extractInt(object1) - extractInt(object2);
                }

                int extractInt(String s) {
                    // Deletes all non-digits and parses the rest, so "t0p7.png" gives 7.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            // End sorting
            drawables = new Drawable[files.length];
            for ( int i = 0; i < files.length ; ++i)
            {
                // Opens each file under the same folder that was listed. An exception from open
                // ends the loop through the catch below.
                InputStream stream = getResources().getAssets().open("Sticker/Tattoos/" + files[i]);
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
