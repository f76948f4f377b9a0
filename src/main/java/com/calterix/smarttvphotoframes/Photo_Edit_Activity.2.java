/*
 * Lets the user edit the drop shadow of the text sticker held in mCurrentEditTextView.
 * ShadowLayoutID looks up the shadow panel's views and wires their listeners. Five inputs can
 * change the shadow: the X, Y and blur seekbars, the vertical color bar and the color picker
 * dialog. Each one updates one of four shared fields (X_Value, Y_Value, Radial_Bur_Value,
 * Shadow_Color) and then passes all four to SetShadar, so the shadow always reflects the latest
 * value of every control. Tapping a tab first takes the sticker in mCurrentView out of edit mode,
 * which keeps its handles from staying active while the shadow is tuned. ShadowLayoutID must run
 * before any of these handlers fire, because they read the views it assigns.
 */
package com.calterix.smarttvphotoframes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.calterix.smarttvphotoframes.ColorPickerDialogBuilder.ColorPickerClickListener;
import com.calterix.smarttvphotoframes.ColorPickerDialogBuilder.ColorPickerDialogBuilder;
import com.calterix.smarttvphotoframes.ColorPickerDialogBuilder.ColorPickerView;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

public class Photo_Edit_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field so the anonymous listeners can pass the activity to AnimationUtils; inside
     * them, "this" would be the listener rather than a Context.
     */
    private Context context = this;
    FrameLayout MainFrameLayout;
    /**
     * Shadow color shared by every shadow control. It stays at the int default until the color bar
     * or the picker sets it, and it keeps its value whether or not any text is being edited.
     */
    private int Shadow_Color;
    private RelativeLayout Back_ShadowColorLayout;
    private LinearLayout X_Position_Seekbar, Y_Position_Seekbar, Radial_Position_Seekbar;
    private VerticalSeekBar X_Position_Seek_Process, Y_Position_Seek_Process, Radial_Position_Seek_Process;
    /**
     * Blur radius passed to SetShadar. It starts at 2 and later holds the blur seekbar's raw
     * progress, with no centring.
     */
    private int Radial_Bur_Value = 2;
    /**
     * Shadow offsets, both starting at 2. The seekbar handlers replace them with signed values
     * measured from the bar's midpoint of 50.
     */
    private float Y_Value = 2, X_Value = 2;

    RecyclerView recyclerview_Color;
    private VerticalColorSeekBar ShadowColorVartical;
    private RelativeLayout ShadowColorVisibility;
    private LinearLayout FontShadowColorClick;

    /**
     * Must run before the seekbar, color bar or tab handlers can take effect, since it assigns
     * every view they read. Any exception is caught and printed, so a missing view ID leaves later
     * fields unassigned rather than stopping the activity.
     */
    private void ShadowLayoutID() throws Exception {
        try {
            Shadow_Layer_Open = (RelativeLayout) findViewById(R.id.Shadow_Layer_Open);
            X_Positiom_Click = (LinearLayout) findViewById(R.id.X_Positiom_Click);
            Y_Positiom_Click = (LinearLayout) findViewById(R.id.Y_Positiom_Click);
            Radial_Positiom_Click = (LinearLayout) findViewById(R.id.Radial_Positiom_Click);
            Shadow_Color_Click = (LinearLayout) findViewById(R.id.Shadow_Color_Click);

            X_Position_Seek_Process = (VerticalSeekBar) findViewById(R.id.X_Position_Seek_Process);
            Y_Position_Seek_Process = (VerticalSeekBar) findViewById(R.id.Y_Position_Seek_Process);
            Radial_Position_Seek_Process = (VerticalSeekBar) findViewById(R.id.Radial_Position_Seek_Process);

            // Listeners are attached here, before the panel layouts below are looked up. The panel
            // fields are read only when a tap arrives, so they are in place by then.
            X_Position_Seekar_Method(X_Position_Seek_Process);
            Y_Position_Seekar_Method(Y_Position_Seek_Process);
            Radial_Position_Seekar_Method(Radial_Position_Seek_Process);

            ShadowColorVisibility = (RelativeLayout) findViewById(R.id.ShadowColorVisibility);
            Back_ShadowColorLayout = (RelativeLayout) findViewById(R.id.Back_ShadowColorLayout);
            ShadowColorVartical = (VerticalColorSeekBar) findViewById(R.id.ShadowColorVartical);
            FontShadowColorClick = (LinearLayout) findViewById(R.id.FontShadowColorClick);

            // Opens the full color picker dialog as an alternative to the vertical color bar. Both
            // inputs write the same Shadow_Color.
            FontShadowColorClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ColorShadowChoiceMaltipal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerview_Color = (RecyclerView) findViewById(R.id.recycler_view_Color);
            // Sets up the color list, then connects the vertical color bar to the shadow color.
            SetColorRecycleview();
            VerticalColorSeekBar_Shadow(ShadowColorVartical);

            X_Position_Seekbar = (LinearLayout) findViewById(R.id.X_Position_Seekbar);
            Y_Position_Seekbar = (LinearLayout) findViewById(R.id.Y_Position_Seekbar);
            Radial_Position_Seekbar = (LinearLayout) findViewById(R.id.Radial_Position_Seekbar);

            X_Positiom_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Ends edit mode on the current sticker before the X panel opens, so only
                        // the shadow controls react while the user adjusts it. The Y and blur tabs
                        // below do the same.
                        if (mCurrentView != null) {
                            if (mCurrentView.getInEdit()) {
                                mCurrentView.setInEdit(false);
                            }
                        }
                        X_Layout_Shador_Visibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Y_Positiom_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mCurrentView != null) {
                            if (mCurrentView.getInEdit()) {
                                mCurrentView.setInEdit(false);
                            }
                        }
                        Y_Layout_Shador_Visibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Radial_Positiom_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mCurrentView != null) {
                            if (mCurrentView.getInEdit()) {
                                mCurrentView.setInEdit(false);
                            }
                        }
                        Radial_Layout_Shador_Visibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Closes the color panel. It resets all four tabs to the normal color so that no tab
            // appears selected, then plays the slide-out animation.
            Back_ShadowColorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentView != null) {
                        if (mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    ShadowColorVisibility.setVisibility(View.GONE);
                    Animation slide_not = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    ShadowColorVisibility.startAnimation(slide_not);
                }
            });
            Shadow_Color_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentView != null) {
                        if (mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                    // Toggles the color panel. On open, only this tab is highlighted. On close,
                    // every tab goes back to normal.
                    if (ShadowColorVisibility != null) {
                        if (ShadowColorVisibility.getVisibility() == View.GONE) {
                            ShadowColorVisibility.setVisibility(View.VISIBLE);
                            X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.selected));
                            Animation slide_not = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                            ShadowColorVisibility.startAnimation(slide_not);
                        } else {
                            X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            ShadowColorVisibility.setVisibility(View.GONE);
                            Animation slide_not = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            ShadowColorVisibility.startAnimation(slide_not);
                        }
                    }
                    // Whether the color panel was just opened or closed, any X, Y or blur seekbar
                    // panel that is still visible is hidden with a slide-out. This keeps those
                    // panels from sitting over the color panel.
                    if (X_Position_Seekbar != null) {
                        if (X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            X_Position_Seekbar.setVisibility(View.GONE);
                            Animation slide_not = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            X_Position_Seekbar.startAnimation(slide_not);
                        }
                    }
                    if (Y_Position_Seekbar != null) {
                        if (Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Y_Position_Seekbar.setVisibility(View.GONE);
                            Animation slide_not = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            Y_Position_Seekbar.startAnimation(slide_not);
                        }
                    }

                    if (Radial_Position_Seekbar != null) {
                        if (Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Radial_Position_Seekbar.setVisibility(View.GONE);
                            Animation slide_not = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            Radial_Position_Seekbar.startAnimation(slide_not);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a flower-style color wheel. OK applies the chosen color; cancel does nothing and
     * leaves Shadow_Color unchanged.
     */
    private void ColorShadowChoiceMaltipal() throws Exception {
        try {
            System.gc();
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose Color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton("OK", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
                            if (allColors != null) {
                                StringBuilder sb = null;
                                for (Integer color : allColors) {
                                    if (color == null)
                                        continue;
                                    if (sb == null)
                                        sb = new StringBuilder("Color List:");
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                            // The color is stored even when no text is in edit mode, so the next
                            // seekbar change applies it to whichever text is selected then.
                            Shadow_Color = lastSelectedColor;
                            // The shadow is redrawn right away only if the selected text is in
                            // edit mode; otherwise the new color just waits in Shadow_Color.
                            if (mCurrentEditTextView != null) {
                                if (mCurrentEditTextView.getInEdit()) {
                                    mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                                }
                            }
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .showColorEdit(true)
                    .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                    .build()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The seekbar is centred on 50: above it gives a positive shadow offset, below it a negative one.
    private void X_Position_Seekar_Method(final VerticalSeekBar text_size_seekbar) throws Exception {
        try {
            text_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progress = text_size_seekbar.getProgress();
                    // Above the midpoint the offset is positive. For example, progress 70 gives
                    // X_Value 20 and the bar is tinted back_2_color_selected.
                    if (progress > 50) {
                        X_Value = progress - 50;
                        // The tint-list setters exist only from Lollipop on. Older devices get the
                        // new offset but keep the bar's default tint.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            text_size_seekbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                            text_size_seekbar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                        }
                        // With a sticker selected but not in edit mode, a Snackbar prompts the
                        // user to pick text instead of applying the shadow. With no sticker at
                        // all, nothing happens.
                        if (mCurrentEditTextView != null) {
                            if (mCurrentEditTextView.getInEdit()) {
                                mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                            } else {
                                Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // After the shift, a progress above 50 stays positive and skips the branch
                    // below. Exactly 50 becomes 0 and matches neither branch, so X_Value and the
                    // tint keep their previous state. For example, progress 30 gives -20 and
                    // enters the branch.
                    progress = progress - 50;
                    if (progress < 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            text_size_seekbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                            text_size_seekbar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        }
                        // A negative offset moves the shadow the other way, and the bar is tinted
                        // white to mark that side of the midpoint.
                        X_Value = progress;
                        if (mCurrentEditTextView != null) {
                            if (mCurrentEditTextView.getInEdit()) {
                                mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                            } else {
                                Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                            }
                        }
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
     * Uses the same mapping around 50 as the X handler, but writes Y_Value. For example, progress
     * 80 gives 30 and progress 10 gives -40; progress 50 leaves Y_Value as it was.
     */
    private void Y_Position_Seekar_Method(final VerticalSeekBar text_size_seekbar) throws Exception {
        try {
            text_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        progress = text_size_seekbar.getProgress();
                        if (progress > 50) {
                            Y_Value = progress - 50;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                text_size_seekbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                                text_size_seekbar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                            }
                            if (mCurrentEditTextView != null) {
                                if (mCurrentEditTextView.getInEdit()) {
                                    mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                                } else {
                                    Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }
                        progress = progress - 50;
                        if (progress < 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                text_size_seekbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                                text_size_seekbar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                            }

                            Y_Value = progress;
                            if (mCurrentEditTextView != null) {
                                mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                            }
                        }
                    } catch (Resources.NotFoundException e) {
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
     * The blur radius is the raw progress. For example, progress 15 gives Radial_Bur_Value 15, and
     * it is sent together with the current X, Y and color values.
     */
    private void Radial_Position_Seekar_Method(final VerticalSeekBar text_size_seekbar) throws Exception {
        try {
            text_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        progress = text_size_seekbar.getProgress();
                        // The value is stored before the edit-mode check, so it is kept even when
                        // a Snackbar asks for a text selection instead.
                        Radial_Bur_Value = progress;
                        if (mCurrentEditTextView != null) {
                            if (mCurrentEditTextView.getInEdit()) {
                                mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                            } else {
                                Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                            }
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
     * Each color change from the vertical bar becomes the new shadow color and is passed to
     * SetShadar together with the current offsets and blur.
     */
    private void VerticalColorSeekBar_Shadow(final VerticalColorSeekBar seekBar) throws Exception {
        try {
            seekBar.setOnColorChangedListener(new VerticalColorSeekBar.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    Shadow_Color = color;
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                    }
                }
            });
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Static and public, so they are shared with code outside this activity. Every shadow handler
     * reads them at the moment it fires rather than caching a reference.
     */
    public static BubbleTextView mCurrentEditTextView;
    /**
     * The sticker whose edit mode each tab tap switches off before a shadow panel opens.
     */
    public static StickerView_Resize mCurrentView;
    RelativeLayout Shadow_Layer_Open;
    /**
     * The tab buttons of the shadow panel. Their background shows which one is selected, and the
     * handlers above reset all four together.
     */
    private LinearLayout X_Positiom_Click, Y_Positiom_Click, Radial_Positiom_Click, Shadow_Color_Click;

}
