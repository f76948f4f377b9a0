/*
 * Shows the effect sticker thumbnails from Sticker/Effect as a four-column grid, but a tap places
 * the matching full image from the StickerEffectImage folder instead. getImageToAssetsFile loads
 * and sorts the thumbnails for the adapter, and the tap handler opens effect<position>.png by the
 * grid position. The placed image becomes a StickerView_Resize on Photo_Edit_Activity's frame
 * layout, is tracked in mViews, and takes the shared edit focus through setCurrentEdit.
 * setCurrentEdit then calls ExitFragment to close the sticker dialog. Focus lives in the static
 * Photo_Edit_Activity.mCurrentView, so each new focus clears the previous sticker's edit mode.
 */
package com.calterix.smarttvphotoframes.StickerFragmrnt;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import java.util.Comparator;
import java.util.List;

public class EffectFM extends Fragment {

    /**
     * Thumbnails shown in the grid; the tap handler does not read from this list and opens the
     * effect file by position instead.
     */
    private List<StickerImage> stickerImag;
    private RecyclerView StickerRecyclerView;
    private AnniversaryAdapter adapter;
    private AssetManager assetManager;
    /**
     * Stickers placed from this fragment, in the order onTop keeps; recreated with each view, so
     * it only covers stickers added since then.
     */
    ArrayList<View> mViews;
    /**
     * Holds the stream of the latest tap's effect file, which is closed right after decoding.
     */
    private InputStream inputStream;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<>();

        //Sticker RecyclerView show images
        StickerRecyclerView = view.findViewById(R.id.StickerRecyclerView);
        // Thumbnails come from Sticker/Effect in numeric name order, and that order decides which
        // position each thumbnail gets.
        adapter = new AnniversaryAdapter(getActivity(),getImageToAssetsFile());
        RecyclerView.LayoutManager StickerRecyclerView_LayoutManager = new GridLayoutManager(getActivity(), 4);
        StickerRecyclerView.setLayoutManager(StickerRecyclerView_LayoutManager);
        // 10dp in pixels; the decoration's span count matches the grid's 4 columns.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(10), true));
        StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        StickerRecyclerViewClick();
        return view;
    }

    private void StickerRecyclerViewClick() {
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick (View view, int position){
                // The sticker placed on the frame is loaded from a separate effect image folder by position
                try {
                    // Position 0 opens "effect0.png" and position 3 opens "effect3.png", so the
                    // effect files must be numbered from 0 in the same order as the sorted
                    // thumbnails.
                    inputStream = getActivity().getAssets().open("StickerEffectImage/effect" + position + ".png");
                    Drawable d = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                    // The decoded image must be a BitmapDrawable for this cast to succeed.
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();

                    if (null != bitmap) {
                        final StickerView_Resize stickerViewResize = new StickerView_Resize(getActivity());
                        stickerViewResize.setImageBitmap(bitmap);
                        stickerViewResize.setOperationListener(new StickerView_Resize.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                // Removes the sticker from both mViews and the frame layout.
                                mViews.remove(stickerViewResize);
                                Photo_Edit_Activity.Frames_layout_View.removeView(stickerViewResize);
                            }

                            @Override
                            public void onEdit(StickerView_Resize stickerView) {
                                // Turns off edit mode on the sticker that held focus before, then
                                // focuses this one.
                                if (Photo_Edit_Activity.mCurrentView != null) {
                                    Photo_Edit_Activity.mCurrentView.setInEdit(false);
                                }
                                Photo_Edit_Activity.mCurrentView = stickerView;
                                Photo_Edit_Activity.mCurrentView.setInEdit(true);
                            }

                            @Override
                            public void onTop(StickerView_Resize stickerView) {
                                // Moves the sticker to the end of mViews: [A, B, C] with A raised
                                // becomes [B, C] after removal and [B, C, A] after the add at
                                // index 2; a sticker already last returns early.
                                int position = mViews.indexOf(stickerView);
                                if (position == mViews.size() - 1) {
                                    return;
                                }
                                StickerView_Resize stickerTemp = (StickerView_Resize) mViews.remove(position);
                                mViews.add(mViews.size(), stickerTemp);
                            }
                        });
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        // The sticker fills the frame layout, is tracked, and takes focus, which
                        // also closes the dialog.
                        Photo_Edit_Activity.Frames_layout_View.addView(stickerViewResize, params);
                        mViews.add(stickerViewResize);
                        setCurrentEdit(stickerViewResize);
                    }

                } catch (Exception ex) {
                    // Any failure opening or decoding the effect file, such as no file for this
                    // position, is rethrown unchecked instead of being logged.
                    throw new RuntimeException(ex);
                }
            }
        }));
    }

    /**
     * Clears edit mode on the old focused sticker, stores the new one in the static field and
     * enables its edit mode, then closes the dialog once focus has moved.
     */
    private void setCurrentEdit(StickerView_Resize stickerView) {
        if (Photo_Edit_Activity.mCurrentView != null) {
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }
        Photo_Edit_Activity.mCurrentView = stickerView;
        stickerView.setInEdit(true);
        ExitFragment();
    }

    /**
     * Finds the sticker dialog by the fmSticker tag, resets the add-sticker button colour and
     * dismisses it; with no match nothing happens, and exceptions are printed and swallowed.
     */
    public void ExitFragment() {
        try {
            Fragment fragobj = getActivity().getSupportFragmentManager()
                    .findFragmentByTag(getResources().getString(R.string.fmSticker));
            if (fragobj != null) {
                Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fragobj).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists Sticker/Effect, sorts by embedded number, decodes each file and wraps it in a
     * StickerImage; an IOException ends the loop, leaving the files loaded before it.
     */
    public List<StickerImage> getImageToAssetsFile() {
        stickerImag = new ArrayList<>();
        try {
            assetManager = getResources().getAssets();
            String[] files = assetManager.list("Sticker/Effect");
            // Numeric ordering puts e.g. "e2.png" ahead of "e11.png", where string order would put
            // it after.
            Arrays.sort(files, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return extractInt(s1) - extractInt(s2);
                }

                int extractInt(String s) {
                    // Strips non-digits: "e11.png" yields 11 and a name with no digits yields 0;
                    // equal numbers keep list() order since the object sort is stable.
                    String num = s.replaceAll("\\D", "");
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            Drawable[] drawableArray = new Drawable[files.length];

            for (int i = 0; i < files.length; i++) {
                // The stream is closed after each decode, before the next file is opened.
                InputStream open = getResources().getAssets().open("Sticker/Effect/" + files[i]);
                drawableArray[i] = Drawable.createFromStream(open, null);
                open.close();
                StickerImage imageModel = new StickerImage();
                imageModel.setImage(drawableArray[i]);
                stickerImag.add(imageModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerImag;
    }

    private int dpToPx(int dp) {
        // Scales dp by display density and rounds; 10dp at density 3.0 gives 30px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    //GridSpacingItemDecoration For set Space between The RecyclerView Grid Layout
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Column count; must equal the grid's span count for columns to line up.
         */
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
            // With 4 columns, position 5 falls in column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Left spacing - c*spacing/spanCount plus the previous column's right
                // c*spacing/spanCount always sums to spacing, so inner gaps equal spacing and
                // outer edges get spacing; spacing 20 gives lefts 20, 15, 10, 5 and rights 5, 10,
                // 15, 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Top space only on the first row; bottom space on every item keeps rows one
                // spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Edgeless mode gives 0 at the outer sides: spacing 20 with 4 columns yields lefts
                // 0, 5, 10, 15 and rights 15, 10, 5, 0, with top space only from the second row
                // on.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
