/*
 * Runs the photo-frame editing screen: it looks up the editing views, registers this activity as
 * their click listener, and opens or closes the side panels for text, color, font, overlay and
 * sticker opacity. Three toggle methods keep at most one of the X, Y and radial shadow seek bar
 * panels open and highlight the matching button. The shadow values held in fields (blur, X, Y,
 * color) are pushed to the selected bubble text through SetShadar. Saving first closes every panel
 * and clears edit mode on the current sticker and text. It asks for confirmation only when
 * CurrantImageCount equals AddImageCount, and a confirmed save shows a progress dialog and calls
 * SDCardStoreImage one second later.
 */
package com.calterix.smarttvphotoframes;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.calterix.smarttvphotoframes.RecyclerItemClick.RecyclerItemClickListener;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;
import java.util.ArrayList;
import java.util.List;

/**
 * Editing activity that owns every panel and toolbar button on the frame screen and handles their
 * clicks itself, since it implements View.OnClickListener.
 */
public class Photo_Edit_Activity extends BaseActivity implements View.OnClickListener {

    protected VerticalColorSeekBar TextColorChoice;
    private RecyclerView recycler_view_FontColor;
    RecyclerView recyclerview_Color;
    private List<ColorCode> colorCodes;
    private int Shadow_Color;
    /**
     * Sticker currently tracked for editing. It is static, so there is one per process rather than
     * one per activity instance, and any class can reach it without an instance.
     * SavecardGoneLayout clears its edit state before saving.
     */
    public static StickerView_Resize mCurrentView;
    /**
     * Text bubble that shadow color picks are applied to, and only while its getInEdit() returns
     * true.
     */
    public static BubbleTextView mCurrentEditTextView;
    /**
     * Compared with AddImageCount before saving: the confirm dialog appears only when the two are
     * equal. Both start at 0, so they match until one of them changes.
     */
    private int CurrantImageCount = 0;
    private int AddImageCount = 0;
    /*==========================Shader Variable=============================================*/
    private int Radial_Bur_Value = (int) 2;
    private float Y_Value = 2;
    private float X_Value = 2;
    FrameLayout MainFrameLayout;
    ImageView SelectedImageFrames, OverlayImageView;
    /**
     * Static, so other classes can show or hide these layouts directly. GetId and OpacityStickerID
     * must assign them before SavecardGoneLayout reads AddTextlayout.
     */
    public static RelativeLayout AddTextlayout, StickerOpacitylayout;
    RelativeLayout Back_Activity, OverlayImageLayout, OverlaySeekbarLayout, Spinner_Layout, Font_List_layout, Color_List_layout;
    public static LinearLayout QuotesClick, AddStickerClick;
    LinearLayout CameraSelectClick, BackgroundClick, AddTextClick, OverlayClick, DeleteClick, TextShadowClick, TextColorClick, FontStyleClick, AddTextEdittext, EdittxtLayout, Font_List_Close, Color_List_Close, Bold_Click, Italic_Click, Bold_Italic_Click, Normal_Click, Serif_Style_Click, Sans_Serif_Click, Monospace_Click;
    private LinearLayout Font_Choice_Color;
    CardView card_view_SelectedImage;
    private ImageView Image_Spinner, Crear_Edittext;
    ImageView Image_Ritetion_Othre_Font;
    TextView Set_Font_Name, Font_nameAnd_Style, Other_FOnt_TV;
    private Button Done_Add_Text;
    private EditText Edittext_Input;
    /**
     * Kept as a field so the animation loads inside the shader methods can use it.
     */
    private Context context = this;
    /**
     * Shader panels and their four selector buttons. Every shader method null-checks the seek bar
     * panels before touching them.
     */
    private LinearLayout X_Position_Seekbar, Y_Position_Seekbar, Radial_Position_Seekbar, X_Positiom_Click, Y_Positiom_Click, Radial_Positiom_Click, Shadow_Color_Click;
    VerticalSeekBar OpacitySticker, OverlaySeekbar;

