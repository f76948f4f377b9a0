/*
 * Shows the baby shower stickers from assets in a four-column grid and, on a tap, places the
 * chosen image as a StickerView_Resize on the shared frame layout of Photo_Edit_Activity.
 * getImageToAssetsFile builds stickerImages before the adapter is made, so the adapter and the
 * click handler use the same list, indexed by adapter position. A tap adds the sticker to the
 * layout and to mViews, makes it Photo_Edit_Activity.mCurrentView in edit mode, then dismisses the
 * sticker dialog through ExitFragment. The listener on each sticker keeps mViews in step when it
 * is deleted or brought to the top.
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

import com.calterix.smarttvphotoframes.BabyShowerAdapter;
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

public class BabyShowerFM extends Fragment {
    private BabyShowerAdapter adapter;
    private RecyclerView StickerRecyclerView;
    /**
     * Decoded drawables in sorted asset order; written by getImageToAssetsFile and read by
     * position on each click.
     */
    private List<StickerImage> stickerImages;
    private AssetManager assetManager;
    /**
     * Stickers this fragment instance has placed, with the one last brought to the top at the end.
     */
    ArrayList<View> mViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<>();
        StickerRecyclerView = rootView.findViewById(R.id.StickerRecyclerView);
        // The asset list is loaded here, before any click handler is attached.
        adapter = new BabyShowerAdapter(getActivity(), getImageToAssetsFile());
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
                        // A drawable that is not a BitmapDrawable makes this cast throw
                        // ClassCastException.
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) stickerImages.get(position).getImage();
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        // A drawable without a bitmap adds nothing.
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
                                    // Moves the sticker to the end of mViews without changing the
                                    // frame layout's child order. For [A, B, C] and B: index 1 is
                                    // not 2, so B is removed, leaving [A, C], and appended, giving
                                    // [A, C, B]. A sticker already last returns at once.
                                    int position = mViews.indexOf(stickerView_resize);
                                    if (position == mViews.size() - 1) {
                                        return;
                                    }
                                    StickerView_Resize stickerView_resizeTemp = (StickerView_Resize) mViews.remove(position);
                                    mViews.add(mViews.size(), stickerView_resizeTemp);

                                }
                            });
                            // MATCH_PARENT in both directions lets the sticker view cover the
                            // whole frame layout.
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
     * Switches off the previous sticker before overwriting the static reference, since afterwards
     * it could no longer be reached, and then closes the picker.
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
     * Finds the dialog tagged fmSticker, resets the sticker button color and dismisses it; any
     * exception, such as no activity or a tagged fragment that is not a DialogFragment, is printed
     * and ignored.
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
     * Lists Sticker/BabyShower, sorts the names by their digits and wraps each decoded file in a
     * StickerImage, storing the list in stickerImages and returning it. An IOException ends the
     * loop and returns the stickers decoded so far; an empty folder gives an empty list.
     */
    public List<StickerImage> getImageToAssetsFile() {
        stickerImages = new ArrayList<>();
        try {
            assetManager = getResources().getAssets();
            String[] items = assetManager.list("Sticker/BabyShower");

            // Arrays.asList wraps the array, so sorting reorders items itself. Numeric order puts
            // a name with 2 before one with 10; names without digits count as 0 and sort first.
            Collections.sort(Arrays.asList(items), new Comparator<String>() {

                @Override
                public int compare(String lhs, String rhs) {
                    // Both values are non-negative ints, so the difference cannot overflow.
                    return extractInt(lhs) - extractInt(rhs);
                }

                int extractInt(String s) {
                    // Joins all digits in the name, so "x3y4" gives 34; digits beyond int range
                    // make parseInt throw NumberFormatException, which the IOException handler
                    // does not catch.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });

            // One slot per listed name, filled in the sorted order.
            Drawable[] icons = new Drawable[items.length];
            for (int i = 0; i < items.length; i++) {
                // The asset stream is closed once decoded. An undecodable file yields a null
                // drawable, which fails later at the click cast.
                InputStream stream = getResources().getAssets().open("Sticker/BabyShower/" + items[i]);
                icons[i] = Drawable.createFromStream(stream, null);
                stream.close();
                StickerImage stickerImage = new StickerImage(icons[i]);
                stickerImages.add(stickerImage);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerImages;
    }

    /**
     * Scales dp by the display density and rounds, e.g. dpToPx(10) is 20 at density 2.0 and 30 at
     * 3.0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Splits each gap between neighbouring items by column, so that with includeEdge every gap,
     * inner and outer, equals spacing, and without it only the inner gaps do.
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
            // Column within the row, e.g. position 5 with 4 spans is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // For spacing 20 and spanCount 4, left runs 20, 15, 10, 5 and right runs 5, 10,
                // 15, 20, so neighbours add up to 20 and both outer edges are 20. Integer division
                // after the multiply truncates shares when spacing is not a multiple of spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Top spacing goes only on the first row; every item gets bottom spacing, so rows
                // are one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // For spacing 20 and spanCount 4, left is 0, 5, 10, 15 and right is 15, 10, 5, 0:
                // inner gaps stay 20 and the outer edges get none.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top spacing, so the gaps fall only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
