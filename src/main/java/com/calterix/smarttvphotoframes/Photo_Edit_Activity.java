/*
 * The photo-editing screen: onCreate sets up crash reporting, resets the static view lists, binds
 * views through the helper methods and gives every label the regular typeface. After a 1.5 second
 * delay it reads the "index" extra and starts loading frames, fonts, and background and overlay
 * thumbnails, or sends the user back to HomeActivity when no extras arrived. Static fields such as
 * mCurrentView, mCurrentEditTextView, mViews and the shared layouts are reachable from other
 * classes, so only one editing screen's state is live at a time. Image slots with ids 1 to 4 open
 * the gallery, and the GPUImage save listener reads the filtered picture back before passing it
 * on.
 */
package com.calterix.smarttvphotoframes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calterix.smarttvphotoframes.Adapter_List.BackgroundFrameAdapter;
import com.calterix.smarttvphotoframes.Adapter_List.OverlayFrameAdapter;
import com.calterix.smarttvphotoframes.Class.Font_Styles;
import com.calterix.smarttvphotoframes.Class.FramesClass;
import com.calterix.smarttvphotoframes.Filter_Adapter.FilterStringClass;
import com.calterix.smarttvphotoframes.Filter_Adapter.RecyclerViewAdapter;
import com.calterix.smarttvphotoframes.Filter_Class.GPUImageFilterTools;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleInputDialog;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;
import com.yalantis.ucrop.view.UCropView;