    /**
     * Fills recyclerview_Color with getColorList() in a two-column vertical grid. If the list is
     * empty, the recycler gets no adapter or click listener. A click always stores the picked
     * color in Shadow_Color, even when no text is selected, so the next shadow change uses it.
     */
    private void SetColorRecycleview() throws Exception {
        colorCodes = new ArrayList<>();
        colorCodes = getColorList();
        if (colorCodes.size() > 0) {
            Color_Adapter adapter = new Color_Adapter(this, colorCodes);
            adapter.notifyDataSetChanged();
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            recyclerview_Color.setLayoutManager(mGridLayoutManager);
            recyclerview_Color.setHasFixedSize(true);
            recyclerview_Color.setAdapter(adapter);
            recyclerview_Color.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes colorCodes, the same list handed to the adapter, so
                    // grid positions and list entries line up.
                    ColorCode color = colorCodes.get(position);
                    Shadow_Color = color.getColorCode();
                    // With no text bubble in edit mode, the color is only remembered; nothing is
                    // redrawn.
                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.SetShadar(Radial_Bur_Value, X_Value, Y_Value, Shadow_Color);
                    }
                }
            }));
        }
    }

    /*==================================================Layout Visibility for shader=================================*/

    private void Radial_Layout_Shador_Visibility() throws Exception {
        // Toggles the radial blur panel. If it is gone, it slides in with left_to_right and only
        // the radial button gets the selected color. Otherwise it slides out and all four buttons
        // return to normal. Either way, any open X or Y panel is then closed. Example: with X
        // open, tapping radial shows radial and hides X.
        try {
            if (Radial_Position_Seekbar != null) {
                if (Radial_Position_Seekbar.getVisibility() == View.GONE) {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.selected));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Position_Seekbar.setVisibility(View.VISIBLE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                    Radial_Position_Seekbar.startAnimation(slideX);
                } else {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Radial_Position_Seekbar.startAnimation(slideX);
                }
                // Runs in both branches, so opening or closing the radial panel never leaves a
                // second shader panel visible.
                if (X_Position_Seekbar != null && X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    X_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    X_Position_Seekbar.startAnimation(slideX);
                }
                if (Y_Position_Seekbar != null && Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Y_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Y_Position_Seekbar.startAnimation(slideX);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Y-offset counterpart of the radial toggle. It shows or hides Y_Position_Seekbar with the
     * same animations and highlight rule, then closes the radial and X panels if they are open.
     * Only the Y button gets the selected color, and only when the panel is opening.
     */
    private void Y_Layout_Shador_Visibility() throws Exception {
        try {
            if (Y_Position_Seekbar != null) {
                if (Y_Position_Seekbar.getVisibility() == View.GONE) {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.selected));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Position_Seekbar.setVisibility(View.VISIBLE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                    Y_Position_Seekbar.startAnimation(slideX);
                } else {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Y_Position_Seekbar.startAnimation(slideX);
                }
                // Closing the other two panels here keeps the rule that at most one shader seek
                // bar panel is visible at a time.
                if (Radial_Position_Seekbar != null && Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Radial_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Radial_Position_Seekbar.startAnimation(slideX);
                }
                if (X_Position_Seekbar != null && X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    X_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    X_Position_Seekbar.startAnimation(slideX);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * X-offset counterpart of the other toggles. Here the panel becomes visible before the buttons
     * are recolored, but both happen in the same UI pass, so the order has no visible effect. The
     * Y and radial panels are closed afterwards.
     */
    private void X_Layout_Shador_Visibility() throws Exception {
        try {
            if (X_Position_Seekbar != null) {
                if (X_Position_Seekbar.getVisibility() == View.GONE) {
                    X_Position_Seekbar.setVisibility(View.VISIBLE);
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.selected));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                    X_Position_Seekbar.startAnimation(slideX);
                } else {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    X_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    X_Position_Seekbar.startAnimation(slideX);
                }
                // Same cleanup as the other toggles: close whichever sibling panel is still open.
                if (Y_Position_Seekbar != null && Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Y_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Y_Position_Seekbar.startAnimation(slideX);
                }
                if (Radial_Position_Seekbar != null && Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Radial_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Radial_Position_Seekbar.startAnimation(slideX);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /*==================================================Save card selactd layout Visibility ========================*/

    private void SavecardGoneLayout() throws Exception {
        // Prepares the screen for saving. It hides the text entry, the add-text panel and every
        // list, opacity and overlay panel, drops edit mode on the current sticker and text, and
        // resets all seven toolbar buttons to the normal color. Only then does it decide between
        // the confirm dialog and a warning toast.
        try {
            GoneEdittextLayout();
            // The overlay seek bar is hidden early when its image panel is not showing. Both
            // overlay layouts are hidden again unconditionally further down.
            if (OverlayImageLayout.getVisibility() != View.VISIBLE) {
                OverlaySeekbarLayoutGone();
            }
            // The animation is started after the layout is set to GONE, so the slide-out still
            // plays on the hidden view.
            if (AddTextlayout.getVisibility() == View.VISIBLE) {
                AddTextlayout.setVisibility(View.GONE);
                Animation slidetext = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                AddTextlayout.startAnimation(slidetext);
            }

            // Takes the sticker and the text out of edit mode so neither stays selected when the
            // frame is saved. Each is checked for null first because either may not exist yet.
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
            DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));
            OpacitySeekbarLayoutGone();
            FontListLayoutGone();
            ColorListLayoutGone();
            OverlayImageLayoutGone();
            OverlaySeekbarLayoutGone();
            try {
                // Example: with both counts at 0, the save dialog opens. With AddImageCount 2 and
                // CurrantImageCount 1, a short toast is shown instead and nothing is saved.
                if (CurrantImageCount == AddImageCount) {
                    Save_Card();
                } else {
                    Toast toast = Toast.makeText(this, "Please Selet Image", Toast.LENGTH_SHORT);
                    // Restyles the default toast text with the regular app font by taking the
                    // first child of the toast's LinearLayout view.
                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                    v.setTypeface(FontFactory.getFontRegular(this));
                    toast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the text-entry views only. No click listeners are attached here, and a failed
     * lookup is printed rather than thrown.
     */
    private void AddTextID() throws Exception {
        try {
            Spinner_Layout = (RelativeLayout) findViewById(R.id.Spinner_Layout);
            Edittext_Input = (EditText) findViewById(R.id.edittext_Input);
            Image_Spinner = (ImageView) findViewById(R.id.Image_Spinner);
            Crear_Edittext = (ImageView) findViewById(R.id.Crear_edittext);
            Done_Add_Text = (Button) findViewById(R.id.Done_Add_Text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the text color views, then hands the recycler to TextList_Color_Selet and the
     * vertical color bar to VerticalColorSeekBar_GetColor. The lookups must come before those
     * calls, because the helpers receive the found views. Any exception stops the remaining steps
     * and is only printed.
     */
    private void FontColorId() throws Exception {
        try {
            TextColorChoice = (VerticalColorSeekBar) findViewById(R.id.TextColorChoice);
            Color_List_layout = (RelativeLayout) findViewById(R.id.Color_List_layout);
            Font_Choice_Color = (LinearLayout) findViewById(R.id.Font_Choice_Color);
            Color_List_Close = (LinearLayout) findViewById(R.id.Color_List_Close);
            recycler_view_FontColor = (RecyclerView) findViewById(R.id.recycler_view_FontColor);
            TextList_Color_Selet(recycler_view_FontColor);
            Font_Choice_Color.setOnClickListener(this);
            Color_List_Close.setOnClickListener(this);
            VerticalColorSeekBar_GetColor(TextColorChoice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the overlay seek bar and its layout, then passes the seek bar to OverlayLayoutSeekbar
     * so it is wired only after the lookup.
     */
    private void OpacityImageLayoutID() throws Exception {
        try {
            OverlaySeekbar = (VerticalSeekBar) findViewById(R.id.OverlaySeekbar);
            OverlaySeekbarLayout = (RelativeLayout) findViewById(R.id.OverlaySeekbarLayout);
            OverlayLayoutSeekbar(OverlaySeekbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the font list panel and its style and family buttons. Only Font_List_Close gets
     * this activity as a click listener in this method.
     */
    private void FontListId() throws Exception {
        try {
            Font_List_Close = (LinearLayout) findViewById(R.id.Font_List_Close);
            Font_List_layout = (RelativeLayout) findViewById(R.id.Font_List_layout);
            Set_Font_Name = (TextView) findViewById(R.id.Set_Font_Name);
            Font_nameAnd_Style = (TextView) findViewById(R.id.Font_nameAnd_Style);
            Font_List_Close.setOnClickListener(this);
            Bold_Click = (LinearLayout) findViewById(R.id.Bold_Click);
            Italic_Click = (LinearLayout) findViewById(R.id.Italic_Click);
            Bold_Italic_Click = (LinearLayout) findViewById(R.id.Bold_Italic_Click);
            // The Normal_Click field is bound to the view id Normal_Italic_Click.
            Normal_Click = (LinearLayout) findViewById(R.id.Normal_Italic_Click);
            Serif_Style_Click = (LinearLayout) findViewById(R.id.Serif_Style_Click);
            Sans_Serif_Click = (LinearLayout) findViewById(R.id.Sans_Serif_Click);
            Monospace_Click = (LinearLayout) findViewById(R.id.Monospace_Click);
            Image_Ritetion_Othre_Font = (ImageView) findViewById(R.id.Image_Ritetion_Othre_Font);
            Other_FOnt_TV = (TextView) findViewById(R.id.Other_FOnt_TV);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the main frame views and the toolbar, and registers this activity as the click
     * listener on each toolbar button, the text-tool buttons and MainFrameLayout. It also assigns
     * the static AddTextlayout, which SavecardGoneLayout reads later. If a lookup returns null,
     * the next setOnClickListener throws, and the remaining wiring is skipped with only a printed
     * trace.
     */
    private void GetId() throws Exception {
        try {
            SelectedImageFrames = (ImageView) findViewById(R.id.SelectedImageFrames);
            OverlayImageView = (ImageView) findViewById(R.id.OverlayImageView);
            MainFrameLayout = (FrameLayout) findViewById(R.id.MainFrameLayout);
            card_view_SelectedImage = (CardView) findViewById(R.id.card_view_SelectedImage);
            CameraSelectClick = (LinearLayout) findViewById(R.id.CameraSelectClick);
            BackgroundClick = (LinearLayout) findViewById(R.id.BackgroundClick);
            AddTextClick = (LinearLayout) findViewById(R.id.AddTextClick);
            QuotesClick = (LinearLayout) findViewById(R.id.QuotesClick);
            AddStickerClick = (LinearLayout) findViewById(R.id.AddStickerClick);
            OverlayClick = (LinearLayout) findViewById(R.id.OverlayClick);
            DeleteClick = (LinearLayout) findViewById(R.id.DeleteClick);

            AddTextEdittext = (LinearLayout) findViewById(R.id.AddTextEdittext);
            EdittxtLayout = (LinearLayout) findViewById(R.id.EdittxtLayout);
            TextColorClick = (LinearLayout) findViewById(R.id.TextColorClick);
            TextShadowClick = (LinearLayout) findViewById(R.id.TextShadowClick);
            FontStyleClick = (LinearLayout) findViewById(R.id.FontStyleClick);
            AddTextEdittext.setOnClickListener(this);
            TextColorClick.setOnClickListener(this);
            TextShadowClick.setOnClickListener(this);
            FontStyleClick.setOnClickListener(this);
            EdittxtLayout.setOnClickListener(this);
            Back_Activity = (RelativeLayout) findViewById(R.id.Back_Activity);
            AddTextlayout = (RelativeLayout) findViewById(R.id.AddTextlayout);
            MainFrameLayout.setOnClickListener(this);
            CameraSelectClick.setOnClickListener(this);
            BackgroundClick.setOnClickListener(this);
            AddTextClick.setOnClickListener(this);
            QuotesClick.setOnClickListener(this);
            AddStickerClick.setOnClickListener(this);
            OverlayClick.setOnClickListener(this);
            DeleteClick.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the sticker opacity seek bar and its static layout, then passes the seek bar to
     * OpacityLayoutSeekbar.
     */
    private void OpacityStickerID() throws Exception {
        try {
            OpacitySticker = (VerticalSeekBar) findViewById(R.id.OpacitySticker);
            StickerOpacitylayout = (RelativeLayout) findViewById(R.id.StickerOpacitylayout);
            OpacityLayoutSeekbar(OpacitySticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public helper that slides out whichever shader panels are visible. Unlike the toggle
     * methods, it leaves the four selector button colors unchanged and never opens a panel.
     */
    public void GoneShaderXYRadialVisibility() {
        try {
            if (X_Position_Seekbar != null) {
                if (X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    X_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    X_Position_Seekbar.startAnimation(slideX);
                }
            }
            if (Y_Position_Seekbar != null) {
                if (Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Y_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Y_Position_Seekbar.startAnimation(slideX);
                }
            }
            if (Radial_Position_Seekbar != null) {
                if (Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Radial_Position_Seekbar.setVisibility(View.GONE);
                    Animation slideX = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Radial_Position_Seekbar.startAnimation(slideX);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /*==================================================Save Card Dialog======================================================================================*/

    private void Save_Card() throws Exception {
        // Shows a Yes/No confirmation dialog for saving. On Yes, it shows the progress dialog and
        // posts SDCardStoreImage through a Handler with a 1000 ms delay. The no-argument Handler
        // binds to the looper of the thread that clicked, the UI thread, so the save also runs
        // there once the progress dialog is visible.
        try {
            AlertDialog show = new AlertDialog.Builder(Photo_Edit_Activity.this).setIcon(R.drawable.ic_warning).setTitle("Are you sure..?").setMessage("Do you want to save this frame?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    showProgressDialog();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SDCardStoreImage();
                        }
                    }, 1000);
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The No button only cancels the dialog, so nothing is saved.
                    dialog.cancel();
                    dialog.cancel();
                }
            }).show();

            // The window animation is set after the dialog is shown, and the dialog text is then
            // restyled. Message, title and both buttons are found by their framework and support
            // ids; button1 is the positive Yes button and button2 is the negative No button.
            show.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            TextView textView = (TextView) show.getWindow().findViewById(android.R.id.message);
            TextView alertTitle = (TextView) show.getWindow().findViewById(R.id.alertTitle);
            Button button1 = (Button) show.getWindow().findViewById(android.R.id.button1);
            Button button2 = (Button) show.getWindow().findViewById(android.R.id.button2);
            // Applies the app's regular font to all four dialog text views so the dialog matches
            // the toast style.
            textView.setTypeface(FontFactory.getFontRegular(this));
            alertTitle.setTypeface(FontFactory.getFontRegular(this));
            button1.setTypeface(FontFactory.getFontRegular(this));
            button2.setTypeface(FontFactory.getFontRegular(this));
            show.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
