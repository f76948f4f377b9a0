/*
 * Runs the filter step of a photo editing screen and places the result on a frame. FilterImage
 * opens a full-screen translucent dialog that shows the given bitmap in a GPUImageView, sized to
 * the width and height it is passed, with a vertical list of filter names and a vertical seek bar.
 * Picking a row gets a filter back from GPUImageFilterTools. switchFilterTo installs that filter
 * and builds a FilterAdjuster, which decides whether the seek bar is shown and then turns seek bar
 * moves into filter strength. Done saves the current render under a timestamp name. Back asks for
 * confirmation and then puts the original bitmap into the img1–img4 slot that flag selects, or
 * adds it as a resizable sticker when AddImageFrame is set. The public static sticker fields hold
 * layout, order and edit state that other classes can reach.
 */
package com.calterix.smarttvphotoframes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.calterix.smarttvphotoframes.Filter_Adapter.FilterStringClass;
import com.calterix.smarttvphotoframes.Filter_Adapter.RecyclerViewAdapter;
import com.calterix.smarttvphotoframes.Filter_Class.GPUImageFilterTools;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;
import com.calterix.smarttvphotoframes.TouchListener.MultiTouchListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Photo_Edit_Activity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    /**
     * Container that sticker views are added to and removed from. It is static, so it is shared by
     * every instance of this activity.
     */
    public static FrameLayout Frames_layout_View;
    public static BubbleTextView mCurrentEditTextView;
    public static StickerView_Resize mCurrentView;
    /**
     * When true, FilterEffectDone also adds the bitmap as a new sticker and then resets this to
     * false, so each true value produces exactly one sticker.
     */
    private boolean AddImageFrame = false;
    /**
     * Sticker views in the order they were added. onTop moves an entry to the end of this list but
     * does not reorder the children of Frames_layout_View.
     */
    public static ArrayList<View> mViews;
    /**
     * Created on the thread that builds the activity. It is used only to delay closing the dialogs
     * by 1500 ms.
     */
    private Handler handler = new Handler();
    LinearLayout DeleteClick;
    /**
     * Slot selector for FilterEffectDone: 1 to 4 pick img1 to img4 and are then reset to 0; any
     * other value fills no slot.
     */
    private int flag;
    /**
     * Counts the image slots filled, one per FilterEffectDone call that matched a slot.
     */
    private int AddImageCount = 0;

    //Filter
    private CardView card_view_Filter;
    private AlertDialog.Builder alertFilter;
    private AlertDialog dialogfilter;
    RelativeLayout Back_ActivityFilter, DoneEffect;
    FrameLayout FrameLayoutGPUImageLibrary;
    GPUImageView img_filter;
    GPUImageFilter mFilter;
    VerticalSeekBar FilterImageSeekBar;
    private RecyclerViewAdapter adapterfilter;
    private List<FilterStringClass> arrayList_filter;
    RecyclerView recyclerviewFilter;
    /**
     * Millisecond timestamp used as the file name. ApplyEffet and bitmapConvertToFile both
     * overwrite it on every call.
     */
    private long time;
    private ImageView img1, img2, img3, img4;

    /**
     * Every other filter method reads the view fields looked up here, so this must run first. Any
     * exception is printed and swallowed, which can leave the dialog showing with only some of its
     * wiring done.
     */
    private void FilterImage(final Bitmap bitmapOutput, int getWidthResult, int getHeightResult) throws Exception {
        try {
            alertFilter = new AlertDialog.Builder(Photo_Edit_Activity.this, android.R.style.Theme_Translucent_NoTitleBar);
            View dialogview = getLayoutInflater().inflate(R.layout.filterlayout, null);
            alertFilter.setView(dialogview);
            dialogfilter = alertFilter.create();
            // The window animation is set before show() so that it also applies to the opening of
            // the dialog.
            dialogfilter.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            dialogfilter.show();

            // load view
            FrameLayoutGPUImageLibrary = (FrameLayout) dialogview.findViewById(R.id.FrameLayoutGPUImageLibrary);
            card_view_Filter = (CardView) dialogview.findViewById(R.id.card_view_Filter);
            Back_ActivityFilter = (RelativeLayout) dialogview.findViewById(R.id.Back_ActivityFilter);
            DoneEffect = (RelativeLayout) dialogview.findViewById(R.id.DoneImageFilter);
            recyclerviewFilter = (RecyclerView) dialogview.findViewById(R.id.recyclerviewFilter);
            FilterImageSeekBar = (VerticalSeekBar) dialogview.findViewById(R.id.FilterImageSeekBar);
            img_filter = (GPUImageView) dialogview.findViewById(R.id.gpuImageID);
            // The same bitmap is captured by the Back listener below, so cancelling hands back the
            // unfiltered input and not the render.
            img_filter.setImage(bitmapOutput);
            // Sizing comes before the list and seek bar listeners are attached. Filters chosen
            // later are drawn into the already sized view.
            ViewResizeSet(getWidthResult, getHeightResult);
            RecycleviewClickEvent();
            FilterSeekbar();

            Back_ActivityFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Back_Filter_View(bitmapOutput);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            //// done Effect
            DoneEffect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ApplyEffet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the GPU image frame and the card the same explicit size, so 720 and 960 make both
     * views 720x960. The values are used exactly as given, so MATCH_PARENT (-1) and WRAP_CONTENT
     * (-2) also pass through unchanged.
     */
    private void ViewResizeSet(int getWidthResult, int getHeightResult) throws Exception {
        try {
            ViewGroup.LayoutParams layoutparmsGPUImageLibrary = FrameLayoutGPUImageLibrary.getLayoutParams();
            layoutparmsGPUImageLibrary.width = getWidthResult;
            layoutparmsGPUImageLibrary.height = getHeightResult;
            FrameLayoutGPUImageLibrary.setLayoutParams(layoutparmsGPUImageLibrary);
            ViewGroup.LayoutParams layoutparmsFilterView = card_view_Filter.getLayoutParams();
            layoutparmsFilterView.width = getWidthResult;
            layoutparmsFilterView.height = getHeightResult;
            card_view_Filter.setLayoutParams(layoutparmsFilterView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RecycleviewClickEvent() throws Exception {
        try {
            recyclerviewFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // A row click passes only its position, not the filter name, to
            // GPUImageFilterTools.showDialog. The chosen filter comes back through the callback,
            // is installed, and a new render is requested.
            adapterfilter = new RecyclerViewAdapter(context, getStringList(), new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    GPUImageFilterTools.showDialog(position, Photo_Edit_Activity.this, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {

                        @Override
                        public void onGpuImageFilterChosenListener(final GPUImageFilter filter) {
                            try {
                                switchFilterTo(filter);
                                img_filter.requestRender();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            recyclerviewFilter.setAdapter(adapterfilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // filter Adjustor
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    // filter Seekbar
    private void FilterSeekbar() throws Exception {
        try {
            FilterImageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        // progress is passed to the adjuster unchanged. Its range comes from the
                        // seek bar's own max.
                        if (mFilterAdjuster != null) {
                            mFilterAdjuster.adjust(progress);
                        }
                        img_filter.requestRender();
                        img_filter.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the filter only when none is set yet or when the new one is of a different class.
     * Picking the same filter type again keeps the existing instance and its adjuster, so the
     * current strength is not reset. A null filter is installed only while mFilter is still null.
     */
    private void switchFilterTo(final GPUImageFilter filter) throws Exception {
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            img_filter.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
            // GONE removes the bar from the layout for filters that the adjuster reports cannot be
            // adjusted.
            FilterImageSeekBar.setVisibility(mFilterAdjuster.canAdjust() ? View.VISIBLE : View.GONE);
        }
    }

    // filter names
    public List<FilterStringClass> getStringList() throws Exception {
        arrayList_filter = new ArrayList<>();
        try {
            String[] filters = new String[]{
                    "Contrast",
                    "Invert",
                    "Pixelation",
                    "Hue",
                    "Gamma",
                    "Brightness",
                    "Sepia",
                    "Grayscale",
                    "Sharpness",
                    "Sobel Edge Detection",
                    "3x3 Convolution",
                    "Emboss",
                    "Posterize",
                    "Grouped",
                    "Saturation",
                    "Exposure",
                    "Highlight Shadow",
                    "Monochrome",
                    "Opacity",
                    "RGB",
                    "White Balance",
                    "Vignette",
                    "Blend (Difference)",
                    "Blend (Source Over)",
                    "Blend (Color Burn)",
                    "Blend (Color Dodge)",
                    "Blend (Darken)",
                    "Blend (Dissolve)",
                    "Blend (Exclusion)",
                    "Blend (Hard Light)",
                    "Blend (Lighten)",
                    "Blend (Add)",
                    "Blend (Divide)",
                    "Blend (Multiply)",
                    "Blend (Overlay)",
                    "Blend (Screen)",
                    "Blend (Alpha)",
                    "Blend (Color)",
                    "Blend (Hue)",
                    "Blend (Saturation)",
                    "Blend (Luminosity)",
                    "Blend (Linear Burn)",
                    "Blend (Soft Light)",
                    "Blend (Subtract)",
                    "Blend (Chroma Key)",
                    "Blend (Normal)",
                    "Lookup (Amatorka)",
                    "Gaussian Blur",
                    "Crosshatch",
                    "Box Blur",
                    "CGA Color Space",
                    "Dilation",
                    "Kuwahara",
                    "RGB Dilation",
                    "Sketch",
                    "Toon",
                    "Smooth Toon",
                    "Bulge Distortion",
                    "Glass Sphere",
                    "Haze",
                    "Laplacian",
                    "Non Maximum Suppression",
                    "Sphere Refraction",
                    "Swirl",
                    "Weak Pixel Inclusion",
                    "False Color",
                    "Color Balance",
                    "Levels Min (Mid Adjust)",
                    "Bilateral Blur"
            };
            {
                for (int i = 0; i < filters.length; i++) {
                    arrayList_filter.add(new FilterStringClass(filters[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList_filter;
    }

    @Override
    public void onBackPressed() {
        try {
            ExitActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation before leaving. Yes starts HomeActivity, finishes this activity and plays the
     * fade animation. No only cancels the dialog. setCancelable(false) means only the two buttons
     * can close it.
     */
    private void Back_Activity_All_Delete_View() throws Exception {
        try {
            AlertDialog.Builder alertdiolog = new AlertDialog.Builder(
                    this);
            // Setting Dialog Title
            alertdiolog.setIcon(R.drawable.ic_warning);
            alertdiolog.setTitle("Are You Sure?");
            // Setting Dialog Message
            alertdiolog.setMessage("Do you want to close Frames?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                /**
                                 * Set positive button
                                 */
                                @Override
                                public void onClick(
                                        DialogInterface arg0,
                                        int arg1) {
                                    Intent intent = new Intent(Photo_Edit_Activity.this, HomeActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                /**
                                 * Set negative button
                                 */
                                @Override
                                public void onClick(
                                        DialogInterface arg0,
                                        int arg1) {
                                    arg0.cancel();
                                }
                            });
            AlertDialog alert = alertdiolog.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            //find the id of Textview
            TextView txtView = (TextView) alert.getWindow().findViewById(android.R.id.message);
            TextView txtAletTitle = (TextView) alert.getWindow().findViewById(R.id.alertTitle);
            Button btn = (Button) alert.getWindow().findViewById(android.R.id.button1);
            Button btn1 = (Button) alert.getWindow().findViewById(android.R.id.button2);
            txtView.setTypeface(FontFactory.getFontRegular(this));
            txtAletTitle.setTypeface(FontFactory.getFontRegular(this));
            btn.setTypeface(FontFactory.getFontRegular(this));
            btn1.setTypeface(FontFactory.getFontRegular(this));
            // Showing Alert Message
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the directory named by R.string.filter_path (a single level, through mkdir) and asks
     * the GPU view to save its render there as the timestamp plus ".jpg". Only
     * Resources.NotFoundException is caught here. Other exceptions reach the Done listener, which
     * prints them.
     */
    private void ApplyEffet() throws Exception {
        try {
            showProgressDialog();
            time = System.currentTimeMillis();
            img_filter.setDrawingCacheEnabled(true);
            File filterfile = new File(Environment.getExternalStoragePublicDirectory(getResources().getString(R.string.filter_path)), "");
            filterfile.mkdir();
            img_filter.saveToPictures(getResources().getString(R.string.filter_path), time + ".jpg", picSaveListener);
            // The listener is also called straight away with the directory's Uri, separately from
            // the save call's own use of it.
            picSaveListener.onPictureSaved(Uri.fromFile(filterfile));
            Runnable refresh = new Runnable() {
                public void run() {
                    hideProgressDialog();
                    if (dialogfilter.isShowing()) {
                        dialogfilter.dismiss();
                    }

                }
            };
            // The progress dialog and the filter dialog close after a fixed 1500 ms, whatever the
            // timing of the save callback.
            handler.postDelayed(refresh, 1500);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before dropping the filter. Yes passes the original bitmap to FilterEffectDone, and No
     * only cancels. The builder chain already shows the dialog, so the fonts below are applied to
     * a dialog that is on screen.
     */
    private void Back_Filter_View(final Bitmap bitmapOutput) throws Exception {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_warning)
                    .setTitle("Are you sure..?")
                    .setMessage("Do you want to Clear Filter Effect?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //positive button.
                            try {
                                FilterEffectDone(bitmapOutput);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //negative button.
                            dialog.cancel();
                            dialog.cancel();
                        }
                    })
                    .show();
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            //find the id of Textview
            TextView txtView = (TextView) dialog.getWindow().findViewById(android.R.id.message);
            TextView txtAletTitle = (TextView) dialog.getWindow().findViewById(R.id.alertTitle);
            Button btn = (Button) dialog.getWindow().findViewById(android.R.id.button1);
            Button btn1 = (Button) dialog.getWindow().findViewById(android.R.id.button2);
            txtView.setTypeface(FontFactory.getFontRegular(this));
            txtAletTitle.setTypeface(FontFactory.getFontRegular(this));
            btn.setTypeface(FontFactory.getFontRegular(this));
            btn1.setTypeface(FontFactory.getFontRegular(this));
            // Showing Alert Message
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the bitmap into at most one slot per call. With flag 2, img2 gets the bitmap, a
     * MultiTouchListener and a transparent background, DeleteClick is shown, flag becomes 0 and
     * AddImageCount goes up by one. The later checks for 3 and 4 then fail. A sticker may be added
     * as well when AddImageFrame is set.
     */
    private void FilterEffectDone(Bitmap bitmapOutput) throws Exception {
        try {
            if (bitmapOutput != null) {
                if (flag == 1) {
                    img1.setImageBitmap(bitmapOutput);
                    img1.setOnTouchListener(new MultiTouchListener());
                    img1.setBackgroundColor(Color.TRANSPARENT);
                    if (img1 != null) {
                        DeleteClick.setVisibility(View.VISIBLE);
                    }
                    flag = 0;
                    AddImageCount++;
                }
                if (flag == 2) {
                    img2.setImageBitmap(bitmapOutput);
                    img2.setOnTouchListener(new MultiTouchListener());
                    img2.setBackgroundColor(Color.TRANSPARENT);
                    if (img2 != null) {
                        DeleteClick.setVisibility(View.VISIBLE);
                    }
                    flag = 0;
                    AddImageCount++;
                }
                if (flag == 3) {
                    img3.setImageBitmap(bitmapOutput);
                    img3.setBackgroundColor(Color.TRANSPARENT);
                    img3.setOnTouchListener(new MultiTouchListener());
                    if (img3 != null) {
                        DeleteClick.setVisibility(View.VISIBLE);
                    }
                    AddImageCount++;
                    flag = 0;
                }
                if (flag == 4) {
                    img4.setImageBitmap(bitmapOutput);
                    img4.setOnTouchListener(new MultiTouchListener());
                    img4.setBackgroundColor(Color.TRANSPARENT);
                    if (img4 != null) {
                        DeleteClick.setVisibility(View.VISIBLE);
                    }
                    AddImageCount++;
                    flag = 0;
                }
                if (AddImageFrame) {
                    try {
                        // The new sticker fills the parent, is added to both Frames_layout_View
                        // and mViews, and becomes the current edit target.
                        final StickerView_Resize stickerViewsQuote = new StickerView_Resize(this);
                        stickerViewsQuote.setImageBitmap(bitmapOutput);
                        stickerViewsQuote.setOperationListener(new StickerView_Resize.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                // Delete removes the sticker from both the list and the layout so
                                // that the two stay matched.
                                mViews.remove(stickerViewsQuote);
                                Frames_layout_View.removeView(stickerViewsQuote);
                            }

                            @Override
                            public void onEdit(StickerView_Resize stickerViews) {
                                // Turns off edit mode on the current text view and the current
                                // sticker before marking this one, so only one view is in edit at
                                // a time.
                                if (mCurrentEditTextView != null) {
                                    mCurrentEditTextView.setInEdit(false);
                                }
                                if (mCurrentView != null) {
                                    mCurrentView.setInEdit(false);
                                }
                                mCurrentView = stickerViews;
                                mCurrentView.setInEdit(true);
                            }

                            @Override
                            public void onTop(StickerView_Resize stickerViews) {
                                // Moves the sticker to the end of mViews. With [a, b, c], onTop(a)
                                // finds position 0, removes it to give [b, c], then appends it to
                                // give [b, c, a]. A sticker that is already last returns at once.
                                int position = mViews.indexOf(stickerViews);
                                if (position == mViews.size() - 1) {
                                    return;
                                }
                                StickerView_Resize stickerViewsQuote = (StickerView_Resize) mViews.remove(position);
                                mViews.add(mViews.size(), stickerViewsQuote);
                            }
                        });

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        Frames_layout_View.addView(stickerViewsQuote, lp);
                        mViews.add(stickerViewsQuote);
                        setCurrentEdit(stickerViewsQuote);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AddImageFrame = false;
                }
            }
            // Runs even when bitmapOutput is null. After 1500 ms it hides the progress dialog,
            // closes the filter dialog and shows the interstitial.
            Runnable refresh = new Runnable() {
                public void run() {
                    hideProgressDialog();
                    if (dialogfilter.isShowing()) {
                        dialogfilter.dismiss();
                    }
                    showInterstitial();
                }
            };
            handler.postDelayed(refresh, 1500);
        } catch (Exception e) {
            // Errors are rethrown unchecked. The Yes listener in Back_Filter_View catches
            // Exception, so they are printed there.
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the bitmap as PNG into the public directory named by R.string.Save_Path and asks the
     * media scanner to index it. The file name is built from the timestamp only when addName is
     * empty. Failures are rethrown as RuntimeException, and the finally block flushes and closes
     * the stream, ignoring any close error.
     */
    public File bitmapConvertToFile(Bitmap bitmap, String addName) {
        time = System.currentTimeMillis();
        File file = null;
        FileOutputStream writer = null;
        try {
            File filedirectory = new File(Environment.getExternalStoragePublicDirectory(getResources().getString(R.string.Save_Path)), "");
            // mkdir creates only the last directory level, so the parent directory must already
            // exist.
            if (!filedirectory.exists()) {
                filedirectory.mkdir();
            }
            if (addName.equals("")) {
                file = new File(filedirectory, time + ".png");
            }
            writer = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, writer);

            // The scan completion callback posts an empty runnable, so nothing waits on the scan.
            // The file is returned right after the request is made.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {

                public void onMediaScannerConnected() {
                }

                public void onScanCompleted(String path, Uri uri) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
        return file;
    }
}
