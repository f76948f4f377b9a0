/*
 * Shows the college sticker assets as a four-column picture grid and, when one is tapped, places
 * it as a resizable sticker on the frame layout held statically by Photo_Edit_Activity.
 * onCreateView builds the list through getImageToAssetsFile, which also assigns stickerImagess,
 * the list the tap handler reads by position. A tap creates a StickerView_Resize, adds it to the
 * frame layout and to mViews, and moves the shared edit focus to it through setCurrentEdit.
 * setCurrentEdit then calls ExitFragment, which dismisses the sticker dialog and shows a "Thank
 * You!" toast in the app's regular font. The static Photo_Edit_Activity.mCurrentView carries
 * focus, so each new focus clears the previous sticker's edit mode.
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
import com.calterix.smarttvphotoframes.StickerList_Adapterbackgroundcolor;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CollegeFM extends Fragment {


    /**
     * Assigned inside getImageToAssetsFile and passed to the adapter as the same object, so grid
     * positions index straight into it.
     */
    private List<StickerImage> stickerImagess;
    private RecyclerView StickerRecyclerView;
    private StickerList_Adapterbackgroundcolor adapter;
    private AssetManager assetManager;
    /**
     * Stickers placed from this fragment, in the order onTop maintains; reset on each
     * onCreateView, so it tracks only stickers added since the view was last created.
     */
    ArrayList<View> mViews;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<View>();

        //Sticker RecyclerView show images
        StickerRecyclerView = view.findViewById(R.id.StickerRecyclerView);
        // Loading here is what assigns stickerImagess, which the tap handler registered below
        // depends on.
        adapter = new StickerList_Adapterbackgroundcolor(getActivity(), getImageToAssetsFile());
        RecyclerView.LayoutManager StickerRecyclerView_LayoutManager = new GridLayoutManager(getActivity(), 4);
        StickerRecyclerView.setLayoutManager(StickerRecyclerView_LayoutManager);
        // 10dp converted to pixels; the decoration's span count of 4 has to match the layout
        // manager's 4 columns.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(10), true));
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Registered once per created view, after the adapter and list exist.
        StickerRecyclerViewClick();

        return view;
    }


    private void StickerRecyclerViewClick() {
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // The tapped position picks the drawable in sorted asset order; the cast needs
                // that drawable to be a BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable) stickerImagess.get(position).getImage()).getBitmap();

                if (null != bitmap) {
                    final StickerView_Resize stickerViewResize = new StickerView_Resize(getActivity());
                    stickerViewResize.setImageBitmap(bitmap);
                    stickerViewResize.setOperationListener(new StickerView_Resize.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            // Removes the sticker from the tracking list and from the frame layout
                            // together.
                            mViews.remove(stickerViewResize);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerViewResize);
                        }

                        @Override
                        public void onEdit(StickerView_Resize stickerView) {
                            // Takes edit mode off the previously focused sticker before making
                            // this one the focused, editable one.
                            if (Photo_Edit_Activity.mCurrentView != null) {
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerView;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView_Resize stickerView) {
                            // Sends the sticker to the end of mViews: with [A, B, C] and B raised,
                            // removal gives [A, C] and the add at index 2 gives [A, C, B]. The
                            // last sticker returns early with no change.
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
                    // The sticker fills the frame layout, joins mViews and takes focus; taking
                    // focus also dismisses the dialog.
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerViewResize, params);
                    mViews.add(stickerViewResize);
                    setCurrentEdit(stickerViewResize);
                }
            }
        }));

    }

    /**
     * Clears edit mode on the sticker that held focus, stores this one in the static field and
     * enables its edit mode; ExitFragment is called only after focus has moved.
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
     * Finds the sticker dialog by the fmSticker tag, resets the add-sticker button colour,
     * dismisses the dialog and shows the toast; with no fragment under that tag it does nothing.
     */
    public void ExitFragment() {
        try {
            Fragment fragobj = getActivity().getSupportFragmentManager()
                    .findFragmentByTag(getResources().getString(R.string.fmSticker));
            if (fragobj != null) {
                Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fragobj).dismiss();
                // The toast runs after dismiss inside the same try, so an exception here is
                // printed and swallowed with the dialog already closed and no toast shown.
                Toast t = Toast.makeText(getActivity(), "Thank You!", Toast.LENGTH_SHORT);
                LinearLayout toastLayout = (LinearLayout) t.getView();
                // Takes the toast view's first child as its text view so the regular font from
                // FontFactory can be applied.
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toastTV.setTypeface(FontFactory.getFontRegular(getActivity()));
                t.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists Sticker/College, sorts names by their embedded number, decodes each into a Drawable
     * and wraps it in a StickerImage; an IOException stops the loop and the list keeps the files
     * loaded up to that point.
     */
    public List<StickerImage> getImageToAssetsFile() {
        stickerImagess = new ArrayList<>();
        try {
            assetManager = getResources().getAssets();
            String[] files = assetManager.list("Sticker/College");
            // Numeric ordering puts e.g. "c3.png" before "c20.png", where string order would not.
            Arrays.sort(files, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return extractInt(s1) - extractInt(s2);
                }

                int extractInt(String s) {
                    // Digits only: "c20.png" becomes "20" and so 20, while a name without digits
                    // counts as 0; ties keep list() order because object sorting is stable.
                    String num = s.replaceAll("\\D", "");
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            Drawable[] drawableArray = new Drawable[files.length];
            for (int i = 0; i < files.length; i++) {
                // Each stream is closed once decoded, before the next file is opened.
                InputStream open = getResources().getAssets().open("Sticker/College/" + files[i]);
                drawableArray[i] = Drawable.createFromStream(open, null);
                open.close();
                StickerImage imageModel = new StickerImage(drawableArray[i]);
                stickerImagess.add(imageModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerImagess;
    }

    private int dpToPx(int dp) {
        // Multiplies dp by the display density and rounds; 10dp at density 1.5 gives 15px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    //GridSpacingItemDecoration For set Space between The RecyclerView Grid Layout
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Column count, matching the grid's four columns.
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
            // Column from position: with 4 columns, position 9 sits in column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Left is spacing - c*spacing/spanCount and right is (c+1)*spacing/spanCount, so
                // neighbouring sides sum to spacing and the outer edges get spacing. Spacing 30
                // with 4 columns: column 0 gets right 7 and column 1 gets left 23, together 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top space, and every item gets bottom space, giving one
                // spacing between rows and at the top and bottom.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // The edgeless variant mirrors this: lefts c*spacing/spanCount and rights
                // spacing-(c+1)*spacing/spanCount give 0 at the outer sides and spacing between
                // columns, with top space only after the first row.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
