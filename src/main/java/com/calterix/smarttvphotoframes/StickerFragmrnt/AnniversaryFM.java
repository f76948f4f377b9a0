/*
 * Shows the anniversary stickers from assets in a four-column grid and, on a tap, adds the chosen
 * image as a StickerView_Resize to the shared frame layout of Photo_Edit_Activity.
 * getImageToAssetsFile fills stickerImag before the adapter is created, and the click handler
 * indexes that same list by adapter position. Each added sticker goes into mViews and becomes
 * Photo_Edit_Activity.mCurrentView in edit mode, and then the sticker dialog is dismissed through
 * ExitFragment. The sticker's listener keeps mViews in step with deletions and moves a sticker to
 * the end of mViews when it is brought to the top.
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

import com.calterix.smarttvphotoframes.Adapter_List.AnniversaryAdapter;
import com.calterix.smarttvphotoframes.Photo_Edit_Activity;
import com.calterix.smarttvphotoframes.R;
import com.calterix.smarttvphotoframes.RecyclerItemClick.RecyclerItemClickListener;
import com.calterix.smarttvphotoframes.StickerImage;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnniversaryFM extends Fragment {
    private AnniversaryAdapter adapter;
    private RecyclerView StickerRecyclerView;
    /**
     * Decoded sticker drawables in sorted asset order; filled by getImageToAssetsFile and read by
     * position in the click handler.
     */
    private List<StickerImage> stickerImag;
    private AssetManager assetManager;
    /**
     * Stickers added by this fragment instance, in the order they were added or last moved to the
     * top.
     */
    ArrayList<View> mViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<>();
        StickerRecyclerView = rootView.findViewById(R.id.StickerRecyclerView);
        // getImageToAssetsFile runs here, so stickerImag is set before any click can read it.
        adapter = new AnniversaryAdapter(getActivity(), getImageToAssetsFile());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        StickerRecyclerView.setLayoutManager(mLayoutManager);
        // Four columns with 10dp gaps, matching the layout manager's span count; includeEdge also
        // pads the outer border.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(10), true));
        StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        StickerRecyclerViewClick();

        return rootView;
    }

    private void StickerRecyclerViewClick() {
        StickerRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A null drawable passes this cast and then fails at getBitmap(); a
                        // drawable that is not a BitmapDrawable throws ClassCastException.
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) stickerImag.get(position).getImage();
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        // No sticker is added when the drawable has no bitmap.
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
                                public void onEdit(StickerView_Resize stickerView_resize) {
                                    if (Photo_Edit_Activity.mCurrentView != null) {
                                        Photo_Edit_Activity.mCurrentView.setInEdit(false);
                                    }
                                    Photo_Edit_Activity.mCurrentView = stickerView_resize;
                                    Photo_Edit_Activity.mCurrentView.setInEdit(true);
                                }

                                @Override
                                public void onTop(StickerView_Resize stickerView_resize) {
                                    // Moves the sticker to the end of mViews; only this list
                                    // changes, not the order of children in the frame layout. E.g.
                                    // for [A, B, C] and A: index 0 is not 2, remove gives [B, C],
                                    // and appending gives [B, C, A]. A sticker that is already
                                    // last returns at once.
                                    int position = mViews.indexOf(stickerView_resize);
                                    if (position == mViews.size() - 1) {
                                        return;
                                    }
                                    StickerView_Resize stickerView_resizeTemp = (StickerView_Resize) mViews.remove(position);
                                    mViews.add(mViews.size(), stickerView_resizeTemp);

                                }
                            });
                            // MATCH_PARENT in both directions lets the sticker view span the whole
                            // frame layout.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            Photo_Edit_Activity.Frames_layout_View.addView(stickerView, lp);
                            // Tracked once it is in the layout, so onDeleteClick and onTop can
                            // find it.
                            mViews.add(stickerView);
                            setCurrentEdit(stickerView);
                        }
                    }
                }));
    }

    /**
     * Unsets edit mode on the previous sticker before the static reference is overwritten, then
     * closes the picker. mCurrentEditTextView is left as it is, unlike in the quote picker.
     */
    private void setCurrentEdit(StickerView_Resize stickerView_resize) {
        if (Photo_Edit_Activity.mCurrentView != null) {
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }
        Photo_Edit_Activity.mCurrentView = stickerView_resize;
        Photo_Edit_Activity.mCurrentView.setInEdit(true);
        ExitFragment();
    }

    /**
     * Looks up the sticker dialog by the fmSticker tag string, resets the sticker button color and
     * dismisses it; any exception, such as a missing activity or a tagged fragment that is not a
     * DialogFragment, is printed and ignored.
     */
    public void ExitFragment() {
        //get main acitivity have fragment
        try {
            Fragment fragment = getActivity().getSupportFragmentManager().
                    findFragmentByTag(getResources().getString(R.string.fmSticker));
            if (fragment != null) {
                Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fragment).dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists Sticker/Anniversary, sorts the names by their digits and decodes each file into a
     * StickerImage. The list is both stored in stickerImag and returned. An IOException stops the
     * loop and returns the stickers decoded so far; an empty folder gives an empty list.
     */
    public List<StickerImage> getImageToAssetsFile() {
        stickerImag = new ArrayList<>();
        try {
            assetManager = getResources().getAssets();
            String[] items = assetManager.list("Sticker/Anniversary");

            // Sorting the list view sorts items itself, since Arrays.asList does not copy. A name
            // with 10 sorts after one with 2, where a string sort would put it first; names
            // without digits count as 0 and come first.
            Collections.sort(Arrays.asList(items), new Comparator<String>() {

                @Override
                public int compare(String lhs, String rhs) {
                    // Both values are non-negative ints, so the difference cannot overflow.
                    return extractInt(lhs) - extractInt(rhs);
                }

                int extractInt(String s) {
                    // Joins all digits in the name, so "a1b2" gives 12; digits beyond int range
                    // make parseInt throw NumberFormatException, which is not an IOException.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });

            // One slot per listed name; each decoded drawable is kept here and in a new
            // StickerImage.
            Drawable[] icons = new Drawable[items.length];
            for (int i = 0; i < items.length; i++) {
                // The stream from open() is closed once decoded. createFromStream returns null if
                // the data cannot be decoded.
                InputStream stream = getResources().getAssets().open("Sticker/Anniversary/" + items[i]);
                icons[i] = Drawable.createFromStream(stream, null);
                stream.close();
                StickerImage stickerImage = new StickerImage();
                stickerImage.setImage(icons[i]);
                stickerImag.add(stickerImage);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerImag;
    }

    /**
     * Scales dp by the display density and rounds: at density 2.0, dpToPx(10) is 20; at 1.5 it is
     * 15.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Spaces grid items from their column so that with includeEdge every gap, inner and outer,
     * equals spacing, and without it only the inner gaps do.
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
            // Column within the row, e.g. position 6 with 4 spans is column 2.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // For spacing 20 and spanCount 4, columns 0 to 3 get left 20, 15, 10, 5 and right
                // 5, 10, 15, 20, so each inner gap is 5+15, 10+10 or 15+5, which is 20, and both
                // outer edges are 20. Multiplication comes before the integer division, so shares
                // are truncated when spacing is not a multiple of spanCount: spacing 15 gives
                // column 1 right 30/4 = 7 and column 2 left 15 - 7 = 8.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, while every item gets bottom spacing, so
                // rows sit one spacing apart with spacing above and below the grid.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // For spacing 20 and spanCount 4, left is 0, 5, 10, 15 and right is 15, 10, 5, 0,
                // so inner gaps are 20 and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row but the first gets top spacing, so gaps appear only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
