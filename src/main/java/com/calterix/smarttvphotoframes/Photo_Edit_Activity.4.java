/*
 * Drives the photo-frame editing screen. It places tap targets read from a per-frame JSON asset
 * and lets the user stack text bubbles and stickers on a shared frame layout. Seek bars and a
 * colour grid are wired to whichever overlay is currently in edit, and the finished composition is
 * rendered to a bitmap that is saved and handed to ShareActivity. The current text bubble, the
 * current sticker, the overlay list and several panels live in static fields, and the two
 * setCurrentEdit overloads are what keep at most one overlay in edit at a time. BackToGoneLayout
 * unwinds open panels one back press at a time and asks to exit only when every panel is already
 * hidden.
 */
package com.calterix.smarttvphotoframes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calterix.smarttvphotoframes.Class.Read_Json_File;
import com.calterix.smarttvphotoframes.RecyclerItemClick.RecyclerItemClickListener;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleInputDialog;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Photo_Edit_Activity extends BaseActivity implements View.OnClickListener {

    FrameLayout MainFrameLayout;
    RelativeLayout OverlaySeekbarLayout;

    /**
     * Parent for every text bubble added by Add_TEXT_EDITTEXT; being static, it is shared across
     * instances and outlives any single activity object.
     */
    public static FrameLayout Frames_layout_View;
    /**
     * Panel holding the sticker opacity bar; static so that the static OpacitySeekbarLayoutGone
     * can hide it without an activity instance.
     */
    public static RelativeLayout StickerOpacitylayout;

    RelativeLayout Spinner_Layout;
    public static RelativeLayout AddTextlayout;
    RelativeLayout OverlayImageLayout;
    RelativeLayout BackgroundImageLayout;

    RelativeLayout Font_List_layout;
    RelativeLayout Color_List_layout;
    RelativeLayout Shadow_Layer_Open;
    RelativeLayout Exit_Activity;
    RelativeLayout Back_Activity;

    TextView OverlayVlaue;

    LinearLayout CameraSelectClick;
    LinearLayout BackgroundClick;
    LinearLayout AddTextClick;
    public static LinearLayout QuotesClick;
    public static LinearLayout AddStickerClick;
    LinearLayout OverlayClick;
    LinearLayout DeleteClick;

    /**
     * Counts how many of the nine panel checks in BackToGoneLayout found their panel already
     * hidden; it is reset to 0 at the start of every call.
     */
    private int layoutGone = 0;
    ImageView OverlayImageView;
    /**
     * Appended to "Json_File/frame" to choose the asset loadJSONFromAsset reads, so a value of "3"
     * selects Json_File/frame3.json.
     */
    private String Selected_ID;

    /**
     * Used as the saved PNG's file name when the share URI is built, so a value of 12345 points at
     * 12345.png.
     */
    private long time;
    /**
     * Number of placeholders created from the current JSON; it is reset together with
     * AddImageCount on every load.
     */
    private int CurrantImageCount = 0;
    private int AddImageCount = 0;
    /**
     * Colour every new text bubble starts with in Add_TEXT_EDITTEXT.
     */
    public static int defaultColor;

    /**
     * Each bubble added here is appended, and its delete callback removes it again, so the list
     * tracks the bubbles inside Frames_layout_View.
     */
    public static ArrayList<View> mViews;

    /**
     * At most one of mCurrentEditTextView and mCurrentView is in edit at a time; both
     * setCurrentEdit overloads clear the other before selecting.
     */
    public static BubbleTextView mCurrentEditTextView;
    public static StickerView_Resize mCurrentView;
    public static BubbleInputDialog mBubbleInputDialog;

    /**
     * Backing list for the colour grid; the adapter gets the same list, so a clicked position
     * indexes straight into it.
     */
    private List<ColorCode> colorTextCodes;
    /**
     * Last colour picked from the grid, kept even when no bubble was in edit to receive it.
     */
    private int Text_Color;

    /**
     * Container that loadJSONFromAsset empties and refills with one placeholder image per JSON
     * entry.
     */
    private RelativeLayout JsonImagePositionLayout;
    private ImageView ImgJsonCreate;
    /**
     * Points at the saved PNG and is passed as the Intent data to ShareActivity.
     */
    private Uri OutputURI;

    private void SDCardStoreImage() {
        try {
            // Snapshots everything drawn inside MainFrameLayout, overlays included. A view not yet
            // laid out has width or height 0, which makes createBitmap throw
            // IllegalArgumentException; only NotFoundException is caught here.
            final Bitmap mGetBitmap = viewToBitmap(MainFrameLayout);
            if (mGetBitmap != null) {
                bitmapConvertToFile(mGetBitmap, "");
                // The progress dialog is dismissed on both branches, so it never stays up after an
                // attempt.
                hideProgressDialog();
                // The URI is rebuilt from the Save_Path string and the time field rather than
                // returned by the save call. It names the saved file only if bitmapConvertToFile
                // writes it under the same directory as time.png.
                OutputURI = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory
                        ("" + this.getResources().getString(R.string.Save_Path)), time + ".png"));
                Intent mIntent = new Intent(Photo_Edit_Activity.this, ShareActivity.class);
                mIntent.setData(OutputURI);
                startActivity(mIntent);
            } else {
                hideProgressDialog();
                Toast mToast = Toast.makeText(this, "Cannot Save Image", Toast.LENGTH_SHORT);
                // Restyles the stock toast by casting its view to LinearLayout and taking its
                // first child as the message TextView, then applying the regular font.
                TextView tv = (TextView) ((LinearLayout) mToast.getView()).getChildAt(0);
                tv.setTypeface(FontFactory.getFontRegular(this));
                mToast.show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Allocates a bitmap the view's current size with 4 bytes per pixel (ARGB_8888), so a 1080 by
     * 1080 frame costs 1080 × 1080 × 4 = 4,665,600 bytes.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap btmp;
        btmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canv = new Canvas(btmp);
        // Renders the view and its children into the bitmap's canvas at the view's laid-out size.
        view.draw(canv);

        return btmp;
    }

    private void ExitActivity() {
        try {
            AlertDialog mDialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_warning)
                    .setTitle("Are you sure..?")
                    .setMessage("Do you want to close frames?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        // Yes opens HomeActivity and finishes this editor so it leaves the back
                        // stack; the fade transition is set after finish so it applies to this
                        // exit.
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent mIntent = new Intent(Photo_Edit_Activity.this, HomeActivity.class);
                            startActivity(mIntent);
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        // No reverses the icon swap BackToGoneLayout made just before calling
                        // here: the Exit icon is hidden again and the Back icon shown.
                        public void onClick(DialogInterface dialog, int arg1) {
                            if (Exit_Activity != null) {
                                if (Exit_Activity.getVisibility() == View.VISIBLE) {
                                    Exit_Activity.setVisibility(View.GONE);
                                }
                            }
                            if (Back_Activity.getVisibility() == View.GONE) {
                                Back_Activity.setVisibility(View.VISIBLE);
                            }
                            dialog.cancel();
                        }
                    })
                    .show();
            // Sets the dialog window's animation style after creation through its attributes.
            mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

            // The views are looked up only after show(), because the dialog's content exists only
            // once shown; before that these lookups would give null and setTypeface would throw.
            TextView textView = (TextView) mDialog.getWindow().findViewById(android.R.id.message);
            TextView textView1 = (TextView) mDialog.getWindow().findViewById(R.id.alertTitle);
            Button Button1 = (Button) mDialog.getWindow().findViewById(android.R.id.button1);
            Button Button2 = (Button) mDialog.getWindow().findViewById(android.R.id.button2);

            textView.setTypeface(FontFactory.getFontRegular(this));
            textView1.setTypeface(FontFactory.getFontRegular(this));
            Button1.setTypeface(FontFactory.getFontRegular(this));
            Button2.setTypeface(FontFactory.getFontRegular(this));

            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void BackToGoneLayout() {
        try {
            // Runs on every back step before any panel check, regardless of what is open.
            GoneShaderXYRadialVisibility();
            layoutGone = 0;
            // Slide panels follow one pattern: if visible, hide and play the right-to-left
            // animation; otherwise count one more hidden slot in layoutGone.
            if (BackgroundImageLayout.getVisibility() == View.VISIBLE) {
                BackgroundImageLayout.setVisibility(View.GONE);
                Animation mAm = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                BackgroundImageLayout.startAnimation(mAm);
            } else {
                layoutGone++;
            }

            if (OverlayImageLayout.getVisibility() == View.VISIBLE) {
                OverlayImageLayout.setVisibility(View.GONE);
                Animation mAm = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                OverlayImageLayout.startAnimation(mAm);
            } else {
                layoutGone++;
            }

            if (AddTextlayout.getVisibility() == View.VISIBLE) {
                AddTextlayout.setVisibility(View.GONE);
                Animation mAm = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                AddTextlayout.startAnimation(mAm);
            } else {
                layoutGone++;
            }

            // The looked-up R.id.Spinner_Layout and Shadow_Layer_Open share one count slot. The
            // shadow layer is checked only when that spinner is hidden, and it adds to the count
            // only when it exists and is already hidden.
            if (findViewById(R.id.Spinner_Layout).getVisibility() == View.VISIBLE) {
                findViewById(R.id.Spinner_Layout).setVisibility(View.GONE);
                Animation mAm = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                findViewById(R.id.Spinner_Layout).startAnimation(mAm);
            } else {
                if (Shadow_Layer_Open != null) {
                    if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                        Shadow_Layer_Open.setVisibility(View.GONE);
                        Animation mAm = AnimationUtils.loadAnimation
                                (this, R.anim.right_to_left_anim_shader);
                        Shadow_Layer_Open.startAnimation(mAm);
                    } else {
                        layoutGone++;
                    }
                }
            }

            // Fade panels animate alpha to 0 over 400 ms and become GONE in the end callback.
            // Their alpha stays 0 afterwards, so code that shows them again must restore it.
            if (Spinner_Layout.getVisibility() == View.VISIBLE) {
                Spinner_Layout.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                Spinner_Layout.setVisibility(View.GONE);
                            }
                        });
            } else {
                layoutGone++;
            }

            if (OverlaySeekbarLayout.getVisibility() == View.VISIBLE) {
                OverlaySeekbarLayout.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                OverlaySeekbarLayout.setVisibility(View.GONE);
                                // After the fade, the slide animation also plays on the now-gone
                                // panel, matching the other closing panels.
                                Animation mAm = AnimationUtils.loadAnimation
                                        (Photo_Edit_Activity.this, R.anim.right_to_left_anim_shader);
                                OverlaySeekbarLayout.startAnimation(mAm);
                            }
                        });
            } else {
                layoutGone++;
            }

            if (StickerOpacitylayout.getVisibility() == View.VISIBLE) {
                StickerOpacitylayout.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                StickerOpacitylayout.setVisibility(View.GONE);
                                Animation mAm = AnimationUtils.loadAnimation
                                        (Photo_Edit_Activity.this, R.anim.right_to_left_anim_shader);
                                StickerOpacitylayout.startAnimation(mAm);
                            }
                        });
            } else {
                layoutGone++;
            }

            if (Font_List_layout.getVisibility() == View.VISIBLE) {
                Font_List_layout.setVisibility(View.GONE);
                Animation mAm = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                Font_List_layout.startAnimation(mAm);
            } else {
                layoutGone++;
            }

            if (Color_List_layout.getVisibility() == View.VISIBLE) {
                Color_List_layout.setVisibility(View.GONE);
                Animation mAm = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                Color_List_layout.startAnimation(mAm);
            } else {
                layoutGone++;
            }

            // Nine slots can count: background, overlay, add text, the spinner/shadow slot,
            // Spinner_Layout, overlay bar, sticker opacity, font list and colour list. Only when
            // all are hidden does a back press swap the icons and prompt to exit. With the font
            // list open the count reaches 8, so that press just closes the list.
            if (layoutGone == 9) {
                if (Exit_Activity != null) {
                    if (Exit_Activity.getVisibility() == View.GONE) {
                        Exit_Activity.setVisibility(View.VISIBLE);
                    }
                }
                if (Back_Activity.getVisibility() == View.VISIBLE) {
                    Back_Activity.setVisibility(View.GONE);
                }
                ExitActivity();
            }

            // Every toolbar item returns to the normal colour, clearing whichever one was
            // highlighted as active.
            CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
            BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
            AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
            QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
            AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
            OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
            DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void VerticalColorSeekBar_GetColor(VerticalColorSeekBar mColor) {
        try {
            // A colour change is applied only when a text bubble exists and is in edit; otherwise
            // it is dropped without feedback.
            mColor.setOnColorChangedListener(new VerticalColorSeekBar.OnColorChangedListener() {
                @Override
                public void onColorChanged(int selectedColor) {
                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setFontColor(selectedColor);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void TextList_Color_Selet(RecyclerView mRecyclerView) {
        colorTextCodes = new ArrayList<>();
        colorTextCodes = getColorList();
        // An empty colour list leaves the RecyclerView without a layout manager, adapter or click
        // listener.
        if (colorTextCodes.size() > 0) {
            Color_Adapter mColor_adapter = new Color_Adapter(Photo_Edit_Activity.this, colorTextCodes);
            mColor_adapter.notifyDataSetChanged();
            // Two-column vertical grid; setHasFixedSize tells the RecyclerView its size does not
            // depend on adapter contents.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mColor_adapter);
            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Photo_Edit_Activity.this,
                    new RecyclerItemClickListener.OnItemClickListener() {
                        public void onItemClick(View view, int i) {
                            // The clicked position i indexes colorTextCodes directly, which is
                            // valid because the adapter was built from this same list.
                            ColorCode mColorCode = colorTextCodes.get(i);
                            Text_Color = mColorCode.getColorCode();
                            // With no current bubble the tap only records Text_Color; with a
                            // bubble that is not in edit, a toast asks the user to select text
                            // first.
                            if (mCurrentEditTextView != null) {
                                if (mCurrentEditTextView.getInEdit()) {
                                    mCurrentEditTextView.setFontColor(Text_Color);
                                } else {
                                    Toast mToast = Toast.makeText
                                            (Photo_Edit_Activity.this,
                                                    getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                    TextView tv = (TextView) ((LinearLayout) mToast.getView()).getChildAt(0);
                                    tv.setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                    mToast.show();
                                }
                            }
                        }
                    }
            ));
        }
    }

    private void OpacityLayoutSeekbar(VerticalSeekBar mSeekBar) {
        try {
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Seekbar value is inverted into the sticker's alpha
                    progress = 255 - progress;
                    // With the inversion, a bar at 55 passes 200 to the sticker, so raising the
                    // bar lowers the value. Nothing happens unless a sticker exists and is in
                    // edit.
                    try {
                        if (mCurrentView != null && mCurrentView.getInEdit()) {
                            mCurrentView.SetOpavityBitmap(progress);
                        }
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

    private void OverlayLayoutSeekbar(VerticalSeekBar mSeekBar) {
        try {
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    try {
                        // On API 16 and above setImageAlpha changes only the drawable's alpha;
                        // older versions use the int setAlpha. Both are skipped when the overlay
                        // has no image loaded.
                        if (Build.VERSION.SDK_INT >= 16) {
                            if (OverlayImageView != null && OverlayImageView.getDrawable() != null) {
                                OverlayImageView.setImageAlpha(progress);
                            }
                        } else {
                            if (OverlayImageView != null && OverlayImageView.getDrawable() != null) {
                                OverlayImageView.setAlpha(progress);
                            }
                        }
                        if (mSeekBar != null) {
                            // Shows the raw progress number beside the bar, read back from the
                            // seek bar rather than from the callback argument.
                            OverlayVlaue.setText(mSeekBar.getProgress() + "");

                        }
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
     * Fades the overlay bar panel out over 400 ms and sets it GONE at the end; it does nothing if
     * the panel is null or not visible.
     */
    private void OverlaySeekbarLayoutGone() {
        try {
            if (OverlaySeekbarLayout != null) {
                if (OverlaySeekbarLayout.getVisibility() == View.VISIBLE) {
                    OverlaySeekbarLayout.animate()
                            .alpha(0.0f)
                            .setDuration(400)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    OverlaySeekbarLayout.setVisibility(View.GONE);
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static counterpart for the sticker opacity panel, usable without an activity instance
     * because it touches only the static StickerOpacitylayout.
     */
    public static void OpacitySeekbarLayoutGone() {
        try {
            if (StickerOpacitylayout != null) {
                if (StickerOpacitylayout.getVisibility() == View.VISIBLE) {
                    StickerOpacitylayout.animate()
                            .alpha(0.0f)
                            .setDuration(400)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    StickerOpacitylayout.setVisibility(View.GONE);
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadJSONFromAsset() {
        String json = null;
        try {
            // Old placeholders are removed and both counters reset first, so switching frames
            // never stacks targets from the previous frame.
            JsonImagePositionLayout.removeAllViews();
            CurrantImageCount = 0;
            AddImageCount = 0;
            int community_Id = 0;
            InputStream is = getAssets().open("Json_File/frame" + Selected_ID + ".json");
            Log.e("Json File :", String.valueOf("Json_File/frame" + Selected_ID + ".json"));
            // The whole asset is read in one call into a buffer sized from available(), then
            // decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<Read_Json_File> type that
            // Gson needs to build typed elements.
            List<Read_Json_File> doctor = gson.fromJson(json, new TypeToken<List<Read_Json_File>>() {
            }.getType());
            for (Read_Json_File item : doctor) {
                CurrantImageCount++;
                LinearLayout.LayoutParams lparams;
                // Set inside the loop, so a JSON list with no entries leaves the container's
                // background unchanged.
                JsonImagePositionLayout.setBackgroundColor(Color.BLACK);
                lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ImgJsonCreate = new ImageView(this);
                // Ids run 1, 2, 3 in JSON order, so a click handler can tell placeholders apart by
                // id.
                community_Id++;
                ImgJsonCreate.setId(community_Id);
                ImgJsonCreate.setLayoutParams(lparams);
                // Positions come in as strings and must parse as floats: x "120.5" and y "40"
                // shift the placeholder 120.5 px right and 40 px down from its layout spot. A
                // non-numeric value throws NumberFormatException, which the IOException catch does
                // not handle.
                ImgJsonCreate.setTranslationX(Float.parseFloat(item.getX_position()));
                ImgJsonCreate.setTranslationY(Float.parseFloat(item.getY_position()));
                ImgJsonCreate.setClickable(true);
                ImgJsonCreate.setImageResource(R.drawable.ic_plus_set);
                // Every placeholder shares the btnclick listener and starts with the plus icon.
                ImgJsonCreate.setOnClickListener(btnclick);
                JsonImagePositionLayout.addView(ImgJsonCreate);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Divides the pixel count by the number of pixels in one millimetre for this display. If 1 mm
     * were 10 px, 50 px would give 5.0 mm.
     */
    public static float pxToMm(float px, Context context) {
        float value = px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, context.getResources().getDisplayMetrics());
        return value;
    }

    public void Add_TEXT_EDITTEXT(final String text) {
        try {
            // Each bubble starts with the given text and the shared defaultColor.
            final BubbleTextView mEditText = new BubbleTextView(this, text, defaultColor, 0L);
            mEditText.setImageResource(R.mipmap.transparent);
            mEditText.setOperationListener(new BubbleTextView.OperationListener() {
                @Override
                public void onDeleteClick() {
                    // Deleting removes the bubble from both mViews and the frame layout, so the
                    // two stay in step.
                    mViews.remove(mEditText);
                    Frames_layout_View.removeView(mEditText);
                }

                @Override
                public void onEdit(BubbleTextView BubbleTextView) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    // Assumes a current bubble exists, which holds once any bubble has been added,
                    // since setCurrentEdit runs on every add.
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView = BubbleTextView;
                    mCurrentEditTextView.setInEdit(true);
                }

                @Override
                public void onTop(BubbleTextView BubbleTextView) {
                }

                @Override
                public void onClick(BubbleTextView BubbleTextView) {
                    // Tapping a bubble binds the shared input dialog to that bubble before showing
                    // it, so the edit goes to the tapped one.
                    mBubbleInputDialog.setBubbleTextView(BubbleTextView);
                    mBubbleInputDialog.show();
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The bubble view fills the frame layout, then is registered in mViews and made
            // current, which deselects any sticker.
            Frames_layout_View.addView(mEditText, lp);
            mViews.add(mEditText);
            setCurrentEdit(mEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects a text bubble: clears edit on the current sticker and the current bubble, then marks
     * the new bubble as in edit. mCurrentView stays set but is no longer in edit.
     */
    private void setCurrentEdit(BubbleTextView mEditText) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentEditTextView != null) {
                mCurrentEditTextView.setInEdit(false);
            }
            mCurrentEditTextView = mEditText;
            mCurrentEditTextView.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticker version of the same rule. mCurrentEditTextView keeps its reference but leaves edit,
     * which is why the colour handlers check getInEdit and not just null.
     */
    private void setCurrentEdit(StickerView_Resize mEditText) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentEditTextView != null) {
                mCurrentEditTextView.setInEdit(false);
            }
            mCurrentView = mEditText;
            mCurrentView.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
