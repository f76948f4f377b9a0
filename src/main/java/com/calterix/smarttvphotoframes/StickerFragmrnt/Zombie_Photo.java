/*
 * Loads every image in the "Sticker/Zombie" asset folder into a four-column grid and, when one is
 * tapped, places its bitmap in a resizable sticker view over the photo being edited. onCreateView
 * builds the list through getImageToAssetsFile, which also fills stickerImag, the list the tap
 * handler indexes by adapter position. State is shared with Photo_Edit_Activity through its static
 * fields: the new sticker is added to Frames_layout_View and becomes mCurrentView, and the
 * previous current sticker leaves edit mode. After a sticker is added, ExitFragment dismisses the
 * dialog registered under the fmSticker tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calterix.smarttvphotoframes.Adapter_List.AnniversaryAdapter;
import com.calterix.smarttvphotoframes.FontFactory;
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

public class Zombie_Photo extends Fragment {
    private AssetManager assetManager;
    private List<StickerImage> stickerImag;
    private RecyclerView StickerRecyclerView;
    private AnniversaryAdapter adapter;
    /**
     * Stacking order of the stickers added through this fragment, newest last; it is recreated on
     * each onCreateView, so it only tracks stickers added since then.
     */
    ArrayList<View> mViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<>();
        StickerRecyclerView = view.findViewById(R.id.StickerRecyclerView);

        // getImageToAssetsFile assigns stickerImag and returns that same list to the adapter, so
        // grid positions match the indexes used in onItemClick.
        adapter = new AnniversaryAdapter(getActivity(), getImageToAssetsFile());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        StickerRecyclerView.setLayoutManager(mLayoutManager);
        // Four columns with 5 dp gaps, including the outer edges.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(5), true));
        StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        StickerRecyclerViewClick();
        return view;
    }

    private void StickerRecyclerViewClick() {
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable drawable = stickerImag.get(position).getImage();
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Only a non-null bitmap produces a sticker; otherwise the tap does nothing.
                if (bitmap != null) {
                    final StickerView_Resize stickerViewResize = new StickerView_Resize(getActivity());

                    stickerViewResize.setImageBitmap(bitmap);
                    stickerViewResize.setOperationListener(new StickerView_Resize.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            // Removing from both mViews and the layout keeps the two in step.
                            mViews.remove(stickerViewResize);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerViewResize);
                        }

                        @Override
                        public void onEdit(StickerView_Resize stickerView) {
                            // Same switch as setCurrentEdit, but the dialog stays open because
                            // ExitFragment is not called.
                            if (Photo_Edit_Activity.mCurrentView != null) {
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            Photo_Edit_Activity.mCurrentView = stickerView;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView_Resize stickerViewResize) {
                            // Moves the sticker to the end of mViews; for [A, B, C], onTop(A)
                            // gives [B, C, A], while onTop(C) returns early because C is already
                            // last. Only the list order changes here.
                            int position = mViews.indexOf(stickerViewResize);
                            if (position == mViews.size() - 1) {
                                return;
                            }
                            StickerView_Resize stickerView = (StickerView_Resize) mViews.remove(position);
                            mViews.add(mViews.size(), stickerView);
                        }
                    });
                    // The sticker view is sized to fill Frames_layout_View.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerViewResize, params);

                    mViews.add(stickerViewResize);
                    setCurrentEdit(stickerViewResize);
                }
            }
        }));
    }

    /**
     * Hands edit mode to the new sticker by turning it off on the previous mCurrentView first,
     * then closes the sticker dialog.
     */
    private void setCurrentEdit(StickerView_Resize stickerViewResize) {
        if (Photo_Edit_Activity.mCurrentView != null) {
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }
        Photo_Edit_Activity.mCurrentView = stickerViewResize;
        stickerViewResize.setInEdit(true);

        ExitFragment();
    }

    /**
     * Does nothing if no fragment has the fmSticker tag; any exception, such as from a detached
     * fragment with no activity, is caught and printed.
     */
    public void ExitFragment() {
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment f = fm.findFragmentByTag(getResources().getString(R.string.fmSticker));
            if (f != null) {
                // Resets the add-sticker button to its normal background as the dialog closes.
                Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) f).dismiss();

                Toast toast = Toast.makeText(getActivity(), "Thank You!", Toast.LENGTH_SHORT);
                // Assumes the toast's default view is a LinearLayout whose first child is the
                // message TextView, so the app font can be applied to it.
                LinearLayout toastLayout = (LinearLayout) toast.getView();
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toastTV.setTypeface(FontFactory.getFontRegular(getActivity()));
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<StickerImage> getImageToAssetsFile() {
        // Each call replaces stickerImag with a fresh list.
        stickerImag = new ArrayList<>();
        try {
            Drawable[] Thumbnail;
            assetManager = getResources().getAssets();
            String[] files = assetManager.list("Sticker/Zombie");
            // Arrays.asList is backed by files, so sorting the list sorts the array itself. Names
            // are ordered by all their digits read as one number: "z2.png" (2) comes before
            // "z10.png" (10), unlike plain string order, and names without digits count as 0 and
            // come first.
            Collections.sort(Arrays.asList(files), new Comparator<String>() {
                int extractInt(String s) {
                    String num = s.replaceAll("\\D", "");
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }

                @Override
                public int compare(String s1, String s2) {
                    return extractInt(s1) - extractInt(s2);
                }
            });
            Thumbnail = new Drawable[files.length];
            for (int i = 0; i < files.length; i++) {
                // Each asset stream is closed after decoding; an IOException ends the loop, and
                // the stickers loaded so far are still returned.
                InputStream stream = getResources().getAssets().open("Sticker/Zombie/" + files[i]);
                Thumbnail[i] = Drawable.createFromStream(stream, null);
                stream.close();

                StickerImage stickerImage = new StickerImage();
                stickerImage.setImage(Thumbnail[i]);
                stickerImag.add(stickerImage);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stickerImag;
    }

    /**
     * Splits the spacing between neighbouring items so that every column loses the same width. For
     * example, with 4 columns, spacing 8 px and includeEdge, the left/right pairs are 8/2, 6/4,
     * 4/6 and 2/8. Each column totals 10, and each inner gap is 2+6, 4+4 or 6+2, which is 8.
     * Integer division can make the totals differ slightly when spacing is not a multiple of
     * spanCount.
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
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets the top edge; every item gets a bottom gap, so rows end
                // up spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer left and right are 0 and the columns share the inner
                // gaps; top spacing starts from the second row.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Converts using the display density and rounds the result; at a density of 2.0, 5 dp becomes
     * 10 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


}
