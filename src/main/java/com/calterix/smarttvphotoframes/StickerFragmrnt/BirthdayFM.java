/*
 * Shows the birthday sticker assets as a four-column picture grid and, when one is tapped, places
 * it as a resizable sticker on the frame layout held statically by Photo_Edit_Activity.
 * onCreateView loads the images through getImageToAssetsFile, which also fills stickerImages, the
 * list the tap handler reads by position. A tap builds a StickerView_Resize, adds it to the frame
 * layout and to mViews, and gives it edit focus through setCurrentEdit. setCurrentEdit then calls
 * ExitFragment, which closes the sticker dialog. Edit focus lives in the static
 * Photo_Edit_Activity.mCurrentView, so each new focus clears edit mode on the sticker that held it
 * before.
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

import com.calterix.smarttvphotoframes.Adapter_List.BirthdayAdapter;
import com.calterix.smarttvphotoframes.Birthdayclass;
import com.calterix.smarttvphotoframes.Photo_Edit_Activity;
import com.calterix.smarttvphotoframes.R;
import com.calterix.smarttvphotoframes.RecyclerItemClick.RecyclerItemClickListener;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class BirthdayFM extends Fragment {

    /**
     * Assigned by getImageToAssetsFile and handed to the adapter as the same list object, so an
     * adapter position maps straight to an entry here.
     */
    private List<Birthdayclass> stickerImages;
    private RecyclerView StickerRecyclerView;
    private BirthdayAdapter adapter;
    private AssetManager assetManager;
    /**
     * Stickers placed from this fragment, in the order onTop keeps; it is recreated on every
     * onCreateView, so it only knows stickers added since the view was last built.
     */
    ArrayList<View> mViews;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<>();

        //Sticker RecyclerView show images
        StickerRecyclerView = view.findViewById(R.id.StickerRecyclerView);
        // getImageToAssetsFile must run before any tap can arrive, since it is what assigns
        // stickerImages.
        adapter = new BirthdayAdapter(getActivity(), getImageToAssetsFile());
        RecyclerView.LayoutManager StickerRecyclerView_LayoutManager = new GridLayoutManager(getActivity(), 4);
        StickerRecyclerView.setLayoutManager(StickerRecyclerView_LayoutManager);
        // 10dp of spacing converted to pixels; the span count passed here must match the
        // GridLayoutManager's 4 for the column maths to line up.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(10), true));
        StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        StickerRecyclerViewClick();
        return view;
    }

    private void StickerRecyclerViewClick() {
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // The adapter position picks the drawable loaded from the sorted asset list; the
                // cast requires that asset to have decoded into a BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable) stickerImages.get(position).getImage()).getBitmap();

                if (null != bitmap) {
                    final StickerView_Resize stickerViewResize = new StickerView_Resize(getActivity());
                    stickerViewResize.setImageBitmap(bitmap);
                    stickerViewResize.setOperationListener(new StickerView_Resize.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            // Drops the sticker from both the tracking list and the frame layout,
                            // so neither keeps a reference to a deleted sticker.
                            mViews.remove(stickerViewResize);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerViewResize);
                        }

                        @Override
                        public void onEdit(StickerView_Resize stickerView) {
                            // Clears edit mode on whichever sticker held focus before, then hands
                            // focus to the one being edited.
                            if (Photo_Edit_Activity.mCurrentView != null) {
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerView;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView_Resize stickerView) {
                            // Moves the sticker to the end of mViews; e.g. with [A, B, C] and A
                            // sent to top, A is removed to give [B, C] and re-added at index 2 for
                            // [B, C, A]. A sticker that is already last returns early.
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
                    // MATCH_PARENT params let the sticker view span the whole frame layout; it is
                    // then tracked and given focus, and that focus step also closes the dialog.
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerViewResize, params);
                    mViews.add(stickerViewResize);
                    setCurrentEdit(stickerViewResize);
                }
            }
        }));

    }

    /**
     * Unsets edit mode on the previously focused sticker, stores the new one in the static field
     * and turns its edit mode on; ExitFragment runs last, so the dialog closes only after focus
     * has moved.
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
     * Finds the enclosing sticker dialog by the fmSticker tag, resets the add-sticker button to
     * the normal colour and dismisses it; if no fragment has that tag nothing happens, and any
     * exception is printed and swallowed.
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
     * Lists Sticker/Birthday, sorts the names by their numeric part, decodes each file into a
     * Drawable and wraps it in a Birthdayclass; on an IOException the list keeps whatever was
     * loaded before the failure.
     */
    public List<Birthdayclass> getImageToAssetsFile() {
        stickerImages = new ArrayList<>();
        try {
            assetManager = getResources().getAssets();
            String[] files = assetManager.list("Sticker/Birthday");
            // Sorting by the number inside each name puts e.g. "b2.png" before "b10.png", which
            // plain string order would reverse.
            Arrays.sort(files, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return extractInt(s1) - extractInt(s2);
                }

                int extractInt(String s) {
                    // Keeps only the digits: "b12.png" gives "12" and so 12, while a name with no
                    // digits counts as 0. Arrays.sort on objects is stable, so names with equal
                    // numbers keep the order list() returned.
                    String num = s.replaceAll("\\D", "");
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            Drawable[] drawableArray = new Drawable[files.length];

            for (int i = 0; i < files.length; i++) {
                // Each stream is closed right after decoding, before the next file is opened.
                InputStream open = getResources().getAssets().open("Sticker/Birthday/" + files[i]);
                drawableArray[i] = Drawable.createFromStream(open, null);
                open.close();
                Birthdayclass imageModel = new Birthdayclass();
                imageModel.setImage(drawableArray[i]);
                stickerImages.add(imageModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerImages;
    }

    private int dpToPx(int dp) {
        // Scales dp by the display density and rounds; e.g. 10dp at density 2.0 gives 20px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    ///GridSpacingItemDecoration For set Space between The RecyclerView Grid Layout
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; must equal the grid's span count, or the computed columns drift from
         * the real ones.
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
            // With 4 columns, position 6 lands in column 2.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Column c gets spacing - c*spacing/spanCount on the left and
                // (c+1)*spacing/spanCount on the right, so each inner gap sums to exactly spacing
                // even after integer truncation, and both outer edges get spacing. With spacing 20
                // and 4 columns, lefts are 20, 15, 10, 5 and rights 5, 10, 15, 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top space while every item gets bottom space, so rows
                // end up one spacing apart with spacing above and below the grid.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get 0: spacing 20 with 4 columns gives lefts 0, 5,
                // 10, 15 and rights 15, 10, 5, 0, and only rows after the first get top space.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