import io.fabric.sdk.android.Fabric;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Photo_Edit_Activity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Holds the activity itself; it is set at construction, so it is usable before onCreate runs.
     */
    private Context context = this;
    private String TAG = Photo_Edit_Activity.class.getSimpleName();
    /**
     * Static, so it outlives this instance; the back button uses it to take the selected sticker
     * out of edit mode.
     */
    public static StickerView_Resize mCurrentView;
    /**
     * Recreated in every onCreate, so views tracked by an earlier instance of this screen are
     * dropped when a new one starts.
     */
    public static ArrayList<View> mViews;
    /**
     * Package-visible and static like mViews, and also reset to an empty list in onCreate.
     */
    static ArrayList<View> mViews_Image;
    InterstitialAd mInterstitialAd;
    // Photo Edit Button
    RelativeLayout Back_Activity, Exit_Activity;
    private TextView TextTV, ColorTV, FontStyleTV, ShadowTV, EdittextTV,
            OpacityTv, X_PositionTV, Y_PostionTV, RadialTVBlur, ColorTVS,
            text_topX, text_ButtomX, color_Set,
            text_top, text_Buttom, BlurTitle, BGTV, AddtextviewTV, QuotesTV,
            StickerTV, OverlayTV, DeleteTV,
            BoldTV, ItalicTV, Bold_ItalicTV, NormalTV,
            MonospaceTV, SansSerifTV, SerifStyleTV, TExtColorTV,
            ShadowColorTV;
    private ImageView Crear_Edittext, Daynamic_image;
    protected VerticalColorSeekBar TextColorChoice;
    private VerticalColorSeekBar ShadowColorVartical;

    /**
     * Starts false.
     */
    private boolean AddImageFrame = false;
    private List<FramesClass> ThumOverlayArray, ThumBackgroundArray;
    private BackgroundFrameAdapter adapterBackgroundThumb;
    private OverlayFrameAdapter adapteroverlay;
    private RecyclerViewAdapter adapterfilter;
    private List<FilterStringClass> arrayList_filter;
    private InputStream IStream_frames;
    private Uri OutputURI;
    private ProgressDialog pDialog;
    /**
     * Created during construction on the main thread, so runnables posted to it, such as the
     * delayed loader in onCreate, run on the UI thread and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Name given to the cropped image file.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    private long time;
    // GridView Color Setting
    public static int defaultColor, TransparntImageid;
    private GridView Text_Color_Glidview;
    private List<ColorCode> colorCodes, colorTextCodes;
    private ImageView ImgJsonCreate;
    private RelativeLayout JsonImagePositionLayout;

    // Public Static
    public static LinearLayout QuotesClick, AddStickerClick;
    private String outputUriString;
    /**
     * Holds the same value, 1, as REQUEST_SELECT_PICTURE.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Records which image slot, 1 to 4, started the last gallery pick; it is set before
     * pickFromGallery so the result can be matched to the right ImageView.
     */
    private int flag;
    private ImageView img1, img2, img3, img4, Image_Spinner;
    /**
     * Request code for the gallery pick; equal to RESULT_LOAD_IMAGE, so a result with code 1
     * cannot be told apart by code alone.
     */
    private static final int REQUEST_SELECT_PICTURE = 1;

    /**
     * Static handle to the text bubble being edited; the back button clears its edit state when it
     * is non-null.
     */
    public static BubbleTextView mCurrentEditTextView;
    /**
     * Created in onCreate; its completion callback writes the typed text into the BubbleTextView
     * it was shown for.
     */
    public static BubbleInputDialog mBubbleInputDialog;
    // Click Button Variable
    LinearLayout BackgroundClick, Monospace_Click, Color_List_Close,
            CameraSelectClick, Sans_Serif_Click, Bold_Click, Italic_Click,
            DeleteClick, OverlayClick, Font_List_Close, TextShadowClick,
            Serif_Style_Click, Bold_Italic_Click, TextColorClick,
            Normal_Click, FontStyleClick, EdittxtLayout, AddTextClick;
    private LinearLayout Shadow_Color_Click, FontShadowColorClick;
    // X Y Positon Click Layout
    private LinearLayout X_Position_Seekbar, Y_Position_Seekbar, Font_Choice_Color, X_Positiom_Click,
            Y_Positiom_Click, Radial_Positiom_Click, Radial_Position_Seekbar;
    private RelativeLayout Save_Card_Click, Back_ShadowColorLayout, ShadowColorVisibility;
    private VerticalSeekBar X_Position_Seek_Process, Y_Position_Seek_Process,
            Radial_Position_Seek_Process;
    RelativeLayout Spinner_Layout, Shadow_Layer_Open, Color_List_layout,
            Back_ActivityFilter;
    public static RelativeLayout StickerOpacitylayout;
    public static RelativeLayout AddTextlayout;
    LinearLayout AddTextEdittext;
    RecyclerView Overlayrecycler_view, recyclerviewFilter,
            Backgroundrecycler_view;
    RelativeLayout OverlayImageLayout, BackgroundImageLayout;
    GPUImageFilter mFilter;
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    GPUImageView img_filter;
    UCropView uCropView;
    public static FrameLayout Frames_layout_View;
    FrameLayout MainFrameLayout, FrameLayoutGPUImageLibrary;
    /**
     * Half a second.
     */
    private static final long ADMOB_LENGTH_MILLISECONDS = 500;
    RecyclerView recyclerview_Color;
    private Button Done_Add_Text;
    private EditText Edittext_Input;
    private int Text_Color;
    ImageView OverlayImageView;
    VerticalSeekBar FilterImageSeekBar, OverlaySeekbar, OpacitySticker;
    TextView Font_nameAnd_Style, Other_FOnt_TV;
    RelativeLayout OverlaySeekbarLayout;
    private AlertDialog dialogfilter;
    private AlertDialog.Builder alertFilter;
    private int F_HEIGHT, F_WIDTH, Shadow_Color;
    TextView OverlayVlaue;
    RelativeLayout Font_List_layout;
    ImageView Image_Ritetion_Othre_Font;
    CardView card_view_SelectedImage;
    private CardView card_view_Filter;
    ImageView SelectedImageFrames;
    TextView Set_Font_Name;
    private RecyclerView recycler_view_FontColor, Font_Style_RecyclerView;
    private String[] Font_Name_List;
    private List<Font_Styles> AList_Font;
    /**
     * Starts at 2.
     */
    private int Radial_Bur_Value = 2;
    /**
     * Both offsets start at 2.
     */
    private float Y_Value = 2, X_Value = 2;
    private Typeface[] Font_List_All_Font;
    /**
     * Both counters start at 0.
     */
    private int CurrantImageCount = 0;
    private int AddImageCount = 0;
    RelativeLayout DoneEffect;
    private boolean mGameIsInProgress;
    private long mTimerMilliseconds;
    private AdView mAdView;
    private CountDownTimer mCountDownTimer;
    private int layoutGone = 0;
    static RelativeLayout Daynamic_Layout;
    /**
     * Filled from the "index" string extra inside the delayed loader, so it stays null for the
     * first 1500 ms after onCreate.
     */
    private String Selected_ID;

    // Image slots carry the ids 1 to 4; a click remembers the slot and opens the gallery
    View.OnClickListener btnclick = new View.OnClickListener() {
        // The ids are compared as the literals 1 to 4, so only views given those ids in code reach
        // a gallery pick; any other id falls through to default and does nothing.
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case 1:
                        flag = 1;
                        // Looks the clicked view up again by its id in the activity's hierarchy;
                        // if several views share that id, the first one found is stored.
                        img1 = (ImageView) findViewById(v.getId());
                        pickFromGallery();
                        break;
                    case 2:
                        flag = 2;
                        img2 = (ImageView) findViewById(v.getId());
                        pickFromGallery();
                        break;
                    case 3:
                        flag = 3;
                        img3 = (ImageView) findViewById(v.getId());
                        pickFromGallery();
                        break;
                    case 4:
                        flag = 4;
                        img4 = (ImageView) findViewById(v.getId());
                        pickFromGallery();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A failure while handling the click is only printed, so the tap has no visible
                // effect.
                e.printStackTrace();
            }
        }
    };

    /**
     * Called once GPUImageView has written the filtered picture; the saved Uri is the only link
     * back to the result.
     */
    GPUImageView.OnPictureSavedListener picSaveListener = new GPUImageView.OnPictureSavedListener() {
        @Override
        public void onPictureSaved(Uri uri) {
            try {
                // Decodes the full saved image through the content resolver; a Uri that cannot be
                // opened throws and lands in the catch below.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // FilterEffectDone is reached only with a decoded bitmap; a null decode is skipped
                // silently.
                if (bitmap != null) {
                    FilterEffectDone(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds views first, then defers data loading by 1500 ms behind a progress dialog, and finally
     * wires the back, exit and save buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_edit_activity);
        getSupportActionBar().hide();
        try {
            // Crashlytics is started with debuggable(true) for every build of this screen.
            Fabric.with(new Fabric.Builder(Photo_Edit_Activity.this)
                    .kits(new Crashlytics()).debuggable(true).build());
            // Both values are static, so other classes read them once this line has run.
            TransparntImageid = R.drawable.textimage_trans;
            defaultColor = getResources().getColor(R.color.pink_pressed);
            mViews = new ArrayList<>();
            AList_Font = new ArrayList<>();
            ThumBackgroundArray = new ArrayList<>();
            mViews_Image = new ArrayList<>();
            ThumOverlayArray = new ArrayList<>();
            mBubbleInputDialog = new BubbleInputDialog(this);
            mBubbleInputDialog
                    .setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
                        @Override
                        public void onComplete(View v, String content) {
                            ((BubbleTextView) v).setText(content);
                        }
                    });
            SetAdd();

            JsonImagePositionLayout = (RelativeLayout)
                    findViewById(R.id.JsonImagePositionLayout);
            // Exit and Save
            Exit_Activity = (RelativeLayout)
                    findViewById(R.id.Exit_Activity);
            Save_Card_Click = (RelativeLayout)
                    findViewById(R.id.Save_Card_Click);
            Frames_layout_View = (FrameLayout)
                    findViewById(R.id.Frames_layout_View);
            // These binders run before FontStyleApply because it sets typefaces on fields it does
            // not look up itself, such as Set_Font_Name and Other_FOnt_TV; if they are still null
            // there, the first null stops all later typeface calls.
            FontColorId();
            FontListId();
            GetId();
            OpacityImageLayoutID();
            OpacityStickerID();
            AddTextID();
            ShadowLayoutID();
            Overlayrecycler_view = (RecyclerView) findViewById(R.id.Overlayrecycler_view);
            OverlayImageLayout = (RelativeLayout) findViewById(R.id.OverlayImageLayout);
            Backgroundrecycler_view = (RecyclerView) findViewById(R.id.Backgroundrecycler_view);
            BackgroundImageLayout = (RelativeLayout) findViewById(R.id.BackgroundImageLayout);
            // Shown here and hidden only in the branch that found extras; the other branch
            // finishes the activity instead.
            showProgressDialog();
            FontStyleApply();
            // Runs on the main thread through handler, so it may build adapters and touch views
            // directly.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getIntent().getExtras() != null) {
                            Intent i = getIntent();
                            // Expects an "index" string extra whenever any extras are present.
                            Selected_ID = i.getStringExtra("index").toString();
                            // A substring test, so any resource value containing "Yes" picks the
                            // JSON frame loader; for example "Yes" runs PrepareDataFrames and "No"
                            // runs PrepareDataBackgroundFrames.
                            if (getResources().getString(R.string.UseJsonFile).contains("Yes")) {
                                new PrepareDataFrames().execute();
                            } else {
                                new PrepareDataBackgroundFrames().execute();
                            }
                            Prepare_Font_Style();
                            LoadImageBackground(Backgroundrecycler_view);
                            LoadImageOverlay(Overlayrecycler_view);
                            Font_List();
                            // execute() returns at once, so the dialog is hidden without waiting
                            // for the frame task to finish.
                            hideProgressDialog();
                        } else {
                            try {
                                // Home is started and this activity finished before the toast
                                // appears; the toast uses the application context chain, so it
                                // still shows after finish.
                                startActivity(new Intent(Photo_Edit_Activity.this, HomeActivity.class));
                                finish();
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, "Image Not Found ", Toast.LENGTH_SHORT);
                                // Assumes the default toast view is a LinearLayout whose first
                                // child is the message TextView; any other layout throws and is
                                // caught below, so the toast is not shown.
                                LinearLayout group = (LinearLayout) toast.getView();
                                TextView messageTextView = (TextView) group.getChildAt(0);
                                messageTextView.setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The 1500 ms delay lets the progress dialog and bound views appear before the loaders
            // start.
            handler.postDelayed(r, 1500);
            // Back_Activity is bound by one of the helper calls above, as it is not looked up in
            // onCreate itself.
            Back_Activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The text input layout is hidden first, then both the sticker and the text
                    // bubble leave edit mode, and only then BackToGoneLayout runs, so it sees no
                    // view still in edit mode.
                    GoneEdittextLayout();
                    if (mCurrentView != null) {

                        // Only a sticker that is in edit mode is changed; one not in edit mode
                        // keeps its state.
                        if (mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                    if (mCurrentEditTextView != null) {
                        if (mCurrentEditTextView.getInEdit()) {
                            mCurrentEditTextView.setInEdit(false);
                        }
                    }
                    BackToGoneLayout();
                }
            });
            // Leaving goes through ExitActivity rather than finishing directly.
            Exit_Activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ExitActivity();
                }
            });
            Save_Card_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // Errors while saving are printed and the screen stays open.
                        SavecardGoneLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            // Any exception during setup skips every remaining step, including button wiring, so
            // later controls may be left without listeners.
            e.printStackTrace();
        }
    }

    /**
     * Looks up the label TextViews that only need styling and gives each the regular typeface from
     * FontFactory; it must run after the view-binding helpers because some labels it styles are
     * bound there.
     */
    private void FontStyleApply() {
        try {
            TextTV = (TextView) findViewById(R.id.TextTV);
            ColorTV = (TextView) findViewById(R.id.ColorTV);
            FontStyleTV = (TextView) findViewById(R.id.FontStyleTV);
            ShadowTV = (TextView) findViewById(R.id.ShadowTV);
            EdittextTV = (TextView) findViewById(R.id.EdittextTV);
            OpacityTv = (TextView) findViewById(R.id.OpacityTv);
            X_PositionTV = (TextView) findViewById(R.id.X_PositionTV);
            Y_PostionTV = (TextView) findViewById(R.id.Y_PostionTV);
            RadialTVBlur = (TextView) findViewById(R.id.RadialTVBlur);
            ColorTVS = (TextView) findViewById(R.id.ColorTVS);
            OverlayVlaue = (TextView) findViewById(R.id.OverlayVlaue);
            text_topX = (TextView) findViewById(R.id.text_topX);
            text_ButtomX = (TextView) findViewById(R.id.text_ButtomX);
            text_top = (TextView) findViewById(R.id.text_top);
            text_Buttom = (TextView) findViewById(R.id.text_Buttom);
            BlurTitle = (TextView) findViewById(R.id.BlurTitle);
            color_Set = (TextView) findViewById(R.id.color_Set);
            BGTV = (TextView) findViewById(R.id.BGTV);
            AddtextviewTV = (TextView) findViewById(R.id.AddtextviewTV);
            QuotesTV = (TextView) findViewById(R.id.QuotesTV);
            StickerTV = (TextView) findViewById(R.id.StickerTV);
            OverlayTV = (TextView) findViewById(R.id.OverlayTV);
            DeleteTV = (TextView) findViewById(R.id.DeleteTV);
            BoldTV = (TextView) findViewById(R.id.BoldTV);
            ItalicTV = (TextView) findViewById(R.id.ItalicTV);
            Bold_ItalicTV = (TextView) findViewById(R.id.Bold_ItalicTV);
            NormalTV = (TextView) findViewById(R.id.NormalTV);
            MonospaceTV = (TextView) findViewById(R.id.MonospaceTV);
            SansSerifTV = (TextView) findViewById(R.id.SansSerifTV);
            SerifStyleTV = (TextView) findViewById(R.id.SerifStyleTV);
            TExtColorTV = (TextView) findViewById(R.id.TExtColorTV);
            ShadowColorTV = (TextView) findViewById(R.id.ShadowColorTV);

            // FontFactory.getFontRegular is asked once per label, with this activity as the
            // context.
            TextTV.setTypeface(FontFactory.getFontRegular(this));
            ColorTV.setTypeface(FontFactory.getFontRegular(this));
            FontStyleTV.setTypeface(FontFactory.getFontRegular(this));
            ShadowTV.setTypeface(FontFactory.getFontRegular(this));
            EdittextTV.setTypeface(FontFactory.getFontRegular(this));
            OpacityTv.setTypeface(FontFactory.getFontRegular(this));
            X_PositionTV.setTypeface(FontFactory.getFontRegular(this));
            Y_PostionTV.setTypeface(FontFactory.getFontRegular(this));
            RadialTVBlur.setTypeface(FontFactory.getFontRegular(this));
            ColorTVS.setTypeface(FontFactory.getFontRegular(this));
            OverlayVlaue.setTypeface(FontFactory.getFontRegular(this));
            text_topX.setTypeface(FontFactory.getFontRegular(this));
            text_ButtomX.setTypeface(FontFactory.getFontRegular(this));
            text_top.setTypeface(FontFactory.getFontRegular(this));
            text_Buttom.setTypeface(FontFactory.getFontRegular(this));
            BlurTitle.setTypeface(FontFactory.getFontRegular(this));
            color_Set.setTypeface(FontFactory.getFontRegular(this));
            BGTV.setTypeface(FontFactory.getFontRegular(this));
            AddtextviewTV.setTypeface(FontFactory.getFontRegular(this));
            QuotesTV.setTypeface(FontFactory.getFontRegular(this));
            StickerTV.setTypeface(FontFactory.getFontRegular(this));
            OverlayTV.setTypeface(FontFactory.getFontRegular(this));
            DeleteTV.setTypeface(FontFactory.getFontRegular(this));
            // Set_Font_Name, Font_nameAnd_Style and Other_FOnt_TV are not found in this method, so
            // they rely on earlier binding in onCreate.
            Set_Font_Name.setTypeface(FontFactory.getFontRegular(this));
            Font_nameAnd_Style.setTypeface(FontFactory.getFontRegular(this));
            BoldTV.setTypeface(FontFactory.getFontRegular(this));
            ItalicTV.setTypeface(FontFactory.getFontRegular(this));
            Bold_ItalicTV.setTypeface(FontFactory.getFontRegular(this));
            NormalTV.setTypeface(FontFactory.getFontRegular(this));
            Other_FOnt_TV.setTypeface(FontFactory.getFontRegular(this));
            MonospaceTV.setTypeface(FontFactory.getFontRegular(this));
            SansSerifTV.setTypeface(FontFactory.getFontRegular(this));
            SerifStyleTV.setTypeface(FontFactory.getFontRegular(this));
            TExtColorTV.setTypeface(FontFactory.getFontRegular(this));
            ShadowColorTV.setTypeface(FontFactory.getFontRegular(this));

        } catch (Exception e) {
            // A failure here leaves the remaining labels with their layout font; the rest of
            // onCreate still runs.
            e.printStackTrace();
        }
    }

}
