/*
 * Handles the toolbar and panel taps of a photo-frame editor screen through one onClick switch
 * keyed on the tapped view's id. Almost every branch runs the same steps in the same order: hide
 * the shader sub-seekbars, slide the shadow panel out, clear the edit state of the current sticker
 * and text bubble, repaint the seven toolbar buttons so only the tapped one uses R.color.selected,
 * then close the other panels and open the chosen one. The selected sticker, text bubble and
 * text-input dialog live in static fields, so each branch acts on whatever another class last
 * stored there. Text-styling branches leave the text bubble selected so that font, colour and
 * shadow changes apply to it.
 */
package com.calterix.smarttvphotoframes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.calterix.smarttvphotoframes.ColorPickerDialogBuilder.ColorPickerClickListener;
import com.calterix.smarttvphotoframes.ColorPickerDialogBuilder.ColorPickerDialogBuilder;
import com.calterix.smarttvphotoframes.ColorPickerDialogBuilder.ColorPickerView;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleInputDialog;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

/**
 * Receives every click routed to it as a View.OnClickListener, so any view whose listener is set
 * to this activity lands in the switch below. A view id with no matching case is ignored.
 */
public class Photo_Edit_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Main photo view. Only the delete confirmation touches it, by clearing its bitmap.
     */
    private ImageView img1;

    /**
     * Shader sub-seekbar containers. They are only read here and every use is null-checked, so
     * taps still work when they are unset.
     */
    private LinearLayout X_Position_Seekbar, Y_Position_Seekbar, Radial_Position_Seekbar;
    LinearLayout EdittxtLayout;
    FrameLayout MainFrameLayout;
    /**
     * Text-styling controls. Their ids match the case labels for the shadow, colour, font-list
     * close, colour-list close, font style and text-entry taps.
     */
    LinearLayout TextShadowClick, TextColorClick, Font_List_Close, Color_List_Close, FontStyleClick, AddTextEdittext;
    /**
     * Panels that open and close by sliding or fading. Shadow_Layer_Open is the one most branches
     * force closed before doing anything else.
     */
    RelativeLayout Shadow_Layer_Open, Font_List_layout, Color_List_layout, Spinner_Layout;
    RelativeLayout BackgroundImageLayout, OverlayImageLayout;
    /**
     * Static, so it is shared by every instance and reachable without an activity reference.
     * Unlike the other panels, the background-tap branch hides it directly with a slide-out
     * animation rather than through a helper.
     */
    public static RelativeLayout AddTextlayout;
    private LinearLayout Font_Choice_Color;

    /**
     * Sticker currently chosen on the canvas. It is static and may be null, and every branch
     * null-checks it before calling getInEdit or setInEdit.
     */
    public static StickerView_Resize mCurrentView;
    /**
     * Text bubble currently chosen on the canvas. The text-edit and colour branches act on it only
     * while getInEdit() is true and fall back to a prompt otherwise.
     */
    public static BubbleTextView mCurrentEditTextView;
    /**
     * Dialog for editing bubble text. It is bound to mCurrentEditTextView just before show(), so
     * it always edits the bubble that was selected at tap time.
     */
    public static BubbleInputDialog mBubbleInputDialog;

    /**
     * Captured at construction so that anonymous listeners can load animations. Inside an
     * AnimatorListenerAdapter, the keyword this refers to the listener, not the activity.
     */
    private Context context = this;

    /**
     * Shadow-colour sub-panel. The background tap closes it, or closes the shadow layer when it is
     * already hidden.
     */
    private RelativeLayout ShadowColorVisibility;

    /**
     * Toolbar buttons whose background colour marks the active tool. Each toolbar branch paints
     * exactly one of the seven buttons with R.color.selected and the other six with
     * R.color.normal. A new button has to be added to every one of these repaint blocks.
     */
    LinearLayout CameraSelectClick, BackgroundClick, AddTextClick, DeleteClick;
    /**
     * Static, so other classes can repaint or hide it without holding a reference to this
     * activity.
     */
    public static LinearLayout QuotesClick;
    public static LinearLayout AddStickerClick;

    LinearLayout OverlayClick;
    /**
     * Static sticker-opacity panel. It is faded in only by the sticker branch, and only when it is
     * currently GONE.
     */
    public static RelativeLayout StickerOpacitylayout;
    /**
     * Last colour picked in the colour-wheel dialog, as a packed ARGB int. It is stored even when
     * no text is selected, so it keeps the most recent choice.
     */
    private int Text_Color;
    /**
     * Set to true just before the gallery pick starts. onClick never sets it back to false.
     */
    private boolean AddImageFrame = false;



    // Toolbar and panel clicks: shows or hides the editor panels and updates the button highlights
    @Override
    public void onClick(View v) {
        // Each case wraps its work in try/catch blocks that print the exception and carry on. A
        // failure partway through leaves the earlier steps applied, for example panels hidden but
        // buttons not repainted.
        switch (v.getId()) {

            // Photo pick: closes editing state, starts the gallery pick, then repaints the buttons
            // and closes every panel. This is the only toolbar branch that catches all exceptions,
            // not just Resources.NotFoundException.
            case R.id.CameraSelectClick:
                try {

                    // Closes the shader sub-seekbars first, so that no sub-control of the shadow
                    // panel stays open once the panel itself slides away.
                    GoneShaderXYRadialVisibility();

                    // The visibility is set to GONE before the slide-out animation starts. The
                    // view disappears from layout at once while the animation plays, and the
                    // VISIBLE check makes a second tap a no-op.
                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    // Clears selection on both the sticker and the text bubble, so that neither
                    // shows edit handles while the gallery is open.
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }
                    AddImageFrame=true;
                    // The pick starts before the repaint below, so a thrown exception here skips
                    // both the highlight change and the panel closing.
                    pickFromGallery();

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    // Closes every other panel, so the photo pick leaves no tool panel open.
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    OverlayImageLayoutGone();
                    AddTextlayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                } catch (Resources.NotFoundException r1) {
                    r1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Background tool: same clean-up as the other tools, then shows only the background
            // image panel. Only Resources.NotFoundException is caught here, so any other exception
            // propagates out of onClick.
            case R.id.BackgroundClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }


                    // Highlights only the background button. For example, after a photo pick
                    // followed by this tap, CameraSelectClick goes back to R.color.normal and
                    // BackgroundClick takes R.color.selected.
                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    OverlayImageLayoutGone();
                    GoneEdittextLayout();
                    AddTextlayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();


                    // Selection is cleared a second time after the panels close. It has the same
                    // null and getInEdit guards, so it is a no-op when the first pass already
                    // cleared it.
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }



                    // The panel is opened last, after all the other panels have been told to
                    // close.
                    LayoutVisible(BackgroundImageLayout);

                } catch (Resources.NotFoundException r1) {
                    r1.printStackTrace();
                }
                break;


            // Text tool: opens the add-text panel and closes the rest. The text bubble is
            // deselected here, unlike in the styling branches further down.
            case R.id.AddTextClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));


                    // The add-text panel is opened before the other panels close. This is the
                    // reverse of the background branch, but the end state is the same: only this
                    // panel is left open.
                    LayoutVisible(AddTextlayout);
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    OverlayImageLayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                } catch (Resources.NotFoundException r1) {
                    r1.printStackTrace();
                }
                break;


            // Toggles the font spinner panel with a 400 ms fade. This case has no try/catch, so
            // any exception propagates out of onClick.
            case R.id.AddTextEdittext:

                GoneShaderXYRadialVisibility();

                if (Shadow_Layer_Open != null) {
                    if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                        Shadow_Layer_Open.setVisibility(View.GONE);
                        Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                        Shadow_Layer_Open.startAnimation(anim_pop);
                    }
                }

                // The visibility flip happens in onAnimationEnd, so getVisibility() still reports
                // the old state during the 400 ms fade. A second tap inside that window takes the
                // same branch again.
                if (Spinner_Layout != null) {
                    if (Spinner_Layout.getVisibility() == View.GONE) {
                        Spinner_Layout.animate()
                                .alpha(1.0f)
                                .setDuration(400)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        Spinner_Layout.setVisibility(View.VISIBLE);
                                    }
                                });
                        // The spinner list is built right away, while the fade-in is still
                        // running, so its contents are ready by the time the panel turns VISIBLE.
                        Spinner_List_Create();
                    } else {
                        // Hiding is the mirror case: fade to alpha 0, then GONE when the animation
                        // ends.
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
                    }
                }


                // Both selections are cleared after the spinner toggle. Only the opacity and
                // colour panels are closed; the other panels keep their current state.
                if (mCurrentView != null && mCurrentView.getInEdit()) {
                    mCurrentView.setInEdit(false);
                }

                if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                    mCurrentEditTextView.setInEdit(false);
                }




                OpacitySeekbarLayoutGone();
                ColorListLayoutGone();

                break;

            // Quotes tool: closes all panels, highlights the quotes button, then opens the quotes
            // list.
            case R.id.QuotesClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    AddTextlayoutGone();
                    OverlayImageLayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                    // The list is shown only after every other panel is closed, so it never
                    // overlaps an open tool panel.
                    ShowQuotesList();


                    // Selection is cleared again after the list opens, still behind the same null
                    // and getInEdit guards.
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }


                } catch (Resources.NotFoundException r1) {
                    r1.printStackTrace();
                }
                break;


            // Sticker tool: clears both selections before the shadow panel check, which is the
            // reverse of the order used in the other branches. It then opens the sticker list and
            // the opacity panel.
            case R.id.AddStickerClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    // OpacitySeekbarLayoutGone is not called in this branch, so an opacity seekbar
                    // that is already open stays open beside the sticker list.
                    AddTextlayoutGone();
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    OverlayImageLayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();

                    ShowStickerList();

                    // Fades the opacity panel in only when it is GONE. In onAnimationEnd it turns
                    // VISIBLE and then plays a left-to-right slide, and it uses context because
                    // this inside the listener is the adapter. An already visible panel is left
                    // alone.
                    if (StickerOpacitylayout != null) {
                        if (StickerOpacitylayout.getVisibility() == View.GONE) {
                            StickerOpacitylayout.animate()
                                    .alpha(1.0f)
                                    .setDuration(400)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            StickerOpacitylayout.setVisibility(View.VISIBLE);
                                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                                            StickerOpacitylayout.startAnimation(anim_pop);

                                        }
                                    });

                        }
                    }
                } catch (Resources.NotFoundException r1) {
                    r1.printStackTrace();
                }


                break;

            // Overlay tool: closes the text and background panels and shows the overlay image
            // panel.
            case R.id.OverlayClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    AddTextlayoutGone();
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();


                    // The overlay panel opens before the overlay seekbar and the remaining panels
                    // are closed, so only the image panel itself is left visible.
                    LayoutVisible(OverlayImageLayout);
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                } catch (Resources.NotFoundException r1) {
                    r1.printStackTrace();
                }
                break;


            // Delete: asks for confirmation, and on Yes clears the photo, reloads data through
            // loadJSONFromAsset and hides the delete button. show() does not block, so the
            // clean-up below runs while the dialog is still on screen.
            case R.id.DeleteClick:
                try {

                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(this);

                    // setCancelable(false) means a back press or an outside tap cannot dismiss the
                    // dialog, so the user must choose Yes or No.
                    builder.setIcon(R.drawable.ic_warning);
                    builder.setTitle("Are You Sure?");
                    builder.setMessage("Do you want to Delete Image?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // The bitmap is cleared only when a drawable is present, and
                                    // the delete button is then hidden, so a second delete is not
                                    // offered until something shows the button again.
                                    if (img1 != null) {
                                        if (img1.getDrawable() != null) {
                                            img1.setImageBitmap(null);
                                        }
                                    }

                                    loadJSONFromAsset();

                                    DeleteClick.setVisibility(View.GONE);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    // The window animation style is set on the created dialog before show(), so it
                    // applies to the dialog's entrance.
                    alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    alert.show();

                    // The title, message and button views are looked up only after show(), because
                    // AlertDialog builds its content views when it is first shown.
                    TextView messageText = (TextView) alert.getWindow().findViewById(android.R.id.message);
                    TextView alertTitle = (TextView) alert.getWindow().findViewById(R.id.alertTitle);
                    Button btnPositive = (Button) alert.getWindow().findViewById(android.R.id.button1);
                    Button btnNegative = (Button) alert.getWindow().findViewById(android.R.id.button2);

                    // Applies the app's regular font to every text part of the dialog, replacing
                    // the platform default.
                    messageText.setTypeface(FontFactory.getFontRegular(this));
                    alertTitle.setTypeface(FontFactory.getFontRegular(this));
                    btnPositive.setTypeface(FontFactory.getFontRegular(this));
                    btnNegative.setTypeface(FontFactory.getFontRegular(this));


                    // This clean-up runs immediately, so the delete button is highlighted and all
                    // panels are closed while the confirmation is still open, whichever answer is
                    // given.
                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.selected));

                    AddTextlayoutGone();
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    OverlayImageLayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                } catch (Resources.NotFoundException r1) {
                    r1.printStackTrace();
                }
                break;


            // Text edit: opens the input dialog for the selected bubble. Only the sticker is
            // deselected, because the bubble's edit state decides whether the dialog may open.
            case R.id.EdittxtLayout:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    // Fades out an open spinner panel over 700 ms, slower than the 400 ms used by
                    // the text-entry toggle. GONE is set when the fade ends.
                    if (Spinner_Layout != null) {
                        if (Spinner_Layout.getVisibility() == View.VISIBLE) {
                            Spinner_Layout.animate()
                                    .alpha(0.0f)
                                    .setDuration(700)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            Spinner_Layout.setVisibility(View.GONE);
                                        }
                                    });

                        }
                    }

                    // The dialog opens only when a bubble exists and is in edit mode. For example,
                    // a null bubble or one with getInEdit() false shows a short "Please Select
                    // Text" snackbar on MainFrameLayout instead.
                    if (mCurrentEditTextView != null) {
                        if (mCurrentEditTextView.getInEdit()) {
                            mBubbleInputDialog.setBubbleTextView(mCurrentEditTextView);
                            mBubbleInputDialog.show();
                        } else {
                            Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Font style: closes the spinner and the shadow panel and opens the font list. The
            // text bubble stays selected so that a font chosen from the list can apply to it.
            case R.id.FontStyleClick:

                GoneShaderXYRadialVisibility();

                if (Shadow_Layer_Open != null) {
                    if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                        Shadow_Layer_Open.setVisibility(View.GONE);
                        Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                        Shadow_Layer_Open.startAnimation(anim_pop);
                    }
                }


                if (mCurrentView != null && mCurrentView.getInEdit()) {
                    mCurrentView.setInEdit(false);
                }

                if (Spinner_Layout != null) {
                    if (Spinner_Layout.getVisibility() == View.VISIBLE) {
                        Spinner_Layout.animate()
                                .alpha(0.0f)
                                .setDuration(700)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        Spinner_Layout.setVisibility(View.GONE);
                                    }
                                });

                    }
                }


                try {
                    // Opens the font list only when it is GONE, so repeated taps do not restart
                    // its slide-in.
                    if (Font_List_layout != null) {
                        if (Font_List_layout.getVisibility() == View.GONE) {
                            Font_List_layout.setVisibility(View.VISIBLE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
                            Font_List_layout.startAnimation(anim_pop);
                        }
                    }

                } catch (Resources.NotFoundException r1) {
                    r1.printStackTrace();
                }

                // The opacity and colour panels are closed after the font list opens, which keeps
                // the font and colour lists from showing at the same time.
                OpacitySeekbarLayoutGone();
                ColorListLayoutGone();

                break;

            // Colour wheel: opens a flower-style picker with density 12 and a hex edit field. On
            // OK it stores the colour and applies it to the selected text bubble.
            case R.id.Font_Choice_Color:
                try {
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    ColorPickerDialogBuilder
                            .with(context)
                            .setTitle("Choose Color")
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setPositiveButton("OK", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    // Walks allColors and skips null entries, appending each one's
                                    // upper-case hex value to a builder that is created on the
                                    // first non-null colour.
                                    if (allColors != null) {
                                        StringBuilder sb = null;
                                        for (Integer color : allColors) {
                                            if (color != null) {
                                                if (sb == null) {
                                                    sb = new StringBuilder("Color List:");
                                                }
                                                sb.append("\r\n#" + Integer.toHexString(color.intValue()).toUpperCase());
                                            }
                                        }
                                    }

                                    // The picked colour is saved before the selection check, so
                                    // Text_Color is updated even when it cannot be applied yet.
                                    Text_Color = selectedColor;

                                    // A null bubble leads to no action at all. A bubble that
                                    // exists but is not in edit mode shows a toast whose text view
                                    // gets the regular font; the toast's view is cast to
                                    // LinearLayout and its first child to TextView, so a different
                                    // toast layout would throw here.
                                    if (mCurrentEditTextView != null) {
                                        if (mCurrentEditTextView.getInEdit()) {
                                            mCurrentEditTextView.setFontColor(Text_Color);
                                        } else {
                                            Toast toast = Toast.makeText(Photo_Edit_Activity.this,
                                                    getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                            ((TextView) ((LinearLayout) toast.getView()).getChildAt(0))
                                                    .setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                            toast.show();
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                // Cancel closes the picker and leaves both Text_Color and the
                                // bubble unchanged.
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
                break;

            // Closes the font list together with the opacity and colour panels and the shadow
            // layer. It also deselects both the sticker and the text bubble, ending text styling.
            case R.id.Font_List_Close:
                try {
                    GoneShaderXYRadialVisibility();

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    OpacitySeekbarLayoutGone();

                    FontListLayoutGone();

                    ColorListLayoutGone();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Shadow: closes the colour list, then slides the shadow panel in. The shadow and
            // colour panels never stay open together, and the text bubble keeps its selection so
            // the shadow can apply to it.
            case R.id.TextShadowClick:
                try {
                    try {
                        GoneShaderXYRadialVisibility();

                        if (mCurrentView != null && mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }
                        ColorListLayoutGone();
                        // If the colour list is still VISIBLE after ColorListLayoutGone, it is
                        // hidden here with a slide-out animation.
                        if (Color_List_layout != null) {
                            if (Color_List_layout.getVisibility() == View.VISIBLE) {
                                Color_List_layout.setVisibility(View.GONE);
                                Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                Color_List_layout.startAnimation(anim_pop);
                            }
                        }

                        // Opens the shadow panel only when it is GONE, so a repeated tap leaves it
                        // open and does not restart the animation.
                        if (Shadow_Layer_Open != null) {
                            if (Shadow_Layer_Open.getVisibility() == View.GONE) {
                                Shadow_Layer_Open.setVisibility(View.VISIBLE);
                                Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
                                Shadow_Layer_Open.startAnimation(anim_pop);
                            }
                        }

                    } catch (Resources.NotFoundException r1) {
                        r1.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Text colour: the reverse of the shadow branch. It slides the shadow panel out, then
            // opens the colour list, keeping the text bubble selected.
            case R.id.TextColorClick:
                try {
                    try {
                        GoneShaderXYRadialVisibility();
                        if (mCurrentView != null && mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }

                        if (Shadow_Layer_Open != null) {
                            if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                Shadow_Layer_Open.setVisibility(View.GONE);
                                Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                Shadow_Layer_Open.startAnimation(anim_pop);
                            }
                        }

                        // The colour-list helper runs just before the GONE check below, so the
                        // list ends up freshly opened with its slide-in animation.
                        ColorListLayoutGone();

                        if (Color_List_layout != null) {
                            if (Color_List_layout.getVisibility() == View.GONE) {
                                Color_List_layout.setVisibility(View.VISIBLE);
                                Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
                                Color_List_layout.startAnimation(anim_pop);
                            }
                        }

                    } catch (Resources.NotFoundException r1) {
                        r1.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Closes the colour and opacity panels and clears both selections. Unlike
            // Font_List_Close, it leaves the shadow layer and the shader sub-seekbars as they are.
            case R.id.Color_List_Close:
                try {
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    OpacitySeekbarLayoutGone();

                    ColorListLayoutGone();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Canvas tap: closes the shader sub-seekbars, the shadow layer, the text panels and
            // the styling lists, clears both selections and resets every toolbar button to
            // R.color.normal.
            case R.id.MainFrameLayout:
                try {

                    // For each of the four sub-panels, a VISIBLE one is hidden, otherwise the
                    // shadow layer is hidden. For example, with only X visible, X slides out and
                    // the ShadowColorVisibility check then hides the shadow layer on the same tap.
                    // The shadow layer survives only when every non-null sub-panel is visible.
                    if (X_Position_Seekbar != null) {
                        if (X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            X_Position_Seekbar.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            X_Position_Seekbar.startAnimation(anim_pop);
                        } else {
                            if (Shadow_Layer_Open != null) {
                                if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                    Shadow_Layer_Open.setVisibility(View.GONE);
                                    Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                    Shadow_Layer_Open.startAnimation(anim_pop);
                                }
                            }
                        }

                    }

                    if (ShadowColorVisibility != null) {
                        if (ShadowColorVisibility.getVisibility() == View.VISIBLE) {
                            ShadowColorVisibility.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            ShadowColorVisibility.startAnimation(anim_pop);
                        } else {
                            if (Shadow_Layer_Open != null) {
                                if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                    Shadow_Layer_Open.setVisibility(View.GONE);
                                    Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                    Shadow_Layer_Open.startAnimation(anim_pop);
                                }
                            }
                        }

                    }

                    if (Y_Position_Seekbar != null) {
                        if (Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Y_Position_Seekbar.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            Y_Position_Seekbar.startAnimation(anim_pop);
                        } else {
                            if (Shadow_Layer_Open != null) {
                                if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                    Shadow_Layer_Open.setVisibility(View.GONE);
                                    Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                    Shadow_Layer_Open.startAnimation(anim_pop);
                                }
                            }
                        }
                    }

                    if (Radial_Position_Seekbar != null) {
                        if (Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Radial_Position_Seekbar.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            Radial_Position_Seekbar.startAnimation(anim_pop);
                        } else {
                            if (Shadow_Layer_Open != null) {
                                if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                    Shadow_Layer_Open.setVisibility(View.GONE);
                                    Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                    Shadow_Layer_Open.startAnimation(anim_pop);
                                }
                            }
                        }
                    }

                    // The overlay seekbar is closed here only when the overlay image panel is not
                    // visible. OverlayImageLayout and AddTextlayout are read without null checks.
                    GoneEdittextLayout();

                    if (OverlayImageLayout.getVisibility() != View.VISIBLE) {
                        OverlaySeekbarLayoutGone();
                    }

                    // The add-text panel is hidden directly with a slide-out animation when
                    // visible, rather than through the helper used by the toolbar branches.
                    if (AddTextlayout.getVisibility() == View.VISIBLE) {
                        AddTextlayout.setVisibility(View.GONE);
                        Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                        AddTextlayout.startAnimation(anim_pop);
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    // With no tool active after a canvas tap, all seven buttons go back to
                    // R.color.normal.
                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    // Closes the remaining styling panels last, after the selection and highlight
                    // reset.
                    OpacitySeekbarLayoutGone();
                    FontListLayoutGone();

                    ColorListLayoutGone();

                    OverlaySeekbarLayoutGone();

                } catch (Resources.NotFoundException r1) {
                    r1.printStackTrace();
                }
                break;
        }
    }
}
