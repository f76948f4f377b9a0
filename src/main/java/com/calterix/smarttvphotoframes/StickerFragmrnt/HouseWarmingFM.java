/*
 * Shows the stickers stored in the Sticker/Housewarming asset folder in a four-column grid and
 * places a tapped one as a resizable sticker on the photo being edited. onCreateView fills
 * stickerImages from the assets, passes the same list to the adapter and attaches the tap
 * listener, which indexes that list by the tapped position. Each tap adds a StickerView_Resize to
 * the static Photo_Edit_Activity.Frames_layout_View and to mViews and makes it the single sticker
 * in edit mode via Photo_Edit_Activity.mCurrentView. ExitFragment then closes the sticker dialog
 * and shows a "Thank You!" toast in the app's regular font.
 */
package com.calterix.smarttvphotoframes.StickerFragmrnt;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calterix.smarttvphotoframes.FontFactory;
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

public class HouseWarmingFM extends Fragment {
    private List<StickerImage> stickerImages;
    private StickerList_Adapter adapter;
    private RecyclerView StickerRecyclerView;
    private AssetManager assetManager;
    /**
     * Stickers added from this fragment, kept in the order onTop maintains; a new list is made in
     * each onCreateView.
     */
    ArrayList<View> mViews;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stickerimagecomanfm, container, false);
        mViews = new ArrayList<View>();
        StickerRecyclerView = view.findViewById(R.id.StickerRecyclerView);
        // Runs before the listener is attached so that stickerImages is already set when a tap
        // reads it.
        adapter = new StickerList_Adapter(getActivity(), getImageToAssetsFile());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        StickerRecyclerView.setLayoutManager(gridLayoutManager);
        // dpToPx(10) is the gap in pixels; the decoration splits it across the four columns and
        // includes outer edges.
        StickerRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(10), true));
        StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        StickerRecyclerViewClick();
        return view;
    }

    private void StickerRecyclerViewClick(){
        StickerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable drawable = stickerImages.get(position).getImage();
                // The cast requires each asset to have decoded into a BitmapDrawable; the null
                // check skips a drawable that has no bitmap.
                final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    final StickerView_Resize stickerView = new StickerView_Resize(getActivity());
                    stickerView.setImageBitmap(bitmap);
                    stickerView.setOperationListener(new StickerView_Resize.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            // The sticker is removed from both mViews and the frame layout,
                            // keeping the list and the displayed stickers in step.
                            mViews.remove(stickerView);
                            Photo_Edit_Activity.Frames_layout_View.removeView(stickerView);
                        }

                        @Override
                        public void onEdit(StickerView_Resize stickerViewResize) {
                            if(Photo_Edit_Activity.mCurrentView != null){
                                Photo_Edit_Activity.mCurrentView.setInEdit(false);
                            }
                            // The previous current sticker loses edit mode first, so only the one
                            // just touched shows as being edited.
                            Photo_Edit_Activity.mCurrentView = stickerViewResize;
                            Photo_Edit_Activity.mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView_Resize stickerViewResize) {
                            // Only mViews changes: the sticker goes to the last index, so [A, B,
                            // C] with B on top becomes [A, C, B]; a sticker already last returns
                            // early.
                            int position = mViews.indexOf(stickerViewResize);
                            if(position == mViews.size() - 1){
                                return;
                            }
                            StickerView_Resize stickerTemp = (StickerView_Resize)mViews.remove(position);
                            mViews.add(mViews.size(), stickerTemp);
                        }
                    });
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    // The sticker view fills the whole frame layout, and mViews gets it only after
                    // it has been added there.
                    Photo_Edit_Activity.Frames_layout_View.addView(stickerView, layoutParams);
                    mViews.add(stickerView);
                    setCurrentEdit(stickerView);
                }
            }
        }));
    }

    /**
     * Repeats the onEdit selection for the new sticker, then calls ExitFragment so the dialog
     * closes after each added sticker.
     */
    private void setCurrentEdit(StickerView_Resize stickerView) {
        if(Photo_Edit_Activity.mCurrentView != null){
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }
        Photo_Edit_Activity.mCurrentView = stickerView;
        Photo_Edit_Activity.mCurrentView.setInEdit(true);
        ExitFragment();
    }

    public void ExitFragment(){
        try {
            // The hosting dialog is found by the R.string.fmSticker tag and cast to
            // DialogFragment; when the tag finds nothing, neither the colour reset nor the toast
            // happens.
            Fragment fm =getActivity().getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.fmSticker));
            if (fm != null) {
                Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fm).dismiss();
                // The toast's view is cast to LinearLayout and its first child to TextView to set
                // the regular font; a failure here reaches the catch below after dismiss has
                // already run, so only the toast is lost.
                Toast toast = Toast.makeText(getActivity(),"Thank You!", Toast.LENGTH_SHORT);
                LinearLayout linearLayout = (LinearLayout) toast.getView();
                View child = linearLayout.getChildAt(0);
                TextView messageTextView = (TextView) child;
                messageTextView.setTypeface(FontFactory.getFontRegular(getActivity()));
                toast.show();}
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public List<StickerImage> getImageToAssetsFile() {
        stickerImages = new ArrayList<>();
        try {

            assetManager = getResources().getAssets();
            // Only names directly listed in Sticker/Housewarming are used; each is opened below
            // with that folder prefix.
            String[] files = assetManager.list("Sticker/Housewarming");
            // Sorting the Arrays.asList view reorders files itself. Names compare by the number
            // their digits form, so "h2.png" comes before "h10.png", unlike plain string order.
            Collections.sort(Arrays.asList(files), new Comparator<String>() {
                @Override
                public int compare(String fileName1, String fileName2) {
                    return extractInt(fileName1) - extractInt(fileName2);
                }
                int extractInt(String s) {
                    // A name without digits yields 0 and sorts ahead of numbered ones;
                    // Collections.sort is stable, so ties keep listing order.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            Drawable[] drawBmp=new Drawable[files.length];
            for (int i = 0; i < files.length; i++) {
                InputStream stream = getResources().getAssets().open("Sticker/Housewarming/"+files[i]);
                drawBmp[i] = Drawable.createFromStream(stream, null);
                stream.close();
                StickerImage stickerImage = new StickerImage();
                stickerImage.setImage(drawBmp[i]);
                stickerImages.add(stickerImage);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerImages;
    }
    private int dpToPx(int dp) {
        Resources r = getResources();
        // Scales dp by the display density and rounds, so 10 dp becomes 20 px at density 2.0.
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

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Each column gives up spacing/spanCount on the left and adds it on the right.
                // With spanCount 4 and spacing 20, columns 0 to 3 get left/right 20/5, 15/10,
                // 10/15 and 5/20, so the outer edges are 20 and every inner gap is 5+15 = 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Top padding only for the first row; the bottom padding below gives every row the
                // spacing beneath it.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without includeEdge, column 0 gets left 0 and the last column right 0 while
                // inner gaps still total spacing; rows after the first get top spacing instead of
                // bottom.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
